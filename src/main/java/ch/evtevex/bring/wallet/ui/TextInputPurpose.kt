package ch.evtevex.bring.wallet.ui

/**
 * What a text field of the customise screen edits: the item's name or its code.
 */
enum class TextInputPurpose {
    ItemName,
    Code,
}
