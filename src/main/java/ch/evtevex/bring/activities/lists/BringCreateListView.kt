/*
 * Callbacks the presenter and its stream helpers call on the screen: progress around a save, error
 * toasts, sharing a new list, finishing after update.
 */
package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.listthemes.common.BringListTheme

interface BringCreateListView : BringMviView<BringCreateListViewState> {
    fun showProgress()
    fun dismissProgress()
    fun showErrorToast()
    fun showRadishErrorToast()
    fun showShareList(listUuid: String)

    fun finishWithResult(selectedListTheme: BringListTheme, newListName: String)
}
