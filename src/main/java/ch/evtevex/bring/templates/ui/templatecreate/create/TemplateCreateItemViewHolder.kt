/*
 * View holder for an ingredient row on the create screen: main ingredients get the purchase
 * background and others the suggestion background, passed to the TemplateItemViewHolder base. Rows
 * are made read-only by disabling click and long click and hiding the details button when the
 * layout has one.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import android.view.View
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.R
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.ui.common.TemplateItemViewHolder

class TemplateCreateItemViewHolder(
    binding: ViewBinding,
    iconLoader: BringIconLoader,
    userSettings: BringUserSettings,
    isMainIngredient: Boolean,
) : TemplateItemViewHolder<ItemCell>(
    if (isMainIngredient) R.color.bring_item_background_purchase else R.color.bring_item_background_suggestion,
    binding, iconLoader, userSettings) {

    init {
        itemView.isClickable = false
        itemDetailsButton?.visibility = View.GONE
        itemView.isLongClickable = false
    }
}
