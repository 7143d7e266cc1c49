/*
 * Shows a screen where the user picks the list style (list or tiles) and whether purchase items
 * are grouped by category. It follows the MVI base class: the presenter reads the two intent
 * observables, and `render` draws each view state it sends back. The last rendered state is kept,
 * and it serves two purposes. It holds back switch events until a first render has happened, and
 * it is handed to the presenter for tracking when the user leaves through Up or Back.
 * `DeeplinkIntents` builds the intents used to open this screen from outside or inside the app.
 */
package ch.evtevex.bring.settings.ui.personalisation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle
import ch.evtevex.bring.settings.databinding.ActivityListAppearanceBinding
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringListAppearanceActivity :
    BringMviBaseActivity<BringListAppearanceView, BringListAppearancePresenter>(), BringListAppearanceView {

    /**
     * `LazyThreadSafetyMode.NONE` adds no locking, so the binding must only be touched from the
     * main thread; it is first inflated in `onCreate`.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityListAppearanceBinding.inflate(layoutInflater)
    }
    private inline val include get() = viewBinding.include

    @Inject
    lateinit var featureToggleListAppearance: BringListAppearanceFeatureToggle

    @Inject
    lateinit var featureToggleTrackingManager: FeatureToggleTrackingManager

    /**
     * Stays null until the first `render`; while null, switch events are dropped and leaving the
     * screen triggers no tracking.
     */
    private var currentViewState: BringListAppearanceViewState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setDefaultToolbar()

        viewBinding.appbar.toolbar.applySystemInset(this)
        include.root.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen from the background tracks the event
        // again.
        featureToggleTrackingManager.trackEvent(
            featureToggleListAppearance,
            "listSettingsView"
        )
    }

    override val screenTrackingName: String? = null

    /**
     * `render` sets `isChecked` from code, which also emits here. On the first render that happens
     * before `currentViewState` is assigned, so the filter drops it. `distinctUntilChanged` then
     * drops repeats of the same value.
     */
    override val bringPurchaseStyleChangedIntent: Observable<BringPurchaseStyle>
        get() = include.swGroupCategory.checkedChanges()
            // Ignore switch changes until a state has been rendered
            .filter { currentViewState != null }
            .map { isChecked ->
                if (isChecked) BringPurchaseStyle.GROUPED
                else BringPurchaseStyle.UNGROUPED
            }
            .distinctUntilChanged()

    /**
     * Repeated taps on the same style emit once; tapping LIST, LIST, TILES emits LIST then TILES.
     */
    override val styleSelectedIntent: Observable<BringListStyle>
        get() = Observable.merge(
            include.vStyleList.clicks().map { BringListStyle.LIST },
            include.vStyleTile.clicks().map { BringListStyle.TILES }
        ).distinctUntilChanged()

    override fun render(viewState: BringListAppearanceViewState) {
        // Both `TILES` and `TILE` mark the tile option as active.
        include.swStyleTile.isActivated =
            viewState.currentListStyle == BringListStyle.TILES
            || viewState.currentListStyle == BringListStyle.TILE

        include.swStyleList.isActivated =
            viewState.currentListStyle == BringListStyle.LIST

        if (viewState.initialBringPurchaseStyle == viewState.currentBringPurchaseStyle) {
            // Only sync the switch while the purchase style is unchanged
            include.swGroupCategory.isChecked = viewState.isGrouped
            // Skips the switch's toggle animation so it shows the synced state at once.
            include.swGroupCategory.jumpDrawablesToCurrentState()
        }
        // Both style icons reflect the grouping, whichever style is selected.
        include.ivStyleList.isActivated = viewState.isGrouped
        include.ivStyleTile.isActivated = viewState.isGrouped

        // Assigned last, so the switch event raised inside this first render still sees null and
        // is filtered out.
        currentViewState = viewState
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar Up button leaves the screen just as Back does, so it does the same
            // tracking.
            currentViewState?.let { currentViewState -> presenter.doTrackingIfNecessary(currentViewState) }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        currentViewState?.let { currentViewState -> presenter.doTrackingIfNecessary(currentViewState) }
    }

    object DeeplinkIntents {

        @JvmStatic
        @Deeplink
        fun taskStackForBringListAppearanceActivity(context: Context): TaskStackBuilder {
            // Builds main view, then this screen, so navigating back from a deeplink lands on the
            // main view rather than closing the app.
            return TaskStackBuilder.create(context)
                .addParentStack(ComponentName(context, BringMainViewActivity::class.java))
                .addNextIntent(Intent(context, BringMainViewActivity::class.java))
                .addNextIntent(Intent(context, BringListAppearanceActivity::class.java))
        }

        @JvmStatic
        @InternalDeeplink
        fun intentForInternalBringListAppearanceActivity(context: Context): Intent {
            // A plain intent with no back stack, for navigation from within the app.
            return Intent(context, BringListAppearanceActivity::class.java)
        }
    }
}
