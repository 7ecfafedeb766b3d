/*
 * Opens a call with a user in two steps. It posts userId and callType to sendVideoChat. When the
 * reply parses into a CallConfig with a channel id, it starts the voice or video call screen with
 * that config. For any other reply it toasts the reply's msg and opens no screen.
 */
package com.ixtadex.missu.utils.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixtadex.missu.App;
import com.ixtadex.missu.bean.CallConfig;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.ui.callactivity.CallVideoActivity;
import com.ixtadex.missu.ui.callactivity.CallVoiceActivity;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a call with a user: the server opens it and answers with the call's config, which the
 * call screen receives as "videoConfig".
 */
public class ChatRouter {
    private static final ChatRouter instance = new ChatRouter();

    public static ChatRouter getInstance() {
        return instance;
    }

    /**
     * callType 1 is a video call and 2 a voice call. The screen is started for requestCode, so -1
     * asks no result back.
     */
    public void start(Context context, UserBean user, int callType, int requestCode) {
        Map<String, Object> request = new HashMap<>();
        // The id is sent as a string, while callType stays a number in the JSON body.
        request.put("userId", String.valueOf(user.getId()));
        request.put("callType", callType);
        App.getInstance().getAppComponent().getApiService()
                .sendVideoChat(PostJsonBody.create(JsonUtils.toJson(request)))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                    CallConfig config = JsonUtils.fromJson(result, CallConfig.class);
                    // A reply without a channel id counts as a refusal, and its msg field is shown
                    // instead of a call screen.
                    if (config == null || StringUtils.isEmpty(config.getChannelId())) {
                        ToastUtils.show(message(result));
                        return;
                    }
                    // Any callType other than 2 opens the video screen.
                    Intent intent = new Intent(context, callType == 2 ? CallVoiceActivity.class : CallVideoActivity.class);
                    intent.putExtra("videoConfig", config);
                    // Only an Activity can receive a result; from any other context the screen is
                    // just started and requestCode is not used.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                }, error -> ToastUtils.show(error.getMessage()));
    }

    /**
     * optString gives "" when msg is absent, the same value returned when the reply is not JSON at
     * all.
     */
    private String message(String result) {
        try {
            return new JSONObject(result).optString("msg");
        } catch (JSONException e) {
            return "";
        }
    }
}
