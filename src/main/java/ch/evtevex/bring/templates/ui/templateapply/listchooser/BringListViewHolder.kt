/*
 * Holds one bound user-list row and reports a tap anywhere on that row to the listener, passing
 * the UUID of the list bound to the row.
 */
package ch.evtevex.bring.templates.ui.templateapply.listchooser

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.templates.databinding.ViewBringUserListSimpleBinding

class BringListViewHolder(val binding: ViewBringUserListSimpleBinding,
                          val bringThemeManager: BringListThemeManager,
                          val listener: BringTemplateApplyListChooserAdapter.OnListChosenListener) :
        RecyclerView.ViewHolder(binding.getRoot()) {
	/**
	 * The adapter sets this in onBindViewHolder; a tap before any binding would hit an
	 * uninitialized lateinit and throw.
	 */
	lateinit var userList: BringUserList

	init {
		itemView.setOnClickListener { listener.onListSelected(userList.listUuid) }
	}

}
