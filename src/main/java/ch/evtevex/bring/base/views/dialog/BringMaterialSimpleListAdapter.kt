/*
 * Feeds a RecyclerView with rows of an icon and a title. Items are appended one at a time through
 * add, which announces just the new position. Binding tints each row's icon background with the
 * item's color and colors the title. A click on a row reports its position and item to the
 * optional Callback.
 */
package ch.evtevex.bring.base.views.dialog

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R

class BringMaterialSimpleListAdapter(private val callback: Callback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private val items = ArrayList<BringMaterialSimpleListItem>()

	fun add(item: BringMaterialSimpleListItem) {
		items.add(item)
		// The new item sits at the last index, so only that position is announced as inserted.
		notifyItemInserted(items.size - 1)
	}

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val itemViewHolder = holder as SimpleListViewHolder

		val item = items[position]

		val icon = item.icon
		itemViewHolder.icon.run {
			setImageDrawable(icon)
			setPadding(0, 0, 0, 0)
			// mutate() gives this view its own drawable state, so the tint does not spread to
			// other views sharing the same background resource.
			background?.mutate()?.let {
				background = it
				it.setTint(item.backgroundColor)
				it.setTintMode(PorterDuff.Mode.SRC_ATOP)
			}
		}
		itemViewHolder.title.setTextColor(item.contentColor)
		itemViewHolder.title.text = item.content
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.bring_dialoglist_item, parent, false)
		return SimpleListViewHolder(view, this)
	}

	private class SimpleListViewHolder(itemView: View, private val adapter: BringMaterialSimpleListAdapter) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

		val icon: ImageView = itemView.findViewById(android.R.id.icon)
		val title: TextView = itemView.findViewById(android.R.id.title)

		init {
			itemView.setOnClickListener(this)
			// The font is applied once when the holder is created, not on every bind.
			title.setTypeface(ResourcesCompat.getFont(itemView.context, R.font.museo_sans_rounded_500))
		}

		override fun onClick(view: View) {
			// The position is read at click time, so it reflects the row's current place in the
			// adapter.
			adapter.callback?.onMaterialListItemSelected(bindingAdapterPosition, adapter.items[bindingAdapterPosition])
		}
	}

	interface Callback {

		fun onMaterialListItemSelected(index: Int, item: BringMaterialSimpleListItem)
	}

}
