/*
 * Singleton wrapper over a private shared-preferences file where BringBrazeManager keeps the Braze
 * enable flag and last user id.
 */
package ch.evtevex.bring.core.braze

import android.content.Context
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BrazeSettings @Inject constructor(context: Context) {

    val preferences = PreferenceHelper(context.getSharedPreferences("braze-settings", Context.MODE_PRIVATE))
}
