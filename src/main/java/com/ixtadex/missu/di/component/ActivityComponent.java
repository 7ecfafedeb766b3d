/*
 * Declares the injection entry points through which each activity of the app receives its
 * dependencies, with one void method per activity class. As a Dagger component it lists
 * NetworkComponent as a dependency, so the ApiService that NetworkComponent exposes can be
 * supplied to injected activities. It also names ActivityModule as a module. ActivityComponentImpl
 * implements every method by building a presenter for the activity passed in.
 */
package com.ixtadex.missu.di.component;

import com.ixtadex.missu.MainActivity;
import com.ixtadex.missu.di.module.ActivityModule;
import com.ixtadex.missu.login.activity.LoginActivity;
import com.ixtadex.missu.login.activity.RegisterActivity;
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

import dagger.Component;

/**
 * Listing NetworkComponent under dependencies lets this component use NetworkComponent's provision
 * methods, which is where getApiService comes from. Adding a screen means adding a method here and
 * a matching implementation in ActivityComponentImpl, or that class stops compiling.
 */
@Component(dependencies = NetworkComponent.class , modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Each method works on the instance passed in and returns nothing, so callers keep using their
     * own reference after injection.
     */
    void injectMainActivity(MainActivity activity);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectRegisterActivity(RegisterActivity registerActivity);

    void injectAboutActivity(AboutActivity activity);

    void injectAvatarActivity(AvatarActivity activity);

    void injectBindActivity(BindActivity activity);

    void injectBlockedListActivity(BlockedListActivity blockedListActivity);

    void injectDiamondActivity(DiamondActivity diamondActivity);

    void injectEditInformationActivity(EditInformationActivity editInformationActivity);

    void injectMessageContentActivity(MessageContentActivity messageContentActivity);

    void injectMyRankingActivity(MyRankingActivity myRankingActivity);

    void injectPayTwoServiceActivity(PayTwoServiceActivity payTwoServiceActivity);

    void injectPaymentHistoryActivity(PaymentHistoryActivity paymentHistoryActivity);

    void injectPersonalSpaceActivity(PersonalSpaceActivity personalSpaceActivity);

    void injectPlayVideoActivity(PlayVideoActivity playVideoActivity);

    void injectReportListActivity(ReportListActivity reportListActivity);

    void injectSettingActivity(SettingActivity settingActivity);

    void injectVisitorActivity(VisitorActivity visitorActivity);

    /**
     * The call-screen activities are injected the same way as the others; which presenter each
     * receives is decided in ActivityComponentImpl.
     */
    void injectCallInviteActivity(CallInviteActivity callInviteActivity);

    void injectCallMsgActivity(CallMsgActivity callMsgActivity);

    void injectCallMsgTopHintActivity(CallMsgTopHintActivity callMsgTopHintActivity);

    void injectCallVideoActivity(CallVideoActivity callVideoActivity);

    void injectCallVoiceActivity(CallVoiceActivity callVoiceActivity);

    /**
     * The two image-selection activities share this component with the main screens rather than
     * having one of their own.
     */
    void injectCameraActivity(CameraActivity cameraActivity);

    void injectImageSelectActivity(ImageSelectActivity imageSelectActivity);
}
