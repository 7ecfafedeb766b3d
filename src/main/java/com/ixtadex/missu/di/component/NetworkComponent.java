/*
 * Exposes the app-wide ApiService to components that list NetworkComponent as a dependency.
 */
package com.ixtadex.missu.di.component;

import com.ixtadex.missu.di.module.AppModule;
import com.ixtadex.missu.http.api.ApiService;

import dagger.Component;

@Component(modules = {AppModule.class})
public interface NetworkComponent {
    ApiService getApiService();
}
