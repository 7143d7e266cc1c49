/*
 * Handles two clicks, chosen by classId. For the home fragment, it opens the list chooser with its
 * own enter and exit animations through the navigator, only when the navigator holds a fragment.
 * It then closes the open bottom sheets. For the supported-locales screen, it opens the location
 * picker and passes the stored mocked location as latitude and longitude extras when that value
 * has two parts. The result comes back through startForResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.evtevex.bring.homeview.home

import android.content.Intent
import android.view.View
import ch.evtevex.bring.R
import ch.evtevex.bring.base.behaviors.dismiss
import ch.evtevex.bring.base.behaviors.isExpanded
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringLocationPicketActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringSupportedLocalesActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

// classId selects which of the merged click handlers runs
class BringHomeViewFragmentExternalSyntheticLambda13(val classId: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val fragment = target as BringHomeViewFragment
                val navigator = fragment.navigator
                val navigatorFragment = navigator.fragment
                if (navigatorFragment != null) {
                    navigator.startActivityWithAnimation(
                        Intent(navigatorFragment.activity, BringHomeListChooserActivity::class.java),
                        R.anim.anim_list_chooser_home_enter,
                        R.anim.anim_list_chooser_home_exit,
                        15
                    )
                }
                // Any state other than hidden, including collapsed, dismisses the item-details
                // sheet. The search sheet is dismissed only when it is expanded.
                if (fragment.itemDetailsBottomSheetBehaviour.state != BottomSheetBehavior.STATE_HIDDEN) {
                    fragment.itemDetailsBottomSheetBehaviour.dismiss()
                }
                if (fragment.searchBottomSheetBehaviour.isExpanded()) {
                    fragment.searchBottomSheetBehaviour.dismiss()
                }
            }
            else -> {
                val activity = target as BringSupportedLocalesActivity
                val intent = Intent(activity, BringLocationPicketActivity::class.java)
                // stored as "latitude,longitude"
                val coordinates = activity.appSettings.mockedLocation.get().split(",")
                // Extras are added only for exactly two parts: "47.3,8.5" gives 47.3 and 8.5. Any
                // other count of parts launches the picker without extras.
                if (coordinates.size == 2) {
                    intent.putExtra("LATITUDE", coordinates[0].toDouble())
                    intent.putExtra("LONGITUDE", coordinates[1].toDouble())
                }
                activity.startForResult.launch(intent, null)
            }
        }
    }
}
