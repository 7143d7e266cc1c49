package ch.evtevex.bring.itemdetails.ui.assignicon

import android.content.Intent
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * The delegate's type decides what the reducer is. For the premium activator interactor it must be
 * a String, or the cast throws.
 */
class AssignIconResultConsumer(private val delegate: Any) : Consumer<Any> {
	
	override fun accept(reducer: Any) {
		when (delegate) {
			is BringAssignIconInteractor -> {
				// A noop reducer shows the generic error toast and closes the screen; other
				// reducers are ignored here.
				if (reducer is AssignIconNoopReducer) {
					delegate.navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
					delegate.navigator.activity.finish()
				}
			}
			is BringPremiumActivatorInteractor -> {
				// Only "ADS" is tracked and opens premium configuration; every other value shows
				// the error toast.
				when (reducer as String) {
					"ADS" -> {
						delegate.trackEvent("confirmationAction", mapOf(Pair("{type}", reducer)))
						delegate.navigator.activity.startActivity(Intent(delegate.navigator.activity, BringPremiumConfigurationActivity::class.java))
					}
					else -> {
						delegate.navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
					}
				}
			}
		}
	}
}
