/*
 * Sends backend user settings to handlers chosen by key. registerUserSettingProcessor stores a
 * handler under a key, and processUserSetting looks up the setting's key and runs the matching
 * handler. List settings use a second map in the same way. The canProcess methods let a caller
 * check for a handler before handing a setting over.
 */
package ch.evtevex.bring.persistence.preferences.processor

import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import ch.evtevex.common.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.common.persistence.preferences.processor.model.UserSetting

import java.util.LinkedHashMap

import javax.inject.Inject

class BringBackendUserSettingsProcessor @Inject constructor() : BackendUserSettingsProcessing {

    override fun processUserSetting(userSetting: UserSetting) {
        // A key with no handler is ignored. For example, a setting keyed "x" with nothing
        // registered under "x" does nothing.
        userSettingProcessors[userSetting.key]?.invoke(userSetting)
    }

    override fun processUserListSetting(userListSetting: BringUserListSetting) {
        userListSettingProcessors[userListSetting.key]?.invoke(userListSetting)
    }

    override fun canProcessUserSetting(key: String): Boolean {
        return userSettingProcessors.containsKey(key)
    }

    override fun canProcessUserListSetting(key: String): Boolean {
        return userListSettingProcessors.containsKey(key)
    }

    val userSettingProcessors = LinkedHashMap<String, (UserSetting) -> Unit>()
    val userListSettingProcessors = LinkedHashMap<String, (BringUserListSetting) -> Unit>()

    fun registerUserSettingProcessor(key: String, processorFn: (UserSetting) -> Unit) {
        // Registering an existing key again replaces its handler. The LinkedHashMap keeps that
        // key's first insertion position.
        userSettingProcessors.put(key, processorFn)
    }
}
