/*
 * Binds a collapsible section header and turns row clicks into SectionClicked events that request
 * the opposite of the rendered open state. The arrow rests at 90° when open and 0° when closed.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.databinding.ViewHomeCollapsibleSectionBinding
import ch.evtevex.bring.homeview.home.cell.CollapsibleSectionCell
import ch.evtevex.bring.homeview.home.event.ItemEvent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringCollapsibleSectionViewHolder(
    val binding: ViewHomeCollapsibleSectionBinding,
    sectionClicked: PublishRelay<ItemEvent>
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    init {
        // The toggle comes from the stored cell. A cell rendered with isOpen true emits
        // SectionClicked(sectionId, false).
        addDisposable(
            itemView.clicks()
                .mapCellIfNotNull({ cell }) { ItemEvent.SectionClicked(sectionId, !isOpen) }
                .subscribe(sectionClicked)
        )
    }

    var cell: CollapsibleSectionCell? = null

    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
        cell as CollapsibleSectionCell

        binding.run {
            // The arrow animates only when the same title is re-rendered and the arrow still shows
            // the old state. For example, with the title unchanged, isOpen true and the arrow at
            // 0f, both sides are true and the arrow rotates to 90. A new title, or an arrow
            // already at 90, snaps it with no animation.
            if (tvTitle.text?.equals(cell.name.getString(context)) == true && cell.isOpen == (ivExpandImage.rotation == 0f)) {
                when {
                    cell.isOpen -> ivExpandImage.animateSectionExpandImage(90f)
                    else -> ivExpandImage.animateSectionExpandImage(0f)
                }
            } else {
                ivExpandImage.rotation = if (cell.isOpen) 90f else 0f
            }

            // The title is written after the comparison so the check above sees the previous
            // title.
            tvTitle.text = cell.name.getString(context)
            tvAttribution.setTextOrGone(cell.attribution)
        }

        this.cell = cell
    }
}
