/*
 * Wraps a section as a list cell whose identity is the section key, while its contents count as
 * equal when the open state and render style match.
 */
package ch.evtevex.bring.base.views.recyclerview

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

abstract class BringBaseSectionCell<S : BringSectionViewHolderRenderable>(@JvmField val section: S) : BringRecyclerViewCell {
    /**
     * Final, so subclasses cannot change how cell identity is decided.
     */
    final override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringBaseSectionCell<*> && section.key == other.section.key
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringBaseSectionCell<*> &&
            section.isOpen == other.section.isOpen &&
            section.renderStyle == other.section.renderStyle
    }
}
