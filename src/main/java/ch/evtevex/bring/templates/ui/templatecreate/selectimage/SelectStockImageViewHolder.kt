/*
 * Shows one stock image in the list and reports clicks with the drawable id it last rendered. Each
 * click is forwarded into the shared PublishSubject.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.templates.databinding.ViewBringTemplateSelectImageRowStockBinding
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.subjects.PublishSubject

class SelectStockImageViewHolder(val binding: ViewBringTemplateSelectImageRowStockBinding,
                                 stockImageClick: PublishSubject<Int>,
                                 val picasso: Picasso)
    : BringBaseViewHolder<TemplateStockImage>(binding) {

    /**
     * Stays -1 until render runs, so a click before the first bind emits -1.
     */
    var stockImageDrawable: Int = -1

    init {
        // Subscribes once per holder and maps each click at click time. A recycled holder
        // therefore reports the id from its most recent render.
        itemView.clicks()
                .map { stockImageDrawable }
                .subscribe(stockImageClick)
    }

    override fun render(cell: TemplateStockImage, payloads: Bundle) {
        val stockImage = cell
        stockImageDrawable = stockImage.resId

        picasso.load(stockImageDrawable)
                .into(binding.ivTemplateImage)
    }
}
