package ch.evtevex.bring.wallet.common.utils

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix

/**
 * The barcode writer of the wallet renderers: it hands each format to ZXing's writer for it. A
 * format ZXing has no encoder for (MAXICODE, RSS_14, RSS_EXPANDED, UPC_EAN_EXTENSION) and a code
 * the format can't hold throw, which the renderers report as an unsupported card.
 */
class BringMultiFormatWriter : Writer {

    private val writer = MultiFormatWriter()

    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix =
        encode(contents, format, width, height, null)

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?,
    ): BitMatrix = writer.encode(contents, format, width, height, hints)
}
