/*
 * Shows the user's lists as plain text rows and emits the tapped list through onUserSelectedList.
 * Each ViewHolder subscribes to its row's clicks once, when it is built, and reads whichever list
 * render last stored. BringUserListCell identifies rows by listUuid, compares content by listName,
 * and uses userList alone for equals and hashCode.
 */
package ch.evtevex.bring.activities.settings.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

class BringListsChooserAdapter : BringBaseRecyclerViewAdapter() {

	val onUserSelectedList: PublishRelay<BringUserList> = PublishRelay.create<BringUserList>()

	/**
	 * Every cell is cast without checking itemViewType, so this adapter must only be given
	 * BringUserListCell instances and its own ViewHolder.
	 */
	override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell) {
		(holder as ViewHolder).render(cell as BringUserListCell)

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_bring_simple_list_item, parent, false), onUserSelectedList)
	}

	class ViewHolder(private val containerView: View,
					 consumer: PublishRelay<BringUserList>) : RecyclerView.ViewHolder(containerView) {

		var userList: BringUserList? = null
			private set

		init {
			// A click is forwarded only after render has set userList, and it sends the list
			// currently bound, which changes when the holder is reused for another row.
			RxView.clicks(containerView)
					.filter { userList != null }
					.map { userList!! }
					.subscribe(consumer)
		}

		fun render(cell: BringUserListCell) {
			userList = cell.userList

			(containerView as TextView).text = cell.userList.listName
		}

	}

	class BringUserListCell(val userList: BringUserList) : BringRecyclerViewCell {

		override val viewType: Int get() = VIEW_TYPE_USER_LIST_CELL

		val cellItem: BringUserList get() = userList

		/**
		 * Throws ClassCastException if the other cell is of a different class; for example, two
		 * cells whose lists share a UUID but have different names are the same item with changed
		 * content.
		 */
		override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = userList.listUuid == (other as BringUserListCell).cellItem.listUuid

		override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = userList.listName == (other as BringUserListCell).cellItem.listName

		/**
		 * Equality depends only on userList, which matches hashCode below.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is BringUserListCell) return false

			if (userList != other.userList) return false

			return true
		}

		override fun hashCode(): Int {
			return userList.hashCode()
		}

		override fun toString(): String {
			return "BrignUserListCell"
		}

	}

}
