/*
 * Builds a share-screen header: an illustration with a centred claim text below it, stacked at the
 * top of a full-width column. The caller's modifier applies only to the column.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
fun ShareHeader(modifier: Modifier) {
    // fillMaxWidth is added after the caller's modifier so that CenterHorizontally centres both
    // children across the whole width, not just the widest child.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 40dp top padding offsets the image from the top edge.
        Image(
            painter = painterResource(id = R.drawable.namelist_illustration),
            contentDescription = "NameList",
            modifier = Modifier.padding(top = 40.dp)
        )
        // This text sits 24dp below the image, and each line is centred within it.
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.SHARE_LIST_CLAIM),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )
    }
}
