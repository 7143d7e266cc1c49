/*
 * Shows the wallet's empty-state content: an illustration above a centred explanatory text,
 * stacked from the top of the available area. It takes no parameters, so the caller decides when
 * to show it.
 */
package ch.evtevex.bring.wallet.ui.composables.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R

@Composable
internal fun EmptyState() {
  // fillMaxSize takes all the space the parent offers, and the 24dp side padding applies to both
  // the image and the text.
  Column(
      modifier = Modifier
          .fillMaxSize()
          .padding(start = 24.dp, end = 24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The second positional argument is the content description.
    Image(
        painter = painterResource(id = R.drawable.illu_brngscr_emptystate),
        "emptyStateIllustration",
        modifier = Modifier.padding(top = 24.dp)
    )
    // fillMaxWidth lets TextAlign.Center centre the wrapped lines across the padded width.
    Text(
        text = stringResource(id = R.string.WALLET_EMPTY_STATE_TEXT),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 24.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4
    )
  }
}
