/*
 * Binds one list row: render shows the list name in the row's text1 view, marks it selected when
 * it is the default list, and keeps the list so that row clicks are sent to the shared relay.
 */
package ch.evtevex.bring.activities.settings.lists

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.lib.model.BringUserList

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.Disposable

import kotlinx.android.extensions.LayoutContainer

class DefaultListViewHolder(override val containerView: View, listClicked: PublishRelay<BringUserList>, parent: ViewGroup)
	: RecyclerView.ViewHolder(containerView), LayoutContainer {

	private var userList: BringUserList? = null

	/**
	 * Clicks before the first render are dropped by the null filter, and the stream ends when the
	 * parent detaches.
	 */
	private val subscribe: Disposable = RxView.clicks(containerView)
		.takeUntil(RxView.detaches(parent))
		.filter { userList != null }
		.map { userList!! }
		.subscribe(listClicked)

	fun render(defaultListCell: DefaultListCell) {
		containerView.findViewById<TextView>(android.R.id.text1).text = defaultListCell.cellItem.listName
		containerView.findViewById<TextView>(android.R.id.text1).isSelected = defaultListCell.isDefaultList
		userList = defaultListCell.cellItem
	}
}
