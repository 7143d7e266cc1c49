/*
 * Loads a Lottie composition from a URL asynchronously and plays it as soon as it arrives. A
 * failed load is only logged and leaves the view showing whatever composition it already had.
 */
package ch.evtevex.bring.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import timber.log.Timber

@Keep
public class BringLottieAnimationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LottieAnimationView(context, attrs, defStyle) {

    override fun setAnimationFromUrl(url: String?) {
        val view = this
        LottieCompositionFactory.fromUrl(context, url)
                .addFailureListener { e -> Timber.e(e, "Could not load animation from $url") }
                .addListener { composition ->
                    view.setComposition(composition)
                    // Playback starts automatically, so callers need not start it themselves.
                    view.playAnimation()
                }
    }
}
