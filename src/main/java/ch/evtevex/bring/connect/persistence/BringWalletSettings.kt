/*
 * Keeps a private shared-preferences file named loyaltycards-data and takes part in factory reset
 * through the BringFactoryResetWorker contract.
 */
package ch.evtevex.bring.connect.persistence

import android.content.Context
import ch.evtevex.bring.lib.helpers.BringFactoryResetWorker
import ch.evtevex.bring.lib.helpers.BringPreferences
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringWalletSettings @Inject constructor(context: Context, private val gson: Gson) : BringFactoryResetWorker {
	
	private val PREFERENCE_FILE = "loyaltycards-data"
	
	private val preferences: BringPreferences = BringPreferences(context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE))
	
	/**
	 * Delegates the reset to the wrapper around this one file's preferences.
	 */
	override fun reset() {
		preferences.reset()
	}

}
