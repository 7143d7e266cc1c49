/*
 * Shows a single voucher as a scrollable card: a title with a close icon, the barcode, an optional
 * image, its validity dates, a description and an optional link button. Nothing here closes the
 * dialog or opens links itself; each user action and each barcode failure is reported to the
 * caller through onDialogAction as a BringWalletItemViewDialogEvent. The only state kept locally
 * is the loaded image bitmap, which starts empty and is filled by a background load.
 */
package ch.evtevex.bring.wallet.ui.composables.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.buttons.BringButton
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.common.ui.composables.BarcodeView
import ch.evtevex.bring.wallet.ui.composables.UpdateBrightness
import ch.evtevex.bring.wallet.ui.model.BringWalletItemViewDialogEvent
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Prints day and month without leading zeros and a two-digit year, separated by dots; both
 * validity dates use it.
 */
val datePattern: DateTimeFormatter = DateTimeFormat.forPattern("d.M.yy")

@Composable
fun ViewVoucherDialog(modifier: Modifier = Modifier, voucher: BringVoucher, onDialogAction: (BringWalletItemViewDialogEvent) -> Unit) {
    UpdateBrightness()
    // The column takes its background from the voucher's own colour and scrolls vertically, so a
    // long description still fits inside the card.
    Card(modifier = modifier.wrapContentSize(), shape = RoundedCornerShape(12.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color(voucher.backgroundColor)).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The 40dp end padding keeps the title text clear of the close icon, which is
                // drawn over the same Box at its top end.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 32.dp, end = 40.dp, bottom = 24.dp),
                    text = voucher.name,
                    style = MaterialTheme.typography.h3,
                    color = colorResource(id = R.color.black_600),
                    textAlign = TextAlign.Start,
                )
                // The icon reports DialogDismiss with an unbounded ripple, and the caller decides
                // whether to close the dialog.
                Icon(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.TopEnd)
                        .clickable(
                            indication = ripple(bounded = false),
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            onClick = { onDialogAction(BringWalletItemViewDialogEvent.DialogDismiss) },
                        ),
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "closeDialog",
                    tint = colorResource(id = R.color.black_600),
                )
            }
            // A code that can't be drawn as a barcode is passed to the caller as an event.
            BarcodeView(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white_100))
                    .padding(top = 16.dp, bottom = 16.dp)
                    .height(200.dp),
                code = voucher.code,
                codeType = voucher.codeType,
                padding = PaddingValues(start = 16.dp, end = 16.dp),
                onInvalidBarcodeBitmap = { onDialogAction(BringWalletItemViewDialogEvent.InvalidBarCode) },
            )
            // Remembered so the bitmap survives recomposition; while it is null, no image is
            // drawn.
            var image: ImageBitmap? by remember { mutableStateOf(null) }
            voucher.imageUrl?.let {
                // Keyed on Unit, so the load starts once when this enters composition and is not
                // restarted by later recompositions.
                LaunchedEffect(Unit) {
                    // Any failure during the load is swallowed, so the image stays null and the
                    // dialog simply shows no picture.
                    runCatching {
                        // Picasso's get() blocks until the bitmap arrives, so it runs on the IO
                        // dispatcher; the result is written to state only after withContext
                        // returns.
                        image = withContext(Dispatchers.IO) {
                            Picasso.get().load(it).get().asImageBitmap()
                        }
                    }
                }
            }

            // The image appears only when the voucher has a URL and the bitmap has finished
            // loading.
            if (voucher.imageUrl != null) {
                image?.let { bitmap ->
                    Image(
                        bitmap = bitmap,
                        contentDescription = "${voucher.name}_image",
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            val context = LocalContext.current
            val validFromString = voucher.validFrom?.toString(datePattern)
            // The end shown is the day before validTo, so validTo is read as the first day the
            // voucher is no longer valid; a validTo on the 10th of a month is printed as the 9th.
            val validToMinusDay = voucher.validTo?.minusDays(1)?.toString(datePattern)

            // With both dates the text reads as the validity label followed by "from - to". With
            // only one date, that date alone follows the label. With neither date the result is
            // null and no validity line is drawn.
            val validityText = when {
                validToMinusDay != null && validFromString != null -> "${context.getString(R.string.WALLET_VOUCHER_VALIDITY)} $validFromString - $validToMinusDay"
                validFromString != null -> "${context.getString(R.string.WALLET_VOUCHER_VALIDITY)} $validFromString"
                validToMinusDay != null -> "${context.getString(R.string.WALLET_VOUCHER_VALIDITY)} $validToMinusDay"
                else -> null
            }
            validityText?.let {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    text = it,
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Start,
                    color = colorResource(R.color.black_600_alpha_64),
                )
            }
            // The description is optional; when it is null, no text is added.
            voucher.description?.let {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = it,
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Start,
                    color = colorResource(R.color.black_600_alpha_64),
                )
            }
            // The button is shown only when the voucher has a link, and its label falls back to
            // "Open" when linkText is null.
            voucher.link?.let { linkOut ->
                BringButton(
                    modifier = Modifier.padding(top = 16.dp),
                    text = voucher.linkText ?: "Open",
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.white_100)),
                    textStyle = MaterialTheme.typography.body1,
                    color = colorResource(id = R.color.black_600),
                ) {
                    // The link is passed out unchanged in the event; this composable does not open
                    // it.
                    onDialogAction(BringWalletItemViewDialogEvent.DialogLinkOutPressed(linkOut))
                }
            }
            // Leaves fixed space below the last item, whichever optional items were drawn.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(24.dp))
        }
    }
}
