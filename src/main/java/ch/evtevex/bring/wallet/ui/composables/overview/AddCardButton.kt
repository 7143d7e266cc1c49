/*
 * Renders a rounded action row with a circular add icon centred beside a label, and passes each
 * tap to the caller's onClick. Colours, icon and label all come from app resources, so the button
 * follows the resource set rather than the theme palette.
 */
package ch.evtevex.bring.wallet.ui.composables.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R

@Composable
internal fun AddCardButton(
  modifier: Modifier,
  onClick: () -> Unit
) {
  // The caller's modifier comes first, so any padding or size it sets sits outside the clip,
  // background and click area; defaultMinSize keeps the row at least 60dp tall but lets it grow.
  Row(
      modifier = modifier
          .defaultMinSize(minHeight = 60.dp)
          .clip(RoundedCornerShape(8.dp))
          .background(color = colorResource(id = R.color.action_button_background))
          .clickable {
            onClick()
          },
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
  ) {
    // Fixed 40dp circle with its own background colour; the icon is centred inside it.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(color = colorResource(id = R.color.action_button_circle_background)),
        contentAlignment = Alignment.Center
    ) {
      Icon(
          painter = painterResource(id = R.drawable.ic_add),
          contentDescription = "addButton",
          tint = colorResource(id = R.color.action_button_circle_foreground),
      )
    }
    // The 8dp start padding separates the label from the circle.
    Text(
        text = stringResource(id = R.string.WALLET_OVERVIEW_BUTTON),
        modifier = Modifier.padding(start = 8.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4,
    )
  }
}
