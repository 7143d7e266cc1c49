/*
 * Applies a view state's background and header image to the scroll view and the header image view.
 * A non-empty gradient list takes priority over the plain background color. A header URL is loaded
 * through Picasso and falls back to the bundled header drawable on error; with no URL, that
 * drawable is set directly.
 */
package ch.evtevex.bring.premium.activator.ui.common

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import ch.evtevex.bring.R
import com.squareup.picasso.Picasso

object BringPremiumComponentRenderer {

    @JvmStatic
    fun render(picasso: Picasso, viewState: BringPremiumActivatorViewState, svPremium: NestedScrollView, ivHeader: ImageView) {
        // For example, colors [A, B] give a top-to-bottom blend from A to B, and backgroundColor
        // is then ignored.
        if (viewState.gradientColors.isNotEmpty()) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                viewState.gradientColors.toIntArray(),
            )
            svPremium.background = gradientDrawable
        } else {
            svPremium.setBackgroundColor(viewState.backgroundColor)
        }

        val headerImageUrl = viewState.headerImageUrl
        if (headerImageUrl != null) {
            picasso
                .load(headerImageUrl)
                .error(R.drawable.ic_premium_header)
                .into(ivHeader)
        } else {
            // No URL means no Picasso request is made, so the bundled header is shown at once.
            ivHeader.setImageResource(R.drawable.ic_premium_header)
        }
    }
}
