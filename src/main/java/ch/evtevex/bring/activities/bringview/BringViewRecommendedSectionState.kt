/*
 * Carries the title, open flag and item states for an embedded recommended section, giving
 * EmbeddedSectionViewState its title and open values.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.ui.SafeText

internal data class BringViewRecommendedSectionState(
    override val title: SafeText,
    override val open: Boolean,
    val viewItems: List<BringViewItemState>
) : EmbeddedSectionViewState
