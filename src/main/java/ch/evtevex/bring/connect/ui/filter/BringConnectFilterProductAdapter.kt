/*
 * Turns filter cells into views and turns their clicks into events that outside code can observe.
 * onCreateViewHolder picks a holder class for each of five view type constants. Each holder's
 * layout is inflated without attaching it to the parent. Each holder subscribes once, in init, to
 * clicks on its view. A click maps the last rendered cell to an event and pushes it into one of
 * the adapter's public relays, where subscribers react. Clicks that arrive before the first render
 * are dropped because the stored cell is still null.
 */
package ch.evtevex.bring.connect.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectFilterSelection
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringTextViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

class BringConnectFilterProductAdapter(requireContext: Context) : BringBaseRecyclerViewAdapter() {

  private val layoutInflater = LayoutInflater.from(requireContext)
  /**
   * Receives the directions carried by a "more" cell when that row is clicked.
   */
  val navigation: PublishRelay<NavDirections> = PublishRelay.create()
  /**
   * Each of these three relays is shared by every holder of its cell type, so subscribers see
   * clicks from all such rows.
   */
  val onBrandSelected: PublishRelay<BringConnectFilterSelection> = PublishRelay.create()
  val onCategorySelected: PublishRelay<BringConnectFilterSelection> = PublishRelay.create()
  val onCharacteristicSelected: PublishRelay<BringConnectFilterSelection> = PublishRelay.create()

  /**
   * Any view type outside the five constants throws, so every item must report one of them.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // The title holder is given the id of the text view it fills.
      TYPE_TITLE -> BringTextViewHolder(parent.inflate(R.layout.view_connect_filter_title), R.id.tvFilterTitle)
      TYPE_BRAND_CELL ->
        BrandViewHolder(parent.inflate(R.layout.view_connect_filter_brand), onBrandSelected)
      TYPE_CATEGORY_CELL -> CategoryViewHolder(parent.inflate(R.layout.view_connect_filter_category), onCategorySelected)
      TYPE_CHARACTERISTIC_CELL -> ChararcteristicViewHolder(parent.inflate(R.layout.view_connect_filter_characteristic), onCharacteristicSelected)
      TYPE_MORE_CELL -> MoreViewHolder(parent.inflate(R.layout.view_connect_filter_more), navigation)
      else -> throw Throwable("view type is invalid")
    }
  }

  /**
   * Passing false keeps the inflated view detached while still using the parent's layout params;
   * RecyclerView attaches it later.
   */
  fun ViewGroup.inflate(@LayoutRes id: Int): View = layoutInflater.inflate(id, this, false)

  private class BrandViewHolder(view: View, onBrandSelected: PublishRelay<BringConnectFilterSelection>) : BringBaseViewHolder<FilterBrandCell>(view) {

    private var cellItem: FilterBrandCell? = null

    init {
      // Reads cellItem when the click happens, not when the holder is created, so a recycled
      // holder reports whichever cell it last rendered. For example, an unapplied brand "A" emits
      // a selection of ("A", true).
      val disposable = containerView.findViewById<RadioButton>(R.id.rbFilterBrand)
        .clicks()
        .filter { cellItem != null }
        .map { BringConnectFilterSelection(cellItem!!.brandName, !cellItem!!.filterApplied) }
        .subscribe(onBrandSelected)
      // Ties the subscription's lifetime to the holder through the base class.
      addDisposable(disposable)
    }

    override fun render(cellItem: FilterBrandCell, payloads: List<Any>) {
      // A brand "A" with 12 hits is shown as "A (12)".
      val text = "${cellItem.brandName} (${cellItem.numberOfHits})"
      containerView.findViewById<RadioButton>(R.id.rbFilterBrand).text = text
      containerView.findViewById<RadioButton>(R.id.rbFilterBrand).isChecked = cellItem.filterApplied
      // Stored last, so the click pipeline always sees the cell whose state is currently
      // displayed.
      this.cellItem = cellItem
    }
  }

  private class MoreViewHolder(view: View, navigation: PublishRelay<NavDirections>) : BringBaseViewHolder<FilterMoreCell>(view) {
    private var navigationDirections: NavDirections? = null

    init {
      // Listens on the whole row rather than on a child control.
      val disposable = view.clicks()
        .filter { navigationDirections != null }
        .map { navigationDirections!! }
        .subscribe(navigation)
      addDisposable(disposable)
    }

    override fun render(cellItem: FilterMoreCell, payloads: List<Any>) {
      // A null value here suppresses clicks through the filter above.
      navigationDirections = cellItem.navigation
    }
  }

  private class CategoryViewHolder(view: View, onCategorySelected: PublishRelay<BringConnectFilterSelection>) : BringBaseViewHolder<FilterCategoryCell>(view) {

    private var cellItem: FilterCategoryCell? = null

    init {
      val disposable = containerView.findViewById<RadioButton>(R.id.rbFilterCategory)
        .clicks()
        .filter { cellItem != null }
        .map { BringConnectFilterSelection(cellItem!!.categoryName, !cellItem!!.filterApplied) }
        .subscribe(onCategorySelected)
      addDisposable(disposable)
    }

    override fun render(cellItem: FilterCategoryCell, payloads: List<Any>) {
      val text = "${cellItem.categoryName} (${cellItem.numberOfHits})"
      containerView.findViewById<RadioButton>(R.id.rbFilterCategory).text = text
      containerView.findViewById<RadioButton>(R.id.rbFilterCategory).isChecked = cellItem.filterApplied
      // INVISIBLE hides the icon but keeps its space, so rows without an icon keep the same
      // layout.
      if (cellItem.resId != null) {
        containerView.findViewById<ImageView>(R.id.ivFilterCategory).setImageResource(cellItem.resId)
        containerView.findViewById<ImageView>(R.id.ivFilterCategory).visibility = View.VISIBLE
      } else {
        containerView.findViewById<ImageView>(R.id.ivFilterCategory).visibility = View.INVISIBLE
      }
      this.cellItem = cellItem
    }
  }

  /**
   * Clicks on the whole row count, and the applied state is shown through the row's activated
   * state instead of a checked control.
   */
  class ChararcteristicViewHolder(view: View, onCharacteristicSelected: PublishRelay<BringConnectFilterSelection>) : BringBaseViewHolder<FilterCharacteristicCell>(view) {

    private var cellItem: FilterCharacteristicCell? = null

    init {
      val disposable = view.clicks()
        .filter { cellItem != null }
        .map { BringConnectFilterSelection(cellItem!!.attribute, !cellItem!!.filterApplied) }
        .subscribe(onCharacteristicSelected)
      addDisposable(disposable)
    }

    override fun render(cellItem: FilterCharacteristicCell, payloads: List<Any>) {
      containerView.findViewById<ImageView>(R.id.ivFilterCharacteristic).setImageResource(cellItem.iconResId)
      containerView.findViewById<TextView>(R.id.tvFilterCharacteristic).setText(cellItem.filterNameResId)
      val numberOfHits = "(${cellItem.numberOfHits})"
      containerView.findViewById<TextView>(R.id.tvFilterCharacteristicCount).text = numberOfHits
      // Views whose drawables depend on the activated state redraw to reflect the applied flag.
      itemView.isActivated = cellItem.filterApplied
      this.cellItem = cellItem
    }

  }

  /**
   * The view type ids must be distinct, and items must report these exact values to get the
   * matching holder.
   */
  companion object {
    private const val TYPE_BRAND_CELL = 30
    private const val TYPE_MORE_CELL = 31
    private const val TYPE_CATEGORY_CELL = 32
    private const val TYPE_CHARACTERISTIC_CELL = 33
    private const val TYPE_TITLE = 34
  }
}
