/*
 * Sealed set of actions the wallet item customisation screen can emit, so a handler can match them
 * with an exhaustive when.
 */
package ch.evtevex.bring.wallet.ui.composables.customise

import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.ui.WalletItemType

sealed class CustomizeWalletItemScreenAction {
  data class ChangeColor(val appearance: WalletCardAppearance) : CustomizeWalletItemScreenAction()
  data class ShowOnMainToggle(val enabled: Boolean) : CustomizeWalletItemScreenAction()
  /**
   * Save carries every field of the item, with the colour as a hex string rather than as the
   * appearance object that ChangeColor uses.
   */
  data class Save(
    val itemType: WalletItemType,
    val code: String,
    val codeType: BringBarcodeType,
    val name: String,
    val colorCodeHexString: String,
    val showOnMain: Boolean,
    val isManualEntry: Boolean
  ) : CustomizeWalletItemScreenAction()

  data class Delete(val itemType: WalletItemType, val code: String) : CustomizeWalletItemScreenAction()
}
