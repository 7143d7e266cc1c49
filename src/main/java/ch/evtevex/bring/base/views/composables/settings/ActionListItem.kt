/*
 * Draws one tappable settings row: a 32 dp icon tinted with the secondary button colour, a
 * medium-width spacer and a body2 label. The icon, the label and the spacing all come from
 * resource ids, and the items are centred vertically.
 */
package ch.evtevex.bring.base.views.composables.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

@Composable
fun ActionListItem(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    onCLick: () -> Unit,
) {
    // Clickable is chained after the caller's modifier, so any padding the caller passes lies
    // outside the touch area. The whole row, icon and text together, responds to one tap.
    Row(
        modifier = modifier.clickable(onClick = onCLick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null description marks the icon as decorative for accessibility services, so the label
        // text alone describes the row.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = colorResource(id = R.color.secondary_button_foreground),
        )

        Spacer(modifier = Modifier.width(width = dimensionResource(R.dimen.spacing_medium)))

        Text(
            text = stringResource(id = textRes),
            style = MaterialTheme.typography.body2,
        )
    }
}
