/*
 * Turns taps and long taps on a template ingredient row into TemplateApplyIngredientEvent values
 * and pushes them into the two relays handed in by the owner. Both subscriptions read the bound
 * cell through a lambda when a click arrives. The event therefore reflects the cell bound at that
 * moment, not at construction. Subscriptions are registered with addDisposable.
 */
package ch.evtevex.bring.templates.ui.templateapply

import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.R
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.ui.common.TemplateItemViewHolder
import com.jakewharton.rxrelay3.PublishRelay

class TemplateApplyItemViewHolder(
    viewBinding: ViewBinding,
    iconLoader: BringIconLoader,
    userSettings: BringUserSettings,
    itemClicked: PublishRelay<TemplateApplyIngredientEvent>,
    itemLongClicked: PublishRelay<TemplateApplyIngredientEvent>,
) : TemplateItemViewHolder<TemplateApplyItemCell>(
    elementTypeColor = R.color.color_template_apply_ingredient,
    viewBinding = viewBinding,
    iconLoader = iconLoader,
    userSettings = userSettings,
) {
    init {
        addDisposable(
            clicks
                .mapCellIfNotNull({ cell }) {
                    // The event copies ids, spec, section, icon and selection but not the name.
                    TemplateApplyIngredientEvent(uuid, bringItemId, listUuid, spec, altSection, altIcon, isSelected)
                }
                .subscribe(itemClicked)
        )

        addDisposable(
            longClicks
                .mapCellIfNotNull({ cell }) {
                    // This builds the same event as a tap; only the target relay differs.
                    TemplateApplyIngredientEvent(uuid, bringItemId, listUuid, spec, altSection, altIcon, isSelected)
                }
                .subscribe(itemLongClicked)
        )
    }
}
