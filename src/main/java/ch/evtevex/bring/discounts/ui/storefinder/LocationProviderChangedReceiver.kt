package ch.evtevex.bring.discounts.ui.storefinder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Keeps the store finder's view of the system location switch current while it is open; the
 * activity registers it for provider change broadcasts.
 */
class LocationProviderChangedReceiver(private val activity: BringDiscountStoreFinderActivity) : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		activity.updateGpsSettingsEnabled()
	}
}
