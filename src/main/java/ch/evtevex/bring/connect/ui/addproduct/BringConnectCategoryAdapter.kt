/*
 * Adapter for category chips. Every row inflates view_connect_category into a CategoryViewHolder,
 * whatever the viewType. Each holder keeps the name and directions from its last rendered
 * CategoryCell. It turns taps on the chip into (name, directions) pairs, which go to the shared
 * categoryListener.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.functions.Consumer

import kotlin.Pair

internal class BringConnectCategoryAdapter(private val categoryListener: Consumer<Pair<String, NavDirections>>) : BringBaseRecyclerViewAdapter() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.view_connect_category, parent, false)
		return CategoryViewHolder(view, categoryListener)
	}

	/**
	 * The listener is used only in init, where it is subscribed to this holder's chip clicks.
	 */
	class CategoryViewHolder(view: View, categoryListener: Consumer<Pair<String, NavDirections>>) : BringBaseViewHolder<CategoryCell>(view) {
		private var navDirections: NavDirections? = null
		private var categoryName: String? = null

		/**
		 * Stores the fields the click stream reads, so a recycled holder reports the cell it now
		 * shows.
		 */
		override fun render(cellItem: CategoryCell, payloads: List<Any>) {
			navDirections = cellItem.navDirections
			categoryName = cellItem.categoryName
			containerView.findViewById<TextView>(R.id.tvChip).text = cellItem.categoryName
		}

		/**
		 * Subscribed once per holder, and the disposable is handed to addDisposable. Taps before
		 * the first render are dropped by the filter.
		 */
		init {
			addDisposable(containerView.findViewById<TextView>(R.id.tvChip).clicks()
					.filter { navDirections != null && categoryName != null }
					.map {
						// The non-null assertions hold because of the filter just above.
						categoryName!! to navDirections!!
					}
					.subscribe(categoryListener))
		}
	}
}
