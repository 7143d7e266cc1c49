/*
 * Runs the app's main screen: a view pager of tab fragments driven by a bottom navigation bar,
 * with badge counts, app shortcuts, in-app update checks and a notification permission prompt.
 * onCreate sends users with a blank identifier back to BringMainActivity; otherwise it wires the
 * navigation listener and pager adapter, then handleIntent turns deeplinks, search actions,
 * shortcuts and tab extras into switchToFragment calls. switchToFragment either parks arguments
 * per tab index in the tab-switch handler or hands them to the fragment already shown, then moves
 * the pager. onStart and onResume add subscriptions (sync, badges, keyboard, updates) that share
 * mainApplicationSyncDisposable or addDisposable, and onDestroy disposes the composite.
 */
package ch.evtevex.bring.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.KeyboardManager
import ch.evtevex.bring.base.helpers.KeyboardStatus
import ch.evtevex.bring.base.helpers.SystemNotificationPermissionManager
import ch.evtevex.bring.base.recyclerview.BringAppVisibilityObserver
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.databinding.ActivityBringMainViewBinding
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.homeview.helpers.BringAddItemFromDeeplinkHandler
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.mainview.BringMainTabFragment
import ch.evtevex.bring.mainview.bottomnavigation.BottomNavigationTabSwitchHandler
import ch.evtevex.bring.mainview.bottomnavigation.BottomViewAdapter
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider
import ch.evtevex.bring.onboarding.onboardingpending.BringOnboardingRequiredLocalPushHelper
import ch.evtevex.bring.pantry.ui.BringPantryActivity
import ch.evtevex.bring.play.extensions.toSingle
import ch.evtevex.bring.play.iau.BringInAppUpdateManager
import ch.evtevex.bring.play.iau.BringInAppUpdateManager.BringInAppUpdateInformation
import ch.evtevex.bring.play.iau.BringInAppUpdateManager.BringInAppUpdateStatus
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.offers.manager.OffersManager
import com.google.android.material.snackbar.Snackbar
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named

/**
 * The lateinit fields that are not injected are assigned in onCreate before its user check, so
 * onStart, onResume and onDestroy can rely on them once onCreate has run.
 */
class BringMainViewActivity : BringBaseActivity() {

    /**
     * Inflated on first access without locking, so it must only be touched from the main thread;
     * setContentView in onCreate is the first use on the normal path.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringMainViewBinding.inflate(layoutInflater) }

    @Inject lateinit var bringUserSettings: BringUserSettings
    @Inject lateinit var userBehaviourTracker: BringUserBehaviourTracking
    @Inject lateinit var listsManager: dagger.Lazy<BringListsManager>
    @Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
    @Inject lateinit var bringAppsFlyerTracker: BringAppsFlyerTracker
    @Inject lateinit var bringMainSyncManager: BringMainSyncManager
    @Inject lateinit var premiumManager: BringPremiumManager
    @Inject lateinit var offersManager: OffersManager
    @Inject lateinit var inspirationStreamManager: BringInspirationStreamManager
    @Inject lateinit var addItemFromDeeplinkHandler: dagger.Lazy<BringAddItemFromDeeplinkHandler>
    @Inject lateinit var remoteConfiguration: BringRemoteConfiguration
    @Inject lateinit var startCoordinator: BringMainStartCoordinator
    @Inject lateinit var onboardingRequiredLocalPushHelper: BringOnboardingRequiredLocalPushHelper
    @Inject lateinit var navigationProvider: BringBottomNavigationProvider
    @Inject lateinit var appVisibilityObserver: BringAppVisibilityObserver
    @Inject lateinit var usersManager: BringUsersManager

    /**
     * Gates the offers app shortcut: when disabled, onStart removes the dynamic shortcut and
     * handleIntent ignores an "offers" shortcut extra.
     */
    @Inject
    @Named("offersEnabled") lateinit var toggleOffersEnabled: BinaryFeatureToggle

    /**
     * Built in onCreate with this activity; onStart reads its subject, activity, launcher and its
     * dialogShownForAppCount flag to decide whether to prompt.
     */
    lateinit var notificationPermissionManager: SystemNotificationPermissionManager
    lateinit var keyboardManager: KeyboardManager
    /**
     * Read by onBackPressed and onResume; while null, back presses skip the fragment and no
     * willBeDisplayed call is made.
     */
    var currentFragment: BringMainTabFragment? = null
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so a recreated activity holding the
     * same intent does not replay an app shortcut.
     */
    var appShortcutIntentHandled = false
    /**
     * Created in onCreate and disposed in onDestroy; onStart and onResume add more subscriptions
     * to it on every call.
     */
    lateinit var mainApplicationSyncDisposable: CompositeDisposable

    /**
     * The handler sets currentFragment on every page change, so that it follows the pager.
     */
    private val bottomNavigationTabSwitchHandler: BottomNavigationTabSwitchHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BringMainViewActivityTabSwitchHandler(this, bottomViewAdapter)
    }
    /**
     * The factory object is passed as the lazy initializer; the same adapter instance feeds the
     * pager and the tab-switch handler, and switchToFragment reads its currentFragment.
     */
    val bottomViewAdapter: BottomViewAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BringMainViewActivityBottomViewAdapterFactory(this))

    /**
     * Checks if the activity is opened because the user touched a push notification and tracks it
     */
    fun checkForPushNotificationPressed(intent: Intent) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the typed overload returns null when the extra is missing or of
            // another type.
            intent.getParcelableExtra("PUSH_USER_NOTIFICATION_TYPE", BringUserNotificationType::class.java)
        } else {
            // Older APIs only offer the untyped lookup; the safe cast turns a parcelable of any
            // other type into null, so nothing is tracked.
            intent.getParcelableExtra<Parcelable?>("PUSH_USER_NOTIFICATION_TYPE") as? BringUserNotificationType
        })?.let {
            userBehaviourTracker.trackShoppingListOpenNotification(it.identifier.apiIdentifier)
        }
    }

    override val screenTrackingName: String?
        get() = null

    /**
     * Shows or hides the badge of a bottom navigation item; the count is capped at 99.
     */
    fun addNotificationBadge(count: Int, navigationItem: BringBottomNavigationProvider.BottomNavigationItem, hideBadge: Boolean) {
        // Only this branch creates a badge; e.g. count 150 with hideBadge false shows 99, while
        // count 3 with hideBadge true falls to the hiding branch.
        if (count > 0 && !hideBadge) {
            viewBinding.bottomNavigation.getOrCreateBadge(navigationItem.id).apply {
                setVisible(true)
                number = minOf(count, 99)
                backgroundColor = this@BringMainViewActivity.getColor(R.color.flag_background)
                badgeTextColor = this@BringMainViewActivity.getColor(R.color.flag_foreground)
            }
        } else {
            // getBadge returns null when no badge was ever created, so hiding never creates one.
            viewBinding.bottomNavigation.getBadge(navigationItem.id)?.apply {
                setVisible(false)
                clearNumber()
            }
        }
    }

    /**
     * Called from onStart when the update status is UPDATE_DOWNLOADED; the indefinite snackbar
     * stays until its action runs completeUpdate on the given manager or it is dismissed.
     */
    fun showInstallUpdateSnack(inAppUpdateManager: BringInAppUpdateManager) {
        val snackbar = Snackbar.make(
            viewBinding.coordinatorLayoutViewPagerWrapper,
            getString(R.string.IAU_DOWNLOAD_FINISHED_TEXT),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.IAU_DOWNLOAD_FINISHED_ACTION)) {
            inAppUpdateManager.completeUpdate()
        }
        snackbar.show()
    }

    /**
     * Handles opening this Activity based on an intent - performs deeplinks and app shortcuts.
     */
    fun handleIntent(initialIntent: Intent?) {
        // The branches are tried in order and at most one runs: deeplink flag, search actions,
        // listUuid, an unhandled appShortcut, then selectedTab. A null intent, or a deeplink that
        // fits no case below, changes nothing. Inside run, this is the intent.
        initialIntent?.run {
            val action = initialIntent.action
            if (initialIntent.getBooleanExtra("is_deep_link_flag", false)) {
                val bottomNavigationItems = navigationProvider.bottomNavigationItems
                when {
                    // When the provider does not list the OFFERS tab, takeIf yields null and
                    // switchToFragment returns without doing anything.
                    BringMainActivityDeeplinkHandler.isTabNavigationDeeplink("offers", this) -> {
                        switchToFragment(
                            BringBottomNavigationProvider.BottomNavigationItem.OFFERS.takeIf { bottomNavigationItems.contains(it) },
                            bundleOf("deeplink_extras" to extras)
                        )
                    }
                    BringMainActivityDeeplinkHandler.isTabNavigationDeeplink("templatestream", this) -> {
                        switchToFragment(BringBottomNavigationProvider.BottomNavigationItem.INSPIRATION, bundleOf("deeplink_extras" to extras))
                    }
                    // The list tab is also chosen when the extras carry listIntegrationPartnerId
                    // or scrollToSectionId, even without a "bringview" deeplink; earlier cases win
                    // when several fit.
                    BringMainActivityDeeplinkHandler.isTabNavigationDeeplink("bringview", this)
                            || extras?.containsKey("listIntegrationPartnerId") == true
                            || extras?.containsKey("scrollToSectionId") == true -> {
                        switchToFragment(
                            BringBottomNavigationProvider.BottomNavigationItem.LIST,
                            bundleOf("deeplink_extras" to extras),
                        )
                    }
                    // An offers partner id in the extras leads to the offers tab under the same
                    // rule as the "offers" deeplink.
                    extras?.containsKey("offersPartnerId") == true -> {
                        switchToFragment(
                            BringBottomNavigationProvider.BottomNavigationItem.OFFERS.takeIf { bottomNavigationItems.contains(it) },
                            bundleOf("deeplink_extras" to extras)
                        )
                    }
                    // matches() needs the whole path to fit, with or without any number of
                    // "/internal" prefixes: "/internal/items/purchase_belbelio/x" fits,
                    // "/items/purchase_belbelio/" does not.
                    data?.path?.matches("(/internal)*/items/purchase_belbelio/(.+)".toRegex()) == true -> {
                        // The whole URI goes to the list tab as addItemDeeplink, together with the
                        // "Belbelio" flag set to true.
                        switchToFragment(
                            BringBottomNavigationProvider.BottomNavigationItem.LIST,
                            bundleOf(
                                "addItemDeeplink" to data,
                                "Belbelio" to true
                            )
                        )
                    }
                    // E.g. "/internal/internal/items/purchase/milk" fits;
                    // "/items/purchase_belbelio/x" does not, since "purchase/" must follow
                    // "items/" directly.
                    data?.path?.matches("(/internal)*/items/purchase/(.+)".toRegex()) == true -> {
                        switchToFragment(
                            BringBottomNavigationProvider.BottomNavigationItem.LIST,
                            bundleOf("addItemDeeplink" to data)
                        )
                    }
                }
            } else if (
                Intent.ACTION_SEARCH == action ||
                "com.google.android.gms.actions.SEARCH_ACTION" == action
            ) {
                // With a list selected, the "query" extra is forwarded to the list tab as
                // searchQuery.
                if (bringUserSettings.bringListUuid != null) {
                    switchToFragment(
                        BringBottomNavigationProvider.BottomNavigationItem.LIST,
                        bundleOf("searchQuery" to getStringExtra("query"))
                    )
                } else if (bringUserSettings.bringListUuid == null) {
                    // Without a selected list, BringMainActivity starts in a fresh task that
                    // clears this one.
                    val mainEntryIntent = Intent(this@BringMainViewActivity, BringMainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(mainEntryIntent)
                }
            } else if (hasExtra("listUuid")) {
                val targetListUuid = getStringExtra("listUuid")
                switchToFragment(BringBottomNavigationProvider.BottomNavigationItem.LIST, bundleOf("listUuid" to targetListUuid))
            } else if (hasExtra("appShortcut") && !appShortcutIntentHandled) {
                // Set before the shortcut value is checked, so even an unknown value counts as
                // handled and no later appShortcut intent is acted on by this activity, including
                // after recreation.
                appShortcutIntentHandled = true
                val appShortcut = getStringExtra("appShortcut")
                when {
                    "addItem".equals(appShortcut, ignoreCase = true) -> {
                        switchToFragment(
                            BringBottomNavigationProvider.BottomNavigationItem.LIST,
                            bundleOf("appShortcut" to "addItem")
                        )
                        firebaseAnalyticsTracker.trackGAEvent("AppShortcuts", "AddItem", null)
                    }
                    "templates".equals(appShortcut, ignoreCase = true) -> {
                        switchToFragment(BringBottomNavigationProvider.BottomNavigationItem.INSPIRATION, null)
                        firebaseAnalyticsTracker.trackGAEvent("AppShortcuts", "Templates", null)
                    }
                    "offers".equals(appShortcut, ignoreCase = true) -> {
                        // The shortcut does nothing while the toggle is off; when it is on, the
                        // event is tracked even if the offers tab is absent and takeIf makes the
                        // switch a no-op.
                        if (toggleOffersEnabled.isEnabled) {
                            switchToFragment(BringBottomNavigationProvider.BottomNavigationItem.OFFERS.takeIf { navigationProvider.bottomNavigationItems.contains(it) }, null)
                            firebaseAnalyticsTracker.trackGAEvent("AppShortcuts", "OFFERS", null)
                        }
                    }
                    "suggestions".equals(appShortcut, ignoreCase = true) -> {
                        // The pantry screen gets the currently selected list uuid, which may be
                        // null.
                        startActivity(Intent(this@BringMainViewActivity, BringPantryActivity::class.java).apply {
                            putExtra("listUuid", bringUserSettings.bringListUuid)
                        })
                        firebaseAnalyticsTracker.trackGAEvent("AppShortcuts", "PantryView", null)
                    }
                }
            } else if (hasExtra("selectedTab")) {
                val tabName = getStringExtra("selectedTab")
                // The extra must equal an item's enum name exactly, e.g. "PROFILE"; with no match
                // nothing happens.
                navigationProvider.bottomNavigationItems.firstOrNull { it.name == tabName }?.let {
                    switchToFragment(it, bundleOf())
                }
            }
        }
    }

    /**
     * Order matters: the visible fragment may consume the press first; then, in RESUMED state on
     * any pager page but the first, the lists tab is selected; otherwise the home screen is shown
     * and this activity is not finished.
     */
    override fun onBackPressed() {
        val wasHandled = currentFragment?.onBackPressed() ?: false
        if (wasHandled) return
        val overridePressToSwitchToLists = viewBinding.vpMainViewFragment.currentItem != 0 && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (overridePressToSwitchToLists) {
            // Setting selectedItemId runs the navigation listener, so the switch goes through
            // switchToFragment.
            viewBinding.bottomNavigation.selectedItemId = R.id.menuTabLists
        } else {
            startActivity(Intent("android.intent.action.MAIN").apply {
                addCategory("android.intent.category.HOME")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Lets the navigation bar stay transparent over content; the insets listener below
            // pads the root view instead.
            window.isNavigationBarContrastEnforced = false
        }
        // The process lifecycle outlives this activity; removing first keeps one registration
        // across recreations, and re-adding replays the process's current state to the observer.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appVisibilityObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appVisibilityObserver)
        mainApplicationSyncDisposable = CompositeDisposable()
        keyboardManager = KeyboardManager(this)
        notificationPermissionManager = SystemNotificationPermissionManager(this, userBehaviourTracker)
        // Defaults to false on a fresh start.
        appShortcutIntentHandled = savedInstanceState?.getBoolean("appShortcutIntentHandled") ?: false
        checkForPushNotificationPressed(intent)

        // finish() in onCreate skips onStart and onResume and goes to onDestroy, which still
        // disposes the composite created above.
        if (bringUserSettings.userIdentifier.isBlank()) {
            startActivity(Intent(this, BringMainActivity::class.java))
            finish()
        } else {
            setContentView(viewBinding)
            // Every selection, including a reselection, goes through switchToFragment with an
            // empty bundle; returning true keeps the item shown as selected.
            viewBinding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
                val itemToSwitchTo = navigationProvider.getItemById(item.itemId)
                switchToFragment(itemToSwitchTo, bundleOf())
                true
            }
            val hasOffersTab = navigationProvider.bottomNavigationItems.contains(BringBottomNavigationProvider.BottomNavigationItem.OFFERS)
            // Keeps the menu in line with the provider's item list, which the OFFERS takeIf checks
            // in handleIntent also use.
            viewBinding.bottomNavigation.menu.findItem(R.id.menuTabOffers).isVisible = hasOffersTab

            // Pages within four of the current one stay alive, so switching between nearby tabs
            // does not rebuild their fragments.
            viewBinding.vpMainViewFragment.addOnPageChangeListener(bottomNavigationTabSwitchHandler)
            viewBinding.vpMainViewFragment.offscreenPageLimit = 4
            viewBinding.vpMainViewFragment.adapter = bottomViewAdapter
            // Runs after the adapter is attached, because switchToFragment moves the pager to the
            // chosen page.
            handleIntent(intent)

            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.rootView) { view, windowInsets ->
                val sysBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads the root by the system bar insets on every side so content stays clear of
                // the bars; the insets are returned unchanged to the children.
                view.updatePadding(
                    top = sysBarsInsets.top,
                    bottom = sysBarsInsets.bottom,
                    left = sysBarsInsets.left,
                    right = sysBarsInsets.right
                )
                windowInsets
            }

            requireLifecycleAtLeastStarted {
                startCoordinator.start(this)
                    .subscribe()
            }

            // The main sync (core, current list content, ads, features) runs once per screen,
            // shortly after it is set up; the consumer also keeps the article-language and
            // list-changed watchers in mainApplicationSyncDisposable, disposed in onDestroy.
            mainApplicationSyncDisposable.add(
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(MainApplicationSyncConsumer(this))
            )

            // A null state means a fresh start, so a recreation after a configuration change is
            // not counted as another visit.
            if (savedInstanceState == null) {
                userBehaviourTracker.trackShoppingListVisit()
            }
        }

        // Back navigation itself is handled in onBackPressed()
        onBackPressedDispatcher.addCallback { }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the sync, watcher and check subscriptions added in onCreate, onStart and
        // onResume.
        mainApplicationSyncDisposable.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkForPushNotificationPressed(intent)
        // setIntent makes later getIntent calls see this intent; handleIntent's appShortcut
        // once-only rule still applies.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Tells the tab shown when coming back to the foreground that it is visible again.
        currentFragment?.willBeDisplayed()

        // Each resume adds another subscription to the composite, which releases them only in
        // onDestroy.
        mainApplicationSyncDisposable.add(bringMainSyncManager.startDailyCheckChanges())

        // combineLatest emits once both sources have emitted, then on each change. The preference
        // hides the badge only for premium users: count 3, preference true, no premium gives (3,
        // false) and shows 3. hasPremium is read on each preference emission, not when premium
        // status changes.
        Observable.combineLatest(
            inspirationStreamManager.inspirationStreamIndicator(),
            RxJavaBridge.toV3Observable(premiumManager.premiumSettings.rxPreferences.getBoolean("premium-hide-inspirations-badge")
                .asObservable())
                .map { hideBadge -> hideBadge && premiumManager.hasPremium() },
            BiFunction { count: Int, hideBadge: Boolean -> count to hideBadge }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    addNotificationBadge(it.first, BringBottomNavigationProvider.BottomNavigationItem.INSPIRATION, it.second)
                },
                Timber::e
            )
            .let(this::addDisposable)

        // The count of new brochures; 0 hides the offers badge.
        offersManager.observeForNotificationChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { offersCount ->
                    addNotificationBadge(offersCount, BringBottomNavigationProvider.BottomNavigationItem.OFFERS, false)
                },
                Timber::e
            )
            .let(this::addDisposable)

        // The boolean becomes a count of 1 or 0, so the profile badge shows "1" or is hidden.
        premiumManager.premiumIndicator()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showsProfileBadge ->
                    addNotificationBadge(
                        if (showsProfileBadge) 1 else 0,
                        BringBottomNavigationProvider.BottomNavigationItem.PROFILE,
                        false
                    )
                },
                Timber::e
            )
            .let(this::addDisposable)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("appShortcutIntentHandled", appShortcutIntentHandled)
    }

    override fun onStart() {
        super.onStart()

        // The bar is hidden for any status other than CLOSED; no observeOn is applied, so the
        // callback runs on whichever thread the stream emits on.
        keyboardManager.observeKeyboardStatus()
                .subscribe { viewBinding.bottomNavigation.visibility = if (it == KeyboardStatus.CLOSED) View.VISIBLE else View.GONE }
                .let(this::addDisposable)

        // When the service is unavailable, the shortcut update is skipped.
        getSystemService(ShortcutManager::class.java)?.apply {
            if (toggleOffersEnabled.isEnabled) {
                val componentNameOffers = Intent(this@BringMainViewActivity, BringMainViewActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    putExtra("appShortcut", "offers")
                }
                val offersAppShortcutId = getString(R.string.APP_SHORTCUT_ID_OFFERS)
                val offersShortcut = ShortcutInfo.Builder(this@BringMainViewActivity, offersAppShortcutId)
                        .setShortLabel(getString(R.string.SHORTCUT_OPEN_OFFERS_SHORT_LABEL))
                        .setLongLabel(getString(R.string.SHORTCUT_OPEN_OFFERS_LONG_LABEL))
                        .setIcon(Icon.createWithResource(this@BringMainViewActivity, R.drawable.ic_bring_app_shortcut_offers))
                        .setIntent(componentNameOffers)
                        .build()
                // setDynamicShortcuts replaces every dynamic shortcut with the offers one; it is
                // skipped while the system rate limit is active.
                if (!isRateLimitingActive) {
                    setDynamicShortcuts(listOf(offersShortcut))
                }
            } else {
                // Removal uses the same id resource as the shortcut built above.
                removeDynamicShortcuts(listOf(getString(R.string.APP_SHORTCUT_ID_OFFERS)))
            }
        }


        // A new update manager is made on every onStart.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val inAppUpdateManager = BringInAppUpdateManager(appUpdateManager, remoteConfiguration)
        val immediateUpdateThreshold = remoteConfiguration.getLongFromRemoteConfig("iau_immediate_update_to_version_code")
        val flexibleUpdateThreshold = remoteConfiguration.getLongFromRemoteConfig("iau_flexible_update_to_version_code")
        // Both branches yield a Single, so the status handling below applies whichever path is
        // taken; with both thresholds at zero or below, Play is never queried.
        run {
            if (immediateUpdateThreshold > 0 || flexibleUpdateThreshold > 0) {
                appUpdateManager.appUpdateInfo
                    .toSingle()
                    .doOnSuccess { Timber.i("availableVersionCode: %d", it.availableVersionCode()) }
                    .map { appUpdateInfo ->
                        val availableVersionCode = appUpdateInfo.availableVersionCode().toLong()
                        // Checks run in order: no update, already downloaded, immediate, flexible.
                        // With immediate 120 and flexible 110: available 125 gives IMMEDIATE, 115
                        // gives FLEXIBLE, 105 gives UPDATE_NOT_NEEDED_BASED_ON_VERSION; with
                        // immediate 0, 125 gives FLEXIBLE.
                        when {
                            appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE -> {
                                return@map BringInAppUpdateInformation(BringInAppUpdateStatus.UPDATE_NOT_AVAILABLE, null)
                            }
                            appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                                return@map BringInAppUpdateInformation(BringInAppUpdateStatus.UPDATE_DOWNLOADED, appUpdateInfo)
                            }
                            immediateUpdateThreshold > 0 && availableVersionCode >= immediateUpdateThreshold -> {
                                return@map BringInAppUpdateInformation(BringInAppUpdateStatus.IMMEDIATE_UPDATE_NEEDED, appUpdateInfo)
                            }
                            flexibleUpdateThreshold > 0 && availableVersionCode >= flexibleUpdateThreshold -> {
                                return@map BringInAppUpdateInformation(BringInAppUpdateStatus.FLEXIBLE_UPDATE_NEEDED, appUpdateInfo)
                            }
                            else -> {
                                return@map BringInAppUpdateInformation(BringInAppUpdateStatus.UPDATE_NOT_NEEDED_BASED_ON_VERSION, appUpdateInfo)
                            }
                        }
                    }
                    .doOnError { throwable -> Timber.e(throwable, "unexpected InApp update error") }
            } else {
                Timber.i("not checking for InApp update")
                Single.just(BringInAppUpdateInformation(BringInAppUpdateStatus.UPDATE_NOT_AVAILABLE, null))
            }
        }.doOnSuccess {
            // Only these three statuses lead to an action; every other status ends the chain
            // without effect.
            if (it.status == BringInAppUpdateStatus.FLEXIBLE_UPDATE_NEEDED) {
                inAppUpdateManager.requestFlexibleUpdate(this)
            }
            if (it.status == BringInAppUpdateStatus.IMMEDIATE_UPDATE_NEEDED) {
                inAppUpdateManager.requestImmediateUpdate(this)
            }
            if (it.status == BringInAppUpdateStatus.UPDATE_DOWNLOADED) {
                showInstallUpdateSnack(inAppUpdateManager)
            }
        }.subscribe({ }, Timber::e)


        // Added on every start, next to the daily check added in onResume.
        mainApplicationSyncDisposable.add(bringMainSyncManager.startCheckForChanges())

        // Cancel the scheduled onboarding-required push and its notification
        val workManager = onboardingRequiredLocalPushHelper.workManager
        Timber.i("cancelling work: onboarding-required-local-push")
        // Cancels all WorkManager work with this tag, then the helper's notification, each time
        // the screen starts.
        WorkManager.getInstance(workManager.context).cancelAllWorkByTag("onboarding-required-local-push")
        onboardingRequiredLocalPushHelper.systemNotificationManager.cancelNotification()

        // Ask for the notification permission once, with a rationale dialog where the system asks for one
        val permissionManager = notificationPermissionManager
        val permissionSubject = permissionManager.permissionSubject
        val activity = permissionManager.activity
        // The prompt only appears on API 33 and above, when the permission is missing and no
        // prompt was made before; every other case emits true on the subject, including a denial
        // after an earlier prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            && !permissionManager.dialogShownForAppCount
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.NOTIFICATION_PERMISSION_RATIONALE_TITLE)
                    .setMessage(R.string.NOTIFICATION_PERMISSION_RATIONALE_DESCRIPTION)
                    .setPositiveButton(R.string.NOTIFICATION_PERMISSION_RATIONALE_BUTTON_FIRST) { _, _ ->
                        permissionManager.permissionLifecycleObserver.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    .create()
                dialog.show()
                // Dialog buttons exist only once the dialog is shown, so the colour is set after
                // show().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(activity.getColor(R.color.green_500))
            } else {
                permissionManager.permissionLifecycleObserver.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            // Set whether the rationale dialog or the system request was used, so later starts
            // take the else branch.
            permissionManager.dialogShownForAppCount = true
        } else {
            permissionSubject.onNext(true)
        }
    }

    /**
     * A null item, as produced by the OFFERS takeIf checks, is ignored. On LIST with OFFERS at
     * index 2: the list fragment gets willBeHidden, the arguments are parked under 2, the pager
     * jumps to 2 and an offers event is tracked. Choosing LIST again while its fragment is shown
     * calls handleNewArguments and tabReselected, with no pager move or tracking.
     */
    fun switchToFragment(bottomNavigationItem: BringBottomNavigationProvider.BottomNavigationItem?, arguments: Bundle?) {
        if (bottomNavigationItem == null) return
        val tabIdx = navigationProvider.bottomNavigationItems.indexOf(bottomNavigationItem)
        bottomNavigationTabSwitchHandler.run {
            val isTabSwitchNeeded = currentTab != tabIdx
            val fragmentToHideOnTabSwitch = bottomViewAdapter.currentFragment
            // A switch is also taken when the adapter has no current fragment yet, so the first
            // tab's arguments are parked rather than lost.
            if (isTabSwitchNeeded || fragmentToHideOnTabSwitch == null) {
                fragmentToHideOnTabSwitch?.willBeHidden()
                // No arguments leave nothing parked, which the fragment reads the same as null.
                if (arguments != null) pendingArguments[tabIdx] = arguments else pendingArguments.remove(tabIdx)
            } else {
                fragmentToHideOnTabSwitch.handleNewArguments(arguments)
                fragmentToHideOnTabSwitch.tabReselected()
            }
            // Recorded after the arguments are handled, so the next call compares against this
            // tab.
            currentTab = tabIdx
        }
        // The handler's tab and the pager's item are compared separately; tracking and the options
        // menu refresh happen only when the pager actually moves, without animation.
        if (tabIdx != viewBinding.vpMainViewFragment.currentItem) {
            viewBinding.vpMainViewFragment.also {
                it.setCurrentItem(tabIdx, false)
            }

            when (bottomNavigationItem) {
                BringBottomNavigationProvider.BottomNavigationItem.OFFERS -> {
                    bringAppsFlyerTracker.trackEvent("offers", "bring_offers_view", mapOf("af_content_type" to "offers"))
                }
                BringBottomNavigationProvider.BottomNavigationItem.INSPIRATION -> {
                    bringAppsFlyerTracker.trackEvent("inspiration", "bring_inspiration_view", mapOf("af_content_type" to "inspiration"))
                }
                else -> Unit
            }

            invalidateOptionsMenu()
        }

    }

    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun buildIntentForBringMainViewActivity(context: Context): TaskStackBuilder =
                buildTaskStackForDeeplink(context, BringMainViewActivity::class.java)

        @InternalDeeplink
        @JvmStatic
        fun buildIntentForBringMainViewActivityInternal(context: Context): Intent =
                Intent(context, BringMainViewActivity::class.java)
    }
}
