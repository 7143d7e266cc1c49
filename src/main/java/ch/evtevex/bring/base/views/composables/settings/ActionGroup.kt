/*
 * Renders a settings card with a rounded dark background, holding a header, then tile items laid
 * out two per row, then list items stacked one per line. ActionGroup splits the tiles into pairs
 * and passes each pair to TilesRow. TilesRow gives both tiles equal width and the height of the
 * taller one. Every tile and list row is followed by a large spacer. Clicks return the clicked
 * ActionItem through the matching callback, and list clicks do nothing unless a callback is given.
 */
package ch.evtevex.bring.base.views.composables.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.base.model.ActionItem

@Composable
fun ActionGroup(
    tileItems: ArrayList<ActionItem>,
    listItems: List<ActionItem>,
    onTileItemClicked: (ActionItem) -> Unit,
    onListItemClicked: (ActionItem) -> Unit = {}
) {
    // Clipping comes before the background so the colour is drawn inside the rounded corners.
    // Padding comes after the background, so the padded margin is coloured too.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.content_background_dark), RectangleShape)
            .padding(dimensionResource(R.dimen.spacing_xl)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ActionGroupHeader(modifier = Modifier.fillMaxWidth())

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_large)))

        if (tileItems.isNotEmpty()) {
            // Pairs tiles in input order. For example, five items give rows [a, b], [c, d] and
            // [e], and the last row gets null as its second item.
            tileItems.chunked(2).forEach { twoItems ->
                TilesRow(
                    firstItem = twoItems[0],
                    twoItems.getOrNull(1),
                    onTileItemCLicked = { item -> onTileItemClicked(item) }
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_large)))
            }
        }
        // List items always come after all tiles. Each one, including the last, is followed by a
        // spacer.
        listItems.forEach {
            ActionListItem(
                modifier = Modifier.fillMaxWidth(),
                iconRes = it.actionItemIcon,
                textRes = it.actionItemText,
                onCLick = { onListItemClicked.invoke(it) }
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_large)))
        }
    }
}

@Composable
fun TilesRow(
    firstItem: ActionItem,
    secondItem: ActionItem?,
    onTileItemCLicked: (ActionItem) -> Unit
) {
    // The IntrinsicSize.Max height lets fillMaxHeight on each tile stretch to the tallest tile in
    // the row, so both tiles end up the same height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ActionTileItem(
            modifier = Modifier.fillMaxHeight().weight(1f),
            iconRes = firstItem.actionItemIcon,
            textRes = firstItem.actionItemText,
            onCLick = { onTileItemCLicked.invoke(firstItem) }
        )
        // This spacer is emitted even without a second item, so a lone tile stays as wide as the
        // tiles in full rows.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_medium)))
        if (secondItem != null) {
            ActionTileItem(
                modifier = Modifier.fillMaxHeight().weight(1f),
                iconRes = secondItem.actionItemIcon,
                textRes = secondItem.actionItemText,
                onCLick = { onTileItemCLicked.invoke(secondItem) }
            )
        } else {
            //empty box to keep arrangement in case there's no second item
            Box(
                modifier = Modifier.weight(1f)
            )
        }

    }
}
