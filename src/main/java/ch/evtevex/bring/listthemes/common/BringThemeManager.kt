/*
 * Builds the theme lists for the app from a BringThemeProvider. Offered themes are the provider's
 * map entries whose validity window is active now and which pass the country and per-user check,
 * optionally re-sorted so unused themes come first. Key lookups fall back to the provider's
 * fallbackTheme, so they never return null.
 */
package ch.evtevex.bring.listthemes.common

import ch.evtevex.bring.utils.isLocalDateActiveNow
import javax.inject.Inject

class BringThemeManager @Inject
constructor(private val bringThemeProvider: BringThemeProvider) {

    fun getAllThemes(currentCountry: String): List<BringTheme> {
        return bringThemeProvider.themes
                .values
                .filter { isLocalDateActiveNow(it.validFrom, it.validTo) }
                .filter { isNotRestricted(it, currentCountry) }
    }

    // Keeps the input order and length; unknown keys become the fallback theme, so stale or
    // repeated keys still yield one entry each.
    fun getAllUsedThemes(themesKeys: List<String>): List<BringTheme> {
        return themesKeys.map { getThemeByKey(it) }
    }

    fun getAllThemesPrioritized(currentlyUsedThemes: List<BringTheme>, currentCountry: String): List<BringTheme> {

        val allUsedThemeKeys = currentlyUsedThemes.map { it.key }
        // Unused themes sort before used ones, and inside each group the position in
        // orderedThemeKeys decides. Example: with home used, bbq and home give bbq, home. A key
        // missing from that list has index -1 and sorts first in its group.
        return getAllThemes(currentCountry).sortedWith(
                Comparator { t0, t1 ->
                    // theme has been used before
                    if (allUsedThemeKeys.contains(t0.key) && !allUsedThemeKeys.contains(t1.key)) {
                        return@Comparator 1

                        // theme has never been used before
                    } else if (!allUsedThemeKeys.contains(t0.key) && allUsedThemeKeys.contains(t1.key)) {
                        return@Comparator -1

                        // we have two themes in the same category
                    } else {

                        val index0 = bringThemeProvider.orderedThemeKeys.indexOf(t0.key)
                        val index1 = bringThemeProvider.orderedThemeKeys.indexOf(t1.key)

                        if (index0 > index1) 1 else if (index0 < index1) -1 else 0

                    }
                })
    }

    fun getDefaultTheme(): BringTheme {
        return getThemeByKey("ch.evtevex.bring.theme.home")
    }

    fun getAllSignupThemes(): List<BringTheme> {
        return bringThemeProvider.signupThemes.values.toList()
    }

    fun getThemeByKey(key: String): BringTheme {
        return bringThemeProvider.themes[key] ?: bringThemeProvider.fallbackTheme
    }


    // An empty restriction list allows every country; either way the theme must also be active for
    // the user.
    private fun isNotRestricted(input: BringTheme, currentCountry: String): Boolean =
            (
                    input.countryRestriction.isEmpty() // no restriction so all are allowed
                            || input.countryRestriction.contains(currentCountry)
                    ) && input.isActiveForUser

}
