/*
 * Declares the injection entry points for the app's fragments, with one void method per fragment
 * class, parallel to ActivityComponent for activities. It depends on NetworkComponent for the
 * ApiService and names FragmentModule as a module. FragmentComponentImpl gives each fragment its
 * presenter.
 */
package com.ixtadex.missu.di.component;

import com.ixtadex.missu.di.module.FragmentModule;
import com.ixtadex.missu.fragment.FindFragment;
import com.ixtadex.missu.fragment.HomeFragment;
import com.ixtadex.missu.fragment.MeFragment;
import com.ixtadex.missu.fragment.MessageContenFragment;
import com.ixtadex.missu.fragment.MessageQaFragment;
import com.ixtadex.missu.fragment.MessageTabFragment;
import com.ixtadex.missu.fragment.MyMessageCallFragment;
import com.ixtadex.missu.fragment.MyMessageFragment;

import dagger.Component;

/**
 * Unlike ActivityComponent, its implementation needs a FragmentModule instance as well as the
 * NetworkComponent before build succeeds.
 */
@Component(dependencies = NetworkComponent.class, modules = {FragmentModule.class} )
public interface FragmentComponent   {
    void injectHomeFragment(HomeFragment homeFragment);

    void injectFindFragment( FindFragment findFragment);

    void injectMessageTabFragment(MessageTabFragment messageTabFragment);

    void injectMeFragment(MeFragment meFragment);

    void injectMyMessageFragment(MyMessageFragment myMessageFragment);

    void injectMyMessageCallFragment(MyMessageCallFragment myMessageCallFragment);

    void injectMessageQaFragment(MessageQaFragment messageQaFragment);

    void injectMessageContenFragment(MessageContenFragment messageContenFragment);
}
