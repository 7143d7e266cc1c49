/*
 * Wraps an injected BringPreferences instance, exposed as userDataPreferences, with no other
 * behaviour.
 */
package ch.evtevex.bring.settings.persistence

import ch.evtevex.bring.persistence.preferences.BringPreferences

import javax.inject.Inject

internal class BringSettingsPreferences @Inject constructor(val userDataPreferences: BringPreferences)
