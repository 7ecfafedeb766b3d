/*
 * Plays one user video full screen. start() puts a UserVideoBean into the intent, and
 * initEventAndData reads it back, sets up the player with its URL and replay text, loads the
 * thumbnail and starts playback. The player is released in onPause, each time the activity leaves
 * the foreground.
 */
package com.ixtadex.missu.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.bean.UserVideoBean
import com.ixtadex.missu.presenter.EmptyPresenter
import com.ixtadex.missu.utils.StatusBarStyler
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.viewbinding.VideoPlayerBinding
import kotlinx.android.synthetic.main.activity_play_video_layout.*

class PlayVideoActivity  : BaseActivity<EmptyPresenter>(){

    private val binding: VideoPlayerBinding by com.hi.dhl.binding.viewbind.ActivityViewBinding(VideoPlayerBinding::class.java, this)

    companion object{
        fun start(context: Context,videoBean:UserVideoBean){
            val intent = Intent(context,PlayVideoActivity::class.java)
            // The whole bean travels as a Serializable extra under "videoPath". initEventAndData reads it
            // back with the same key.
            intent.putExtra("videoPath",videoBean)
            context.startActivity(intent)
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initEventAndData() {
        StatusBarStyler.applyTransparentStyle(this,false)
        // When the extra is missing or null, all player setup is skipped.
        val bean = getExtraSerializable("videoPath") as UserVideoBean?
        if (bean!=null){
            videoplayer_view.setUp(bean.videoUrl,0,"")
            videoplayer_view.replayTextView.text = getString(R.string.video_replay)
            ImageLoader.getInstance().loadImage(this,videoplayer_view.thumbImageView,bean.videoImgUrl)
            videoplayer_view.startVideo()
        }

    }

    override fun attachPresenter() {
        getActivityComponent().injectPlayVideoActivity(this)
    }

    // Releases the player on every pause, while setUp and startVideo are called only from
    // initEventAndData.
    override fun onPause() {
        super.onPause()
        videoplayer_view.release()
    }

}
