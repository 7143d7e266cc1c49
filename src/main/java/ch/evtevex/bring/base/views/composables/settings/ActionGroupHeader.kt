/*
 * Draws a settings header as a column that stacks a 32 dp cog icon, a title in the theme's h4
 * style and a full-width 1 dp divider, with resource-defined gaps between them.
 */
package ch.evtevex.bring.base.views.composables.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R

@Composable
fun ActionGroupHeader(modifier: Modifier) {
    // Only the outer column receives the caller's modifier, so padding or width set by the caller
    // frames the whole header; the children build their own modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null content description marks the icon as decorative, so accessibility services read
        // only the title.
        Icon(
            painter = painterResource(id = R.drawable.ic_cog_wheel),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = colorResource(id = R.color.action_group_header_icon_tint),
        )

        // The medium gap under the icon is smaller than the large gap under the title.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))

        Text(
            text = stringResource(id = R.string.LIST_SETTINGS_OPTIONS_TITLE),
            style = MaterialTheme.typography.h4,
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_large)))

        // This empty box is the divider: it is 1 dp tall, spans the full width, and is filled with
        // the view background colour.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(1f)
                .background(
                    color = colorResource(id = R.color.view_background),
                    shape = RectangleShape,
                )
        )
    }
}
