/*
 * Turns wallet data and screen settings into the ordered lists of cells that the wallet screens
 * show. getWalletOverviewCells builds a loyalty-card section and a voucher section from a
 * BringWallet and an OverviewMode, and hides the other section while one section is being edited.
 * getCustomizeWalletItemCells picks the cells of the create or edit form from a
 * CustomizeCardScreenConfiguration, using null placeholders for cells that don't apply. Both
 * functions live in the companion object and hold no state, so no instance of the class is needed.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.R
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.ui.BringWalletCustomizeCell.BackgroundColorChooser
import ch.evtevex.bring.wallet.ui.BringWalletCustomizeCell.CreateCardHeader
import ch.evtevex.bring.wallet.ui.BringWalletCustomizeCell.DeleteButton
import ch.evtevex.bring.wallet.ui.BringWalletCustomizeCell.SaveButton
import ch.evtevex.bring.wallet.ui.BringWalletCustomizeCell.ShowOnMain
import ch.evtevex.bring.wallet.ui.BringWalletCustomizeCell.TextInput
import ch.evtevex.bring.wallet.ui.BringWalletOverviewCell.AddCardButton
import ch.evtevex.bring.wallet.ui.BringWalletOverviewCell.EmptyStateHeader
import ch.evtevex.bring.wallet.ui.BringWalletOverviewCell.LoyaltyCard
import ch.evtevex.bring.wallet.ui.BringWalletOverviewCell.SectionHeaderWithButton
import ch.evtevex.bring.wallet.ui.BringWalletOverviewCell.Voucher
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration

class BringWalletReducer {

  companion object {
    fun getWalletOverviewCells(
      wallet: BringWallet,
      overviewMode: OverviewMode,
    ): List<BringWalletOverviewCell> {
      val loyaltyCards = wallet.loyaltyCards
      val vouchers = wallet.vouchers

      // The loyalty section appears only when there is at least one card and vouchers aren't being
      // edited. Its header button reads Done while cards are being edited. For example, two cards
      // and one voucher in View mode give header, card, card, AddCardButton, voucher header and
      // voucher, which is six cells.
      val loyaltyCardCells = if (loyaltyCards.isNotEmpty() && overviewMode != OverviewMode.VoucherEdit) {
        listOf(
          SectionHeaderWithButton(
            title = R.string.WALLET_SECTION_CARDS,
            buttonText = when (overviewMode) {
              OverviewMode.LoyaltyCardEdit -> R.string.ACTION_DONE
              else -> R.string.WALLET_OVERVIEW_EDIT
            },
            sectionType = WalletItemType.LoyaltyCard,
          ),
        ) + wallet.loyaltyCards.map {
          LoyaltyCard(
            loyaltyCard = it,
          )
        } + listOfNotNull(
          if (overviewMode == OverviewMode.View) {
            AddCardButton
          } else {
            null
          },
        )
      } else {
        // This branch is reached when there are no cards or the mode is VoucherEdit. View mode
        // shows the empty-state header and the add button, and any other mode adds nothing here.
        listOfNotNull(
          if (overviewMode == OverviewMode.View) EmptyStateHeader else null,
          if (overviewMode == OverviewMode.View) AddCardButton else null,
        )
      }

      // The voucher section is left out while loyalty cards are edited and has no add button. If
      // the mode is VoucherEdit but there are no vouchers, both sections are empty and the whole
      // list is empty.
      val voucherSectionCells = if (vouchers.isNotEmpty() && overviewMode != OverviewMode.LoyaltyCardEdit) {
        listOf(
          SectionHeaderWithButton(
            title = R.string.WALLET_SECTION_VOUCHERS,
            buttonText = when (overviewMode) {
              OverviewMode.VoucherEdit -> R.string.ACTION_DONE
              else -> R.string.WALLET_OVERVIEW_EDIT
            },
            sectionType = WalletItemType.Voucher,
          ),
        ) + vouchers.map {
          Voucher(
            voucher = it,
          )
        }
      } else {
        emptyList()
      }

      // Loyalty cells always come before voucher cells.
      return loyaltyCardCells + voucherSectionCells
    }

    fun getCustomizeWalletItemCells(
      viewConfig: CustomizeCardScreenConfiguration,
    ): List<BringWalletCustomizeCell> {
      // Null entries stand for cells that don't apply to this configuration and are filtered out below.
      val cells: Array<BringWalletCustomizeCell?> = when (viewConfig) {
        // Both create variants share one form, and only manual input adds the code field.
        // Automatic input therefore yields five cells and manual input yields six.
        CustomizeCardScreenConfiguration.CreateCardWithAutomaticCardNumberInput, CustomizeCardScreenConfiguration.CreateCardWithManualCardNumberInput -> arrayOf(
          CreateCardHeader,
          TextInput(
            inputPurpose = TextInputPurpose.ItemName,
            hint = R.string.WALLET_STEP2_NAME_TEXTFIELD,
            enabled = true,
          ),
          if (viewConfig == CustomizeCardScreenConfiguration.CreateCardWithManualCardNumberInput) {
            TextInput(
              inputPurpose = TextInputPurpose.Code,

              hint = R.string.WALLET_STEP2_NAME_TEXTFIELD_2,
              enabled = true,
            )
          } else {
            null
          },
          BackgroundColorChooser,
          ShowOnMain(
            description = R.string.WALLET_STEP2_NAME_TEXT_3,
          ),
          SaveButton(
            text = R.string.WALLET_STEP2_NAME_BUTTON,
          ),
        )

        // Vouchers get no color chooser, a name field that can't be edited, and their own
        // show-on-main and delete texts.
        CustomizeCardScreenConfiguration.EditCard, CustomizeCardScreenConfiguration.EditVoucher -> arrayOf(
          TextInput(
            inputPurpose = TextInputPurpose.ItemName,

            hint = R.string.WALLET_STEP2_NAME_TEXTFIELD,
            enabled = (viewConfig != CustomizeCardScreenConfiguration.EditVoucher),
          ),
          if (viewConfig == CustomizeCardScreenConfiguration.EditCard) {
            BackgroundColorChooser
          } else {
            null
          },
          ShowOnMain(
            description = if (viewConfig == CustomizeCardScreenConfiguration.EditCard) R.string.WALLET_STEP2_NAME_TEXT_3 else R.string.WALLET_EDIT_VOUCHER_SHOW_ON_MAIN_TEXT,
          ),
          SaveButton(
            text = R.string.WALLET_ADD_EDIT_LOYALTY_CARD_SAVE_CARD_BUTTON,
          ),
          if (viewConfig == CustomizeCardScreenConfiguration.EditCard) {
            // Each delete button carries its own dialog and confirm texts, so the confirmation
            // that is shown depends on whether a card or a voucher is being edited.
            DeleteButton(
              buttonText = R.string.WALLET_EDIT_CARD_DELTE_CARD_BUTTON,
              dialogText = R.string.WALLET_ADD_EDIT_LOYALTY_CARD_DELETE_CONFIRM,
              confirmText = R.string.WALLET_ADD_EDIT_LOYALTY_CARD_DELETE_YES,
            )
          } else {
            DeleteButton(
              buttonText = R.string.WALLET_EDIT_VOUCHER_DELETE_BUTTON,
              dialogText = R.string.WALLET_EDIT_VOUCHER_DELETE_CONFIRM,
              confirmText = R.string.WALLET_EDIT_VOUCHER_DELETE_YES,
            )
          },
        )
      }

      // filterNotNull drops the placeholders and keeps the order of the rest. For example,
      // EditVoucher's five array slots become four cells, while EditCard keeps all five.
      return cells.filterNotNull()
    }
  }
}
