/*
 * Binds a LinkedListCell to a row that shows the list name and either the linked assistant list or
 * a no-sync label, and forwards row clicks to a shared relay. render must run before clicks are
 * emitted, because the click stream drops taps until a list has been stored.
 */
package ch.evtevex.bring.activities.settings.lists

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.lib.model.BringUserList

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.Disposable

import kotlinx.android.extensions.LayoutContainer

class LinkedListViewHolder(override val containerView: View,
  listClicked: PublishRelay<BringUserList>,
  parent: ViewGroup
  ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
  private val subscribe: Disposable
  /**
   * Set by render and read by the click stream; it stays null until the first render.
   */
  private var userList: BringUserList? = null
  fun render(linkedListCell: LinkedListCell) {
    itemView.findViewById<TextView>(R.id.text).text = linkedListCell.getCellItem().listName
    if (linkedListCell.isLinked) {
      itemView.findViewById<TextView>(R.id.detail).text = linkedListCell.assistantList
      // Both branches set the selected state, so a recycled holder never keeps the previous row's
      // value.
      itemView.findViewById<TextView>(R.id.detail).isSelected = true
    } else {
      itemView.findViewById<TextView>(R.id.detail).text = "Don't sync"
      itemView.findViewById<TextView>(R.id.detail).isSelected = false
    }
    userList = linkedListCell.getCellItem()
  }

  init {
    // Click events stop once the parent list is detached from the window
    subscribe = RxView.clicks(itemView)
      .takeUntil(RxView.detaches(parent))
      .filter { userList != null }
      .map { userList!! }
      .subscribe(listClicked)
  }
}
