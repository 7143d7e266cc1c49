/*
 * Wraps a TemplateItemViewModel as a recycler cell, forwarding display properties to the model and
 * using the BringTemplateCreateViewType ordinal as view type. Diffing sees the same item when both
 * cells are ItemCells with equal itemId, and unchanged content only when their models are equal;
 * the type is ignored in both.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.ui.common.TemplateItemCell
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

data class ItemCell(val model: TemplateItemViewModel, val type: BringTemplateCreateViewType) : TemplateItemCell {
    override val bringItemId: String get() = model.itemId
    override val name: String get() = model.name
    override val spec: String get() = model.spec
    override val altIcon: String? get() = model.altIcon
    override val isSelected: Boolean get() = model.isSelected
    override val calculatedIndex: Int get() = model.calculatedIndex

    override val viewType: Int
        get() = type.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is ItemCell && model.itemId == other.model.itemId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is ItemCell && model == other.model
    }
}
