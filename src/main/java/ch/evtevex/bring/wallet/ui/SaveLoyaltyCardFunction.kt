/*
 * Saves the loyalty card described by a Save click. When the code lookup found a card, a copy with
 * the edited name, code, code type, show-on-main flag and color is sent as an update. Otherwise a
 * new card is built from the same fields and saved.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreenAction
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class SaveLoyaltyCardFunction(
    private val interactor: BringWalletInteractor,
    private val event: BringCustomizeWalletItemEvent
) : Function<Optional<BringLoyaltyCard>, Single<out Any>> {

    override fun apply(optional: Optional<BringLoyaltyCard>): Single<out Any> {

        // Only Save clicks reach this function, so both casts hold.
        val action = (event as BringCustomizeWalletItemEvent.ButtonClickedEvent).action as CustomizeWalletItemScreenAction.Save

        return if (optional.isPresent) {
            optional.get().copy(
                name = action.name,
                code = action.code,
                codeType = action.codeType,
                showOnMain = action.showOnMain,
                backgroundColorHex = action.colorCodeHexString,
            ).let { bringLoyaltyCard ->
                interactor.walletManager.updateLoyaltyCard(bringLoyaltyCard)
            }
        } else {
            // For a new card the code type is also passed on its own, but as null for manual
            // entry, so only scanned codes supply it there.
            BringLoyaltyCard(
                name = action.name,
                code = action.code,
                codeType = action.codeType,
                showOnMain = action.showOnMain,
                backgroundColorHex = action.colorCodeHexString
            ).let { bringLoyaltyCard ->
                interactor.walletManager.saveNewLoyaltyCard(
                    bringLoyaltyCard,
                    if (action.isManualEntry) null else action.codeType
                )
            }
        }
    }
}
