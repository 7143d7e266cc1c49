/*
 * Creates the recycler view's view holders for the list chooser: list rows, title rows and a
 * create-list card. Each type's layout is inflated, checked by hand for its required child views,
 * and wrapped in a binding. List holders get the relay that publishes selected list UUIDs, and
 * create-list holders get the relay for create-list taps.
 */
package ch.evtevex.bring.listchooser.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.listchooser.databinding.ViewItemListBinding
import ch.evtevex.bring.listchooser.databinding.ViewListChooserCreateListBinding
import ch.evtevex.bring.listchooser.databinding.ViewTitleListBinding
import ch.evtevex.bring.listchooser.ui.models.BringListChooserViewType
import ch.evtevex.bring.listchooser.ui.viewholder.BringListChooserViewHolders.CreateListViewHolder
import ch.evtevex.bring.listchooser.ui.viewholder.BringListChooserViewHolders.ItemListViewHolder
import ch.evtevex.bring.listchooser.ui.viewholder.BringListChooserViewHolders.TextViewHolder
import com.jakewharton.rxrelay3.PublishRelay

class BringListChooserAdapter(
	val listSelectionObserver: PublishRelay<String>,
	val createListObserver: PublishRelay<Boolean>,
) : BringBaseRecyclerViewAdapter() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// viewType is used as an index into BringListChooserViewType.values(), so item view types
		// must be that enum's ordinals; any other number throws ArrayIndexOutOfBoundsException.
		return when (BringListChooserViewType.values()[viewType]) {
			BringListChooserViewType.LIST -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_list, parent, false)
				// The row layout's root must be a ConstraintLayout, otherwise this cast throws
				// ClassCastException.
				val root = view as ConstraintLayout
				val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
					?: throw missingView(view, R.id.divider)
				val ivCurrentList = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCurrentList)
					?: throw missingView(view, R.id.ivCurrentList)
				val tvListName = ViewBindings.findChildViewById<TextView>(view, R.id.tvListName)
					?: throw missingView(view, R.id.tvListName)
				val binding = ViewItemListBinding(root, divider, ivCurrentList, tvListName)

				ItemListViewHolder(binding, listSelectionObserver)
			}
			BringListChooserViewType.TITLE -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.view_title_list, parent, false)
				// The title layout is a bare TextView that serves as both the binding root and its
				// text view.
				val textView = view as TextView
				val binding = ViewTitleListBinding(textView, textView)

				TextViewHolder(binding)
			}
			BringListChooserViewType.CREATE_LIST -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.view_list_chooser_create_list, parent, false)
				val btnCreateList = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.btnCreateList)
					?: throw missingView(view, R.id.btnCreateList)
				// The background image is only checked for presence and is not kept in the
				// binding.
				ViewBindings.findChildViewById<ImageView>(view, R.id.ivBackgroundAddFriends)
					?: throw missingView(view, R.id.ivBackgroundAddFriends)
				val tvCreateList = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCreateList)
					?: throw missingView(view, R.id.tvCreateList)
				val binding = ViewListChooserCreateListBinding(view as CardView, btnCreateList, tvCreateList)

				CreateListViewHolder(binding, createListObserver)
			}
		}
	}

	/**
	 * Builds the error thrown when a required child view is absent, naming its resource so a
	 * layout mismatch fails when the view holder is created rather than later.
	 */
	private fun missingView(view: View, id: Int): NullPointerException =
		NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
