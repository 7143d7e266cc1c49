/*
 * Keeps message data in the private "messages-data" preferences file and wipes it all on factory
 * reset.
 */
package ch.evtevex.bring.misc.messages

import android.content.Context

import androidx.core.content.edit

import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.PreferenceHelper

import javax.inject.Inject

class BringMessageSettings @Inject internal constructor(context: Context) : FactoryResetWorker {

    val preferences: PreferenceHelper = PreferenceHelper(context.getSharedPreferences("messages-data", Context.MODE_PRIVATE))

    /**
     * Through the androidx edit extension with its default, the cleared values are applied
     * asynchronously rather than committed.
     */
    override fun reset() {
        preferences.preferences
                .edit {
                    clear()
                }
    }

    companion object {
        private val GSON = PreferenceHelper.GSON
    }

}
