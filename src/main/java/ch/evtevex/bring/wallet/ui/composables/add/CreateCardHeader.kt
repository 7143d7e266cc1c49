/*
 * Lays out a step header for the card-creation flow: a 32 dp icon and a title side by side and
 * vertically centred, with an explanatory paragraph below, all taken from resource ids passed in
 * by the caller.
 */
package ch.evtevex.bring.wallet.ui.composables.add

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R

@Composable
fun CreateCardHeader(modifier: Modifier = Modifier, @DrawableRes iconRes: Int, @StringRes titleRes: Int, @StringRes textRes: Int) {
    val context = LocalContext.current

    // The caller's modifier is applied first and fillMaxWidth after it, so the header always spans
    // the available width.
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "StepIcon" + stringResource(titleRes),
                modifier = Modifier.size(32.dp),
                tint = colorResource(R.color.textcolor_primary),
            )

            // The 8 dp start padding separates the title from the icon; the title uses body1 and
            // the paragraph below uses body2.
            Text(text = stringResource(titleRes), modifier = Modifier.padding(start = 8.dp), textAlign = TextAlign.Left, style = MaterialTheme.typography.body1)
        }

        Text(text = stringResource(textRes), modifier = Modifier.padding(top = 8.dp), textAlign = TextAlign.Left, style = MaterialTheme.typography.body2)
    }
}
