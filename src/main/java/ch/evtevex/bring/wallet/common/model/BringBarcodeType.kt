package ch.evtevex.bring.wallet.common.model

/**
 * Barcode format of a wallet item. Each constant but TEXT_PLAIN carries the name of a ZXing
 * BarcodeFormat, which the renderers look up by name; TEXT_PLAIN is a code shown as text only.
 * The name is what the backend and the database store.
 */
enum class BringBarcodeType {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXICODE,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    UPC_EAN_EXTENSION,
    TEXT_PLAIN;

    companion object {
        /**
         * The type with exactly this name; an unknown, blank or null name gives EAN_13, the
         * default type of a loyalty card.
         */
        @JvmStatic
        fun findType(name: String?): BringBarcodeType = values().firstOrNull { it.name == name } ?: EAN_13
    }
}
