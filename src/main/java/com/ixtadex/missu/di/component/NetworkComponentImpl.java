/*
 * Implements NetworkComponent from an AppModule supplied through its Builder. During construction
 * the module is handed to RetrofitModule.provideRetrofit and to the ApiService factory, and the
 * factory is wrapped in DoubleCheck. As a result the provider first runs on the first
 * getApiService call, and that one instance is returned on every later call, from any thread.
 */
package com.ixtadex.missu.di.component;

import com.ixtadex.missu.di.module.ApiServiceModule_ProvideApiServiceFactory;
import com.ixtadex.missu.di.module.AppModule;
import com.ixtadex.missu.di.module.RetrofitModule;
import com.ixtadex.missu.http.api.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkComponentImpl implements NetworkComponent {
  private Provider<ApiService> apiService;

  private NetworkComponentImpl(Builder builder) {

    initialize(builder);
  }

  private void initialize(final Builder builder) {

    DoubleCheck.provider(RetrofitModule.provideRetrofit(builder.networkModule));
    this.apiService = DoubleCheck.provider(ApiServiceModule_ProvideApiServiceFactory.create(builder.networkModule));

  }

  public static Builder builder() {
    return new Builder();
  }


  public static final class Builder {

    private AppModule networkModule;

    private Builder() { }

    public NetworkComponent build() {
      // Without an AppModule, build throws IllegalStateException; the setter also rejects null
      // with a NullPointerException.
      if (networkModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new NetworkComponentImpl(this);
    }

    public Builder setNetworkModule(AppModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

  }

  @Override
  public ApiService getApiService() {
    return apiService.get();
  }
}
