/*
 * Builds the view holders for a list of section headers, item rows and section footers, and turns
 * taps on them into relay events. The holder kind comes from the viewType index into
 * BringAssignViewType. Header and footer holders push their BringAssignSectionRenderable into
 * onSectionClicked. Item holders push the AssignItemCell they last rendered into onItemClicked, so
 * subscribers to the two relays receive every tap.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.databinding.ViewBringSectionFooterBinding
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.views.recyclerview.BringLegacySectionViewHolder
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewFooterHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.itemdetails.databinding.ViewAssignBringItemBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.functions.Consumer

class BringAssignItemAdapter(val bringIconLoader: BringIconLoader) : BringBaseRecyclerViewAdapter() {

  /**
   * Headers and footers feed the same relay, so a subscriber cannot tell which of the two was
   * tapped.
   */
  val onSectionClicked = PublishRelay.create<BringAssignSectionRenderable>()
  val onItemClicked = PublishRelay.create<AssignItemCell>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // viewType is read as an ordinal of BringAssignViewType, so a value outside 0 until
    // values().size throws instead of falling back to a default holder.
    return when (BringAssignViewType.values()[viewType]) {
      BringAssignViewType.SECTION -> BringLegacySectionViewHolder<BringAssignSectionRenderable>(LayoutInflater.from(parent.context).inflate(R.layout.view_bring_section_legacy, parent, false), onSectionClicked)
      BringAssignViewType.ITEM -> AssignBringItemViewHolder(ViewAssignBringItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked, bringIconLoader)
      BringAssignViewType.FOOTER -> BringSectionViewFooterHolder<BringAssignSectionRenderable>(ViewBringSectionFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false), onSectionClicked)
    }
  }


  class AssignBringItemViewHolder(val binding: ViewAssignBringItemBinding, consumer: Consumer<AssignItemCell>, val bringIconLoader: BringIconLoader) : BringBaseViewHolder<AssignItemCell>(binding) {

    /**
     * Stays null until the first render, and the filter in the click chain drops any tap made
     * before then.
     */
    var bringAssignItemViewItem: AssignItemCell? = null

    /**
     * The subscription is made once per holder and registered with addDisposable. Because it reads
     * the field at tap time, a recycled holder emits its newest cell.
     */
    init {
      addDisposable(
          itemView.clicks()
              .filter { bringAssignItemViewItem != null }
              .map { bringAssignItemViewItem!! }
              .subscribe(consumer)
      )
    }

    override fun render(cell: AssignItemCell, payloads: Bundle) {
      val viewItem = cell
      this.bringAssignItemViewItem = viewItem

      binding.tvBringItemName.text = viewItem.name

      val isSelected = viewItem.isSelected
      itemView.isActivated = true
      // Set in both directions so that a recycled row does not keep the check mark of the cell it
      // showed before.
      binding.assignIconSelected.isVisible = isSelected

      // The icon is looked up by the cell's key, not by its display name.
      bringIconLoader.loadIconIgnoreItemDetailsInto(viewItem.key, binding.ivBringItemIcon)
    }

  }

}
