package ch.evtevex.bring.onboarding.misc

import android.content.Intent

import ch.evtevex.bring.base.R
import ch.evtevex.bring.templates.common.model.BringCommonTemplate

class UserUpdatedAction(private val activity: BringUserSetupActivity) : (() -> Unit) {
    override fun invoke() {
        val bringMainIntent = Intent(activity, R.string.nordaDexMainViewActivityClass())
        // Forwards the onboarding view source, which is null when the setup screen was opened
        // without one.
        bringMainIntent.putExtra("extra_onboarding_flow_view_source", activity.onboardingViewSource)
        BringCommonTemplate.DefaultImpls.addNewAndClearTaskFlags(bringMainIntent)
        activity.startActivity(bringMainIntent)
        activity.finish()
    }
}
