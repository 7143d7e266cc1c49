/*
 * Runs a personalisation wizard as a ViewPager2 whose pages are introduction, themes, list
 * appearance and discover. Page view holders turn button clicks into Navigation values and setting
 * changes into WizardEvents on two relays owned by the adapter. The activity subscribes in
 * onStart, tracks each navigation before acting on it, and then moves the pager or leaves through
 * deeplinks, while the presenter consumes the WizardEvents. The pager's current index is read as a
 * ViewType ordinal for tracking and back handling, and it is saved and restored across recreation.
 */
package ch.evtevex.bring.settings.ui.personalisation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.common.R
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.settings.BuildConfig
import ch.evtevex.bring.settings.databinding.ActivityPersonalisationWizardBinding
import ch.evtevex.bring.settings.databinding.ViewPersonalsationWizardDiscoverBinding
import ch.evtevex.bring.settings.databinding.ViewPersonalsationWizardIntroductionBinding
import ch.evtevex.bring.settings.databinding.ViewPersonalsationWizardListAppearancceBinding
import ch.evtevex.bring.settings.databinding.ViewPersonalsationWizardThemesBinding
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Acts as the MVP view for the wizard; the presenter supplies the cells and calls render, and the
 * activity turns navigation into tracking and page moves.
 */
class BringPersonalisationWizardActivity : BringMvpBaseActivity<BringPersonalisationWizardView, BringPersonalisationWizardPresenter>(), BringPersonalisationWizardView {

    /**
     * Injected rather than built, so injection must have run before the base class calls
     * createPresenter or reads this field.
     */
    @Inject
    internal lateinit var presenter: BringPersonalisationWizardPresenter

    override fun createPresenter(): BringPersonalisationWizardPresenter {
        return presenter
    }

    /**
     * Ordinals double as pager indices in doTracking and as integer view types in
     * onCreateViewHolder, so reordering the constants changes both mappings.
     */
    enum class ViewType {
        INTRODUCTION,
        THEMES,
        LIST_APPEARANCE,
        DISCOVER
    }

    /**
     * Emitted by page buttons through Adapter.navigationIntent; BACK is produced only by
     * onBackPressed, which calls doTracking directly.
     */
    enum class Navigation {
        NEXT,
        FINISH,
        DISCOVER,
        BACK

    }

    /**
     * Must run before the pager moves, because it reads visiblePosition to know which page is
     * being left; for example, NEXT on index 1 logs Theme.Next plus ThemeSelected, not anything
     * for list appearance.
     */
    fun doTracking(navigation: Navigation) {
        // Requires the visible index to lie in 0..3; any other value makes the array lookup throw.
        val currentViewType = ViewType.values()[visiblePosition]
        when (currentViewType) {
            BringPersonalisationWizardActivity.ViewType.INTRODUCTION -> when (navigation) {
                BringPersonalisationWizardActivity.Navigation.NEXT -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.Intro.Next)
                BringPersonalisationWizardActivity.Navigation.FINISH,
                BringPersonalisationWizardActivity.Navigation.BACK -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.Intro.Skip)
                else -> {
                }
            }
            BringPersonalisationWizardActivity.ViewType.THEMES -> when (navigation) {
                BringPersonalisationWizardActivity.Navigation.NEXT -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.Theme.Next)
                BringPersonalisationWizardActivity.Navigation.BACK -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.Theme.Back)
                else -> {
                }
            }
            BringPersonalisationWizardActivity.ViewType.LIST_APPEARANCE -> when (navigation) {
                BringPersonalisationWizardActivity.Navigation.NEXT -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.ListStyle.Next)
                BringPersonalisationWizardActivity.Navigation.BACK -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.ListStyle.Back)
                else -> {
                }
            }
            BringPersonalisationWizardActivity.ViewType.DISCOVER -> when (navigation) {
                BringPersonalisationWizardActivity.Navigation.DISCOVER -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.ListThemes.OpenListChooser)
                BringPersonalisationWizardActivity.Navigation.FINISH -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.ListThemes.Finish)
                BringPersonalisationWizardActivity.Navigation.BACK -> presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.ListThemes.Back)
                else -> {
                }
            }
        }

        // NEXT also records the choice made on the page being left, so the stored setting is read
        // at the moment the user moves on.
        if (navigation == BringPersonalisationWizardActivity.Navigation.NEXT) {
            when (currentViewType) {
                BringPersonalisationWizardActivity.ViewType.THEMES -> {
                    // Reads the raw "current-theme" preference, passing null when it is absent,
                    // and converts it to an AppTheme before taking its tracking value.
                    val currentTheme = BringPersonalisationManager.translateValueToApplicationTheme(presenter.personalisationManager.personalisationPreferences.sharedPreferences.getString("current-theme", null))
                    presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.ThemeSelected(currentTheme.trackingValue))
                }
                BringPersonalisationWizardActivity.ViewType.LIST_APPEARANCE -> {
                    val listStyle = presenter.personalisationManager.listStyle
                    val purchaseStyle = presenter.personalisationManager.purchaseStyle
                    // Two separate events: one for grouping, one for list or tile style.
                    presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.ListAppearanceGroupSelected(purchaseStyle.trackingValue))
                    presenter.userBehaviourTracker.trackBehaviourEvent(BehaviourEvent.Bring4Intro.ListAppearanceStyleSelected(listStyle.trackingValue))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Computed on every read from the pager, so it reflects any earlier setCurrentItem call.
     */
    val visiblePosition: Int
        get() = binding.vpWizard.currentItem

    /**
     * On any page past the first, back steps one page and logs a BACK event for the page being
     * left; on the first page the call goes to the superclass instead.
     */
    override fun onBackPressed() {
        val currentListPosition = visiblePosition
        if (currentListPosition > 0) {
            doTracking(Navigation.BACK)
            binding.vpWizard.setCurrentItem(currentListPosition - 1)
        } else super.onBackPressed()
    }

    /**
     * Created on first access, which is setContentView in onCreate; with NONE there is no locking,
     * so it must only be touched on the main thread.
     */
    val binding: ActivityPersonalisationWizardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPersonalisationWizardBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding)

        // A missing extra reads as false; the same flag feeds both the adapter and the presenter,
        // so they agree on whether the discover page is skipped.
        val showIntroductionFirst = intent.getBooleanExtra(EXTRA_ONBOARDING, false)
        // A fresh start opens on page 0; after recreation the index saved in onSaveInstanceState
        // is restored.
        val initialPosition = savedInstanceState?.getInt(KEY_LAST_POSITION) ?: 0

        // Assigned before render is called below, since render goes through the lateinit adapter.
        adapter = Adapter(showIntroductionFirst)
        binding.vpWizard.adapter = adapter
        // pages are only changed through the wizard's buttons
        binding.vpWizard.isUserInputEnabled = false

        // Set before calculateCells is called, so the computed cells can depend on it.
        presenter.hideDiscoverPage = showIntroductionFirst
        // Cells are rendered here only when the presenter already has its view attached; otherwise
        // nothing is drawn at this point.
        presenter.view?.let {
            val cells = presenter.calculateCells()
            it.render(cells, initialPosition)
        }
        binding.appbar.toolbar.setTitle(R.string.BRING4_INTRO_OVERALL_TITLE)
        // Page 0 gets its own title; every other index gets the overall wizard title.
        binding.vpWizard.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.appbar.toolbar.setTitle(R.string.BRING4_INTRO_OVERALL_NEW_IN_BRING)
                } else {
                    binding.appbar.toolbar.setTitle(R.string.BRING4_INTRO_OVERALL_TITLE)
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the exact pager index, which render later restores without animation.
        outState.putInt(KEY_LAST_POSITION, binding.vpWizard.currentItem)
    }

    /**
     * Subscriptions are added on every start; clicks made while nothing is subscribed are lost,
     * because a PublishRelay keeps no events for later subscribers.
     */
    override fun onStart() {
        super.onStart()
        addDisposable(adapter.navigationIntent
                .doOnNext { doTracking(it) }
                .subscribe { navigation ->
                    when (navigation) {
                        Navigation.NEXT -> {
                            // The index is read before this move, after doOnNext has already
                            // tracked the page being left.
                            binding.vpWizard.setCurrentItem(visiblePosition + 1)
                        }
                        Navigation.FINISH -> {
                            // Opens the main view by deeplink and does not finish the wizard
                            // first.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${BuildConfig.DEEPLINK_URI}/view/bringview")))
                        }
                        Navigation.DISCOVER -> {
                            // Closes the wizard and then opens the list chooser by deeplink.
                            finish()
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${BuildConfig.DEEPLINK_URI}/view/list/chooser")))
                        }
                        else -> {
                        }
                    }
                })

        // Theme and list-style events reach the presenter only through this subscription; the
        // emitted values are ignored here.
        addDisposable(presenter.observeEvent(adapter.wizardEventIntent).subscribe())
    }

    override val screenTrackingName: String? = null

  /**
   * Must be set in onCreate before render or onStart use it, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var adapter: BringPersonalisationWizardActivity.Adapter

    /**
     * An index of 0 leaves the pager where it is; a positive index jumps without animation inside
     * the block handed to adapter.render, e.g. a restored 2 opens list appearance directly.
     */
    override fun render(cells: List<BringRecyclerViewCell>, currentItem: Int) {
        adapter.render(cells) {
            if (currentItem > 0) {
                binding.vpWizard.setCurrentItem(currentItem, false)
            }
        }
    }

  /**
   * Owns the relays that all view holders emit into; hideDiscoverPage changes only the
   * list-appearance button.
   */
  inner class Adapter(val hideDiscoverPage: Boolean) : BringBaseRecyclerViewAdapter() {

        /**
         * Hot relays: values reach only subscribers present when they are emitted.
         */
        val navigationIntent: PublishRelay<Navigation> = PublishRelay.create()
        val wizardEventIntent: PublishRelay<WizardEvent> = PublishRelay.create()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Maps the integer view type back through the ViewType ordinals, so each cell must
            // report its ViewType ordinal as its view type.
            return when (ViewType.values()[viewType]) {
                BringPersonalisationWizardActivity.ViewType.INTRODUCTION -> IntroductionViewHolder(ViewPersonalsationWizardIntroductionBinding.inflate(parent.inflater, parent, false))
                BringPersonalisationWizardActivity.ViewType.THEMES -> ThemesViewHolder(ViewPersonalsationWizardThemesBinding.inflate(parent.inflater, parent, false))
                BringPersonalisationWizardActivity.ViewType.LIST_APPEARANCE -> ListAppearanceViewHolder(ViewPersonalsationWizardListAppearancceBinding.inflate(parent.inflater, parent, false))
                BringPersonalisationWizardActivity.ViewType.DISCOVER -> DiscoverViewHolder(ViewPersonalsationWizardDiscoverBinding.inflate(parent.inflater, parent, false))
            }
        }

        /**
         * For pages whose content is fixed by their layout; render deliberately binds no data.
         */
        open inner class StaticViewHolder(viewBinding: ViewBinding) : BringBaseViewHolder<BringStaticCell>(viewBinding) {
            override fun render(cellItem: BringStaticCell, payloads: Bundle) {
            }

        }

        /**
         * Inflates with the parent's context, so page views pick up the pager's theme.
         */
        private val ViewGroup.inflater: LayoutInflater
            get() = LayoutInflater.from(context)

        inner class IntroductionViewHolder(viewBinding: ViewPersonalsationWizardIntroductionBinding) : StaticViewHolder(viewBinding) {
            init {
                // Next advances one page; Skip emits FINISH, which tracks Intro.Skip and opens the
                // main view.
                addDisposable(Observable.merge(viewBinding.btnNext.clicks().map { Navigation.NEXT },
                        viewBinding.btnSkip.clicks().map { Navigation.FINISH })
                        .subscribe(navigationIntent))
            }
        }

        inner class DiscoverViewHolder(viewBinding: ViewPersonalsationWizardDiscoverBinding) : StaticViewHolder(viewBinding) {
            init {
                // Discover finishes the wizard and opens the list chooser; Done opens the main
                // view.
                addDisposable(Observable.merge(viewBinding.btnDiscover.clicks().map { Navigation.DISCOVER },
                        viewBinding.btnDone.clicks().map { Navigation.FINISH })
                        .subscribe(navigationIntent))
            }
        }

        /**
         * Shows the current AppTheme and reports user choices as ThemeChanged events.
         */
        inner class ThemesViewHolder(val viewBinding: ViewPersonalsationWizardThemesBinding) : BringBaseViewHolder<ThemeCell>(viewBinding) {

            // ignores switch changes made by render()
            var rendering = true

            /**
             * The flag starts true, so switch changes before the first render are dropped.
             */
            init {
                addDisposable(viewBinding.btnNext.clicks()
                        .map { Navigation.NEXT }
                        .subscribe(navigationIntent))

                // Checked means follow the system; unchecking sends DARK, e.g. turning auto off
                // yields ThemeChanged(DARK).
                addDisposable(viewBinding.include.swAutoMode.checkedChanges()
                        .filter { !rendering }
                        .map { checked -> if (checked) AppTheme.SYSTEM else AppTheme.DARK }
                        .map { WizardEvent.ThemeChanged(it) }
                        .subscribe(wizardEventIntent))

                // Tapping a dark or light tile sends that theme, whatever the switch currently
                // shows.
                addDisposable(Observable.merge(viewBinding.include.vDarkMode.clicks().map { AppTheme.DARK },
                        viewBinding.include.vLightMode.clicks().map { AppTheme.LIGHT })
                        .map { WizardEvent.ThemeChanged(it) }
                        .subscribe(wizardEventIntent))
            }

            /**
             * Wrapped in the rendering flag so that setting isChecked does not feed back as a user
             * ThemeChanged event.
             */
            override fun render(cellItem: ThemeCell, payloads: Bundle) {
                rendering = true
                val autoMode = cellItem.theme === AppTheme.SYSTEM
                viewBinding.include.swAutoMode.isChecked = autoMode
                viewBinding.include.swDarkMode.isActivated = cellItem.theme === AppTheme.DARK
                viewBinding.include.swLightMode.isActivated = cellItem.theme === AppTheme.LIGHT
                // The clickable area is shown only in auto mode, e.g. SYSTEM makes it VISIBLE and
                // DARK makes it GONE.
                viewBinding.include.vClickableArea.visibility = if (autoMode) View.VISIBLE else View.GONE
                rendering = false
            }
        }


        /**
         * Shows grouping and list or tile style and reports changes as WizardEvents.
         */
        inner class ListAppearanceViewHolder(val viewBinding: ViewPersonalsationWizardListAppearancceBinding) : BringBaseViewHolder<ListAppearanceCell>(viewBinding) {

            // ignores switch changes made by render()
            var rendering = true

            init {
                // Without a discover page this becomes the last step, so the button gets the final
                // call-to-action text and finishes instead of advancing.
                if (hideDiscoverPage) {
                    viewBinding.btnNext.setText(R.string.BRING4_INTRO_STEP4_CTA)
                }
                addDisposable(viewBinding.btnNext.clicks()
                        .map { if (hideDiscoverPage) Navigation.FINISH else Navigation.NEXT }
                        .subscribe(navigationIntent))

                // The switch value is passed on as is; render() maps BringPurchaseStyle.GROUPED back to
                // checked.
                addDisposable(viewBinding.include.swGroupCategory.checkedChanges()
                        .filter { !rendering }
                        .map { WizardEvent.PurchaseStyleChanged(it) }
                        .subscribe(wizardEventIntent))
                // Each tile tap sends its style, even when it is already selected.
                addDisposable(Observable.merge(viewBinding.include.vStyleList.clicks().map { BringListStyle.LIST },
                        viewBinding.include.vStyleTile.clicks().map { BringListStyle.TILE })
                        .map { WizardEvent.ListStyleChanged(it) }
                        .subscribe(wizardEventIntent))
            }

            /**
             * With GROUPED and TILE, the switch is checked, both preview images are activated, and
             * only the tile style marker is active.
             */
            override fun render(cellItem: ListAppearanceCell, payloads: Bundle) {
                rendering = true
                val sortByCategory = cellItem.purchaseStyle === BringPurchaseStyle.GROUPED
                viewBinding.include.ivStyleTile.isActivated = sortByCategory
                viewBinding.include.ivStyleList.isActivated = sortByCategory
                viewBinding.include.swGroupCategory.isChecked = sortByCategory
                viewBinding.include.swStyleList.isActivated = cellItem.listStyle === BringListStyle.LIST
                viewBinding.include.swStyleTile.isActivated = cellItem.listStyle === BringListStyle.TILE
                rendering = false
            }
        }
    }

    /**
     * Entry points for opening the wizard by intent or deeplink.
     */
    object DeeplinkIntents {

        @JvmStatic
        @BringInternalDeeplink
        fun intentForInternalBringPersonalisationIntroActivity(context: Context): Intent {
            return Intent(context, BringPersonalisationWizardActivity::class.java)
        }

        @JvmStatic
        @BringDeeplink
        fun taskStackForBringPersonalisationIntroActivity(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringPersonalisationWizardActivity::class.java)
        }
    }

    companion object {
        /**
         * Read in onCreate to decide whether the discover page is skipped; no code here ever sets
         * it.
         */
        private const val EXTRA_ONBOARDING = "extra_onboarding"
        /**
         * Bundle key used by onSaveInstanceState and read back in onCreate.
         */
        private const val KEY_LAST_POSITION = "lastPosition"

    }
}
