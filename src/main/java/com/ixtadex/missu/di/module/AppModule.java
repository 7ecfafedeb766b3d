/*
 * Builds the app's network stack lazily: provideRetrofit creates one Retrofit on its first call
 * and caches it in the retrofit field, and provideApiService turns that Retrofit into the
 * ApiService proxy. The Provider wrappers in this package call these two methods.
 */
package com.ixtadex.missu.di.module;

import com.ixtadex.missu.App;
import com.ixtadex.missu.R;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The network graph: one Retrofit on the server URL of the app's settings, sending the stored
 * session with every request.
 */
public class AppModule {
    private final App app;
    private Retrofit retrofit;

    public AppModule(App app) {
        this.app = app;
    }

    /**
     * Synchronized so that two first calls on different threads cannot each build a Retrofit;
     * later calls return the cached one.
     */
    synchronized Retrofit provideRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("sessionId", AppPreferences.getInstance().getSessionId())
                            .build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(app.getString(R.string.server_url))
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Retrofit.create builds a new proxy on each call; only the Retrofit behind it is shared.
     */
    ApiService provideApiService() {
        return provideRetrofit().create(ApiService.class);
    }
}
