/*
 * Draws a loyalty card's barcode into an ImageView once that view has a real size, since the
 * bitmap dimensions are taken from the view. It is registered as a global layout listener and
 * ignores layout passes until the view has been measured. Then it unregisters itself, picks a
 * target size from the barcode family, encodes the code into a BitMatrix and hands that to the
 * caller's onCreateBitmap to get the Bitmap it displays. Any failure along the way is reported to
 * crash reporting and leaves the image unset.
 */
package ch.evtevex.bring.wallet.common.utils

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.wallet.common.model.BringBarcodeType

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix

import kotlin.Pair

class LoyaltyCardBarcodeLayoutListener(
        private val view: View,
        private val codeType: BringBarcodeType,
        private val code: String,
        private val onCreateBitmap: (BitMatrix) -> Bitmap,
        private val bringCrashReporting: BringCrashReporting
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout passes that happen before measurement report zero, so nothing is encoded until
        // both dimensions are positive.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Unregistering before the work means the barcode is generated only once, even if more
            // layout passes follow.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // This cast sits outside the try, so the view passed in must be an ImageView.
            val ivBarcodePhoto = view as ImageView
            try {
                // The enum names must match one for one. A name that is not a ZXing format throws
                // IllegalArgumentException, which the catch below reports.
                val format: BarcodeFormat = BarcodeFormat.valueOf(codeType.name)

                val width: Int = ivBarcodePhoto.width
                val height: Int = ivBarcodePhoto.height
                // 2D codes are rendered as a square, linear codes as a wide strip
                val(width2, height2) =
                        when (format) {
                            BarcodeFormat.AZTEC,
                            BarcodeFormat.DATA_MATRIX,
                            BarcodeFormat.MAXICODE,
                            BarcodeFormat.QR_CODE -> {
                                // The side length comes from the height, so a 300 px tall view
                                // yields a 300x300 code.
                                Pair(height.toDouble(), height.toDouble())
                            }
                            BarcodeFormat.CODABAR,
                            BarcodeFormat.CODE_39,
                            BarcodeFormat.CODE_93,
                            BarcodeFormat.CODE_128,
                            BarcodeFormat.EAN_8,
                            BarcodeFormat.EAN_13,
                            BarcodeFormat.ITF,
                            BarcodeFormat.PDF_417,
                            BarcodeFormat.RSS_14,
                            BarcodeFormat.RSS_EXPANDED,
                            BarcodeFormat.UPC_A,
                            BarcodeFormat.UPC_E,
                            BarcodeFormat.UPC_EAN_EXTENSION -> {
                                // The strip keeps a 2.5:1 ratio, so a 1000 px wide view asks for
                                // 1000x400.
                                Pair(width.toDouble(), width / 2.5)
                            }
                        }
                // The doubles are truncated by toInt. MARGIN 0 asks for no quiet zone around the
                // symbol.
                val matrix: BitMatrix = BringMultiFormatWriter().encode(code, format, width2.toInt(), height2.toInt(), mapOf(Pair(EncodeHintType.MARGIN, 0)))
                ivBarcodePhoto.setImageBitmap(onCreateBitmap.invoke(matrix))
            } catch (e: Throwable) {
                // This catches every Throwable, including errors from the bitmap callback, so a
                // failed encode never reaches the caller.
                bringCrashReporting.logAndReport(e, "failed to generate barcode")
            }
        }
    }
}
