/*
 * Shows the activity stream's empty state: an illustration, a title and two explanatory captions,
 * centred in a vertically scrolling column. Its only data input is the list name, which is
 * inserted into the first caption as a format argument. The caller's modifier supplies vertical
 * padding, and spacers sized from dimension resources separate the items.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import ch.evtevex.bring.R

/**
 * `modifier` is applied inside the scroll, so any padding it carries becomes part of the scrolled
 * content.
 */
@Composable
fun ListActivitystreamEmptyState(listName: String, modifier: Modifier) {
	// `fillMaxSize` comes after `verticalScroll`, where the height constraint is unbounded. It
	// therefore fills the width, while the height follows the content.
	Column(
		modifier            = Modifier
			.verticalScroll(
				rememberScrollState(),
			)
			.then(modifier)
			.fillMaxSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// A large top gap pushes the illustration down from the top edge.
		Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_mega)))

		// Fraction 1.0f makes the image span the column's full width.
		Image(
			painter            = painterResource(id = R.drawable.empty_list_lifecycle),
			contentDescription = "emptyStateIllustration",
			modifier           = Modifier.fillMaxWidth(fraction = 1.0f),
		)

		Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xxxl)))

		// At 75% width, with the column centering its children, the text forms a narrower centred
		// block. `wrapContentHeight` lets it wrap onto several lines.
		Text(
			modifier  = Modifier
				.fillMaxWidth(fraction = 0.75f)
				.wrapContentHeight(),
			text      = stringResource(id = R.string.LIST_ACTIVITY_STREAM_EMPTY_CONTENT_TITLE),
			style     = MaterialTheme.typography.h4,
			textAlign = TextAlign.Center,
		)

		// The same large gap used above the title separates it from the captions.
		Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xxxl)))

		// `listName` fills the placeholder in the format string.
		Text(
			modifier  = Modifier
				.fillMaxWidth(fraction = 0.75f)
				.wrapContentHeight(),
			text      = stringResource(R.string.LIST_ACTIVITY_STREAM_EMPTY_CONTENT_TEXT, listName),
			style     = MaterialTheme.typography.caption,
			textAlign = TextAlign.Center,
		)

		// A smaller gap than the ones above keeps the two captions visually grouped.
		Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xl)))

		// This caption takes no format arguments.
		Text(
			modifier  = Modifier
				.fillMaxWidth(fraction = 0.75f)
				.wrapContentHeight(),
			text      = stringResource(R.string.LIST_ACTIVITY_STREAM_EMPTY_CONTENT_TEXT_REACTIONS),
			style     = MaterialTheme.typography.caption,
			textAlign = TextAlign.Center,
		)
	}
}
