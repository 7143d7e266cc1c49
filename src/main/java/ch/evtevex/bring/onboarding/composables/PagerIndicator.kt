/*
 * Draws an onboarding pager footer and scrolls the given PagerState when any of its parts is
 * tapped. The footer has a back arrow, one bar per page with the current page's bar darker, and a
 * forward arrow. Every reported page change goes through onNavigateEvent as (event kind, new page,
 * previous page). Indicator taps report at once. Arrow taps and some drag releases only store
 * navEvent, and the page collector at the bottom reports it once state.currentPage actually
 * changes. The drag collector reports swipes that changed the page while the finger was down, and
 * sets isDragging so the page collector stays silent for those.
 */
package ch.evtevex.bring.onboarding.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import kotlinx.coroutines.launch

/**
 * Total row height, which includes the 16dp of vertical padding on each side.
 */
val PAGER_INDICATOR_HEIGHT = 72.dp

@Composable
fun PagerIndicator(
    modifier: Modifier,
    pageCount: Int,
    state: PagerState,
    availableWidth: Dp,
    onNavigateEvent: (PagerNavigationEvent, Int, Int) -> Unit,
) {

    val scope = rememberCoroutineScope()

    // Pending navigation kind. Arrow taps or a drag released on its starting page set it, and the
    // page collector consumes and clears it on its next emission.
    var navEvent by remember {
        mutableStateOf<PagerNavigationEvent?>(null)
    }

    // Last page seen by the page collector, and the "previous page" argument of every report. It
    // starts at 0 and is synced on the collector's first emission without a report, because
    // navEvent is still null then.
    var currentPage by remember {
        mutableIntStateOf(0)
    }

    // Not remembered, so the two effects below keep and share the instance from the composition
    // that launched them. While it is true, the page collector reports nothing.
    var isDragging = false

    // Removes the 24dp side padding twice (48dp) and both arrows, each 40dp plus an 8dp gap
    // (96dp), then splits the rest evenly. For example, 360dp wide with 4 pages gives (360 - 144)
    // / 4 = 54dp per bar.
    val thumbSize = (availableWidth - 48.dp - 96.dp) / pageCount


    Row(
        modifier = modifier
            .height(PAGER_INDICATOR_HEIGHT)
            .fillMaxWidth(1f)
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        //left arrow
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_long),
            contentDescription = "GoLeft",
            modifier = Modifier
                .padding(end = 8.dp)

                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = state.currentPage != 0,
                    onClick = {
                        scope.launch {
                            // The same click also sets navEvent to BUTTON, so when the scroll
                            // moves state.currentPage, the collector reports BUTTON with the new
                            // and old page.
                            val previousPage = state.currentPage - 1
                            if (previousPage >= 0) {
                                state.animateScrollToPage(previousPage)
                            }
                        }
                        navEvent = PagerNavigationEvent.BUTTON
                    }
                )
                .width(40.dp)
                .height(40.dp)
                .clip(CircleShape)
                .background(Color.White)
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .scale(scaleX = -1f, scaleY = 1f),
            alpha = if (state.currentPage != 0) 1f else 0.4f,
        )

        // Padding of 18dp top and bottom leaves a 4dp tall visible bar inside the 40dp tap target.
        // A tap reports PAGE_INDICATOR immediately with (tapped index, currentPage) and leaves
        // navEvent null, so the collector does not report the same change again.
        for (index in 0 until pageCount) {
            Box(
                Modifier
                    .width(thumbSize)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        onClick = {
                            scope.launch { state.animateScrollToPage(index) }
                            onNavigateEvent(PagerNavigationEvent.PAGE_INDICATOR, index, currentPage)
                        },
                    )
                    .height(40.dp)
                    .padding(horizontal = 8.dp, vertical = 18.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        color = if (state.currentPage == index) colorResource(id = R.color.black_100)
                        else colorResource(id = R.color.black_300)
                    )
            )
        }

        //right arrow
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_long),
            contentDescription = "GoRight",
            modifier = Modifier
                .padding(start = 8.dp)

                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = state.currentPage != state.pageCount - 1,
                    onClick = {
                        scope.launch {
                            // Stops at index pageCount - 1. As with the back arrow, the tap only
                            // sets navEvent to BUTTON for the collector to report. This arrow
                            // alone is tinted green through SrcIn.
                            val nextPage = state.currentPage + 1
                            if (nextPage < pageCount) {
                                state.animateScrollToPage(nextPage)
                            }
                        }
                        navEvent = PagerNavigationEvent.BUTTON
                    }
                )
                .width(40.dp)
                .height(40.dp)
                .clip(CircleShape)
                .background(Color.White)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            alpha = if (state.currentPage != state.pageCount - 1) 1f else 0.4f,
            colorFilter = BlendModeColorFilter(colorResource(id = R.color.green_600), BlendMode.SrcIn)
        )
    }


    // Restarts only when the pager's interaction source changes. pageWhenGestureStarted starts at
    // -1 until the first DragInteraction.Start overwrites it.
    LaunchedEffect(key1 = state.interactionSource, block = {
        var pageWhenGestureStarted = -1
        state.interactionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Start) {
                pageWhenGestureStarted = currentPage // Store the page at gesture start
                // Keeps the page collector from reporting pages passed during the drag.
                isDragging = true
            } else if (interaction is DragInteraction.Stop) {
                // If the page already changed while dragging, SWIPE is reported here as (current
                // page, page at gesture start).
                if (currentPage != pageWhenGestureStarted) {
                    onNavigateEvent(PagerNavigationEvent.SWIPE, currentPage, pageWhenGestureStarted)
                } else {
                    // Example: a fling released on page 2 before the pager settles on 3 clears
                    // isDragging and sets navEvent, so the collector later reports (SWIPE, 3, 2).
                    isDragging = false
                    navEvent = PagerNavigationEvent.SWIPE
                }
            }
        }
    })

    // snapshotFlow emits the current page first, then each distinct change. A report needs a
    // different page, no drag in progress and a set navEvent. navEvent and currentPage are updated
    // on every emission either way.
    LaunchedEffect(
        key1 = state,
        block = {
            snapshotFlow { state.currentPage }.collect { page ->
                if (currentPage != page) if (!isDragging) navEvent?.let { onNavigateEvent(it, page, currentPage) }

                // Reset the navEvent so we can capture a new navigation event
                navEvent = null

                // Update the current page
                currentPage = page
            }
        }
    )
}
