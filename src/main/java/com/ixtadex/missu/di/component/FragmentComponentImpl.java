/*
 * Implements FragmentComponent by giving each fragment a newly constructed presenter built on the
 * NetworkComponent's ApiService. Building requires both a FragmentModule and a NetworkComponent.
 * During construction the module is handed to FragmentDependencyModule.provideFragmentDependency,
 * and only the NetworkComponent is kept. Every public inject method forwards to a private helper
 * that fetches the ApiService, throws NullPointerException if it is null and passes the fragment
 * and presenter to FragmentMembersInjector.injectPresenter. Presenters are not cached between
 * injections.
 */
package com.ixtadex.missu.di.component;

import com.ixtadex.missu.base.FragmentMembersInjector;
import com.ixtadex.missu.di.module.FragmentDependencyModule;
import com.ixtadex.missu.di.module.FragmentModule;
import com.ixtadex.missu.fragment.FindFragment;
import com.ixtadex.missu.fragment.HomeFragment;
import com.ixtadex.missu.fragment.MeFragment;
import com.ixtadex.missu.fragment.MessageContenFragment;
import com.ixtadex.missu.fragment.MessageQaFragment;
import com.ixtadex.missu.fragment.MessageTabFragment;
import com.ixtadex.missu.fragment.MyMessageCallFragment;
import com.ixtadex.missu.fragment.MyMessageFragment;
import com.ixtadex.missu.presenter.FindPresenter;
import com.ixtadex.missu.presenter.MePresenter;
import com.ixtadex.missu.presenter.MessagePresenter;
import com.ixtadex.missu.presenter.MessageListPresenter;
import com.ixtadex.missu.presenter.QaPresenter;
import com.ixtadex.missu.presenter.SlidingPresenter;
import com.ixtadex.missu.presenter.StubPresenter;
import com.ixtadex.missu.presenter.VideoHistoryPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * This is the only stored state; the FragmentModule is used during construction and not
   * retained.
   */
  private NetworkComponent networkComponent;

  private FragmentComponentImpl(Builder builder) {

    initialize(builder);
  }

  private void initialize(final Builder builder) {

    // Runs before the NetworkComponent is stored, so an exception from provideFragmentDependency
    // aborts construction and no component is returned.
    DoubleCheck.provider(FragmentDependencyModule.provideFragmentDependency(builder.fragmentModule));
    this.networkComponent = builder.networkComponent;
  }

  public static Builder builder() {
    return new Builder();
  }


  public static final class Builder {

    /**
     * Required by build even though only the construction step reads it.
     */
    private FragmentModule fragmentModule;

    private NetworkComponent networkComponent;

    private Builder() { }

    public FragmentComponent build() {
      // Checked before networkComponent, so when both are missing the error names FragmentModule.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentImpl(this);
    }

    public Builder setNetworkComponent(NetworkComponent networkComponent) {
      // Null throws NullPointerException at once; the two setters may be called in either order
      // and return the builder for chaining.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder setFragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

  }

  /**
   * Each public entry point forwards to its private helper and drops the returned instance.
   */
  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
    injectHomeFragment2(homeFragment);
  }

  /**
   * HomeFragment is paired with SlidingPresenter; a null ApiService throws before injectPresenter
   * is called.
   */
  private HomeFragment injectHomeFragment2(HomeFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, new SlidingPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectFindFragment(FindFragment findFragment) {
    injectFindFragment2(findFragment);
  }

  private FindFragment injectFindFragment2(FindFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, new FindPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectMessageTabFragment(MessageTabFragment messageTabFragment) {
    injectMessageTabFragment2(messageTabFragment);
  }

  private MessageTabFragment injectMessageTabFragment2(MessageTabFragment instance) {
    // MessageTabFragment gets StubPresenter, which still triggers the ApiService lookup and null
    // check.
    FragmentMembersInjector.injectPresenter(instance, new StubPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectMeFragment(MeFragment meFragment) {
    injectMeFragment2(meFragment);
  }

  private MeFragment injectMeFragment2(MeFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, new MePresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectMyMessageFragment(MyMessageFragment myMessageFragment) {
    injectMyMessageFragment2(myMessageFragment);
  }

  private MyMessageFragment injectMyMessageFragment2(MyMessageFragment instance) {
    // MyMessageFragment gets MessageListPresenter, while MessageContenFragment below gets
    // MessagePresenter; the pairing is set only here.
    FragmentMembersInjector.injectPresenter(instance, new MessageListPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectMyMessageCallFragment(MyMessageCallFragment myMessageCallFragment) {
    injectMyMessageCallFragment2(myMessageCallFragment);
  }

  private MyMessageCallFragment injectMyMessageCallFragment2(MyMessageCallFragment instance) {
    // MyMessageCallFragment is paired with VideoHistoryPresenter.
    FragmentMembersInjector.injectPresenter(instance, new VideoHistoryPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectMessageQaFragment(MessageQaFragment messageQaFragment) {
    injectMessageQaFragment2(messageQaFragment);
  }

  private MessageQaFragment injectMessageQaFragment2(MessageQaFragment instance) {
    // MessageQaFragment gets QaPresenter.
    FragmentMembersInjector.injectPresenter(instance, new QaPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectMessageContenFragment(MessageContenFragment messageContenFragment) {
    injectMessageContenFragment2(messageContenFragment);
  }

  private MessageContenFragment injectMessageContenFragment2(MessageContenFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, new MessagePresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }
}
