/*
 * Declares how backend user settings and per-list user settings get processed, and pairs each
 * process method with a check on the setting key.
 */
package ch.evtevex.bring.persistence.preferences.processor

import ch.evtevex.bring.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.bring.persistence.preferences.processor.model.BringUserSetting

interface BringBackendUserSettingsProcessing {

    fun processUserSetting(bringUserSetting: BringUserSetting)

    fun processUserListSetting(bringUserListSetting: BringUserListSetting)

    fun canProcessUserSetting(settingKey: String): Boolean

    fun canProcessUserListSetting(settingKey: String): Boolean

}
