/*
 * Shows a screen for activating one bundle, whose ID comes from the launching intent, and connects
 * it to a presenter through Rx relays. onCreate reads the ID and builds Compose content that
 * collects viewStateObservable. Once the lifecycle is at least started, it emits the ID on
 * loadBundle. Each render() pushes a state into that relay, which recomposes BundleScreen. Button
 * clicks and back presses become BundleClickEvent values on clickEvent. The nested objects supply
 * launch intents and a Dagger-provided navigator bound to this activity.
 */
package ch.evtevex.bring.bundles.activator

import dagger.Module
import dagger.Provides
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.bundles.activator.model.BundleClickEvent
import ch.evtevex.bring.bundles.composables.BundleScreen
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject

class BringBundleActivatorActivity : BringMviBaseActivity<BringBundleActivatorView, BringBundleActivatorPresenter>(),
    BringBundleActivatorView {

    /**
     * The external deeplink returns the task stack built by buildTaskStackForDeeplink, while the
     * internal one returns a plain explicit intent with no extras set.
     */
    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringBundleActivatorActivity::class.java)
        }

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringBundleActivatorActivity::class.java)
        }
    }

    /**
     * PublishRelay keeps no value, so anything accepted before a subscriber exists is dropped.
     */
    override val loadBundle: PublishRelay<String> = PublishRelay.create()
    override val clickEvent: PublishRelay<BundleClickEvent> = PublishRelay.create()
    /**
     * Carries rendered states into Compose; until the first render, the UI shows the loading state
     * given as the initial value to subscribeAsState.
     */
    val viewStateObservable: PublishRelay<BringBundleActivatorViewState> = PublishRelay.create()

    @Inject
    lateinit var userSettings: BringUserSettings

    /**
     * Set once in onCreate; null means no ID was supplied and the activity finishes.
     */
    var bundleId: String? = null
    override val screenTrackingName: String
        get() = "/BundleActivatorView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() only schedules closing; the steps below still run in this call.
        if (userSettings.userIdentifier.isBlank()) {
            finish()
        }
        // When the deep-link flag is true, the ID is read from the extras bundle; otherwise it
        // comes from the string extra if present. For example, a false flag with no "bundleId"
        // extra gives null.
        bundleId = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.getString("bundleId")
        } else if (intent.hasExtra("bundleId")) {
            intent.getStringExtra("bundleId")
        } else {
            null
        }
        if (bundleId != null) {
            setContent {
                Box(
                    Modifier
                        .background(
                            colorResource(R.color.view_background),
                            RectangleShape
                        )
                        .safeDrawingPadding(),
                    contentAlignment = Alignment.TopStart
                ) {
                    BringTheme {
                        // Every state emission recomposes the screen; a null title, headline or
                        // description is shown as an empty string.
                        val state by viewStateObservable.subscribeAsState(
                            initial = BringBundleActivatorViewState(isLoading = true)
                        )

                        // Both button callbacks dereference bundleId, which is non-null here
                        // because content is only set inside the null check.
                        BundleScreen(
                            isLoading = state.isLoading,
                            screenTitle = state.title ?: "",
                            headline = state.headline ?: "",
                            description = state.description ?: "",
                            buttonText = resources.getString(R.string.BUNDLES_UNLOCK_ICONS_ACTION),
                            backgroundImageUrl = state.backgroundImageUrl,
                            itemSpan = resources.getInteger(R.integer.bundle_column_count),
                            items = state.cells,
                            onButtonCancel = { clickEvent.accept(BundleClickEvent.Cancel(bundleId!!)) },
                            onButtonOk = { clickEvent.accept(BundleClickEvent.Enable(bundleId!!)) },
                        )
                    }
                }
            }
            // Emission waits until the lifecycle is at least started, so the load request goes out
            // once the activity is running rather than being lost on a relay with no subscriber.
            requireLifecycleAtLeastStarted {
                loadBundle.accept(bundleId!!)
            }
        } else {
            finish()
        }
        // Back presses do not finish directly; they send the same Cancel event as the cancel
        // button.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                clickEvent.accept(BundleClickEvent.Cancel(bundleId!!))
            }
        })
    }

    /**
     * Forwarding to the relay is the only way the Compose state is updated.
     */
    override fun render(viewState: BringBundleActivatorViewState) {
        viewStateObservable.accept(viewState)
    }

    /**
     * Binds the navigator to the activity instance that Dagger supplies.
     */
    @Module
    object BringBundleActivatorProvidesModule {

        @JvmStatic
        @Provides
        fun providesBundleActivatorNavigator(activity: BringBundleActivatorActivity): BringBundleActivatorNavigator =
            BringBundleActivatorNavigator(activity)
    }
}

