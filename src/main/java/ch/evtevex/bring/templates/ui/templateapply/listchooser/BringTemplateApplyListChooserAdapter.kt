/*
 * Feeds a RecyclerView with one instruction header followed by one row per user list. Position 0
 * has view type 0 and uses a plain TextViewHolder. Every later position p has type 1 and shows
 * lists[p - 1] with its name and theme image. Row taps reach the listener passed in through a
 * small wrapper listener.
 */
package ch.evtevex.bring.templates.ui.templateapply.listchooser

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.templates.databinding.ViewBringUserListSimpleBinding

class BringTemplateApplyListChooserAdapter(val themeManager: BringListThemeManager,
                                           val listener: OnListChosenListener,
                                           val lists: List<BringUserList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
	{
		// Type 0 is the header; the cast requires the inflated layout's root to be a TextView.
		if (viewType == 0) {
			val textView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bring_simple_list_item, parent, false) as TextView
			return TextViewHolder(textView)
		}

		return BringListViewHolder(ViewBringUserListSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false), themeManager,
		                           object : OnListChosenListener {
			                           override fun onListSelected(listUuid: String) {
				                           listener.onListSelected(listUuid)
			                           }
		                           })
	}

	override fun getItemViewType(position: Int): Int
	{
		// Only position 0 is the header, so an empty list still gives a count of 1, and the screen
		// shows just the header.
		return if (position == 0) {
			0
		} else {
			1
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
	{
		if (getItemViewType(position) == 0) {
			(holder as TextViewHolder).mTextView.setText(R.string.IMPORT_CHOOSE_LIST_TEXT)
			return
		}

        val bringListViewHolder = holder as BringListViewHolder
        // Subtract one to skip the header: position 1 shows lists[0] and position 3 shows
        // lists[2].
        val userList = lists[position - 1]
        // Stored on the holder so its click handler knows which UUID to report.
        bringListViewHolder.userList = userList
        bringListViewHolder.binding.bringListName.text = userList.listName
        // The list's theme key selects the image shown beside the list name.
        val bringListTheme = bringListViewHolder.bringThemeManager.getThemeByKey(userList.listTheme)
        bringListViewHolder.binding.themeImage.setImageResource(bringListTheme.themeImage)
	}

	override fun getItemCount(): Int
	{
		// one header row before the lists
		return lists.size + 1
	}

	interface OnListChosenListener {
		fun onListSelected(listUuid: String)
	}

	/**
	 * The holder keeps its TextView so that binding can set the instruction text directly.
	 */
	class TextViewHolder(val mTextView: TextView) : RecyclerView.ViewHolder(mTextView)
}
