/*
 * Turns the response text into a BringUserListSetting built only from the constructor values. The
 * input is ignored, so every call gives an equal setting.
 */
package ch.evtevex.common.lib.rest.service

import ch.evtevex.common.persistence.preferences.processor.model.BringUserListSetting

class UserListSettingMapper(private val userUuid: String,
							private val listUuid: String,
							private val key: String,
							private val value: String) : (String) -> BringUserListSetting {
	override fun invoke(it: String): BringUserListSetting {
		return BringUserListSetting(userUuid, listUuid, key, value)
	}
}
