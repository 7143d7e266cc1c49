/*
 * Renders the screen for managing a list's members, with a transparent back-button app bar above a
 * member list driven by the view model's state. The collected view state supplies the list's cells
 * and refresh flag, and pull-to-refresh and list intents go back through sendUserIntent. Clicks on
 * members whose type has ordinal 1 or 3 are held in local remembered state and forwarded only
 * after the user confirms in an alert dialog. Dismissing the dialog just hides it, and every other
 * intent is forwarded at once.
 */
package ch.evtevex.bring.activities.members.presentation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.members.ManageMembersViewModel
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.styleguide.composables.dialogs.BringAlertDialog
import ch.evtevex.bring.styleguide.composables.helper.screenPadding
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.asStateFlow

/**
 * Composable lambda that shows the localized manage-members title in the theme's h3 style.
 */
internal val manageMembersTitle: @Composable () -> Unit = {
	Text(
		text = stringResource(R.string.LIST_SETTINGS_MANAGE_MEMBERS_TITLE),
		style = MaterialTheme.typography.h3,
	)
}

/**
 * Takes only the status bar insets and has zero elevation and a transparent background, so the
 * screen behind shows through. Its title slot is empty and the arrow button calls onBack.
 */
@Composable
fun ManageMembersAppBar(onBack: () -> Unit) {
    TopAppBar(
        title = {},
        windowInsets = WindowInsets.statusBars,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    )
}

@Composable
fun ManageMembersScreen(
    viewModel: ManageMembersViewModel,
    picasso: Picasso,
    onBack: () -> Unit,
) {
    // Exposes the view model's mutable flow as a read-only StateFlow and collects it, so every
    // emitted state recomposes this screen.
    val viewState by viewModel._state.asStateFlow().collectAsState()
    // The dialog shows only while this flag is true and a click is stored. Both close paths reset
    // only this flag, and the next qualifying click overwrites the stored intent.
    var showDialog by remember { mutableStateOf(false) }
    var selectedMemberClick by remember { mutableStateOf<ManageMembersUserIntent.OnMemberClicked?>(null) }

    // Horizontal padding is computed with a fixed left-to-right direction, and screenPadding's
    // extra amount is added per side. The full innerPadding is also handed to the list. The
    // refresh lambda is keyed on viewState, so it captures the current listUuid.
    Scaffold(
        contentWindowInsets = WindowInsets.safeDrawing,
        topBar = { ManageMembersAppBar(onBack) },
        backgroundColor = Color.Transparent,
        content = { innerPadding ->

            val additionalPaddingPerSide = screenPadding.additionalPaddingPerSide
            val layoutDirection = LayoutDirection.Ltr
            val start = innerPadding.calculateStartPadding(layoutDirection) + additionalPaddingPerSide
            val end = innerPadding.calculateEndPadding(layoutDirection) + additionalPaddingPerSide

            ManageMembersList(
                viewState.cells,
                viewState.refreshData.isRefreshing,
                picasso,
                remember(viewModel, viewState) { { viewModel.sendUserIntent(ManageMembersUserIntent.OnPullToRefresh(viewState.refreshData.listUuid)) } },
                remember(viewModel) {
                    { intent ->
                        when (intent) {
                            is ManageMembersUserIntent.OnMemberClicked -> {
                                // member types with ordinal 1 and 3 need a confirmation dialog first
                                when (intent.listMemberType.ordinal) {
                                    // Instead of sending the intent, it is stored and the dialog
                                    // is opened. A click on ordinal 1 waits for confirmation,
                                    // while ordinals 0 or 2 go straight to the view model.
                                    1, 3 -> {
                                        // show user / invite dialog
                                        selectedMemberClick = intent
                                        showDialog = true
                                    }

                                    else -> viewModel.sendUserIntent(intent)
                                }
                            }

                            else -> viewModel.sendUserIntent(intent)
                        }
                    }
                },
                Modifier.padding(start = start, end = end),
                innerPadding,
            )

            val clickData = selectedMemberClick

            if (showDialog && clickData != null) {
                // The dialog is chosen by the same ordinal that stored the click. Only ordinals 1
                // and 3 are ever stored, so the else branch renders nothing.
                when (clickData.listMemberType.ordinal) {
                    // revoke a pending invitation
                    3 ->
                        BringAlertDialog(
                            stringResource(R.string.REVOKE_INVITATION),
                            stringResource(R.string.NO_OK),
                            stringResource(R.string.YES_REVOKE),
                            true,
                            remember { { showDialog = false } },
                            remember(viewModel, clickData) { {
                                // The dialog is hidden before the stored intent goes out. Keying
                                // on clickData makes the callback send the click that is currently
                                // selected.
                                showDialog = false
                                viewModel.sendUserIntent(clickData)
                            } },
                        )

                    // remove a member from the list
                    1 -> {
                        // Uses the placeholder string when the member or its email is null, and
                        // formats the label into the confirmation message.
                        val userLabel = clickData.member?.email ?: stringResource(R.string.USER_SOMEONE_PLACEHOLDER)
                        BringAlertDialog(
                            stringResource(R.string.REMOVE_USER_FROM_LIST_CONFIRM, userLabel),
                            stringResource(R.string.NO),
                            stringResource(R.string.YES),
                            true,
                            remember { { showDialog = false } },
                            remember(viewModel, clickData) { {
                                // Confirming removal closes the dialog, then forwards the original
                                // click intent unchanged to the view model.
                                showDialog = false
                                viewModel.sendUserIntent(clickData)
                            } })
                    }

                    else -> Unit
                }
            }
        },
    )

}
