/*
 * Builds the customize screen's start state for editing a loyalty card. It uses the card found by
 * code, or only the code and type from the open event when no card was found. The stored color is
 * matched case-insensitively against the listed card appearances, so "#FF00AA" matches an entry
 * "#ff00aa". A color not in the list gets an appearance of its own, and a missing color falls back
 * to the first listed appearance.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.ui.composables.customise.cardAppearanceList
import ch.evtevex.bring.wallet.ui.model.BringWalletScreenOpenEvent
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ScreenOpenCardFunction(
    private val event: BringWalletScreenOpenEvent
) : Function<Optional<BringLoyaltyCard>, BringMviReducer<BringWalletViewState>> {

    override fun apply(optional: Optional<BringLoyaltyCard>): BringMviReducer<BringWalletViewState> {
        return if (optional.isPresent) {
            val loyaltyCard = optional.get()
            InitCustomizeCardReducer(
                mode = (event as BringWalletScreenOpenEvent.CustomizeCardScreenOpenEvent).screenMode,
                code = loyaltyCard.code,
                codeType = loyaltyCard.codeType,
                name = loyaltyCard.name,
                cardAppearance = cardAppearanceList.find { appearance ->
                    appearance.colorCodeHexString.lowercase() == loyaltyCard.backgroundColorHex?.lowercase()
                } ?: firstCardColor(loyaltyCard.backgroundColorHex),
                showOnMain = loyaltyCard.showOnMain
            )
        } else {

            // The bare cast smart-casts event so its fields can be read below.
            event as BringWalletScreenOpenEvent.CustomizeCardScreenOpenEvent
            InitCustomizeCardReducer(
                mode = event.screenMode,
                code = event.code,
                codeType = event.codeType
            )
        }
    }

    private fun firstCardColor(backgroundColorHex: String?) = WalletCardAppearance(
        colorCodeHexString = backgroundColorHex ?: cardAppearanceList.first().colorCodeHexString
    )
}
