/*
 * Shows a video fullscreen through the injected player manager, using the URL and type that were
 * set as fields before onResume. onResume starts playback into the exoFullscreenPlayer view and
 * brings the manager to the foreground, while onPause sends it to the background. The exit button,
 * the back press and configuration changes clear destroyVideo.
 */
package ch.evtevex.bring.activities

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.templates.BringExoPlayerManager
import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType
import ch.evtevex.bring.widgets.BringExoPlayerView

import javax.inject.Inject

class BringExoPlayerFullscreenActivity : BringBaseActivity() {

    @Inject
    lateinit var exoPlayerManager: BringExoPlayerManager

    private var destroyVideo = true

    @JvmField
    var videoUrl: String? = null

    @JvmField
    var videoType: ExoPlayerVideoType? = null

    override val screenTrackingName: String
        get() = "/FullscreenVideo"

    override fun landscapeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)

    }

    override fun onStart() {
        super.onStart()
        (findViewById<View>(R.id.exoFullscreenPlayer) as BringExoPlayerView).setFullscreen(true)

    }

    override fun onResume() {
        super.onResume()

        // Without both values there is nothing to play, so the screen closes at once.
        if (videoUrl == null || videoType == null) {
            // Activity w/o extras --> do nothing
            finish()
        } else {
            // Playback is started again on every resume.
            val video = Uri.parse(videoUrl)
            exoPlayerManager.startPlayback(
                    applicationContext,
                    "some name",
                    video, videoType!!,
                    findViewById(R.id.exoFullscreenPlayer),
                    3000)
            exoPlayerManager.goToForeground()

            // Setup exit button
            val exitButton = findViewById<ImageButton>(R.id.exo_fullscreen_exit)
            // The listener is set again on each resume, and the newest one replaces the earlier
            // one.
            exitButton.setOnClickListener {
                destroyVideo = false
                finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        destroyVideo = false
    }

    override fun onBackPressed() {
        destroyVideo = false
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with goToForeground in onResume, so the player is backgrounded whenever this
        // screen is paused.
        exoPlayerManager.goToBackground()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (destroyVideo) {
        }
    }

}
