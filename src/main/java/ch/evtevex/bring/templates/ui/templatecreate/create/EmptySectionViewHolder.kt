/*
 * Shows the placeholder row of an empty section and reports taps on it as true to a shared
 * observer.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import android.os.Bundle

import androidx.annotation.DrawableRes

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.templates.databinding.ViewBringTemplateNoItemsBinding
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.core.Observer

class EmptySectionViewHolder(
    val binding: ViewBringTemplateNoItemsBinding,
    clicks: Observer<Boolean>,
    verticalPaddingDp: Int,
    @DrawableRes backgroundResId: Int
) : BringBaseViewHolder<TextResourceCell>(binding) {
    init {
        itemView.setBackgroundResource(backgroundResId)
        // The dp value becomes pixels and is used for both top and bottom padding.
        val emptyViewColumnHeight = dip2px(verticalPaddingDp)
        viewHolderView.setPadding(0, emptyViewColumnHeight, 0, emptyViewColumnHeight)
        // Subscribed once in init, so rebinding the holder adds no further click subscriptions.
        viewHolderView.clicks().map { true }
            .subscribe(clicks)
    }

    override fun render(cellItem: TextResourceCell, payloads: Bundle) {
        // cellItem.text is passed to setText, which takes a string resource.
        binding.tvNoItems.setText(cellItem.text)
    }
}
