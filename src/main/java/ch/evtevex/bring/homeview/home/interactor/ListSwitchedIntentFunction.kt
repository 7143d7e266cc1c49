/*
 * Gathers what the home view needs after a list switch into one reducer: the localized
 * recently-used section title, the closed sections, the current list and its theme, its users, the
 * content snapshot and the first-run flag.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.ListSwitchedReducer

import io.reactivex.rxjava3.functions.Function

internal class ListSwitchedIntentFunction(private val interactor: BringHomeInteractor) : Function<String, ListSwitchedReducer> {
    override fun apply(listId: String): ListSwitchedReducer {
        val recentlySection = interactor.localizationSystem.getLocalizedString("Zuletzt verwendet",
                interactor.localizationSystem.currentLanguageCode)
        // Closed sections are looked up by the emitted id, while the list, theme and users come
        // from the store's current list.
        val closedSectionsState = interactor.sectionManager.getClosedSectionsState(listId)

        val list = interactor.listsManager.localListStore.currentBringList
        val newTheme = interactor.themeManager.getThemeByKey(list.theme)

        val users = interactor.usersManager.localUserStore.getAllUsersForList(list.listUuid)
        val mostRecentPurchases = interactor.listContentManager.listContentSnapshotBlocking
        val isFirstRun = interactor.userSettings.isFirstRun

        return ListSwitchedReducer(closedSectionsState, newTheme, list, recentlySection, users, mostRecentPurchases, isFirstRun)
    }
}
