/*
 * Converts a list-content snapshot into the initial-load reducer, adding the current list's theme
 * and the section leads.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.listthemes.common.BringListTheme

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the list content emitted for an initial load into a reducer.
 */
class CatalogSectionLoadMapper(
    private val interactor: BringCatalogSectionInteractor,
    private val sectionId: String?,
) : Function<BringListContent, BringMviReducer<BringCatalogSectionViewState>> {

    /**
     * The theme is resolved only when a list uuid is stored and the local store returns a user
     * list for it; otherwise it stays null.
     */
    override fun apply(listContent: BringListContent): BringMviReducer<BringCatalogSectionViewState> {
        val listUUID = interactor.userSettings.nordaDexListUuid()
        val userList = if (listUUID != null) interactor.listsManager.localListStore.getUserList(listUUID) else null
        val currentTheme: BringListTheme? = if (userList != null) interactor.themeManager.getThemeByKey(userList.listTheme) else null
        val sectionLeads = interactor.sectionLeadManager.sectionLeads
        // sectionId is nullable but asserted here, so a null id throws NullPointerException inside
        // the snapshot's map step.
        return SectionInitialLoadedReducer(sectionId!!, sectionLeads, listContent, currentTheme)
    }
}
