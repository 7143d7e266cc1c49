/*
 * Moves from profile setup to the main view in a new, cleared task, passing on the onboarding view
 * source, then finishes the setup activity.
 */
package ch.evtevex.bring.onboarding.misc

import android.content.Intent

import ch.evtevex.bring.base.activities.bringMainViewActivityClass
import ch.evtevex.bring.utils.extensions.addNewAndClearTaskFlags

class UserUpdatedAction(private val activity: BringUserSetupActivity) : (() -> Unit) {
    override fun invoke() {
        val bringMainIntent = Intent(activity, bringMainViewActivityClass)
        bringMainIntent.putExtra("extra_onboarding_flow_view_source", activity.onboardingViewSource)
        bringMainIntent.addNewAndClearTaskFlags()
        activity.startActivity(bringMainIntent)
        activity.finish()
    }
}
