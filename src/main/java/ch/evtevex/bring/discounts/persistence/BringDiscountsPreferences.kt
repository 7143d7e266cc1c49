package ch.evtevex.bring.discounts.persistence

import android.content.Context
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.f2prateek.rx.preferences2.RxSharedPreferences
import javax.inject.Inject

class BringDiscountsPreferences @Inject constructor(context: Context) : FactoryResetWorker {

    val preferences: PreferenceHelper
    val rxPreferences: RxSharedPreferences

    init {
        val prefs = context.getSharedPreferences("preferences-discounts", Context.MODE_PRIVATE)
        preferences = PreferenceHelper(prefs)
        rxPreferences = RxSharedPreferences.create(prefs)
    }

    /**
     * Emits the current value, false when the key is unset, and then every later change.
     */
    val activatorOnMainEnabledObservable = rxPreferences.getBoolean("enabledDiscountsOnMain").asObservable()

    /**
     * Clears every key in the "preferences-discounts" file, not just the flag above.
     */
    override fun reset() {
        // Key by key, not clear(): from Android 11 on clear() reports a null key to the change listeners,
        // which rx-preferences passes on as a null value and fails the observers.
        val sharedPreferences = preferences.preferences
        sharedPreferences.edit().apply { sharedPreferences.all.keys.forEach { remove(it) } }.apply()
    }
}
