/*
 * Contract for handlers of backend settings. The can-process checks take only a key, so a caller
 * can ask before passing the matching setting to a process method.
 */
package ch.evtevex.common.persistence.preferences.processor

import ch.evtevex.common.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.common.persistence.preferences.processor.model.UserSetting

interface BackendUserSettingsProcessing {

    fun canProcessUserSetting(key: String): Boolean

    fun canProcessUserListSetting(key: String): Boolean

    fun processUserSetting(userSetting: UserSetting)

    fun processUserListSetting(bringUserListSetting: BringUserListSetting)
}
