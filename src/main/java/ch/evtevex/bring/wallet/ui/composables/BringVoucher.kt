/*
 * Draws a voucher card as one rounded row: a white thumbnail panel on the left and a panel on the
 * right tinted with the voucher's own colour. The right panel holds an optional discount badge,
 * the voucher name and, if requested, a cog-wheel icon. The thumbnail is fetched with Picasso in a
 * coroutine and stored in Compose state. That state starts empty, so the card first draws without
 * an image and recomposes once the bitmap arrives.
 */
package ch.evtevex.bring.wallet.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.wallet.common.model.BringVoucher

import com.squareup.picasso.Picasso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun BringVoucher(
    modifier: Modifier,
    picasso: Picasso,
    voucher: BringVoucher,
    textStyle: TextStyle,
    showIcon: Boolean,
    compactTitle: Boolean,
) {
    // Holds the loaded bitmap, or null while loading or after a failure. Keying remember on the
    // URL gives a fresh null state whenever the URL changes, so an earlier voucher's image is
    // never shown.
    val thumbnail: MutableState<ImageBitmap?> = remember(voucher.thumbImageUrl) { mutableStateOf(null) }
    // Keyed on the thumbnail URL, so a different voucher passed later clears the old image and
    // starts a new load.
    LaunchedEffect(voucher.thumbImageUrl) {
        // A failed thumbnail load is ignored; the thumbnail area simply stays empty.
        runCatching {
            // Picasso's get() blocks until the image is fetched and decoded, so it runs on the IO
            // dispatcher rather than the thread that composes the UI.
            val bitmap = withContext(Dispatchers.IO) {
                picasso.load(voucher.thumbImageUrl).get().asImageBitmap()
            }
            // Writing the state back in the effect's coroutine triggers a recomposition, and the
            // Box below then draws the image.
            thumbnail.value = bitmap
        }
    }

    // IntrinsicSize.Min sets the row height from its children's intrinsic height, so both panels
    // stretch to the taller one. The clip rounds the outer corners of both panels.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Takes 30% of the card width and the full row height, so the white panel keeps its size
        // while the image is missing.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(0.3f)
                    .fillMaxHeight()
                    .background(
                        color = colorResource(id = R.color.white_100),
                        shape = RectangleShape,
                    ),
            contentAlignment = Alignment.Center
        ) {
            thumbnail.value?.let { image ->
                Image(
                    bitmap = image,
                    contentDescription = "${voucher.name}_thumb",
                    modifier = Modifier.padding(8.dp),
                )
            }
        }

        // Fills whatever width the thumbnail panel leaves, and its colour comes from the voucher
        // data rather than from a resource.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color(voucher.backgroundColor),
                    shape = RectangleShape,
                )
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text take the space left after the icon, so the icon stays at
            // the end even with long names.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Adds a badge only when the voucher has a discount, drawn as white text on a
                // small rounded flag-coloured label.
                voucher.discount?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                color = colorResource(id = R.color.flag_background),
                                shape = RectangleShape,
                            )
                            .padding(4.dp),
                        color = colorResource(id = R.color.white_100),
                        style = textStyle,
                    )
                }
                // The top gap is 4dp in compact mode and 8dp otherwise, and the name is cut off
                // after three lines.
                Text(
                    text = voucher.name,
                    modifier = Modifier.padding(top = if (compactTitle) { 4.dp } else { 8.dp }),
                    color = colorResource(id = R.color.black_600),
                    maxLines = 3,
                    style = textStyle,
                )
            }
            // The 32dp cog icon is drawn only when showIcon is true, using the same dark tint as
            // the name.
            if (showIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cog_wheel),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp),
                    tint = colorResource(id = R.color.black_600)
                )
            }
        }
    }
}
