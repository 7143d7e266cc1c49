/*
 * Holds the user settings payload read through Moshi, mapping lowercase JSON keys to camel-case
 * properties via @Json. The two top-level lists are non-null, while each per-list entry may lack
 * its uuid or its settings, and any setting value may be null.
 */
package ch.evtevex.bring.lib.rest.retrofit.response.settings

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringUserSettingsResponse(

        /**
         * list of settings of associated lists
         */
        @Json(name = "userlistsettings")
        val userListSettings: List<BringUserListSettingsResponse>,

        /**
         * user settings
         */
        @Json(name = "usersettings")
        val userSettings: List<BringUserSettingResponse>
) : BringR8Keeper {

    /**
     * A per-list entry reuses BringUserSettingResponse, so list and global settings share the same
     * key/value shape.
     */
    @JsonClass(generateAdapter = true)
    data class BringUserListSettingsResponse(
            val listUuid: String?,

            @Json(name = "usersettings")
            val userSettings: List<BringUserSettingResponse>?
    ) : BringR8Keeper

    @JsonClass(generateAdapter = true)
    data class BringUserSettingResponse(
            val key: String,
            val value: String?
    ) : BringR8Keeper
}
