/*
 * Keeps intro state in the private "intro-data" preferences file and clears it when a factory
 * reset runs.
 */
package ch.evtevex.bring.intro

import android.content.Context

import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.persistence.preferences.BringPreferences

class BringIntroPreferences(private val context: Context) : BringFactoryResetWorker {

    val preferences = BringPreferences(context.getSharedPreferences("intro-data", Context.MODE_PRIVATE))
    override fun reset() {
        preferences.reset()
    }
}
