/*
 * Opens the configuration screen chosen on the info screen. The type "ADS" starts
 * BringPremiumConfigurationActivity from the navigator's activity. Any other type shows a generic
 * error toast, and since the match is exact and case-sensitive, "ads" also gets the toast.
 */
package ch.evtevex.bring.premium.activator.ui.common

import android.content.Intent
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationActivity
import io.reactivex.rxjava3.functions.Consumer

class GotoConfigurationScreensFromInfoConsumer(private val interactor: BringPremiumActivatorInteractor) :
    Consumer<String> {
    override fun accept(t: String) {
        when (t) {
            "ADS" -> {
                val activity = interactor.navigator.activity
                activity.startActivity(
                    Intent(
                        activity,
                        BringPremiumConfigurationActivity::class.java
                    )
                )
            }
            else -> {
                interactor.navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
            }
        }
    }
}
