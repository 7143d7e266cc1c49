/*
 * Binds the servings header of the template apply list and turns add and remove clicks into
 * quantity change events. Each click becomes a +1 or -1 delta and is dropped until render has
 * stored a cell. It then updates the shown text and the stored quantity before it is pushed into
 * the shared relay.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.databinding.ViewTemplateQuantityStepperBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

internal class TemplateApplyQuantityStepperHeaderViewHolder(
    private val binding: ViewTemplateQuantityStepperBinding,
    quantityChanged: PublishRelay<TemplateApplyQuantityChangeEvent>
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
    private var cell: TemplateApplyQuantityStepperCell? = null

    private var currentQuantity: Int = 0

    init {
        Observable
            .merge(
                binding.ivAddQuantityStepper.clicks().map { 1 },
                binding.ivRemoveQuantityStepper.clicks().map { -1 }
            )
            .filter {
                cell != null
            }
            .map {
                // Example: currentQuantity 2 and a remove click give newQuantity 1, which also
                // disables the remove button below.
                TemplateApplyQuantityChangeEvent(
                    cell!!.templateUuid,
                    cell!!.contentSrcUrl,
                    currentQuantity + it,
                    cell!!.baseQuantity
                )
            }
            .doOnNext { event ->
                // Swap the old quantity in the servings text for the new one
                binding.tvServings.text = binding.tvServings.text.toString()
                    .replace(currentQuantity.toString(), event.newQuantity.toString())
                // This must stay in step with the text, because the next click looks for this
                // number in it to replace.
                currentQuantity = event.newQuantity
                binding.ivRemoveQuantityStepper.isEnabled = currentQuantity > 1
            }
            .subscribe(quantityChanged)
            .let { addDisposable(it) }
    }

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        // The cast throws if any other cell type is bound here. cell is stored last, so the click
        // filter lets events through only after the quantity and text are set.
        cellItem as TemplateApplyQuantityStepperCell
        currentQuantity = cellItem.quantity
        binding.tvServings.text = cellItem.servings
        binding.ivRemoveQuantityStepper.isEnabled = currentQuantity > 1
        this.cell = cellItem
    }
}
