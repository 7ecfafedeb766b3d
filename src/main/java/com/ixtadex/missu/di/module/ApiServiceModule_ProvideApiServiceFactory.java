/*
 * Wraps AppModule.provideApiService in a Provider, so each get() asks AppModule for a new
 * ApiService proxy.
 */
package com.ixtadex.missu.di.module;

import com.ixtadex.missu.http.api.ApiService;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideApiServiceFactory {
    private ApiServiceModule_ProvideApiServiceFactory() {
    }

    public static Provider<ApiService> create(AppModule module) {
        return module::provideApiService;
    }
}
