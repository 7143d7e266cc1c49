/*
 * Wraps a section renderable as that section's footer cell, with the view type supplied by the
 * caller. Content comparison comes from BringBaseSectionCell. Equality and hashing use the state
 * and view type, so a footer never equals a BringViewSectionCell built from the same state.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionCell
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable

internal class BringViewSectionFooterCell<T : BringSectionViewHolderRenderable>(
    private val sectionState: T,
    override val viewType: Int
) : BringBaseSectionCell<T>(sectionState) {

    override fun toString(): String {
        // The Footer_ prefix keeps this text apart from the section cell's bare key.
        return "Footer_${sectionState.key}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringViewSectionFooterCell<*>) return false
        return sectionState == other.sectionState && viewType == other.viewType
    }

    override fun hashCode(): Int {
        return 31 * sectionState.hashCode() + viewType
    }
}
