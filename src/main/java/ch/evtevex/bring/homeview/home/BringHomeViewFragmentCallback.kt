package ch.evtevex.bring.homeview.home

import android.net.Uri
import androidx.compose.ui.layout.Placeable
import ch.evtevex.bring.base.helpers.OpenUrlHelper
import ch.evtevex.bring.homeview.BringHomeViewNavigator

// classId selects which of the merged lambdas runs
class BringHomeViewFragmentCallback(val classId: Int, val target: Any) : Function1<Any?, Unit> {

    /**
     * Id 0 opens the Belbelio deeplink from the navigator fragment's activity and does nothing if
     * that fragment is null. Other ids place the captured Placeable at the origin.
     */
    override fun invoke(argument: Any?) {
        when (classId) {
            0 -> {
                val fragment = target as BringHomeViewFragment
                val navigatorFragment = fragment.navigator.fragment
                if (navigatorFragment != null) {
                    OpenUrlHelper.openUri(
                        navigatorFragment.activity,
                        Uri.parse(BringHomeViewNavigator.BELBELIO_APP_DEEPLINK)
                    )
                }
            }
            else -> {
                val placeable = target as Placeable
                with(argument as Placeable.PlacementScope) {
                    // placeRelative mirrors x in right-to-left layouts; at 0,0 it sits at the
                    // start edge.
                    placeable.placeRelative(0, 0)
                }
            }
        }
    }
}
