/*
 * Deletes the loyalty card found by the preceding code lookup and emits the manager's result, or
 * emits false without calling the manager when nothing was found.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class DeleteLoyaltyCardFunction(
    private val interactor: BringWalletInteractor
) : Function<Optional<BringLoyaltyCard>, Single<Boolean>> {

    override fun apply(optionalCard: Optional<BringLoyaltyCard>): Single<Boolean> {
        if (optionalCard.isPresent) {
            // A found card must carry a uuid, otherwise this line throws.
            val loyaltyCardUuid = optionalCard.get().uuid!!
            return interactor.walletManager.deleteLoyaltyCard(loyaltyCardUuid)
        }
        return Single.just(false)
    }
}
