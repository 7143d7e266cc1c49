/*
 * Shows a row of badge icons, sorted by priority, as reused ImageView children and hides the ones
 * that do not fit the measured width behind an overflow icon. setBadges reuses existing children,
 * appends missing ones and then trims the row to the width. A global layout listener replays the
 * current badges whenever the measured width changes. Each child's tag holds its current icon
 * resource, so children that already show the right icon are not reloaded.
 */
package ch.evtevex.bring.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.get
import ch.evtevex.bring.R
import ch.evtevex.bring.base.R.styleable
import ch.evtevex.bring.utils.extensions.dip2px

public class BringItemBadgesView constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * Drawable resource from the first styled attribute, or the default selector when none is
     * given.
     */
    private val overflowIcon: Int
    private var badgeViewWidth = 0
    private var currentBadges: List<Badge> = emptyList()

    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs, styleable.BringItemBadgesView, 0, 0
            )

            overflowIcon = (typedArray.getResourceId(
                0, R.drawable.ic_badge_more_selector))

            typedArray.recycle()
        } else {
            overflowIcon = R.drawable.ic_badge_more_selector
        }

        orientation = HORIZONTAL

        if (isInEditMode) {
            setBadges(Badge.entries)
        }

        viewTreeObserver.addOnGlobalLayoutListener {
            // Ignores passes before measurement and passes that keep the same width, so
            // re-applying badges cannot repeat on every layout.
            if (measuredWidth <= 0 || measuredWidth == badgeViewWidth) {
                return@addOnGlobalLayoutListener
            }

            badgeViewWidth = measuredWidth
            if (measuredWidth < badgeViewWidth) {
                checkIfChildrenFitInsideParentAndAddOverflowIconIfNeeded()
                return@addOnGlobalLayoutListener
            }
            setBadges(currentBadges)
        }
    }

    /**
     * Sums the children's intrinsic widths from the left, adding a 4dp gap before all but the
     * first. Once the sum passes the stored width, each further child is hidden, and the first
     * overflowing child that was visible turns its left neighbour into the overflow icon, once
     * only. Example: width 60 with 24px icons and 4px gaps gives 24, 52, 80, so child 2 is hidden
     * and child 1 shows overflow. A child without an ImageView drawable stops the check.
     */
    private fun checkIfChildrenFitInsideParentAndAddOverflowIconIfNeeded() {
        if (badgeViewWidth == 0) {
            return
        }
        val lastIndex = childCount - 1

        if (lastIndex < 0) {
            return
        }

        var widthOfAllBadges = 0
        var showedOverFlow = false

        for (i in 0..lastIndex) {
            val currentView = this[i]

            val widthOfBadge = ((currentView as? ImageView)?.drawable?.intrinsicWidth?.let {
                if (i > 0) {
                    it + 4.dip2px()
                } else {
                    it
                }
            }
                ?: return)

            widthOfAllBadges += widthOfBadge

            if (widthOfAllBadges > badgeViewWidth) {
                if (i > 0 && !showedOverFlow && currentView.visibility == View.VISIBLE) {
                    updateView(i - 1, overflowIcon)

                    showedOverFlow = true
                }
                currentView.visibility = View.GONE
            }
        }
    }

    public fun setBadges(badges: List<Badge>) {
        // Lower priority values come first; surplus children are hidden rather than removed, and
        // only children whose tag or visibility differ are reloaded.
        val sorted = badges.sortedBy { it.priority }

        val lastBadgeIndex = childCount - 1

        for (i in 0..lastBadgeIndex) {
            if (i >= sorted.size) {
                this[i].visibility = View.GONE
            } else if (this[i].tag != sorted[i].iconId || this[i].visibility != VISIBLE) {
                updateView(i, sorted[i].iconId)
            }
        }

        val lastItem = sorted.size - 1
        // An empty range when the existing children already cover the list.
        for (i in childCount..lastItem) {
            ImageView(context).apply {
                setImageResource(sorted[i].iconId)

                if (i != 0) {
                    setPadding(4.dip2px(), 0, 0, 0)
                }

                isActivated = this@BringItemBadgesView.isActivated
                tag = sorted[i].iconId
            }.let {
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            }
        }

        checkIfChildrenFitInsideParentAndAddOverflowIconIfNeeded()
        currentBadges = sorted
        visibility = VISIBLE
    }

    private fun updateView(index: Int, icon: Int) {
        val imageView = this[index] as? ImageView ?: return
        imageView.setImageResource(icon)
        imageView.isActivated = isActivated
        imageView.visibility = VISIBLE
        imageView.tag = icon
    }
}
