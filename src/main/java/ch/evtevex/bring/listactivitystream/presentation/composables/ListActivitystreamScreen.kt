/*
 * Builds the list activity stream screen by collecting the view model's screen state as Compose
 * state and passing any dialog in it to BringScreenWithDialog, which hosts the app bar and the
 * content. User actions go back to the view model as method calls: dismissing the dialog, pulling
 * to refresh, and opening or pressing a reaction. Each new state the view model emits recomposes
 * the screen.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.base.views.composables.BringScreenWithDialog
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.viewmodel.BringListActivitystreamViewModel
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.asStateFlow

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListActivitystreamScreen(
    viewModel: BringListActivitystreamViewModel,
    picasso: Picasso,
    iconLoader: BringIconLoader,
    onBack: () -> Unit,
) {
    // asStateFlow gives a read-only view of the view model's mutable flow, and collectAsState
    // recomposes this function on each new value, starting with the current one.
    val state: State<BringListActivitystreamScreenState> = viewModel._state.asStateFlow().collectAsState()
    val dialog = state.value.dialog

    BringScreenWithDialog(
        dialog = dialog,
        onDialogDismissed = viewModel::sendToastDismissedIntent,
        scaffoldContent = {
            ListActivitystreamAppBar(
                onBack = onBack,
            )
        },
    ) { innerPadding ->
        with(state.value) {
            // Inside with(state.value), this is the whole screen state and isRefreshing is its own
            // flag, so the content and the refresh indicator read the same snapshot.
            ListActivitystreamContent(
                screenState = this,
                refreshing = isRefreshing,
                picasso = picasso,
                iconLoader = iconLoader,
                onRefresh = viewModel::sendReloadDataIntent,
                onReactionOpenPressed = viewModel::sendReactionOpenPressed,
                onReactionPressed = viewModel::sendReactionPressed,
                modifier = Modifier.wrapContentHeight(),
                innerPadding = innerPadding,
            )
        }
    }
}

/**
 * The transparent background and zero elevation let whatever lies beneath show through, and no
 * shadow is drawn.
 */
@Composable
fun ListActivitystreamAppBar(
    onBack: () -> Unit,
) {
    // Status-bar insets keep the bar below the status bar. The navigation button shows the back
    // arrow and calls onBack.
    TopAppBar(
        title = titleLambda,
        windowInsets = WindowInsets.statusBars,
        navigationIcon = {
            IconButton(
                onClick = onBack,
                content = backArrowLambda,
            )
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    )
}
