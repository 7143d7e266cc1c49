/*
 * Supplies the app language as a lowercase code, resolved once from several sources.
 */
package ch.evtevex.bring.location

import android.content.Context
import ch.evtevex.bring.location.persistence.BringLocationPreferences
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.location.LanguageManager
import java.util.Locale

class BringLanguageManager(
    context: Context,
    defaultLanguageLocale: String?,
) : LanguageManager {

    private val preferences: BringLocationPreferences = BringLocationPreferences(context)

    /**
     * Takes the first non-blank of the constructor default, the stored user locale preference, the
     * preferred language and "EN", so the last resort ends as "en".
     */
    override val language: String by lazy {
        defaultLanguageLocale
            .orDefaultIfBlank(preferences.sharedPreferences.getString("pref_user_user_locale_language", null))
            .orDefaultIfBlank(LanguageManager.getPreferredLanguage())
            .orDefaultIfBlank("EN")
            .lowercase(Locale.ENGLISH)
    }
}
