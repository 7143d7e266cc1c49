/*
 * Handles the answer to an over-18 dialog: it tracks Yes or No with the fragment's analytics
 * tracker and, on Yes, asks the restriction manager to confirm the age, running doIfConfirm when
 * that emits.
 */
package ch.evtevex.bring.activities.bringview

import android.content.DialogInterface

internal class RestrictionDialogListener(
	private val fragment: BringHomeViewFragment,
	val doIfConfirm: () -> Unit
) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, button: Int) {
		// Every button other than the positive one, negative or neutral alike, is tracked as No
		// and ends here.
		if (button != DialogInterface.BUTTON_POSITIVE) {
			fragment.googleAnalyticsTracker.trackEvent("Over18View", "No")
			return
		}
		fragment.googleAnalyticsTracker.trackEvent("Over18View", "Yes")
		val disposable = fragment.restrictionManager.confirmIs18OrOlder().subscribe(RestrictionConfirmConsumer(this), RestrictionConfirmErrorConsumer)
		// The subscription's disposable is handed to the fragment rather than kept here.
		fragment.addDisposable(disposable)
	}
}
