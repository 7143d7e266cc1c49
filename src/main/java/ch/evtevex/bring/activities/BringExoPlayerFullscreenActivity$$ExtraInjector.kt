/*
 * Copies the videoUrl and videoType extras from a source into the fullscreen player activity,
 * leaving a field unchanged when its extra is absent.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType

import com.f2prateek.dart.Dart

class `BringExoPlayerFullscreenActivity$$ExtraInjector` {
  companion object {
      @JvmStatic fun inject(finder: Dart.Finder, target: BringExoPlayerFullscreenActivity, source: Any) {
      var extra: Any?

      extra = finder.getExtra(source, "videoUrl")
      if (extra != null) {
        // The extra must hold a String here, or the cast throws.
        target.videoUrl = extra as String
      }
      extra = finder.getExtra(source, "videoType")
      if (extra != null) {
        target.videoType = extra as ExoPlayerVideoType
      }
    }
  }
}
