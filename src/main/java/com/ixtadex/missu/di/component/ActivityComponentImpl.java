/*
 * Implements ActivityComponent by wiring one presenter per activity type from a single
 * NetworkComponent. A caller obtains a Builder, sets the NetworkComponent and calls build; the
 * component then stores that reference and nothing else. Each public inject method delegates to a
 * private helper. The helper asks the NetworkComponent for its ApiService, throws
 * NullPointerException if it is null, wraps it in a newly constructed presenter and passes the
 * activity and presenter to ActivityMembersInjector.injectPresenter. No presenter is cached, so
 * injecting the same activity twice gives it a second, separate presenter.
 */
package com.ixtadex.missu.di.component;

import com.ixtadex.missu.MainActivity;
import com.ixtadex.missu.base.ActivityMembersInjector;
import com.ixtadex.missu.di.module.ActivityModule;
import com.ixtadex.missu.login.activity.LoginActivity;
import com.ixtadex.missu.login.activity.RegisterActivity;
import com.ixtadex.missu.login.presenter.LoginPresenter;
import com.ixtadex.missu.login.presenter.RegisterPresenter;
import com.ixtadex.missu.presenter.AvatarPresenter;
import com.ixtadex.missu.presenter.BlockListPresenter;
import com.ixtadex.missu.presenter.DiamondListPresenter;
import com.ixtadex.missu.presenter.EditInforPresenter;
import com.ixtadex.missu.presenter.EmptyListPresenter;
import com.ixtadex.missu.presenter.EmptyPresenter;
import com.ixtadex.missu.presenter.FirebaseTokenPresenter;
import com.ixtadex.missu.presenter.HomeDataPresenter;
import com.ixtadex.missu.presenter.LoopMsgPresenter;
import com.ixtadex.missu.presenter.MatchPresenter;
import com.ixtadex.missu.presenter.NoopPresenter;
import com.ixtadex.missu.presenter.PaymentPresenter;
import com.ixtadex.missu.presenter.PaymentPresenter2;
import com.ixtadex.missu.presenter.PlaceholderPresenter;
import com.ixtadex.missu.presenter.PlaceholderPresenter2;
import com.ixtadex.missu.presenter.ProfilePresenter;
import com.ixtadex.missu.presenter.RankingPresenter;
import com.ixtadex.missu.presenter.ReportPresenter;
import com.ixtadex.missu.presenter.UserInfoPresenter;
import com.ixtadex.missu.presenter.UserListPresenter;
import com.ixtadex.missu.presenter.VisitorPresenter;
import com.ixtadex.missu.ui.activity.AboutActivity;
import com.ixtadex.missu.ui.activity.AvatarActivity;
import com.ixtadex.missu.ui.activity.BindActivity;
import com.ixtadex.missu.ui.activity.BlockedListActivity;
import com.ixtadex.missu.ui.activity.DiamondActivity;
import com.ixtadex.missu.ui.activity.EditInformationActivity;
import com.ixtadex.missu.ui.activity.MessageContentActivity;
import com.ixtadex.missu.ui.activity.MyRankingActivity;
import com.ixtadex.missu.ui.activity.PayTwoServiceActivity;
import com.ixtadex.missu.ui.activity.PaymentHistoryActivity;
import com.ixtadex.missu.ui.activity.PersonalSpaceActivity;
import com.ixtadex.missu.ui.activity.PlayVideoActivity;
import com.ixtadex.missu.ui.activity.ReportListActivity;
import com.ixtadex.missu.ui.activity.SettingActivity;
import com.ixtadex.missu.ui.activity.VisitorActivity;
import com.ixtadex.missu.ui.callactivity.CallInviteActivity;
import com.ixtadex.missu.ui.callactivity.CallMsgActivity;
import com.ixtadex.missu.ui.callactivity.CallMsgTopHintActivity;
import com.ixtadex.missu.ui.callactivity.CallVideoActivity;
import com.ixtadex.missu.ui.callactivity.CallVoiceActivity;
import com.ixtadex.missu.widget.imageselectutil.CameraActivity;
import com.ixtadex.missu.widget.imageselectutil.ImageSelectActivity;
import com.ixtadex.missu.widget.imageselectutil.presenter.CameraPresenter;
import com.ixtadex.missu.widget.imageselectutil.presenter.ImageSelectPresenter;

import dagger.internal.Preconditions;

/**
 * Holds no state apart from the NetworkComponent reference, so one built instance can serve any
 * number of injections.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Assigned once during construction and never reassigned; build guarantees it is non-null, so
   * the inject helpers dereference it without a check of their own.
   */
  private NetworkComponent networkComponent;

  /**
   * Private so that instances come only from Builder.build, which has already checked the
   * builder's fields.
   */
  private ActivityComponentImpl(Builder builder) {

    initialize(builder);
  }

  /**
   * Copies the reference out of the builder, so setting a different NetworkComponent on the
   * builder later does not affect a component already built.
   */
  private void initialize(final Builder builder) {

    this.networkComponent = builder.networkComponent;
  }

  /**
   * Each call returns a new, empty Builder; builders share nothing with each other.
   */
  public static Builder builder() {
    return new Builder();
  }


  /**
   * Collects the settings for one component: call setNetworkComponent, then build, and build
   * throws if the first step was skipped.
   */
  public static final class Builder {

    /**
     * Stays null until setNetworkComponent is called; build treats null as not yet set.
     */
    private NetworkComponent networkComponent;

    /**
     * Private so that callers must go through ActivityComponentImpl.builder().
     */
    private Builder() { }

    public ActivityComponent build() {
      // Fails here with an IllegalStateException naming NetworkComponent, instead of later with a
      // NullPointerException inside the first inject call.
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is not reset, so building again yields another component that holds the same
      // NetworkComponent reference.
      return new ActivityComponentImpl(this);
    }

    public Builder setNetworkComponent(NetworkComponent networkComponent) {
      // A null argument throws NullPointerException at once, so the field can only go from unset
      // to a non-null value; returning this allows chained calls.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder setActivityModule(ActivityModule activityModule) {
      // Null is still rejected with a NullPointerException, so passing null here fails even though
      // the module is otherwise ignored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

  }

  /**
   * Every public entry point follows this pattern: forward to the private helper and drop its
   * return value.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMainActivity2(mainActivity);
  }

  /**
   * MainActivity is paired with LoopMsgPresenter. getApiService is called again on every
   * injection; with NetworkComponentImpl it returns the same cached ApiService each time, while
   * the presenter is always new.
   */
  private MainActivity injectMainActivity2(MainActivity instance) {
    // checkNotNull throws NullPointerException with this message if the NetworkComponent returns
    // null, before the presenter is constructed and before anything reaches the activity.
    ActivityMembersInjector.injectPresenter(instance, new LoopMsgPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    // Returns the instance it was given; the public wrapper ignores it.
    return instance;
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    injectLoginActivity2(loginActivity);
  }

  /**
   * LoginActivity receives a new LoginPresenter. If the null check throws, injectPresenter is
   * never reached and the activity is left without one.
   */
  private LoginActivity injectLoginActivity2(LoginActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new LoginPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectRegisterActivity(RegisterActivity registerActivity) {
    injectRegisterActivity2(registerActivity);
  }

  /**
   * RegisterActivity receives a new RegisterPresenter through the same lookup and check.
   */
  private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new RegisterPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectAboutActivity(AboutActivity aboutActivity) {
    injectAboutActivity2(aboutActivity);
  }

  /**
   * AboutActivity's NoopPresenter still needs a non-null ApiService, so even this screen cannot be
   * injected without a working NetworkComponent.
   */
  private AboutActivity injectAboutActivity2(AboutActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new NoopPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectAvatarActivity(AvatarActivity avatarActivity) {
    injectAvatarActivity2(avatarActivity);
  }

  /**
   * AvatarActivity is paired with AvatarPresenter.
   */
  private AvatarActivity injectAvatarActivity2(AvatarActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new AvatarPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectBindActivity(BindActivity bindActivity) {
    injectBindActivity2(bindActivity);
  }

  /**
   * BindActivity gets PlaceholderPresenter, whose name does not follow the activity's. The pairing
   * is set here, so check it before renaming either class.
   */
  private BindActivity injectBindActivity2(BindActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new PlaceholderPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectBlockedListActivity(BlockedListActivity blockedListActivity) {
    injectBlockedListActivity2(blockedListActivity);
  }

  /**
   * BlockedListActivity is paired with BlockListPresenter.
   */
  private BlockedListActivity injectBlockedListActivity2(BlockedListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new BlockListPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectDiamondActivity(DiamondActivity diamondActivity) {
    injectDiamondActivity2(diamondActivity);
  }

  /**
   * DiamondActivity gets DiamondListPresenter.
   */
  private DiamondActivity injectDiamondActivity2(DiamondActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new DiamondListPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectEditInformationActivity(EditInformationActivity editInformationActivity) {
    injectEditInformationActivity2(editInformationActivity);
  }

  /**
   * EditInformationActivity gets EditInforPresenter.
   */
  private EditInformationActivity injectEditInformationActivity2(EditInformationActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new EditInforPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectMessageContentActivity(MessageContentActivity messageContentActivity) {
    injectMessageContentActivity2(messageContentActivity);
  }

  /**
   * MessageContentActivity gets EmptyListPresenter rather than a presenter named after messages.
   */
  private MessageContentActivity injectMessageContentActivity2(MessageContentActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new EmptyListPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectMyRankingActivity(MyRankingActivity myRankingActivity) {
    injectMyRankingActivity2(myRankingActivity);
  }

  /**
   * MyRankingActivity gets RankingPresenter.
   */
  private MyRankingActivity injectMyRankingActivity2(MyRankingActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new RankingPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectPayTwoServiceActivity(PayTwoServiceActivity payTwoServiceActivity) {
    injectPayTwoServiceActivity2(payTwoServiceActivity);
  }

  /**
   * PayTwoServiceActivity takes PaymentPresenter2, while PaymentHistoryActivity below takes
   * PaymentPresenter; keep the two apart when editing either.
   */
  private PayTwoServiceActivity injectPayTwoServiceActivity2(PayTwoServiceActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new PaymentPresenter2(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectPaymentHistoryActivity(PaymentHistoryActivity paymentHistoryActivity) {
    injectPaymentHistoryActivity2(paymentHistoryActivity);
  }

  private PaymentHistoryActivity injectPaymentHistoryActivity2(PaymentHistoryActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new PaymentPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectPersonalSpaceActivity(PersonalSpaceActivity personalSpaceActivity) {
    injectPersonalSpaceActivity2(personalSpaceActivity);
  }

  /**
   * PersonalSpaceActivity is paired with UserInfoPresenter.
   */
  private PersonalSpaceActivity injectPersonalSpaceActivity2(PersonalSpaceActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new UserInfoPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectPlayVideoActivity(PlayVideoActivity playVideoActivity) {
    injectPlayVideoActivity2(playVideoActivity);
  }

  /**
   * PlayVideoActivity gets EmptyPresenter, a different class from the EmptyListPresenter used for
   * MessageContentActivity.
   */
  private PlayVideoActivity injectPlayVideoActivity2(PlayVideoActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new EmptyPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectReportListActivity(ReportListActivity reportListActivity) {
    injectReportListActivity2(reportListActivity);
  }

  /**
   * ReportListActivity gets ReportPresenter.
   */
  private ReportListActivity injectReportListActivity2(ReportListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new ReportPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectSettingActivity(SettingActivity settingActivity) {
    injectSettingActivity2(settingActivity);
  }

  /**
   * SettingActivity gets FirebaseTokenPresenter.
   */
  private SettingActivity injectSettingActivity2(SettingActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new FirebaseTokenPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectVisitorActivity(VisitorActivity visitorActivity) {
    injectVisitorActivity2(visitorActivity);
  }

  /**
   * VisitorActivity gets VisitorPresenter.
   */
  private VisitorActivity injectVisitorActivity2(VisitorActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new VisitorPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectCallInviteActivity(CallInviteActivity callInviteActivity) {
    injectCallInviteActivity2(callInviteActivity);
  }

  /**
   * The call screens get presenters whose names do not mirror theirs; CallInviteActivity is paired
   * with ProfilePresenter.
   */
  private CallInviteActivity injectCallInviteActivity2(CallInviteActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new ProfilePresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectCallMsgActivity(CallMsgActivity callMsgActivity) {
    injectCallMsgActivity2(callMsgActivity);
  }

  /**
   * CallMsgActivity gets HomeDataPresenter.
   */
  private CallMsgActivity injectCallMsgActivity2(CallMsgActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new HomeDataPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectCallMsgTopHintActivity(CallMsgTopHintActivity callMsgTopHintActivity) {
    injectCallMsgTopHintActivity2(callMsgTopHintActivity);
  }

  /**
   * CallMsgTopHintActivity gets PlaceholderPresenter2, a separate class from BindActivity's
   * PlaceholderPresenter.
   */
  private CallMsgTopHintActivity injectCallMsgTopHintActivity2(CallMsgTopHintActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new PlaceholderPresenter2(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectCallVideoActivity(CallVideoActivity callVideoActivity) {
    injectCallVideoActivity2(callVideoActivity);
  }

  /**
   * CallVideoActivity gets UserListPresenter.
   */
  private CallVideoActivity injectCallVideoActivity2(CallVideoActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new UserListPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectCallVoiceActivity(CallVoiceActivity callVoiceActivity) {
    injectCallVoiceActivity2(callVoiceActivity);
  }

  /**
   * CallVoiceActivity gets MatchPresenter.
   */
  private CallVoiceActivity injectCallVoiceActivity2(CallVoiceActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new MatchPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectCameraActivity(CameraActivity cameraActivity) {
    injectCameraActivity2(cameraActivity);
  }

  /**
   * CameraActivity gets CameraPresenter from the image-selection presenter package, which is still
   * constructed with the ApiService.
   */
  private CameraActivity injectCameraActivity2(CameraActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new CameraPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  @Override
  public void injectImageSelectActivity(ImageSelectActivity imageSelectActivity) {
    injectImageSelectActivity2(imageSelectActivity);
  }

  /**
   * ImageSelectActivity, the last entry point, follows the same pattern with ImageSelectPresenter.
   */
  private ImageSelectActivity injectImageSelectActivity2(ImageSelectActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new ImageSelectPresenter(Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }
}
