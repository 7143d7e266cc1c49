/*
 * Keeps the BringBaseActivity passed in and declares no members.
 */
package ch.evtevex.bring.settings.ui.lists.settings

import ch.evtevex.bring.base.base.BringBaseActivity

class BringListSettingsNavigator(private val activity: BringBaseActivity)
