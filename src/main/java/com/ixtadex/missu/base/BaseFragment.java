/*
 * Base for fragments that have a presenter. onCreateView calls initInject before
 * createContentView, and onViewCreated then runs initEventAndData, so a presenter set in
 * initInject is ready for initialisation. Loading calls are forwarded to the host activity.
 * onDestroyView detaches the presenter, cancelling its requests when the view goes away.
 */
package com.ixtadex.missu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixtadex.missu.App;
import com.ixtadex.missu.di.component.FragmentComponent;
import com.ixtadex.missu.di.component.FragmentComponentImpl;
import com.ixtadex.missu.di.module.FragmentModule;

/**
 * Every tab page: injects its presenter, inflates its view, then initialises it. Loading is
 * shown by the hosting activity.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    protected Context mContext;
    protected BaseActivity mActivity;
    private FragmentComponent fragmentComponent;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every onCreateView, so a fragment whose view is recreated injects and attaches
        // again.
        initInject();
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initEventAndData();

    protected void initInject() {
    }

    public FragmentComponent getFragmentComponent() {
        if (fragmentComponent == null) {
            // Built once and cached, with a FragmentModule for this fragment and the app-wide
            // component from App.
            fragmentComponent = FragmentComponentImpl.builder()
                    .setFragmentModule(new FragmentModule(this))
                    .setNetworkComponent(App.getInstance().getAppComponent())
                    .build();
        }
        return fragmentComponent;
    }

    @Override
    public void showLoading() {
        // Relies on mActivity, which onAttach sets.
        mActivity.showLoading();
    }

    @Override
    public void hidLoading() {
        mActivity.hidLoading();
    }

    @Override
    public void onDestroyView() {
        // Detached with the view rather than in onDestroy; a recreated view gets a new attach
        // through initInject.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
