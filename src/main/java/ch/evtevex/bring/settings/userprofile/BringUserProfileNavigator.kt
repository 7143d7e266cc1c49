/*
 * Opens links and the settings screen on behalf of whichever fragment last registered itself. The
 * fragment is held weakly and may be null or collected, and then every call silently does nothing.
 */
package ch.evtevex.bring.settings.userprofile

import android.content.Intent

import androidx.fragment.app.Fragment

import ch.evtevex.bring.R
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.settings.ui.BringSettingsActivity

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringUserProfileNavigator @Inject constructor(val deeplinkCreator: BringShareTextWithDeeplinkCreator) {

    var fragment: WeakReference<Fragment>? = null

    /**
     * url is a string resource id, resolved with the fragment's getString before the link is
     * opened.
     */
    fun openUrl(url: Int) {
        fragment?.get()?.apply {
            BringOpenUrlHelper.openUrl(requireContext(), getString(url))
        }
    }

    fun startSettingsActivity(page: Int) {
        fragment?.get()?.apply {
            val settingsActivityIntent = Intent(activity, BringSettingsActivity::class.java).apply {
                // The settings screen reads the requested page from the "SettingsPage" extra.
                putExtra("SettingsPage", page)
            }
            startActivity(settingsActivityIntent)
            // Runs right after startActivity so that the custom enter and exit animations replace
            // the default transition.
            activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }
}
