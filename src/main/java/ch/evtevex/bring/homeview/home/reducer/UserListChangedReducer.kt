/*
 * Switches the home view state to a newly selected user list, or to a new name for the recently
 * section. If the theme key, list name and section name all match what the state already holds,
 * the input comes back untouched. Otherwise a new current-list view is built, the rendering config
 * takes the section name, and the purchase cells are remapped against the new list. The recently
 * header is renamed only when its name changed.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.homeview.home.cell.RecentlySectionCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.BringViewCurrentList
import ch.evtevex.bring.homeview.home.viewstate.RenderingConfig
import ch.evtevex.bring.listthemes.common.BringListTheme

class UserListChangedReducer(
    val userList: BringCurrentUserList,
    val themeByKey: BringListTheme,
    val recentlySectionName: String,
    val users: List<BringUser>,
    val listContent: BringListContent,
    val isFirstAppRun: Boolean,
) : BringMviReducer<BringHomeViewState> {

    override fun reduce(input: BringHomeViewState): BringHomeViewState {
        val oldCurrentList: BringViewCurrentList? = input.currentList
        val oldRenderingConfig: RenderingConfig = input.renderingConfig

        // Only these three values are compared, so a change in users or list content alone keeps
        // the old state. With no current list yet, the check fails and the state is rebuilt.
        if (oldCurrentList?.theme?.key == userList.theme && oldCurrentList.list.listName == userList.listName && recentlySectionName == oldRenderingConfig.recentlySectionName) {
            return input
        }

        // emptyToolbarTheme is set exactly when the new list content has no purchase items.
        val bringViewCurrentList = BringViewCurrentList(
            list = userList,
            theme = themeByKey,
            users = users,
            emptyToolbarTheme = listContent.purchase.isEmpty(),
        )

        val renderingConfig = oldRenderingConfig.copy(recentlySectionName = recentlySectionName)

        // The purchase mapper is built from the pre-change state, with the new current list passed
        // in explicitly.
        return input.copy(
            currentList = bringViewCurrentList,
            renderingConfig = renderingConfig,
            cellsHolder = input.cellsHolder.copy(
                purchase = BringHomeListContentCellMapper(input, input.itemCellMapper, listContent, isFirstAppRun)
                    .mapPurchase(viewCurrentList = bringViewCurrentList),
                recently = if (recentlySectionName != oldRenderingConfig.recentlySectionName) {
                    // The cast expects the recently section cell to be a RecentlySectionCell; a
                    // null recently holder stays null.
                    input.cellsHolder.recently?.copy(
                        section = (input.cellsHolder.recently.section as RecentlySectionCell)
                            .copy(name = StringPreferredText(recentlySectionName)),
                    )
                } else {
                    // An unchanged name keeps the existing recently holder instance.
                    input.cellsHolder.recently
                },
            ),
        )
    }
}
