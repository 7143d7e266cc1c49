/*
 * Exposes the activity as a no-argument function that casts its receiver back and calls its
 * navigator's goToMainViewActivity.
 */
package ch.evtevex.bring.onboarding.registration

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GoToMainViewReference(activity: BringSkipRegistrationActivity) : FunctionReferenceImpl(0, activity, BringSkipRegistrationActivity::class.java, "goToMainViewActivity", "goToMainViewActivity()V", 0), Function0<Unit> {
	override fun invoke() {
		(receiver as BringSkipRegistrationActivity).navigator.goToMainViewActivity()
	}
}
