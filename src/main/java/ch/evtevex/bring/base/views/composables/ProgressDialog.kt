/*
 * A modal progress notice built from GenericToast, with a round tinted badge holding a spinner as
 * its image. The dialog properties switch off both back-press and outside-tap dismissal, so the
 * notice stays up until the caller stops composing it.
 */
package ch.evtevex.bring.base.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.toast.GenericToast

/**
 * Shows a circular progress indicator inside a [GenericToast] with the progress title and text.
 */
@Composable
fun ProgressDialog(
    onDismiss: () -> Unit = {},
) {
    // onDismiss, a no-op by default, is only handed on as onDismissRequest, because the disabled
    // dismiss flags keep back presses and outside taps from requesting dismissal.
    GenericToast(
        title = stringResource(id = R.string.NOTICE_PROGRESS_TITLE),
        message = stringResource(id = R.string.NOTICE_PROGRESS_TEXT),
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        onDismissRequest = onDismiss,
        imageComposable = {
            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.spacing_massive))
                    .clip(CircleShape)
                    .background(colorResource(R.color.dialog_icon_background))
                    .padding(dimensionResource(R.dimen.spacing_medium)),
                contentAlignment = Alignment.Center,
            ) {
                // No progress value is passed, so the indicator is indeterminate and spins
                // continuously. wrapContentSize keeps it at its own size, centred inside the
                // padded circle.
                CircularProgressIndicator(
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(id = R.color.green_700),
                )
            }
        },
    )
}
