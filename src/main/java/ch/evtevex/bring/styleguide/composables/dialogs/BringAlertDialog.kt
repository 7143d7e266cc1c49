/*
 * Shows a Material alert dialog with one message and a confirm and a dismiss text button, styled
 * from app colour, dimension and typography resources.
 */
package ch.evtevex.bring.styleguide.composables.dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import ch.evtevex.bring.R

@Composable
fun BringAlertDialog(
    text: String,
    dismissText: String,
    confirmText: String,
    isDestructive: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The dialog stays up while this composable is composed, so callers hide it by no longer
    // composing it. Back presses, outside taps and the dismiss button all go to onDismiss, while
    // confirming calls only onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // The confirm label uses the destructive colour when isDestructive is true and the
                // primary button colour when it is false.
                Text(
                    text = confirmText,
                    color = colorResource(if (isDestructive) R.color.destructive_button_background else R.color.primary_button_background),
                    style = MaterialTheme.typography.body2
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                // The dismiss label sets no colour of its own.
                Text(
                    text = dismissText,
                    style = MaterialTheme.typography.body2
                )
            }
        },
        text = {
            Text(
                text = text,
                color = colorResource(id = R.color.textcolor_secondary),
                style = MaterialTheme.typography.body2
            )
        },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.bring_cardview_corner_radius)),
        backgroundColor = colorResource(R.color.bottom_sheet_background)
    )
}
