package ch.evtevex.bring.security

import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import ch.evtevex.common.security.TokenSettings
import java.util.Optional

/**
 * Keeps the API tokens in the user preferences, for devices where no Android account can hold
 * them. A blank stored token counts as absent.
 */
class BringTokenSettings(private val preferences: PreferenceHelper) : TokenSettings {

    override val accessToken: Optional<String?>
        get() = Optional.ofNullable<String?>(preferences.readStringPreference(BringPreferenceKey.API_ACCESS_TOKEN)?.takeIf { it.isNotBlank() })

    override val refreshToken: Optional<String?>
        get() = Optional.ofNullable<String?>(preferences.readStringPreference(BringPreferenceKey.API_REFRESH_TOKEN)?.takeIf { it.isNotBlank() })

    /**
     * Null removes the stored token.
     */
    override fun setAccessToken(accessToken: String?) {
        preferences.writeOrRemovePreference(BringPreferenceKey.API_ACCESS_TOKEN, accessToken)
    }

    override fun setRefreshToken(refreshToken: String?) {
        preferences.writeOrRemovePreference(BringPreferenceKey.API_REFRESH_TOKEN, refreshToken)
    }
}
