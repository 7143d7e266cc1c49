/*
 * Defines two composable lambdas as top-level values, one for the screen's title text and one for
 * its back-arrow icon. Being top-level vals, each lambda is created once and the same instance is
 * handed to every caller.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ch.evtevex.bring.R

// Title text of the list activity stream screen.
internal val titleLambda: @Composable () -> Unit = @Composable {
	// The string resource and typography are resolved during composition, so the title follows the
	// current locale and theme.
	Text(
		text  = stringResource(id = R.string.LIST_ACTIVITY_STREAM_SCREEN_TITLE),
		style = MaterialTheme.typography.h3,
	)
}

// Back navigation icon of the list activity stream screen.
internal val backArrowLambda: @Composable () -> Unit = @Composable {
	// The tint color resource replaces the drawable's own colors, and the literal content
	// description is passed to accessibility services unchanged.
	Icon(
		painter            = painterResource(id = R.drawable.ic_chevron_back),
		contentDescription = "backArrow",
		tint               = colorResource(id = R.color.action_button_foreground),
	)
}
