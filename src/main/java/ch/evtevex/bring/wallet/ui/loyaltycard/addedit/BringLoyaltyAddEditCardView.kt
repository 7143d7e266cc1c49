/*
 * Declares the input streams the presenter turns into reducers or into save and delete side
 * effects.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.rxjava3.core.Observable

interface BringLoyaltyAddEditCardView : BringMviView<BringLoyaltyAddEditCardViewState> {

    val initialLoadIntent: Observable<BringLoyaltyCard>

    fun selectColorIntent(): Observable<String>

    /**
     * The Triple holds the card, whether it is an edit, and whether the code was entered manually.
     */
    fun saveIntent(): Observable<Triple<BringLoyaltyCard, Boolean, Boolean>>

    fun deleteIntent(): Observable<BringLoyaltyCard>

}
