/*
 * Declares the intent streams the presenter subscribes to. The save intent carries the card plus
 * two flags, which the interactor's saveCard interprets.
 */
package ch.evtevex.bring.wallet.ui.addedit

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

import io.reactivex.Observable

interface BringLoyaltyAddEditCardView : BringMvpView<BringLoyaltyAddEditCardViewState> {

    fun initialLoadIntent(): Observable<BringLoyaltyCard>

    fun selectColorIntent(): Observable<String>

    fun saveIntent(): Observable<Triple<BringLoyaltyCard, Boolean, Boolean>>

    fun deleteIntent(): Observable<BringLoyaltyCard>

}
