/*
 * Builds the intro preferences from the application context when constructed, alongside the
 * injected user settings.
 */
package ch.evtevex.bring.intro

import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.lib.preferences.BringUserSettings

import javax.inject.Inject

class BringReleaseIntroManager @Inject constructor(
    private val application: BringBaseApplication,
    private val userSettings: BringUserSettings
) {

    private val introPreferences = BringIntroPreferences(application.context)

}
