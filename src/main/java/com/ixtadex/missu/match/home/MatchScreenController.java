/*
 * Drives the swipe-to-match screen. A tap on the match button shows a loading GIF and waits five
 * seconds. It then opens or resumes the camera preview and reveals a swipeable stack of user
 * cards, requested from the presenter twenty per page. Swipes and like taps become sliding
 * requests sent through the presenter; when the last card goes, the list is cleared, paging resets
 * and a refill follows after a delay. Video is paused around popups, dialogs and the VIP page
 * using flags in HomeViewState. The host must forward onResume, onPause, onBackPressed and
 * onDestroyView; the last unregisters the receiver the constructor registers.
 */
package com.ixtadex.missu.match.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaren.lib.view.LikeView;
import com.ixtadex.missu.App;
import com.ixtadex.missu.R;
import com.ixtadex.missu.adapter.UserCardAdapter;
import com.ixtadex.missu.bean.CountryListBean;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.bean.request.SlideScreenRequest;
import com.ixtadex.missu.bean.request.SlidingRequest;
import com.ixtadex.missu.bean.request.SlidingUserRequest;
import com.ixtadex.missu.db.room.bean.AppConfigDB;
import com.ixtadex.missu.db.room.dao.AppConfigDao;
import com.ixtadex.missu.viewbinding.MatchBinding;
import com.ixtadex.missu.viewbinding.VideoItemBinding;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.match.camera.CameraController;
import com.ixtadex.missu.match.camera.CameraCallback;
import com.ixtadex.missu.match.slide.CardLayoutManager;
import com.ixtadex.missu.match.slide.CardSwipeCallback;
import com.ixtadex.missu.match.slide.SwipeListener;
import com.ixtadex.missu.presenter.SlidingPresenter;
import com.ixtadex.missu.ui.activity.PersonalSpaceActivity;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.view.VideoView;
import com.ixtadex.missu.widget.mydialog.ReportDialog;
import com.ixtadex.missu.widget.popwindow.ScreenPop;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MatchScreenController implements CameraCallback{
    private static final String TAG = "HomeFragment";

    private final MatchBinding binding;
    private final HomeViewState viewState;


    private UserCardAdapter cardAdapter;
    private CameraController cameraController;

    private static final String[] CAMERA_PERMISSIONS = new String[]{
        Manifest.permission.CAMERA
    };
    /**
     * Handed to the swipe callback and the adapter. onEmpty clears it in place rather than
     * replacing it, while initAdapter swaps in a new list.
     */
    public List<UserBean> users;
    /**
     * One-based page number used by loadSlidingPage. It goes up on each item count notification
     * and returns to 1 when the list empties or refreshList finds no users.
     */
    private int page = 1;
    /**
     * Starts from preferences. It is replaced only when a VIP user picks a country in the filter
     * popup.
     */
    private int countryId;
    private final SlidingPresenter presenter;
    /**
     * Reused for every swipe and like: getInstance fills in the user id and flag before the
     * request is serialized.
     */
    private SlidingUserRequest slidingRequest;
    private CardSwipeCallback<UserBean> slideHelper;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Written only by the broadcast receiver. trackEvent uses it to choose between pausing and
     * releasing videos.
     */
    private boolean playing = false;
    private ScreenPop screenPop;
    public VideoView videoView;

    /**
     * The pending five-second reveal. onBackPressed disposes it while the loading icon is showing,
     * which cancels the reveal.
     */
    private Disposable timerDisposable;

    public MatchScreenController(MatchBinding binding, HomeViewState viewState, SlidingPresenter presenter) {
        this.binding = binding;
        this.viewState = viewState;
        this.presenter = presenter;

        initHome();
    }

    /**
     * Shows the swipe guide overlay while the stored config still marks the first slide. Tapping
     * the overlay clears that mark, saves it and hides the overlay.
     */
    private void setupSlideFirstTip() {
        App app = App.getInstance();
        AppConfigDao appConfigDao = app.getDatabase().getAppConfigDao();
        if (appConfigDao != null) {
            AppConfigDB appConfigDB = appConfigDao.getAppConfig();
            if (appConfigDB.isSlideFirst()) {
                binding.includedLayout.layoutGuide.setVisibility(View.VISIBLE);
            }
        }
        //滑动互动教程
        binding.includedLayout.layoutGuide.setOnClickListener(v -> {
            AppConfigDB appConfigDB = appConfigDao.getAppConfig();
            appConfigDB.setSlideFirst(false);
            if (appConfigDao != null) {
                appConfigDao.saveAppConfig(appConfigDB);
            }

            binding.includedLayout.layoutGuide.setVisibility(View.GONE);
        });
    }

    /**
     * Registered only for the "playing" action, so each delivered intent sets the flag true.
     */
    BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If a popup or dialog has already paused playback, keep the player paused when a new
            // video starts.
            if (viewState.isRefreshing()) {
                JZVideoPlayer.goOnPlayOnPause();
            }
            playing = intent.getAction().equals("playing");
        }
    };


    private void initHome() {
        // Registered before anything loads, so broadcasts sent while the first cards play are not
        // missed.
        LocalBroadcastManager.getInstance(viewState.getActivity()).registerReceiver(playbackReceiver, new IntentFilter("playing"));

        // The country sign-in stored; if reading it throws, countryId falls back to 1.
        try {
            countryId = AppPreferences.getInstance().getCountryId();
            LogUtils.debug(TAG,"-----testCountryId"+countryId);
        } catch (Exception e) {
            countryId = 1;
        }

        // Asks up front with request code 1. openCamera checks again later and asks again if
        // permission is still denied.
        if (!hasPermissions(CAMERA_PERMISSIONS)) {
            ActivityCompat.requestPermissions(viewState.getActivity(),
                    CAMERA_PERMISSIONS,
                    1);
        }
        // Preloads at the same width and height that onPlayClick later passes to override, so that
        // load can reuse the cached GIF.
        Glide.with(viewState.getActivity()).asGif().load(R.drawable.match_loading).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload(viewState.getScreenWidth(),
                        viewState.getContentHeight());
        binding.matchButton.setOnClickListener(this::onPlayClick);

        // The adapter must exist before the first page request; refreshList and setupSlidingList
        // use it.
        initAdapter();
        loadSlidingPage();


        LogUtils.debug("countryID:--------","ssss:"+countryId);
    }

    private void loadSlidingPage() {
        // For example, page 3 with country 1 sends page 3, size 20 and country "1".
        SlidingRequest slidingRequest = new SlidingRequest(page, 20, String.valueOf(countryId));
        presenter.loadMatchList(PostJsonBody.create(JsonUtils.toJson(slidingRequest)));
    }

    private void showScreenPopup() {
        // A filter choice applies only for VIP users; anyone else is sent to the VIP page. Both
        // branches and cancel call onResume to undo the pause that trackEvent applied when the
        // popup opened. A missing user returns early without resuming.
        screenPop = new ScreenPop(viewState.getActivity(), false, countryId, new ScreenPop.FilterCallback() {
            @Override
            public void onSelected(CountryListBean countryListBean, int minAge, int maxAge, int sex) {
                UserBean user = App.getInstance().getUserInfo().getUser();
                if (user == null) {
                    return;
                }
                if (user.getIsVipUser() == 1) {
                    viewState.getViewSwitcher().showGifState();
                    // The chosen country sticks, so later page loads from loadSlidingPage also use
                    // it.
                    countryId = countryListBean.getId();
                    SlideScreenRequest.MatcherInfo matcherInfo = new SlideScreenRequest.MatcherInfo(minAge, maxAge, String.valueOf(countryListBean.getId()));
                    SlideScreenRequest slideScreenRequest = new SlideScreenRequest(20, page, matcherInfo);

                    presenter.loadScreenedList(PostJsonBody.create(JsonUtils.toJson(slideScreenRequest)));
                } else {
                    showVipDialog();
                }
                onResume();
            }

            @Override
            public void cancel() {
                screenPop.dismiss();
                onResume();
            }
        });

        screenPop.showPopupWindow();
        // trackEvent pauses the camera and video while the popup is open.
        trackEvent("screenDialog");
    }

    /**
     * Runs each time the five-second timer fires. It first refreshes the list, then rewires swipe
     * handling and click listeners on the adapter.
     */
    private void setupSlidingList() {
        refreshList();

        // Built once with the shared users list. The listener, touch helper and layout manager
        // below are still replaced on every call; the previous touch helper is detached first.
        if(slideHelper == null) {
            slideHelper = new CardSwipeCallback<>(cardAdapter, users);
        }
        try {
            slideHelper.setSwipeListener(new SwipeListener<UserBean>() {
                @Override
                public void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, int direction) {
                    BaseViewHolder holder = (BaseViewHolder) viewHolder;
                    VideoItemBinding view = VideoItemBinding.bind(holder.itemView);

                    videoView = holder.getView(R.id.iv_video);


                    // Text fades in three times faster than the icon: a dX of 0.3 gives the icon
                    // 0.2 alpha and the text 0.6.
                    float alpha = Math.abs(dX / 1.5f);
                    float alpha2 = Math.abs(dX * 2);
                    if (direction == ItemTouchHelper.RIGHT) {
                        view.ivLike.setAlpha(alpha);
                        view.tvLikeAlpha.setAlpha(alpha2);

                    } else if (direction == ItemTouchHelper.LEFT) {
                        view.ivDislike.setAlpha(alpha);
                        view.tvPassAlpha.setAlpha(alpha2);
                    } else {
                        resetCardAlpha(view);
                    }
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, UserBean item, int direction) {
                    BaseViewHolder holder = (BaseViewHolder) viewHolder;
                    videoView= holder.getView(R.id.iv_video);

                    // onLikeClick sets this flag after sending its own like request. The
                    // programmatic swipe right it triggers is then consumed here without sending a
                    // second request, and the overlay alphas are not reset on that path.
                    if (viewState.isPaused()) {
                        viewState.setPaused(false);
                        return;
                    }
                    if (item != null) {
                        // Direction 1 sends flag 0 and direction 4 sends flag 1, the same flag
                        // onLikeClick sends. Any other direction sends nothing.
                        if (direction == 1) {
                            slidingRequest.getInstance(String.valueOf(item.getId()), 0);
                        } else if (direction == 4) {
                            slidingRequest.getInstance(String.valueOf(item.getId()), 1);
                        }

                        presenter.loadSlidingUsers(PostJsonBody.create(JsonUtils.toJson(slidingRequest)));

                    }
                    VideoItemBinding view = VideoItemBinding.bind(holder.itemView);
                    resetCardAlpha(view);
                    LogUtils.debug(TAG,"adapter实时个数："+cardAdapter.getItemCount()+"----页数---"+page);
                }

                @Override
                public void onItemCountChanged(int count) {
                    // Each notification moves to the next page and requests it; the count itself
                    // is not used.
                    page++;
                    loadSlidingPage();
                }

                @Override
                public void onEmpty() {
                    // Shows the GIF, resets to page 1 and empties the shared list. Three seconds
                    // later refreshList sees the empty list and requests page 1 again.
                    viewState.getViewSwitcher().showPlayingState();
                    //重置页面和清空列表
                    page = 1;
                    users.clear();
                    binding.recyclerView.postDelayed(MatchScreenController.this::refreshList, 3000);
                }
            });
            // The previous helper is detached so it stops handling touches once a new one is
            // attached below.
            if (mItemTouchHelper != null) {
                mItemTouchHelper.attachToRecyclerView(null);
            }
            mItemTouchHelper = new ItemTouchHelper(slideHelper);
            CardLayoutManager mCardLayoutManager = new CardLayoutManager(binding.recyclerView, mItemTouchHelper);
            binding.recyclerView.setLayoutManager(mCardLayoutManager);
            mItemTouchHelper.attachToRecyclerView(binding.recyclerView);
            cardAdapter.setOnCardClickListener(new UserCardAdapter.OnCardClickListener() {
                @Override
                public void onPassClick(BaseViewHolder viewHolder) {
                    // While a tracked action has paused playback, a pass tap only tracks the event
                    // and does not swipe. The viewState playing flag stays true until onResume
                    // clears it.
                    if (viewState.isPlaying()) {
                        trackEvent("completed");
                        return;
                    }
                    slideHelper.swipeLeft(viewHolder, binding.recyclerView);
                }

                @Override
                public void onVipClick() {
                    trackEvent("vipClick");
                    showVipDialog();
                }

                @Override
                public void onUserClick(int pos) {
                    trackEvent("setOnItemClickListener");
                    PersonalSpaceActivity.Companion.start(viewState.getActivity(), pos);
                }
            });
        } catch (Exception e) {
            LogUtils.error(TAG,"setSlidingList");
        }

        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserBean userBean = (UserBean) adapter.getItem(position);
            if (userBean != null) {
                trackEvent("setOnItemClickListener");
                PersonalSpaceActivity.Companion.start(viewState.getActivity(), userBean.getId());
            }
        });

        // Registers the three child ids, so the single child listener below dispatches like,
        // filter and report taps.
        cardAdapter.addChildClickViewIds(R.id.iv_report, R.id.iv_screen, R.id.iv_heart_like);
        cardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores a second tap within one second of the previous one.
            if (ToastUtils.isFastClick(1000L)) {
                return;
            }
            UserBean item = (UserBean) adapter.getItem(position);
            if (view.getId() == R.id.iv_heart_like) {
                //喜欢
                onLikeClick(view, item);
            } else if (view.getId() == R.id.iv_screen) {
                //筛选
                showScreenPopup();
            } else if (view.getId() == R.id.iv_report) {
                //举报
                if (item == null) {
                    return;
                }
                onReportClick(item);

            }
        });
    }

    /**
     * Does nothing until openCamera has built a controller.
     */
    private void startCameraPreview() {
        if (cameraController != null)
            cameraController.startPreview();
    }

    /**
     * Each call site is followed by onResume, either directly or when the host resumes after the
     * VIP page.
     */
    private void showVipDialog() {
        // The VIP page is an activity; coming back resumes the host fragment, which calls onResume.
        viewState.getActivity().showVipPay("");
    }

    /**
     * Replaces users with a new list. A swipe callback built earlier keeps the old list until
     * refreshList passes it the new one through setItems.
     */
    public void initAdapter() {
        slidingRequest = new SlidingUserRequest();
        users = new ArrayList<>();
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        cardAdapter = new UserCardAdapter(R.layout.item_video_card);
        binding.recyclerView.setAdapter(cardAdapter);
        cardAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    }


    /**
     * Back is handled in two stages. While the loading icon is visible, it returns to idle and
     * cancels the pending reveal. While cards are visible, it pauses the camera, shows the match
     * button again, turns off auto play and releases videos. It returns true when it handled the
     * press and false otherwise, so the host can handle it.
     */
    public boolean onBackPressed() {

        if (binding.matchingIcon.getVisibility() == View.VISIBLE) {
            try {
                viewState.setHidden(false);
                viewState.getViewSwitcher().showIdleState();
                timerDisposable.dispose();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(TAG,"onBackPressedSupport");
            }
            return true;
        } else if (binding.recyclerView.getVisibility() == View.VISIBLE) {
            viewState.setHidden(true);
            pauseCamera();
            viewState.getViewSwitcher().showRetryState();

            viewState.setAutoPlay(false);
            JZVideoPlayer.releaseAllVideos();
            return true;
        }
        return false;
    }

    /**
     * Undoes handlePlaybackAction. It clears refreshing and playing, resumes video only when the
     * app is in the foreground, then restarts the camera preview if a camera is open.
     */
    public void onResume() {
        if (viewState.isRefreshing()) {
            viewState.setRefreshing(false);
            viewState.setPlaying(false);

            if (App.getInstance().isForeground()) {
                try {
                    JZVideoPlayer.goOnPlayOnResume();
                } catch (Exception e) {
                    LogUtils.info("");
                }
            }
        }
        try {
            startCameraPreview();
        } catch (IndexOutOfBoundsException e) {
            LogUtils.error(TAG,"onResume -------mSlidingHelper.getAdapter ()");
        }
        LogUtils.debug(TAG,"onResume");
    }

    public void onPause() {
        if (cameraController != null)
            cameraController.stopPreview();
    }

    /**
     * With no users it requests page 1, showing the GIF if auto play is on. With users it shows
     * the guide and results when auto play is on, syncs the swipe callback, and loads the list
     * into the adapter.
     */
    public void refreshList() {
        if (cardAdapter == null) {
            initAdapter();
        }

        if (users == null || users.size() == 0) {
            page = 1;
            loadSlidingPage();
            if (viewState.isAutoPlay()) {
                viewState.getViewSwitcher().showPlayingState();
            }
        } else {
            if (viewState.isAutoPlay()) {
                setupSlideFirstTip();
                viewState.getViewSwitcher().showResultState();
            }
            if ( slideHelper != null) {
                slideHelper.setItems(users);
            }

            // Compares by reference. If the adapter already holds this list, setList refreshes it;
            // otherwise setNewInstance hands users to the adapter.
            if (cardAdapter.getData() == users) {
                cardAdapter.setList(users);
            } else {
                cardAdapter.setNewInstance(users);
            }

        }
    }

    public void scheduleCameraStart() {
        // After five seconds, on the main thread, it resumes or opens the camera, switches to the
        // searching view, turns on auto play and builds the sliding list. The Disposable is kept
        // so onBackPressed can cancel this.
        timerDisposable = io.reactivex.rxjava3.core.Completable
                .timer(5L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    if (cameraController != null) {
                        startCameraPreview();
                    } else {
                        openCamera();
                    }

                    viewState.getViewSwitcher().showSearchingState();
                    viewState.setAutoPlay(true);
                    setupSlidingList();
                })
                .subscribe();
    }

    public void pauseCamera() {
        if (cameraController != null) {
            cameraController.pausePreview();
        }
    }

    public void onDestroyView() {
        LocalBroadcastManager.getInstance(viewState.getActivity()).unregisterReceiver(playbackReceiver);

    }

    /**
     * Shows the card state with the GIF running, loads the GIF at screen width by content height,
     * then starts the five-second timer.
     */
    public void onPlayClick( View view) {
        viewState.getViewSwitcher().showCardState();
        Glide.with(viewState.getActivity())
                .asGif()
                .load(R.drawable.match_loading)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(viewState.getScreenWidth(),
                        viewState.getContentHeight()).into(binding.matchingIcon);
        scheduleCameraStart();
    }

    /**
     * The action name matters only once a playing broadcast has arrived. Otherwise "noPlay" is
     * passed, which releases videos instead of pausing them. Either way the camera pauses and
     * playback is marked as refreshing.
     */
    public void trackEvent(String action) {


        if (playing) {
            handlePlaybackAction(action);
        } else {
            handlePlaybackAction("noPlay");
        }
    }


    void openCamera() {
        // If permission is denied it returns with no controller. The next timer run then takes the
        // openCamera branch again.
        if (!hasPermissions(CAMERA_PERMISSIONS)) {
            ActivityCompat.requestPermissions(viewState.getActivity(), CAMERA_PERMISSIONS, 1);
            return;
        }

        CameraController.Builder builder = new CameraController.Builder();
        builder.setCallback(this);
        builder.setCameraId("1");
        builder.setContext(App.getInstance());
        builder.setTextureView(binding.textureView);
        // The preview size comes from the texture view's layout params, and onCameraOpened later
        // adjusts the height of those same params.
        builder.setPreviewSize(new Point(binding.textureView.getLayoutParams().width, binding.textureView.getLayoutParams().height));
        builder.setRotation(viewState.getActivity().getWindowManager().getDefaultDisplay().getRotation());
        cameraController = builder.build();
        cameraController.startPreview();
    }

    /**
     * Ignores a heart that is already checked. Otherwise it sets the paused flag so onSwiped skips
     * a duplicate request, sends the like with flag 1, animates the heart, and after one second
     * swipes right the card that holds it.
     */
    private void onLikeClick( View view, UserBean item) {
        BaseViewHolder childViewHolder = (BaseViewHolder) binding.recyclerView.findContainingViewHolder(view);
        // The clicked view is the heart itself; findViewById returns the view itself when its own
        // id matches.
        LikeView likeView = view.findViewById(R.id.iv_heart_like);
        if (likeView.isChecked()) {
            return;
        }
        viewState.setPaused(true);

        slidingRequest.getInstance(String.valueOf(item.getId()), 1);
        presenter.loadSlidingUsers(PostJsonBody.create(JsonUtils.toJson(slidingRequest)));


        likeView.toggle();
        likeView.postDelayed(() -> {
            slideHelper.swipeRight(childViewHolder, binding.recyclerView);
        }, 1000);
    }

    private void onReportClick(UserBean userBean) {
        ReportDialog.Builder reportDialog = new ReportDialog.Builder(viewState.getActivity());
        reportDialog.setUser(userBean);
        reportDialog.setOnReportListener(dialog -> trackEvent("reportDialog"));
        // Dismissing the dialog resumes video and the camera, whether or not a report was made.
        reportDialog.setOnDismissListener(dialog -> onResume());

        reportDialog.show();
    }

    private void resetCardAlpha(VideoItemBinding view) {
        try {
            view.ivLike.setAlpha(0);
            view.ivDislike.setAlpha(0);
            view.tvLikeAlpha.setAlpha(0);
            view.tvPassAlpha.setAlpha(0);
        } catch (NullPointerException e) {
            LogUtils.error(TAG,"setViewAlpha");
        }
    }

    /**
     * Pauses the camera. In the foreground, "noPlay" releases all videos and any other action
     * pauses the player. Setting refreshing tells onResume to resume playback. playing is set true
     * even when a NullPointerException skips the earlier steps; for example, vipClick with no
     * broadcast seen releases the videos.
     */
    public void handlePlaybackAction(String action) {
        try {
            pauseCamera();
            if (App.getInstance().isForeground()) {
                try {
                    if (action.equals("noPlay")) {
                        JZVideoPlayer.releaseAllVideos();

                    } else {
                        JZVideoPlayer.goOnPlayOnPause();
                    }

                } catch (Exception e) {
                    LogUtils.info("");
                }
            }
            viewState.setRefreshing(true);
        } catch (NullPointerException e) {
            LogUtils.debug(TAG,e.getMessage());
        }
        viewState.setPlaying(true);
    }

    @Override
    public void onCameraOpened(CameraDevice camera, String cameraId, Size previewSize, int sensorOrientation, boolean isFront) {
        // Runs on the camera callback thread, so the layout change is posted to the UI thread.
        Log.i(TAG, "onCameraOpened: " + " previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());

        viewState.getActivity().runOnUiThread(() -> {
            ViewGroup.LayoutParams layoutParams = binding.textureView.getLayoutParams();
            // The height follows the preview aspect ratio and is swapped when the sensor is turned
            // 90 or 270 degrees. With width 720 and a 1280x720 preview, orientation 0 gives 405
            // and orientation 90 gives 1280.
            if (sensorOrientation % 180 == 0) {
                layoutParams.height = layoutParams.width * previewSize.getHeight() / previewSize.getWidth();
            } else {
                layoutParams.height = layoutParams.width * previewSize.getWidth() / previewSize.getHeight();
            }
            binding.textureView.setLayoutParams(layoutParams);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            viewState.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        });
    }


    @Override
    public void onCameraClosed() {
        Log.i(TAG, "onCameraClosed: ");
    }

    @Override
    public void onCameraError(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onPreviewFrame(byte[] y, byte[] u, byte[] v, Size previewSize, int strideY, int strideU, int pixelStrideU) {
    }


    /**
     * A null or empty array counts as granted. Otherwise every permission is checked and a single
     * denial makes the result false.
     */
    public boolean hasPermissions(String[] permissions) {
        if (permissions != null) {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= (ContextCompat.checkSelfPermission(viewState.getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
            }
            return allGranted;
        }
        return true;
    }
}
