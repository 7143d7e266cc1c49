/*
 * Callbacks the presenter uses to close details or report failure.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import com.hannesdorfmann.mosby3.mvp.MvpView

interface ItemDetailsSettingsView : MvpView {
	fun closeItemDetails()
	fun failedToRemoveUserItem()
}
