/*
 * Builds a share-list screen in Compose: a transparent Scaffold with a top app bar and the
 * ShareList as its body. ShareListScreen holds no state of its own. It passes the cells, the
 * Picasso instance and the callbacks down to ShareList, and hands navigationType and navigate to
 * ShareListAppBar. The app bar picks its navigation control from the navigationType subtype: a
 * leading icon, a trailing text button, or neither.
 */
package ch.evtevex.bring.share.invitations.ui.composables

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
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.share.invitations.ui.BringShareListCell
import ch.evtevex.bring.share.invitations.ui.model.BringShareListClickEvent
import ch.evtevex.bring.styleguide.composables.helper.screenPadding
import com.squareup.picasso.Picasso

/**
 * isEnabled goes to ShareList as its refreshing flag, so the caller's value drives the refresh
 * state directly.
 */
@Composable
fun ShareListScreen(
    modifier: Modifier = Modifier,
    navigationType: ShareListNavigationType,
    cells: List<BringShareListCell>,
    isEnabled: Boolean,
    picasso: Picasso,
    navigate: () -> Unit,
    onRefresh: () -> Unit,
    onShareEvent: (BringShareListClickEvent) -> Unit
) {
    // With safeDrawing as content insets, innerPadding covers the system bars and cutouts. The
    // transparent background lets whatever is behind the screen show through.
    Scaffold(
        contentWindowInsets = WindowInsets.safeDrawing,
        backgroundColor = Color.Transparent,
        topBar = {
            ShareListAppBar(
                navigationType = navigationType,
                navigate = navigate
            )
        }
    ) { innerPadding ->
        // Horizontal insets plus the screen's extra side padding; top and bottom stay unpadded
        val additionalPaddingPerSide = screenPadding.additionalPaddingPerSide
        // calculateStartPadding and calculateEndPadding follow the layout direction, so in
        // right-to-left layouts start is the right edge. For example, a 16dp start inset plus 8dp
        // of extra padding gives 24dp on that side.
        ShareList(
            cells = cells,
            refreshing = isEnabled,
            picasso = picasso,
            onShareEvent = onShareEvent,
            onRefresh = onRefresh,
            modifier = Modifier.padding(
                start = innerPadding.calculateStartPadding(LocalLayoutDirection.current) + additionalPaddingPerSide,
                end = innerPadding.calculateEndPadding(LocalLayoutDirection.current) + additionalPaddingPerSide
            )
        )
    }
}

@Composable
fun ShareListAppBar(
    navigationType: ShareListNavigationType,
    navigate: () -> Unit
) {
    // The icon lambda is built only for IconNavigation, where the smart cast gives access to its
    // icon resource.
    val navIcon: (@Composable () -> Unit)? = if (navigationType is ShareListNavigationType.IconNavigation) {
        {
            IconButton(onClick = navigate) {
                Icon(
                    painter = painterResource(id = navigationType.icon),
                    contentDescription = "backArrow",
                    tint = colorResource(id = R.color.action_button_foreground),
                )
            }
        }
    } else {
        // Any other navigation type leaves the navigationIcon slot null, so the bar has no leading
        // control.
        null
    }

    // The bar applies only status-bar insets and uses zero elevation, so it casts no shadow over
    // the transparent content.
    TopAppBar(
        backgroundColor = Color.Transparent,
        windowInsets = WindowInsets.statusBars,
        elevation = 0.dp,
        title = {
            Text(
                text = stringResource(id = R.string.SHARE_LIST_ACTIVATOR_SCREEN_TITEL),
                style = MaterialTheme.typography.h3
            )
        },
        navigationIcon = navIcon,
        actions = {
            if (navigationType is ShareListNavigationType.ButtonNavigation) {
                // Only ButtonNavigation gets this trailing text button, and it calls the same
                // navigate callback as the icon.
                TextButton(onClick = navigate) {
                    Text(text = stringResource(id = navigationType.text))
                }
            }
        }
    )
}
