/*
 * Leaves the gallery for the main screen with the list tab selected, then finishes the gallery
 * with a backward transition.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import android.content.Intent
import ch.evtevex.bring.R

internal class NavigateToShoppingListFunction(private val activity: BringBrochureGalleryActivity) : () -> Unit {
  override fun invoke() {
    activity.startActivity(
      Intent().apply {
        setClassName(
          activity.packageName,
          "ch.evtevex.bring.activities.BringMainViewActivity",
        )
        putExtra("selectedTab", "LIST")
        // Clear-top with single-top reuses a main activity already in the task. It drops the
        // activities above it and delivers the extras instead of starting a new instance.
        addFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
        )
      },
    )
    activity.finish()
    activity.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
  }
}
