package ch.evtevex.bring.security

import ch.evtevex.bring.persistence.preferences.BringPreferences
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import javax.inject.Inject

/**
 * The signed-in user's e-mail and API tokens, as kept in the app's preferences.
 */
class BringUserAccountPreferences @Inject constructor(val preferences: BringPreferences) {

    /**
     * Also the name of the user's Android account.
     */
    val userEmail: String?
        get() = preferences.readStringPreference(PreferenceKey.EMAIL)

    /**
     * Null removes the stored token.
     */
    var accessToken: String?
        get() = preferences.readStringPreference(PreferenceKey.API_ACCESS_TOKEN)
        set(value) {
            preferences.writeOrRemovePreference(PreferenceKey.API_ACCESS_TOKEN, value)
        }

    var refreshToken: String?
        get() = preferences.readStringPreference(PreferenceKey.API_REFRESH_TOKEN)
        set(value) {
            preferences.writeOrRemovePreference(PreferenceKey.API_REFRESH_TOKEN, value)
        }
}
