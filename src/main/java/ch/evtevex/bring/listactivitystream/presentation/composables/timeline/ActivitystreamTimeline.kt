/*
 * Renders the activity stream timeline as a lazy column of sessions, each followed by an animated
 * reactions card, with an optional back-to-top row at the end. Picasso and the icon loader are
 * wrapped once and handed to every Session. Opening reactions for a session calls the caller's
 * callback with its module uuid, then scrolls that session's reactions card into view through a
 * per-item BringIntoViewRequester that is shared by the callback and the card's modifier. Reaction
 * taps become ReactionEvent objects carrying the session's user and module identifiers, and the
 * back-to-top button animates the list back to its first item.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables.timeline

import android.view.LayoutInflater
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.databinding.ViewBringNavigateBackToTopBinding
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.Reaction
import ch.evtevex.bring.listactivitystream.presentation.model.ReactionEvent
import com.squareup.picasso.Picasso
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Either image dependency may be null; both are passed through to Session only inside their
 * wrappers.
 */
@Composable
fun ActivitystreamTimeline(
    screenState: BringListActivitystreamScreenState.Timeline,
    onReactionOpenPressed: (moduleUuid: String) -> Unit,
    onReactionPressed: (ReactionEvent) -> Unit,
    picasso: Picasso?,
    loader: BringIconLoader?,
    contentPadding: PaddingValues,
) {
    // The back-to-top click handler also uses this state to scroll back to index 0.
    val listState = rememberLazyListState()
    // This scope is tied to the composition, so pending bring-into-view and scroll coroutines are
    // cancelled when the timeline leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Wrap Picasso and the icon loader so that Compose treats them as stable
    val picassoContainer = remember {
        // remember has no keys here, so the wrapper keeps the first instance it receives and
        // ignores later ones.
        ImmutablePicasso(picasso)
    }
    val iconLoaderContainer = remember {
        ImmutableIconLoader(loader)
    }

    // Start and end are resolved in the current layout direction. The bottom padding is dropped
    // while the back-to-top row is shown, so that row sits flush with the bottom of the list.
    val finalContentPadding = PaddingValues(
        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
        top = contentPadding.calculateTopPadding(),
        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
        bottom = if (screenState.showBackToTop) 0.dp else contentPadding.calculateBottomPadding(),
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = finalContentPadding,
        horizontalAlignment = Alignment.Start,
    ) {
        items(
            screenState.stream.sessions,
            key = { session ->
                session.sessionData.moduleUuid.ifBlank {
                    session.sessionData.sessionDate.toString()
                }
            },
        ) { session ->
            val bringIntoViewRequester = remember { BringIntoViewRequester() }

            // This is remembered inside the keyed item, so it keeps the session and callbacks from
            // the item's first composition. After the callback runs, it waits 150 ms and then asks
            // the card's requester to scroll into view. The card's fade-in only starts after a 100
            // ms delay.
            val onReactionOpenPressedRemembered: () -> Unit = remember {
                {
                    onReactionOpenPressed(session.sessionData.moduleUuid)
                    coroutineScope.launch {
                        try {
                            delay(150)
                            bringIntoViewRequester.bringIntoView()
                        } catch (e: Exception) {
                            // A failed scroll is only logged; the open callback has already run.
                            Timber.e(e, "Failed to bring reactions into view: ${e.message}")
                        }
                    }
                }
            }

            // animateItem animates the whole block, session and card together, when keyed items
            // are inserted, removed or reordered.
            Column(
                modifier = Modifier
                    .animateItem(),
            ) {
                Session(
                    session.sessionData,
                    screenState.reactionsEnabled,
                    onReactionOpenPressedRemembered,
                    picassoContainer,
                    iconLoaderContainer,
                )

                // The non-scoped overload, not the ColumnScope one
                androidx.compose.animation.AnimatedVisibility(
                    visible = session.reactions.isEnabled,
                    enter = fadeIn(tween(delayMillis = 100)) + expandVertically(),
                ) {
                    // Wraps the tapped reaction with the session's user publicUuid, module uuid
                    // and module type, so the caller knows which session the reaction belongs to.
                    val onReactionPressedCb = remember {
                        { reaction: Reaction ->
                            onReactionPressed(
                                ReactionEvent(
                                    reaction,
                                    session.sessionData.user.publicUuid,
                                    session.sessionData.moduleUuid,
                                    session.sessionData.moduleType,
                                ),
                            )
                        }
                    }

                    Column {
                        Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))

                        // Attaching the requester here makes the delayed bringIntoView scroll this
                        // card, not the Session row above it.
                        ReactionsCard(
                            modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
                            reactions = session.reactions,
                            onReactionPressed = onReactionPressedCb,
                        )
                    }
                }

                // This gap follows every session, whether or not its reactions are visible.
                Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_xxxl)))
            }
        }

        // The same flag also zeroes the list's bottom padding above.
        if (screenState.showBackToTop) {
            item(key = "BackToTop") {
                // The factory inflates the layout once. The update block rebinds the view and sets
                // the click listener on every update pass.
                AndroidView(
                    factory = { context -> ViewBringNavigateBackToTopBinding.inflate(LayoutInflater.from(context)).root },
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                ) { view ->
                    ViewBringNavigateBackToTopBinding.bind(view).ibNavigate.setOnClickListener {
                        coroutineScope.launch {
                            // Index 0 is the first session, because sessions are the first items
                            // emitted.
                            listState.animateScrollToItem(0)
                        }
                    }
                }
            }
        }
    }
}
