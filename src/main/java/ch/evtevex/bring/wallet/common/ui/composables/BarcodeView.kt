/*
 * Draws a barcode for a text code, sized to the space the layout gives it, with the code printed
 * underneath. The weighted inner Box reports its pixel size through onSizeChanged. Once a height
 * is known, an effect encodes the code with BringMultiFormatWriter into a bit matrix and turns it
 * into a black-and-white bitmap. That bitmap is shown on a white background. A blank code or any
 * encoding failure leaves the image null and calls onInvalidBarcodeBitmap.
 */
package ch.evtevex.bring.wallet.common.ui.composables

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.utils.BringMultiFormatWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

@Composable
fun BarcodeView(
    modifier: Modifier,
    code: String,
    codeType: BringBarcodeType,
    padding: PaddingValues,
    color: Color = Color.Black,
    onInvalidBarcodeBitmap: () -> Unit = {},
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Both sizes start at 0, so nothing is encoded until the first measurement arrives.
            var imageHeight by remember { mutableIntStateOf(0) }
            var imageWidth by remember { mutableIntStateOf(0) }


            // weight(1f) gives this box the column height left over after the Text. Its measured
            // size becomes the size requested from the writer.
            Box(modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .onSizeChanged {
                    imageHeight = it.height
                    imageWidth = it.width
                },
                contentAlignment = Alignment.Center
            ) {

                // The image state and the effect exist only inside this branch, so they are
                // created after the first nonzero height.
                if (imageHeight > 0) {
                    var image by remember { mutableStateOf<ImageBitmap?>(null) }
                    // Keyed on Unit, so encoding runs once when this branch enters composition.
                    // Later changes to code, codeType or the measured size do not rerun it.
                    LaunchedEffect(Unit) {
                        image = if (code.isNotNullOrBlank()) {
                            runCatching {
                                // The enum name must match a BarcodeFormat constant. Otherwise
                                // valueOf throws, runCatching catches it, and the result is null.
                                val format = BarcodeFormat.valueOf(codeType.name)

                                // The pair's first value is passed as the first size argument and
                                // the second as the next. For example, imageWidth 500 for a linear
                                // format gives (500.0, 200.0), passed as 500 then 200.
                                val (height, width) = when (format) {
                                    BarcodeFormat.AZTEC,
                                    BarcodeFormat.DATA_MATRIX,
                                    BarcodeFormat.MAXICODE,
                                    BarcodeFormat.QR_CODE -> {
                                        // Square formats use the measured height for both sides,
                                        // so a height of 300 requests 300 by 300.
                                        imageHeight.toDouble() to imageHeight.toDouble()
                                    }

                                    else -> {
                                        //barcodes are 2,5 times as long as high
                                        imageWidth.toDouble() to imageWidth / 2.5
                                    }
                                }

                                // MARGIN 0 asks for no quiet zone. The spacing around the code
                                // comes from the white background and padding on the Image.
                                val matrix = BringMultiFormatWriter().encode(
                                    code,
                                    format,
                                    height.toInt(),
                                    width.toInt(),
                                    mapOf(EncodeHintType.MARGIN to 0)
                                )

                                // The array is row-major: pixel (x, y) sits at y * matrix.width +
                                // x. Set bits become black and clear bits white.
                                val pixels = IntArray(matrix.width * matrix.height)
                                for (y in 0 until matrix.height) {
                                    val offset = y * matrix.width
                                    for (x in 0 until matrix.width) {
                                        pixels[offset + x] = if (matrix.get(x, y)) Color.Black.toArgb() else Color.White.toArgb()
                                    }
                                }
                                // The bitmap takes the matrix's own dimensions, which may differ
                                // from the requested size. ContentScale.Inside only shrinks it if
                                // it is larger than the box.
                                val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
                                bitmap.setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
                                bitmap
                            }.getOrNull()
                        } else {
                            // A blank code skips encoding entirely and counts as invalid.
                            null
                        }?.asImageBitmap()

                        // The callback fires for both a blank code and a failed encode, from
                        // inside the effect's coroutine.
                        if (image == null) {
                            onInvalidBarcodeBitmap()
                        }
                    }

                    // Nothing is drawn while the image is null, including the moment before the
                    // effect has finished.
                    image?.let {
                        Image(
                            bitmap = it,
                            contentDescription = "ScanCode",
                            modifier = Modifier
                                .background(
                                    color = Color.White,
                                    shape = RectangleShape
                                )
                                .padding(padding),
                            contentScale = ContentScale.Inside
                        )
                    }
                }
            }
            // The raw code text is always shown in the given color, even when no barcode could be
            // drawn.
            Text(
                text = code,
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                color = color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
