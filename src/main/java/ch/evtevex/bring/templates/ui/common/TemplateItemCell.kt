/*
 * Lists what a template item row needs to render; TemplateItemViewHolder reads it to draw the row
 * and load its icon.
 */
package ch.evtevex.bring.templates.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

interface TemplateItemCell : BringRecyclerViewCell {
	val bringItemId: String
	val name: String
	val spec: String
	val isSelected: Boolean
	val calculatedIndex: Int
	val altIcon: String?
}
