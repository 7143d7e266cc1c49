/*
 * Token pair returned by the migration to the secure API.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringMigrateToSecureApiResponse(
        val access_token: String, // NOSONAR
        val refresh_token: String) // NOSONAR
