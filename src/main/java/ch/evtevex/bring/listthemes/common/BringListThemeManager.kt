/*
 * Looks up list themes by key in the injected provider, falling back to its home theme when none
 * matches.
 */
package ch.evtevex.bring.listthemes.common

import javax.inject.Inject

class BringListThemeManager @Inject constructor(val bringThemeProvider: BringListThemeProvider) {

    val defaultTheme: BringListTheme
        get() = bringThemeProvider.home

    fun getThemeByKey(key: String): BringListTheme {
        return bringThemeProvider.themes.firstOrNull { it.key == key } ?: bringThemeProvider.home
    }
}
