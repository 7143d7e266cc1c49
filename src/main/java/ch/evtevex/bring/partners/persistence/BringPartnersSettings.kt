/*
 * Keeps partner flags in a private shared-preferences file and wipes that whole file when a
 * factory reset calls reset through the BringFactoryResetWorker contract.
 */
package ch.evtevex.bring.partners.persistence

import android.content.Context
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.persistence.preferences.BringPreferences
import javax.inject.Inject

class BringPartnersSettings @Inject constructor(
    context: Context
) : BringFactoryResetWorker {

    private val PREFERENCE_FILE = "partners-data"

    val preferences = BringPreferences(
        context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
    )

    /**
     * Stores the flag under GOOGLE_LISTS_API_LINKED. Nothing in this class reads the flag back.
     */
    fun setGoogleListsAPILinked(linked: Boolean) {
        preferences.writeBooleanPreference(GOOGLE_LISTS_API_LINKED, linked)
    }

    override fun reset() {
        preferences.reset()
    }

    companion object {
        const val GOOGLE_LISTS_API_LINKED = "partners-google-lists-api-linked"
    }
}
