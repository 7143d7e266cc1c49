/*
 * Describes how a screen offers to go back: an optional title string or icon, plus the animation
 * pairs to run on entry and exit. Each option is Parcelable, so it can travel in an Intent extra
 * under one key and be read back with getExtraFrom, which falls back to a default the caller
 * supplies. The extensions in NavigationBackwardPresentationOptionKt pass these pairs on to
 * overridePendingTransition.
 */
package ch.evtevex.bring.base.model

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.R
import kotlinx.parcelize.Parcelize

/**
 * In each Pair, first animates the incoming activity and second the outgoing one, matching
 * overridePendingTransition's argument order.
 */
@Parcelize
sealed class NavigationBackwardPresentationOption(
    @StringRes open val title: Int?,
    @DrawableRes open val drawable: Int?,
    val enterAnimation: Pair<Int, Int>,
    val exitAnimation: Pair<Int, Int>,
) : Parcelable {

    /**
     * CROSS and DONE slide the new screen up and back down; BACK, SKIP and NONE use the side
     * in/out animations.
     */
    object CROSS : NavigationBackwardPresentationOption(
        title = null,
        drawable = R.drawable.ic_close,
        enterAnimation = R.anim.anim_slide_up to R.anim.anim_fade_out,
        exitAnimation = R.anim.anim_fade_in to R.anim.anim_slide_down,
    )

    object BACK : NavigationBackwardPresentationOption(
        title = null,
        drawable = R.drawable.ic_chevron_back,
        enterAnimation = R.anim.anim_in to R.anim.anim_out,
        exitAnimation = R.anim.anim_in_back to R.anim.anim_out_back,
    )

    object SKIP : NavigationBackwardPresentationOption(
        title = R.string.SKIP,
        drawable = null,
        enterAnimation = R.anim.anim_in to R.anim.anim_out,
        exitAnimation = R.anim.anim_in_back to R.anim.anim_out_back,
    )

    object DONE : NavigationBackwardPresentationOption(
        title = R.string.ACTION_DONE,
        drawable = null,
        enterAnimation = R.anim.anim_slide_up to R.anim.anim_fade_out,
        exitAnimation = R.anim.anim_fade_in to R.anim.anim_slide_down,
    )

    object NONE : NavigationBackwardPresentationOption(
        title = null,
        drawable = null,
        enterAnimation = R.anim.anim_in to R.anim.anim_out,
        exitAnimation = R.anim.anim_in_back to R.anim.anim_out_back,
    )

    companion object {

        const val NAVIGATION_BACKWARD_PRESENTATION_OPTION_KEY: String = "NAVIGATION_BACKWARD_PRESENTATION_OPTION"

        /**
         * On API 33 and up, the typed getParcelableExtra is used. Older releases use the
         * deprecated untyped call with a safe cast, so a missing extra or one of another type
         * yields default.
         */
        fun getExtraFrom(intent: Intent, default: NavigationBackwardPresentationOption): NavigationBackwardPresentationOption =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(NAVIGATION_BACKWARD_PRESENTATION_OPTION_KEY, NavigationBackwardPresentationOption::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(NAVIGATION_BACKWARD_PRESENTATION_OPTION_KEY) as? NavigationBackwardPresentationOption
            } ?: default
    }
}
