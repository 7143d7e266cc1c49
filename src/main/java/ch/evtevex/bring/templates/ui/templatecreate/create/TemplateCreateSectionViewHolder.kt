/*
 * Renders the header row of one of the two ingredient sections and forwards taps on its edit
 * button. Each click is mapped to true and sent to the given observer until the parent view
 * detaches. render picks the main-ingredient or stock title from the isMainIngredient flag fixed
 * at construction. It shows a subtitle only for the stock section and hides the edit button
 * whenever the section is empty.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.templates.databinding.ViewBringTemplateCreateSectionBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.detaches
import io.reactivex.rxjava3.core.Observer

class TemplateCreateSectionViewHolder(
    private val binding: ViewBringTemplateCreateSectionBinding,
    observer: Observer<in Boolean>,
    private val isMainIngredient: Boolean,
    parent: ViewGroup
) : BringBaseViewHolder<IngredientsSectionCell>(binding) {

    init {
        // The subscription is made once per holder, not per render, so rebinding does not add
        // listeners. Only onNext is forwarded, so the observer is not told when the stream ends on
        // detach.
        binding.btnEditTemplateItems.clicks()
            .takeUntil(parent.detaches())
            .map { true }
            .subscribe(observer::onNext)
    }

    /**
     * Both branches set every view they touch, title, subtitle text and visibility, and button
     * visibility, so no value from an earlier bind lingers.
     */
    override fun render(cellItem: IngredientsSectionCell, payloads: Bundle) {
        if (isMainIngredient) {
            val isEmpty = cellItem.isSectionEmpty
            binding.run {
                tvImportSection.text = viewHolderView.context.getText(R.string.TEMPLATE_CREATE_MANDATORY_ITEMS_TITLE)
                tvImportSectionSubTitle.text = ""
                tvImportSectionSubTitle.visibility = View.GONE
                btnEditTemplateItems.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }

        } else {
            val isEmpty = cellItem.isSectionEmpty
            binding.run {
                tvImportSection.text = viewHolderView.context.getText(R.string.TEMPLATE_CREATE_STOCK_ITEMS_TITLE)
                tvImportSectionSubTitle.text = viewHolderView.context.getText(R.string.TEMPLATE_CREATE_STOCK_ITEMS_SUBTITLE)
                tvImportSectionSubTitle.visibility = View.VISIBLE
                btnEditTemplateItems.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }
        }
    }

}
