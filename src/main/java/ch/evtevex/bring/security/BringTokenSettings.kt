package ch.evtevex.bring.security

import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import ch.evtevex.common.security.TokenSettings
import java.util.Optional
import javax.inject.Inject

/**
 * Keeps the API tokens in the user preferences, for devices where no Android account can hold
 * them. A blank stored token counts as absent.
 */
class BringTokenSettings @Inject constructor(private val preferences: PreferenceHelper) : TokenSettings {

    override val accessToken: Optional<String?>
        get() = storedToken(BringPreferenceKey.API_ACCESS_TOKEN)

    override val refreshToken: Optional<String?>
        get() = storedToken(BringPreferenceKey.API_REFRESH_TOKEN)

    // android-all types Optional.ofNullable as returning a non-null element type; the interface
    // keeps the nullable one.
    @Suppress("UNCHECKED_CAST")
    private fun storedToken(key: BringPreferenceKey): Optional<String?> =
        Optional.ofNullable(preferences.readStringPreference(key)?.takeIf { it.isNotBlank() }) as Optional<String?>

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
