/*
 * Shows the settings screen for one list, driven by the view model's state flow and sending every
 * user action back as a BringListSettingsUserIntent. BringScreenWithDialog gets the current dialog
 * from that state, and its confirm and dismiss callbacks become intents too. Leaving a list takes
 * two steps: the exit button sends ExitListRequest, and only the alert's confirm sends ExitList.
 * ListSettingsAppBar draws a transparent top bar with a back button that calls onBack directly,
 * without going through the view model.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation.composables

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.composables.BringScreenWithDialog
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination
import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsViewModel
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent

@Composable
fun BringListSettingsScreen(
    viewModel: BringListSettingsViewModel,
    onBack: () -> Unit,
) {
    // Each new state from the view model's StateFlow causes a recomposition, so both the dialog
    // and the content always follow the latest state.
    val uiState by viewModel.state.collectAsState()

    // Each callback is wrapped in remember(viewModel), so the lambda stays the same object across
    // recompositions until the view model changes. listUuid is read inside the lambda, which means
    // its value is taken when the user taps, not when the lambda is created.
    BringScreenWithDialog(
        dialog = uiState.dialog,
        onDialogDismissed = remember(viewModel) {
            {
                viewModel.sendUserIntent(BringListSettingsUserIntent.DialogDismissed)
            }
        },
        onAlertDialogConfirm = remember(viewModel) {
            {
                // Confirming the exit dialog leaves (or deletes) the list identified by listUuid.
                viewModel.sendUserIntent(BringListSettingsUserIntent.ExitList(viewModel.listUuid))
            }
        },
        scaffoldContent = {
            ListSettingsAppBar(
                listName = stringResource(R.string.LIST_SETTINGS),
                onBack = onBack,
            )
        },
    ) { contentPadding ->
        when (val state = uiState) {
            is BringListSettingsUiState.Success -> {
                // Horizontal spacing comes from the spacing_xl dimension. Only the bottom of the
                // scaffold's content padding is applied here.
                BringListSettingsContent(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.spacing_xl))
                        .padding(bottom = contentPadding.calculateBottomPadding()),
                    listName = state.listName,
                    listIcon = state.listThemeDrawable,
                    tileItems = state.tiles,
                    exitButtonTextRes = state.exitListButtonText,
                    onActionPressed = remember(viewModel) {
                        { navigationDestination: BringListSettingsNavigationDestination ->
                            viewModel.sendUserIntent(BringListSettingsUserIntent.OpenSettings(navigationDestination))
                        }
                    },
                    onExitButtonPressed = remember(viewModel) {
                        { viewModel.sendUserIntent(BringListSettingsUserIntent.ExitListRequest(viewModel.listUuid)) }
                    },
                )
            }

            else -> {
                // Nothing is shown until the settings are loaded.
            }
        }
    }
}

@Composable
fun ListSettingsAppBar(listName: String, onBack: () -> Unit) {
    // The bar is transparent with zero elevation and uses the status bar insets, so it is drawn
    // below the status bar on top of the screen background.
    TopAppBar(
        title = {
            Text(
                text = listName,
                style = MaterialTheme.typography.h3,
            )
        },
        windowInsets = WindowInsets.statusBars,
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The contentDescription is a fixed literal, not a string resource, so it is the
                // same in every locale.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_back),
                    tint = colorResource(R.color.action_button_foreground),
                    contentDescription = "backArrow",
                )
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    )
}
