/*
 * Immutable screen state: the card being edited, whether delete is offered, and the color palette
 * as both entries and recycler cells.
 */
package ch.evtevex.bring.wallet.ui.addedit

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

data class BringLoyaltyAddEditCardViewState(val deleteLoyaltyCardVisible: Boolean,
                                            val loyaltyCard: BringLoyaltyCard,
                                            val colors: List<BringLoyaltyCardColor>,
                                            val colorCells: List<BringRecyclerViewCell>)
