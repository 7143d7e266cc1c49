/*
 * Describes each kind of cell a wallet customize screen can hold, using string resource ids and
 * flags rather than finished text. The data classes and objects get equality from the language,
 * while DeleteButton defines its own so that its fixed dismiss text counts as well.
 */
package ch.evtevex.bring.wallet.ui

import androidx.annotation.StringRes
import ch.evtevex.bring.R

sealed class BringWalletCustomizeCell {
    /**
     * The hint is a string resource id; enabled is simply carried along for whoever renders the
     * cell.
     */
    data class TextInput(val inputPurpose: TextInputPurpose, @StringRes val hint: Int, val enabled: Boolean) :
        BringWalletCustomizeCell()

    object BackgroundColorChooser : BringWalletCustomizeCell()

    data class ShowOnMain(@StringRes val description: Int) : BringWalletCustomizeCell()

    data class SaveButton(@StringRes val text: Int) : BringWalletCustomizeCell()

    /**
     * Holds three string resource ids: one for the button label, one for a dialog message and one
     * for the dialog's confirm action.
     */
    class DeleteButton(
        @StringRes val buttonText: Int,
        @StringRes val dialogText: Int,
        @StringRes val confirmText: Int
    ) : BringWalletCustomizeCell() {
        /**
         * This property is declared in the body, so it is not a constructor value, and every
         * instance gets the same id.
         */
        @StringRes
        val dismissText: Int = R.string.NO_CHANGED_MIND

        // dismissText takes part in equality, hashing and printing like the constructor values
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeleteButton) return false
            return buttonText == other.buttonText && dialogText == other.dialogText &&
                dismissText == other.dismissText && confirmText == other.confirmText
        }

        override fun hashCode(): Int {
            // Combines the four ids in a fixed order with the multiply-by-31 scheme, and
            // Int.hashCode is the value itself; for ids 1, 2, 3, 4 the steps give 1, 33, 1026,
            // 31810.
            var result = buttonText.hashCode()
            result = result * 31 + dialogText.hashCode()
            result = result * 31 + dismissText.hashCode()
            return result * 31 + confirmText.hashCode()
        }

        override fun toString(): String =
            "DeleteButton(buttonText=$buttonText, dialogText=$dialogText, dismissText=$dismissText, confirmText=$confirmText)"
    }

    object CreateCardHeader : BringWalletCustomizeCell()
}
