/*
 * Lays out a screen as a transparent Scaffold whose top bar is the given composable. It insets the
 * body horizontally by the safe-drawing insets plus a shared extra side padding. It then draws the
 * dialog chosen by a BringDialog value. ShowDialogIfNeeded keeps a finished flag for each dialog
 * value, so a completed progress or result toast stays hidden until a different value arrives.
 * Alert dialogs leave closing to the caller's callbacks.
 */
package ch.evtevex.bring.base.views.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import ch.evtevex.bring.R
import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.styleguide.composables.dialogs.BringAlertDialog
import ch.evtevex.bring.styleguide.composables.helper.screenPadding
import ch.evtevex.bring.styleguide.composables.toast.ImageDialog

@Composable
fun BringScreenWithDialog(
    modifier: Modifier = Modifier,
    dialog: BringDialog,
    onDialogDismissed: () -> Unit,
    onAlertDialogConfirm: () -> Unit = {},
    scaffoldContent: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {

    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets.safeDrawing,
        topBar = scaffoldContent,
        backgroundColor = Color.Transparent
    ) { innerPadding ->
        val additionalPaddingPerSide = screenPadding.additionalPaddingPerSide
        Box(
            modifier = Modifier
                .padding(
                    start = innerPadding.calculateStartPadding(LocalLayoutDirection.current) + additionalPaddingPerSide,
                    end = innerPadding.calculateEndPadding(LocalLayoutDirection.current) + additionalPaddingPerSide
                )
                .fillMaxSize()
        )
        {
            // content receives the full innerPadding, including top and bottom, while the Box
            // applies only start and end, so the content must apply the vertical insets itself.
            content(innerPadding)
        }
        ShowDialogIfNeeded(dialog = dialog, onDialogDismissed = onDialogDismissed, onAlertDialogConfirm = onAlertDialogConfirm)
    }
}

@Composable
fun ShowDialogIfNeeded(
    dialog: BringDialog,
    onDialogDismissed: () -> Unit,
    onAlertDialogConfirm: () -> Unit,
) {
    // Keyed on dialog, so the flag resets to false whenever a dialog value that is not equal is
    // passed, while an equal value keeps its finished state.
    var dialogFinished by remember(dialog) { mutableStateOf(false) }

    if (dialogFinished) return

    when (dialog) {

        is BringDialog.ProgressToast -> {
            // When the progress toast completes it is only hidden, and onDialogDismissed is not
            // called.
            ProgressDialog { dialogFinished = true }
        }

        is BringDialog.ResultToast -> {
            val title = dialog.titleResId?.let { stringResource(it) }
            val message = stringResource(dialog.messageResId)
            ImageDialog(
                dialog.iconId,
                title,
                message,
                {
                    dialogFinished = true
                    onDialogDismissed()
                }
            )
        }

        is BringDialog.AlertDialog -> {
            // This branch never sets dialogFinished, so the alert stays shown until the caller
            // passes another dialog value, for example NoDialog, from its callbacks.
            BringAlertDialog(
                stringResource(dialog.messageResId),
                stringResource(R.string.NO_CHANGED_MIND),
                stringResource(R.string.YES),
                true,
                onDialogDismissed,
                onAlertDialogConfirm
            )
        }

        BringDialog.NoDialog -> {}
    }
}
