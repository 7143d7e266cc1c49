/*
 * Converts a ZXing barcode format into the app's own barcode type enum, mapping each constant to
 * the one with the same name.
 */
package ch.evtevex.bring.wallet.utils

import ch.evtevex.bring.wallet.common.model.BringBarcodeType

import com.google.zxing.BarcodeFormat

fun BarcodeFormat.toBringBarcodeType(): BringBarcodeType {
    // As a when expression on an enum with no else branch, it must list every BarcodeFormat
    // constant, so a new ZXing constant stops the build until it is mapped here.
    return when(this) {
        BarcodeFormat.AZTEC -> BringBarcodeType.AZTEC
        BarcodeFormat.CODABAR -> BringBarcodeType.CODABAR
        BarcodeFormat.CODE_39 -> BringBarcodeType.CODE_39
        BarcodeFormat.CODE_93 -> BringBarcodeType.CODE_93
        BarcodeFormat.CODE_128 -> BringBarcodeType.CODE_128
        BarcodeFormat.DATA_MATRIX -> BringBarcodeType.DATA_MATRIX
        BarcodeFormat.EAN_8 -> BringBarcodeType.EAN_8
        BarcodeFormat.EAN_13 -> BringBarcodeType.EAN_13
        BarcodeFormat.ITF -> BringBarcodeType.ITF
        BarcodeFormat.MAXICODE -> BringBarcodeType.MAXICODE
        BarcodeFormat.PDF_417 -> BringBarcodeType.PDF_417
        BarcodeFormat.QR_CODE -> BringBarcodeType.QR_CODE
        BarcodeFormat.RSS_14 -> BringBarcodeType.RSS_14
        BarcodeFormat.RSS_EXPANDED -> BringBarcodeType.RSS_EXPANDED
        BarcodeFormat.UPC_A -> BringBarcodeType.UPC_A
        BarcodeFormat.UPC_E -> BringBarcodeType.UPC_E
        BarcodeFormat.UPC_EAN_EXTENSION -> BringBarcodeType.UPC_EAN_EXTENSION
    }
}
