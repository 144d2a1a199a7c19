/*
 * Plays a local video file full screen: createIntent puts the title and path in extras, and
 * onCreate shows the title on the toolbar, whose back arrow finishes the screen, then adds a
 * VideoView filling the binding's container and plays the path with a media controller.
 */
package com.solvilix.tp.base.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.solvilix.tp.databinding.BizTpBaseActivityOfflineVideoPlayBinding

/**
 * Plays a downloaded video file full screen, under its title.
 */
class FullscreenVideoActivity : AppCompatActivity() {

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_FILE_PATH = "key_file_path"

        fun createIntent(context: Context, title: String, filePath: String): Intent =
            Intent(context, FullscreenVideoActivity::class.java)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_FILE_PATH, filePath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BizTpBaseActivityOfflineVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarVideo.title = intent.getStringExtra(KEY_TITLE)
        binding.toolbarVideo.setNavigationOnClickListener { finish() }
        val videoView = VideoView(this)
        binding.offlineVideoViewRoot.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Anchoring the controller to the video view places its bar over the video.
        videoView.setMediaController(MediaController(this).apply { setAnchorView(videoView) })
        videoView.setVideoPath(intent.getStringExtra(KEY_FILE_PATH))
        // Calling start() right after setVideoPath is allowed: VideoView begins playing once the
        // file is prepared.
        videoView.start()
    }
}
