/*
 * Immutable state for the embedded recommendations section, pairing its title and open flag with
 * the recommendations it shows.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.connect.model.BringConnectRecommendations
import ch.evtevex.bring.ui.SafeText

data class BringConnectRecommendationsSectionState(
  override val title: SafeText,
  override val open: Boolean,
  val recommendations: BringConnectRecommendations
) : EmbeddedSectionViewState
