/*
 * Exposes AppModule's cached Retrofit as a Provider, which defers building it until the first
 * get().
 */
package com.ixtadex.missu.di.module;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule {
    private RetrofitModule() {
    }

    public static Provider<Retrofit> provideRetrofit(AppModule module) {
        return module::provideRetrofit;
    }
}
