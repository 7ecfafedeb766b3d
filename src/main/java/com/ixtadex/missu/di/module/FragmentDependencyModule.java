/*
 * Wraps FragmentModule.provideActivity in a Provider, so the fragment's Activity is read on each
 * get() and not once.
 */
package com.ixtadex.missu.di.module;

import android.app.Activity;

import javax.inject.Provider;

public final class FragmentDependencyModule {
    private FragmentDependencyModule() {
    }

    public static Provider<Activity> provideFragmentDependency(FragmentModule module) {
        return module::provideActivity;
    }
}
