/*
 * Models the user settings response: per-list settings entries plus global key/value settings,
 * with @Json mapping the lowercase wire names.
 */
package ch.evtevex.common.lib.rest.retrofit.response.settings

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringUserSettingsResponse(
	@Json(name = "userlistsettings")
	val userListSettings: List<BringUserListSettingsResponse>,
	@Json(name = "usersettings")
	val userSettings: List<BringUserSettingResponse>
) {

	/**
	 * Both fields are nullable, so an entry may carry no listUuid or no settings.
	 */
	@JsonClass(generateAdapter = true)
	@Keep
	data class BringUserListSettingsResponse(
		val listUuid: String?,
		@Json(name = "usersettings")
		val userSettings: List<BringUserSettingResponse>?
	)

	@JsonClass(generateAdapter = true)
	@Keep
	data class BringUserSettingResponse(
		val key: String,
		val value: String?
	)
}
