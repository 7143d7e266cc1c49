/*
 * Shows the onboarding steps as a horizontal pager and picks a ListName, WalletCard or ShareList
 * screen for each page from the screen collection's entry at that index. The screens get the list
 * name, the view state and callbacks from the caller, and changes flow back out through those
 * callbacks. When there is more than one screen, a page indicator is drawn over the pager's bottom
 * edge and slides out of view on the last page. Before a navigation event is forwarded, the soft
 * keyboard is hidden.
 */
package ch.evtevex.bring.onboarding.composables

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksFragment
import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksViewState
import ch.evtevex.bring.onboarding.tasks.WalletEvent
import ch.evtevex.bring.share.invitations.ui.model.BringShareListClickEvent
import ch.evtevex.bring.styleguide.composables.helper.screenPadding
import ch.evtevex.common.presentation.shadowAlongEdges
import kotlin.math.roundToInt

/**
 * Takes a callback for each kind of screen event and forwards events without holding any state of
 * its own, apart from the pager state it remembers.
 */
@Composable
fun OnboardingScreenPager(
    screenCollection: BringOnboardingTasksFragment.ScreenCollection,
    screenState: BringOnboardingTasksViewState,
    listName: String,
    walletConfig: WalletConfig,
    onListNameChanged: (String) -> Unit,
    onWalletStateChanged: (WalletEvent) -> Unit,
    onShareEvent: (BringShareListClickEvent) -> Unit,
    onNavigateEvent: (PagerNavigationEvent, Int, Int) -> Unit
) {

    // The page count is a lambda, so it is read from the screen collection's current size rather
    // than fixed when the state is first remembered; the pager always starts on the first page.
    val pagerState = rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f,
            pageCount = { screenCollection.screens.size }
    )

    // The side padding of every page adds this value's extra per-side amount to a base of 16dp.
    val currentScreenPadding = screenPadding
    val density = LocalDensity.current
    // System bar insets arrive in pixels and are turned into dp, so they can be added to dp values
    // such as the 8dp top spacing.
    val topInset = with(density) { WindowInsets.safeDrawing.getTop(this).toDp() }
    val bottomInset = with(density) { WindowInsets.safeDrawing.getBottom(this).toDp() }
    // This can be null, which is why it is called with a safe call further down.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Swiping is turned off, so the user cannot drag between pages by hand.
    HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = 0.dp,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
    ) { page ->
        when (screenCollection.screens[page]) {
            // The bottom padding leaves room for the indicator's height above the bottom inset, so
            // the content is not covered by the indicator overlay.
            BringOnboardingTasksFragment.OnboardingScreenType.ListName -> {
                // The second argument is passed by position, and the value is the top inset plus
                // 8dp.
                ListNameScreen(
                        modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                        start = 16.dp + currentScreenPadding.additionalPaddingPerSide,
                                        end = 16.dp + currentScreenPadding.additionalPaddingPerSide,
                                        bottom = bottomInset + PAGER_INDICATOR_HEIGHT
                                ),
                        topInset + 8.dp,
                        listName = listName,
                        viewPagerPosition = page,
                        viewPagerCount = screenCollection.screens.size,
                        onNameChanged = onListNameChanged
                )
            }
            // The page index and the screen count let the screen show its step, for example index
            // 1 with a count of 3.
            BringOnboardingTasksFragment.OnboardingScreenType.WalletCard -> {
                WalletScreen(
                        modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                        start = 16.dp + currentScreenPadding.additionalPaddingPerSide,
                                        end = 16.dp + currentScreenPadding.additionalPaddingPerSide,
                                        bottom = bottomInset + PAGER_INDICATOR_HEIGHT
                                ),
                        topInset + 8.dp,
                        currentTaskIndex = page,
                        taskCount = screenCollection.screens.size,
                        walletConfig = walletConfig,
                        walletScreenState = screenState.walletScreenState,
                        onStateChanged = onWalletStateChanged
                )
            }
            // This branch leaves the indicator height out of its bottom padding; the indicator is
            // moved out of view only on the last page.
            BringOnboardingTasksFragment.OnboardingScreenType.ShareList -> {
                ShareScreen(
                        modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                        start = 16.dp + currentScreenPadding.additionalPaddingPerSide,
                                        end = 16.dp + currentScreenPadding.additionalPaddingPerSide,
                                        bottom = bottomInset
                                ),
                        spacing = topInset + 8.dp,
                        claimCount = page,
                        claimCountTotal = screenCollection.screens.size,
                        socialShareOptions = screenState.shareScreenState.socialShareOptions,
                        onShareEvent = onShareEvent
                )
            }
        }
    }
    // show pager indicators only if more than one screen
    if (screenCollection.screens.size > 1) {
        // Sliding the indicator down by its own height plus the bottom inset moves it below the
        // screen edge. For example, with a 48dp height, a 24dp inset and a density of 2, the
        // offset is 144px.
        val verticalOffsetPx = with(LocalDensity.current) { (PAGER_INDICATOR_HEIGHT + bottomInset).toPx().roundToInt() }
        // on the last page the indicator is moved down out of view
        val targetOffset = if (pagerState.currentPage == pagerState.pageCount - 1) {
            // With three pages the count is 3, so this branch is chosen only while currentPage is
            // 2.
            IntOffset(0, verticalOffsetPx)
        } else IntOffset.Zero
        // The offset is animated between zero and the hidden offset, so the indicator slides
        // instead of jumping when the last page is reached or left.
        val pageOffset by animateIntOffsetAsState(targetValue = targetOffset, label = "offset")

        // show pager indicator at the bottom
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .offset { pageOffset },
                contentAlignment = Alignment.BottomCenter
        ) {
            // The indicator sits above the bottom inset and gets the view background colour with
            // an edge shadow, so page content scrolling behind it stays hidden.
            PagerIndicator(
                    modifier = Modifier
                            .padding(bottom = bottomInset)
                            .shadowAlongEdges(color = colorResource(R.color.view_background))
                            .background(colorResource(R.color.view_background)),
                    pageCount = screenCollection.screens.size,
                    state = pagerState,
                    availableWidth = currentScreenPadding.availableContentSize,
            ) { navEvent, current, total ->
                keyboardController?.hide()
                // The keyboard is hidden first, for example one opened by the list name field, so
                // it does not stay open across a page change.
                onNavigateEvent(navEvent, current, total)
            }
        }
    }
}
