/*
 * Shows a modal dialog with a rounded card that stacks a caller-supplied image slot, an optional
 * title and a message, all centered horizontally. The dialog's behavior comes entirely from the
 * passed DialogProperties, and every dismissal goes through the caller's onDismissRequest.
 */
package ch.evtevex.bring.styleguide.composables.toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ch.evtevex.bring.R

@Composable
fun GenericToast(title : String?,
                 message: String,
                 properties: DialogProperties,
                 onDismissRequest: () -> Unit,
                 imageComposable: @Composable () -> Unit) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        // The card takes three quarters of the width the dialog offers, with corner radius and
        // background taken from resources.
        Card(
            modifier = Modifier.fillMaxWidth(0.75f),
            shape = RoundedCornerShape(dimensionResource(R.dimen.bring_popup_corner_radius)),
            backgroundColor = colorResource(R.color.popup_background),
        ) {
            // The column fills the card's full width, so horizontal centering places each child
            // against the card, inside the xl padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(dimensionResource(R.dimen.spacing_xl)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image comes first with no top padding of its own, and its size is up to the
                // caller.
                imageComposable()
                // A null title draws nothing, so the message then follows the image directly,
                // separated only by its own top padding.
                title?.let {
                    Text(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_xl)),
                        text = it,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h3
                    )
                }

                // The message is always drawn, even when it is empty, with the same xl top gap as
                // the title.
                Text(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_xl)),
                    text = message,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
