/*
 * Renders a vertical group of shopping items beside a coloured bar, one row per item showing an
 * icon, the item name and an optional specification. SessionItemsGroup lays out the bar and a
 * column, calling SessionItem for each entry. Each SessionItem loads its icon off the main thread
 * through the shared ImmutableIconLoader, scales it into a 20dp square, and stores it in
 * remembered state. That state change recomposes the row, which then draws the icon onto a Canvas.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables.timeline

import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.listactivitystream.presentation.model.ListActivitystream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows one item row. Until an icon is loaded, or if none can be loaded, the 20dp box stays empty
 * but still takes up its space, so names in a group line up.
 */
@Composable
internal fun SessionItem(
    item: ListActivitystream.BringItem,
    iconLoaderContainer:ImmutableIconLoader
){
    // Held across recompositions and replaced when the loading effect finishes, which triggers a
    // redraw.
    var itemIcon by remember { mutableStateOf<Drawable?>(null) }
    val density = LocalDensity.current
    val maxImageSize = 20.dp
    // The pixel side of the square is read here, during composition, because LocalDensity cannot
    // be read inside the coroutine; at density 3 it is 60px.
    val size = with(density) { maxImageSize.toPx() }
    // Keyed on item, so a new item cancels any load still running and starts another; the old icon
    // is shown until the new result is assigned.
    LaunchedEffect(item) {
        itemIcon = withContext(Dispatchers.IO) {
            // A missing loader or a null icon makes the whole block return null, which clears
            // itemIcon.
            val loadIcon = iconLoaderContainer.iconLoader?.loadIcon(item.itemId) ?: return@withContext null
            val sizePx = size.toInt()
            val imageHeight = loadIcon.intrinsicHeight
            val imageWidth = loadIcon.intrinsicWidth

            // Centre the icon in a square of sizePx, keeping its aspect ratio
            val rect = if (imageHeight > imageWidth) {
                // Taller than wide: full height, narrowed width. An 80x40 (h x w) icon at 60px
                // gives ratio 2, width 30, paddingX 15, so bounds are (15,0,45,60).
                val aspectRatio: Float = imageHeight.toFloat() / imageWidth.toFloat()
                val paddingX: Int = (sizePx - (sizePx / aspectRatio).toInt()) / 2
                Rect(paddingX, 0, sizePx - paddingX, sizePx)
            } else {
                // Wider than tall, or square: full width, reduced height. A 40x80 (h x w) icon
                // gives ratio 0.5, height 30, paddingY 15, so bounds are (0,15,60,45); a square
                // icon fills all 60px.
                val aspectRatio: Float = imageHeight.toFloat() / imageWidth.toFloat()
                val paddingY: Int = (sizePx - (sizePx * aspectRatio).toInt()) / 2
                Rect(0, paddingY, sizePx, sizePx - paddingY)
            }
            // The bounds are set on the drawable itself, so draw() later paints into exactly this
            // rectangle.
            loadIcon.bounds = rect
            loadIcon
        }
    }

    Row(
        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.spacing_large)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(maxImageSize),
            contentAlignment = Alignment.Center
        ) {
            // The drawable is drawn onto the native canvas, using the bounds set when it was
            // loaded.
            itemIcon?.let { drawable ->
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawIntoCanvas {
                        drawable.draw(it.nativeCanvas)
                    }
                }
            }
        }

        // The name and the specification both align on their first baseline, so body1 and caption
        // text sit on one line despite their different sizes.
        Text(
            text = item.itemName,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.spacing_large))
                .wrapContentSize()
                .alignBy(alignmentLine = FirstBaseline),
            color = colorResource(id = R.color.white_100),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )

        // A null specification shows as empty text.
        Text(
            text = item.specification ?: "",
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.spacing_medium))
                .wrapContentSize()
                .alignBy(alignmentLine = FirstBaseline),
            color = colorResource(id = R.color.white_100),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
internal fun SessionItemsGroup(items: ArrayList<ListActivitystream.BringItem>,
                      iconLoaderContainer: ImmutableIconLoader,
                      color:Color) {
    // With the minimum intrinsic height, the row is as tall as the item column, so the bar's
    // fillMaxHeight matches the items.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Clipping comes before the background so the 3dp bar gets 2dp rounded corners.
        Box(modifier = Modifier
            .width(3.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(2.dp))
            .background(color, RectangleShape))


        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            items.forEachIndexed { index, item ->
                SessionItem(item = item, iconLoaderContainer = iconLoaderContainer)
                // Spacers go only between items, so three items get two spacers.
                if(index < items.size - 1){
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
                }
            }
        }
    }
}
