/*
 * Closed set of places the list settings screen can lead to: closing the screen, three sub-screens
 * keyed by the list's uuid, or name-and-theme, which carries the whole user list.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain.model

import ch.evtevex.bring.core.model.BringUserList

sealed interface BringListSettingsNavigationDestination {
    data object CloseScreen : BringListSettingsNavigationDestination
    data class Members(val listUuid: String) : BringListSettingsNavigationDestination
    data class ListSorting(val listUuid: String) : BringListSettingsNavigationDestination
    data class RegionAndLanguage(val listUuid: String) : BringListSettingsNavigationDestination
    data class NameAndTheme(val userList: BringUserList) : BringListSettingsNavigationDestination
}
