/*
 * Renders the body of the list activity stream screen inside a pull-to-refresh container. It
 * chooses one of four views from the screen state: initial, offline, empty or timeline. The caller
 * owns refresh state, passing `refreshing` in and receiving pulls through `onRefresh`. Reaction
 * callbacks and the image loaders are passed unchanged to the timeline.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables

import ch.evtevex.bring.listactivitystream.presentation.model.ReactionEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.composables.OfflineState
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.listactivitystream.presentation.composables.timeline.ActivitystreamTimeline
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

import com.squareup.picasso.Picasso

/**
 * Needs the experimental opt-in because the Material pull-refresh APIs are marked experimental.
 */
@ExperimentalMaterialApi
@Composable
fun ListActivitystreamContent(
	screenState: BringListActivitystreamScreenState,
	refreshing: Boolean,
	picasso: Picasso,
	iconLoader: BringIconLoader,
	onRefresh: () -> Unit,
	onReactionOpenPressed: (moduleUuid: String) -> Unit,
	onReactionPressed: (reactionEvent: ReactionEvent) -> Unit,
	modifier: Modifier,
	innerPadding: PaddingValues,
) {
	// Remembered across recompositions. It calls `onRefresh` when a pull passes the threshold, and
	// `refreshing` drives the indicator.
	val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
	// `pullRefresh` comes first so the whole box, padding included, receives pull gestures. The
	// caller's modifier follows, and then `spacing_xl` is added on both horizontal sides of every
	// branch.
	Box(
		modifier         = Modifier
			.pullRefresh(pullRefreshState)
			.then(modifier)
			.padding(horizontal = dimensionResource(id = R.dimen.spacing_xl)),
		contentAlignment = Alignment.TopStart,
	) {
		// Exactly one branch is composed for the current state, and the refresh indicator below is
		// added in every case.
		when (screenState) {
			is BringListActivitystreamScreenState.Init        -> ListActivitystreamInitialState()
			is BringListActivitystreamScreenState.NoInternet  -> {
				// Only the top and bottom of `innerPadding` are used because the box already adds
				// horizontal padding. Passing the same `onRefresh` sends a retry from the offline
				// view through the same path as a pull.
				OfflineState(
					modifier  = Modifier.padding(
						top    = innerPadding.calculateTopPadding(),
						bottom = innerPadding.calculateBottomPadding(),
					),
					onRefresh = onRefresh,
				)
			}
			is BringListActivitystreamScreenState.EmptyState  -> {
				// The list name is taken from the state and inserted into the empty-state
				// explanation text.
				ListActivitystreamEmptyState(
					listName = screenState.listName,
					modifier = Modifier.padding(
						top    = innerPadding.calculateTopPadding(),
						bottom = innerPadding.calculateBottomPadding(),
					),
				)
			}
			is BringListActivitystreamScreenState.Timeline -> {
				// Unlike the other branches, the timeline receives the whole `innerPadding` as
				// content padding rather than as a modifier. The icon loader is passed under the
				// parameter name `loader`.
				ActivitystreamTimeline(
					screenState = screenState,
					onReactionOpenPressed = onReactionOpenPressed,
					onReactionPressed = onReactionPressed,
					picasso = picasso,
					loader = iconLoader,
					contentPadding = innerPadding,
				)
			}
		}
		// Declared after the content, so it is drawn on top of it. Its own TopCenter alignment
		// overrides the box's TopStart default.
		PullRefreshIndicator(
			refreshing = refreshing,
			state = pullRefreshState,
			modifier = Modifier.align(Alignment.TopCenter),
			contentColor = colorResource(id = R.color.green_600)
		)
	}
}
