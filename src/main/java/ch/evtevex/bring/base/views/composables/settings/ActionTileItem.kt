/*
 * Draws a tappable settings tile: a rounded, filled and padded box that centres a 32 dp tinted
 * icon above a centred body2 label, both taken from resource ids. It takes the same inputs as
 * ActionListItem but stacks its content vertically inside a button-coloured background.
 */
package ch.evtevex.bring.base.views.composables.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

@Composable
fun ActionTileItem(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    onCLick: () -> Unit,
) {
    // Modifier order matters here. Clip comes first, so the ripple from clickable and the
    // rectangular background are both cut to the 8 dp rounded corners. Padding comes last, so it
    // lies inside the coloured, tappable area rather than around it.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onCLick)
            .background(color = colorResource(id = R.color.secondary_button_background), shape = RectangleShape)
            .padding(all = dimensionResource(R.dimen.spacing_medium)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description, so screen readers rely on the label below it.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = colorResource(id = R.color.secondary_button_foreground),
            )
            // Centre alignment keeps a label that wraps across several lines centred under the
            // icon.
            Text(
                text = stringResource(id = textRes),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
