/*
 * Renders the onboarding task pager from a view state fed by the fragment's observable and, once
 * onboarding is finished, plays a closing animation and then hands over to the main activity.
 * Content seeds its state from the presenter's initial value, subscribes to updates while the
 * ComposeView key stays the same, and remembers handler lambdas that route text, wallet, share and
 * pager events back into the fragment. The fragment's task maps are shared mutable state written
 * here and by those handlers. Initial view tracking runs once, and only when at least one screen
 * exists.
 */
package ch.evtevex.bring.onboarding.tasks

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.Modifier
import androidx.compose.runtime.DisposableEffect
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.onboarding.composables.OnboardingScreenPager
import ch.evtevex.bring.onboarding.composables.WalletConfig
import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksFragment.OnboardingScreenType
import ch.evtevex.bring.utils.extensions.addNewAndClearTaskFlags
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

class OnboardingTasksContent(
    private val view: ComposeView,
    private val fragment: BringOnboardingTasksFragment,
    private val config: WalletConfig,
) {
    @Composable
    fun Content() {

        // Seeded once from the presenter's initial value so the first frame has a state before the
        // subscription emits; later values arrive through viewStateSubscriptionEffect.
        val viewState = remember {
            mutableStateOf(
                fragment.createPresenter().initialValue
            )
        }
        // Keyed on view: the subscription is made when this enters composition and disposed when
        // it leaves or the view changes, so updates stop with the screen.
        DisposableEffect(view) {
            viewStateSubscriptionEffect(fragment, viewState)
        }
        // rememberSaveable keeps the typed list name across configuration changes; it starts
        // empty, which the navigation handler treats as blank and ignores.
        val text = rememberSaveable {
            mutableStateOf("")
        }

        val onboardingScreens = fragment.onboardingScreens
        val onboardingTasksState = viewState.value
        val listName = text.value
        // Keys keep each callback stable across recompositions; it is rebuilt only when the text
        // state or fragment instance changes.
        val onListNameChanged = remember(text) {
            listNameChangeHandler(text)
        }
        val onWalletEvent = remember(fragment) {
            walletEventHandler(fragment)
        }
        val onShareClick = remember(fragment) {
            shareClickHandler(fragment)
        }
        // Receives the text state itself rather than listName, so it reads the latest typed value
        // at the moment of navigation.
        val onPagerNavigation = remember(fragment, text) {
            pagerNavigationHandler(fragment, text)
        }


        OnboardingScreenPager(
            screenCollection = onboardingScreens,
            screenState = onboardingTasksState,
            listName = listName,
            walletConfig = config,
            onListNameChanged = onListNameChanged,
            onWalletStateChanged = onWalletEvent,
            onShareEvent = onShareClick,
            onNavigateEvent = onPagerNavigation
        )


        // This block is part of composition, so it is re-evaluated on every recomposition while
        // onboardingFinished holds.
        if (viewState.value.onboardingFinished) {
            if (viewState.value.shareScreenState.shareExecuted) {
                // Marks sharing done only when a share actually ran, so skipping leaves that task
                // incomplete.
                fragment.taskCompletedMap[OnboardingScreenType.ShareList] = true
            }
            // While the animation is playing, we show the animation, afterwards we show the info dialog
            val composition =
                rememberLottieComposition(spec = LottieCompositionSpec.RawRes(ch.evtevex.bring.R.raw.lottie_final_screen_emojis))
            // Delegated read: each change of progress recomposes this function, which is what lets
            // the check below observe 1f.
            val progress by animateLottieCompositionAsState(composition.value)
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.fillMaxSize())
            // Leaves when playback reaches its end or the animation fails to load, so a broken
            // resource cannot keep the user stuck on this screen.
            if (progress == 1f || composition.isFailure) {
                if (viewState.value.shareScreenState.shareExecuted) {
                    // The host activity must implement BringToastDialogHandler or the cast throws;
                    // the success toast appears only after a real share.
                    fragment.activity?.let {
                        (it as BringToastDialogHandler).showToastDialog(
                            ToastDialogType.GENERIC_SUCCESS,
                            fragment.getString(ch.evtevex.bring.R.string.NOTICE_SUCCESS_TITLE),
                            fragment.getString(ch.evtevex.bring.R.string.ONBOARDING_LISTINVITE_SUCCESS_TEXT)
                        )
                    }
                }

                // Starts the main view and finishes the current activity, closing onboarding.
                val finishIntent = Intent(fragment.activity, BringMainViewActivity::class.java)
                finishIntent.addNewAndClearTaskFlags()
                fragment.activity?.startActivity(finishIntent)
                fragment.activity?.finish()
            }
        }

        // Insert a LaunchedEffect with Unit as a key parameter, so it will be triggered only once
        if (fragment.onboardingScreens.screens.isNotEmpty()) {
            // The screen check above guards the index 0 read inside trackInitialViewEffect.
            LaunchedEffect(Unit) {
                trackInitialViewEffect(fragment)()
            }
        }

    }
}
