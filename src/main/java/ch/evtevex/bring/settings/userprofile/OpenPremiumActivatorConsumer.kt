/*
 * Opens the premium activator from the profile, choosing the screen by the incoming flag.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.premium.activator.ui.BringPremiumActivatorActivity

import io.reactivex.rxjava3.functions.Consumer

class OpenPremiumActivatorConsumer(private val interactor: BringUserProfileInteractor?) : Consumer<Boolean> {
	override fun accept(it: Boolean) {

		// true selects INFO and false UPGRADE, both with "profile" as the last argument. Nothing
		// starts when the navigator has no fragment.
		interactor!!.navigator.fragment?.get()?.let { fragment ->
			fragment.startActivity(
					if (it) {
						BringPremiumActivatorActivity.getIntent(fragment.requireContext(), BringPremiumActivatorActivity.Companion.PremiumActivatorScreen.INFO, "profile")
					} else {
						BringPremiumActivatorActivity.getIntent(fragment.requireContext(), BringPremiumActivatorActivity.Companion.PremiumActivatorScreen.UPGRADE, "profile")
					})
		}
	}
}
