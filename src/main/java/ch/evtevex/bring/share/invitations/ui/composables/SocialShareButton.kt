/*
 * Draws one share option as a full-width, rounded button. The option's background color, icon,
 * label and label color all come from resource ids in the ShareButtonCell. A tap only calls the
 * caller's onClick, so any share logic happens elsewhere.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.share.invitations.ui.BringShareListCell

@Composable
internal fun SocialShareButton(
    modifier: Modifier,
    cell: BringShareListCell.ShareButtonCell,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied first, then the button fills the width and is clipped to
    // the corner radius from dimension resources, so the rounded shape also bounds the button's
    // background.
    val buttonModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)))
    // The content padding is a small 4.dp, which keeps the icon close to the button edge instead
    // of using the default button padding.
    Button(
        onClick = { onClick() },
        modifier = buttonModifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(cell.backgroundColor)),
        contentPadding = PaddingValues(4.dp),
    ) {
        // This inner Row fills the width and starts at the left edge, so the icon and label sit
        // left-aligned instead of being centered inside the button.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // cell.icon is loaded with ImageVector.vectorResource, so it must point to a vector
            // drawable resource.
            Image(
                imageVector = ImageVector.vectorResource(cell.icon),
                contentDescription = "Share option icon",
            )
            // The label gets 8.dp of start padding to separate it from the icon, and its color
            // comes from cell.textColor instead of the button's default content color.
            Text(
                text = stringResource(cell.text),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(cell.textColor),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
