/*
 * Renders one list's settings screen as a scrolling column with a name-and-icon preview, a group
 * of action tiles that report their navigation destination through onActionPressed, and a
 * destructive exit button wired to onExitButtonPressed.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.composables.settings.ActionGroup
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.SettingsTile
import ch.evtevex.bring.styleguide.composables.buttons.DestructiveButton

/**
 * Holds no state of its own: all data arrives as parameters and user actions leave only through
 * the two callbacks; exitButtonTextRes must be a string resource id, since it is resolved with
 * stringResource.
 */
@Composable
internal fun BringListSettingsContent(
    modifier: Modifier,
    listName: String,
    listIcon: Int,
    tileItems: List<SettingsTile>,
    @StringRes exitButtonTextRes: Int,
    onActionPressed: (BringListSettingsNavigationDestination) -> Unit,
    onExitButtonPressed: () -> Unit,
) {
    // The caller's modifier is chained after fillMaxSize and verticalScroll, so it adds to those
    // two rather than replacing them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same xxl spacing is placed above and below the preview.
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_xxl)))
        ListPreview(listName, listIcon)
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_xxl)))
        // ActionGroup only receives the actions, so a click is mapped back by searching tileItems
        // for the first tile with an equal action; if two tiles share an action, the first one's
        // destination is used, and if none matches, the click does nothing.
        ActionGroup(
            tileItems = ArrayList(tileItems.map { it.action }),
            listItems = emptyList(),
            onTileItemClicked = { action ->
                tileItems.find { it.action == action }?.let { onActionPressed(it.settingsNavigationDestination) }
            },
        )
        Spacer(Modifier.weight(1f))
        DestructiveButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.spacing_medium),
                    bottom = dimensionResource(R.dimen.spacing_medium)
                ),
            text = stringResource(exitButtonTextRes),
            false,
            onClick = onExitButtonPressed
        )
    }
}
