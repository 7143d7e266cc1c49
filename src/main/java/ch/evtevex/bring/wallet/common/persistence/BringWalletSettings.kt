/*
 * Opens a private shared-preferences file for wallet data and, as a factory-reset worker, clears
 * all of it when reset is called.
 */
package ch.evtevex.bring.wallet.common.persistence

import android.content.Context
import ch.evtevex.bring.lib.preferences.BringPreferences
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import javax.inject.Inject

class BringWalletSettings @Inject constructor(context: Context) : BringFactoryResetWorker {
	private val PREFERENCE_FILE: String = "loyaltycards-data"

	private val preferences: BringPreferences = BringPreferences(context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE))

	override fun reset() {
		preferences.reset()
	}
}
