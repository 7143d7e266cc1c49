/*
 * Supplies the X-BRING-USER-UUID header from the stored user identifier and sends nothing when
 * that identifier is blank.
 */
package ch.evtevex.common.lib.rest.okhttp

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.lib.preferences.UserSettings
import javax.inject.Inject

class BringUserUuidHeaderProvider @Inject constructor(private val userSettings: UserSettings) : HeaderProvider {

   override fun provideHeaders(): Map<String, String> {
      val uuid = userSettings.userIdentifier
      // Empty or whitespace-only identifiers yield an empty map, so no header with a blank value
      // is added.
      if (uuid.isNotBlank()) {
         return mapOf(X_BRING_USER_UUID to uuid)
      }
      return emptyMap()
   }

   companion object {
      private const val X_BRING_USER_UUID = "X-BRING-USER-UUID"
   }
}
