/*
 * A marker type that ties the generic MVI reducer to this screen's view state.
 */
package ch.evtevex.bring.wallet.ui.addedit

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringLoyaltyAddEditCardStateReducer : BringMviReducer<BringLoyaltyAddEditCardViewState>
