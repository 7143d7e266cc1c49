/*
 * Builds an explicit Intent that opens BringExoPlayerFullscreenActivity. It gathers videoType and
 * videoUrl in a Bundler and copies them into the intent's extras on build, under the same keys the
 * extra injector reads.
 */
package ch.evtevex.bring.activities

import android.content.Context
import android.content.Intent

import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType

import com.f2prateek.dart.henson.Bundler

class `BringExoPlayerFullscreenActivity$$IntentBuilder`(context: Context) {
    private val bundler: Bundler
    private val intent: Intent

    init {
        this.bundler = Bundler.create()
        this.intent = Intent(context, BringExoPlayerFullscreenActivity::class.java)
    }

    fun videoType(videoType: ExoPlayerVideoType): `BringExoPlayerFullscreenActivity$$IntentBuilder` {
        bundler.put("videoType", videoType)
        return this
    }

    fun videoUrl(videoUrl: String): `BringExoPlayerFullscreenActivity$$IntentBuilder` {
        bundler.put("videoUrl", videoUrl)
        return this
    }

    fun build(): Intent {
        // Every call adds the current bundle to the same intent object and returns that object.
        intent.putExtras(bundler.get())
        return intent
    }
}
