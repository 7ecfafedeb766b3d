/*
 * Supplies the host Activity of one fragment; getActivity returns null while the fragment is not
 * attached.
 */
package com.ixtadex.missu.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    Activity provideActivity() {
        return fragment.getActivity();
    }
}
