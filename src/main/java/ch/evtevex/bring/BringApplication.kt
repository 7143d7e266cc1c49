/*
 * Starts the app process: onCreate sets the theme, Firebase and emoji support, builds the Dagger
 * component and injects this object. It then runs start-up steps through the injected core
 * manager: Rx set-up, user settings, Braze identity, language, location, a settings migration,
 * tracking, the run counter and remote config. After those come WorkManager, the deep-link
 * receiver and session callbacks. Two timers record each phase, and the class also serves the
 * base-application contract of version names, injector, context and progress dialogs.
 */
package ch.evtevex.bring

import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.WorkManager
import ch.evtevex.bring.ui.BringEmojiCompat
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.core.BringCoreManager
import ch.evtevex.bring.deeplinks.BringDeepLinkReceiver
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.search.common.dictonary.BringSearchDictonaryRepository
import ch.evtevex.bring.tracking.BringAppSessionTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.LogFileTree
import ch.evtevex.bring.utils.getVersionName
import ch.evtevex.bring.utils.rx.ApplySchedulers
import ch.evtevex.bring.work.BringInjectableWorkerFactory
import ch.evtevex.bring.lib.BringBaseApplication
import com.google.firebase.FirebaseApp
import com.uber.rxdogtag.RxDogTag
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

open class BringApplication : Application(),
    BringBaseApplication,
    HasAndroidInjector {

    /**
     * These fields are set by injectorComponent.inject(this) in onCreate, and reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var coreManager: BringCoreManager

    @Inject
    lateinit var injectableWorkerFactory: BringInjectableWorkerFactory

    @Inject
    lateinit var appSessionTracker: BringAppSessionTracker

    @Inject
    lateinit var searchDictonary: BringSearchDictonaryRepository

    /**
     * Computed once on first access and cached, while versionNameWithoutHotfix calls
     * getVersionName(true) on each access.
     */
    final override val versionNameFull: String by lazy {
        getVersionName(false)
    }

    /**
     * False until onCreate has finished; the slice provider is created before onCreate runs and
     * shows no slice until then.
     */
    final override var isReadyForSlice = false

    /**
     * Built on first access with this application, normally at the inject call in onCreate.
     */
    final override val injectorComponent: AndroidInjector<BringApplication> by lazy {
        DaggerBringApplicationComponent.factory().create(this)
    }

    final override fun onCreate() {
        super.onCreate()
        BringPersonalisationManager.applyTheme(this)
        val tictoc = BringTicToc(System.currentTimeMillis(), null, "onCreate()")
        tictoc.lap("Timber")

        Timber.i("JodaTimeAndroid initialized")
        tictoc.lap("JodaTime")

        FirebaseApp.initializeApp(this)
        tictoc.lap("Firebase")

        // the app's own EmojiCompat set-up (downloadable emoji font); the text views' emoji filters need it
        BringEmojiCompat.initializeEmojiCompat(this)
        tictoc.lap("EmojiCompat")

        Timber.i("INIT Bring!Application $packageName : $versionNameFull")

        // Must come before any use of coreManager or the other injected fields, including the dev
        // logging check just below.
        injectorComponent.inject(this)
        tictoc.lap("component")

        val initTicToc = BringTicToc(System.currentTimeMillis(), null, "init()")
        if (coreManager.appSettings.preferenceHelper.readBooleanPreference("dev-file-logging-enabled", false)) {
            Timber.plant(LogFileTree(this))
        }
        // Installed before the subscriptions below, so errors without an onError handler are
        // logged rather than rethrown by the RxJava default.
        RxJavaPlugins.setErrorHandler { throwable -> Timber.e(throwable) }
        RxDogTag.install()
        ApplySchedulers.ioScheduler2 = Schedulers.io()
        ApplySchedulers.uiScheduler2 = AndroidSchedulers.mainThread()
        initTicToc.lap("initRx")

        // Seeds user settings with the catalog article language for the device locale, and later
        // steps read identifier, language and run count from them.
        coreManager.bringUserSettings.initUserSettings(
            coreManager.bringCatalogLanguageProvider.getArticleLanguageForCurrentLocaleLanguage()
        )
        initTicToc.lap("initUserSettings")

        val bringUserSettings = coreManager.bringUserSettings
        // The user name is null when the local store holds no current user.
        coreManager.bringBrazeManager.identifyUser(
            bringUserSettings.nordaDexUserPublicUuid(),
            bringUserSettings.email,
            coreManager.bringUsersManager.localUserStore.me?.userName
        )
        initTicToc.lap("initBraze")

        coreManager.bringLocalizationSystem.setCurrentActiveLanguage(
            coreManager.bringUserSettings.currentListArticleLanguage
        )
        initTicToc.lap("localizationSystem")

        coreManager.locationManager.updateUserLocationWhenAccurateOrAtBestPossibleMoment(
            coreManager.bringUserSettings.userIdentifier,
            coreManager.locationProvider.observeLocationChanges()
        )
        initTicToc.lap("locationManger")

        // step-wise migration of the stored settings up to migration version 8
        val bringMigrationManager = coreManager.bringMigrationManager
        val preferences = bringMigrationManager.preferences
        // With no stored key the version is written as 8 first, so the range check below skips
        // migration.
        if (!preferences.contains("migrationVersion")) {
            preferences.edit().putInt("migrationVersion", 8).commit()
        }
        val previousVersion = preferences.getInt("migrationVersion", Int.MIN_VALUE)
        Timber.d("Migration from version $previousVersion to 8")
        // Only stored versions 0 to 7 migrate; for example, a stored 5 runs steps 6, 7 and 8.
        if (previousVersion in 0 until 8) {
            Timber.d("Bring! settings before migration: ${bringMigrationManager.getAllPreferencesStrings()}")
            var version = previousVersion + 1
            Timber.i("start migration")
            migrationLoop@ while (version <= 8) {
                Timber.i("-- migration from version ${version - 1} to $version")
                // The first provider whose migrate(version) returns true completes the step, which
                // is committed at once before the next one starts. If no provider succeeds, the
                // loop stops with the last successful version stored, so a later start resumes
                // from there.
                for (migration in bringMigrationManager.migration.providers) {
                    if (migration.migrate(version)) {
                        Timber.i("-- migration step $version successful --> new migration version $version")
                        preferences.edit().putInt("migrationVersion", version).commit()
                        version++
                        continue@migrationLoop
                    }
                }
                Timber.w("-- migration step $version not successful --> keeping current migration version ${version - 1}")
                break
            }
            Timber.i("migration finished")
            Timber.d("Bring! settings after migration: ${bringMigrationManager.getAllPreferencesStrings()}")
        }
        initTicToc.lap("migrate")

        // a fresh installation without a user gets an installation uuid and a startup event
        val appSettings = coreManager.appSettings
        try {
            // Runs only when neither an installation uuid nor a user identifier exists, and a
            // stored uuid is never overwritten. Any exception is logged and start-up continues.
            if (appSettings.installationUuid.isEmpty() &&
                coreManager.bringUserSettings.userIdentifier.isBlank()
            ) {
                val installationUuid = UUID.randomUUID().toString()
                val preferenceHelper = appSettings.preferenceHelper
                val storedInstallationUuid = preferenceHelper.readStringPreference("installation_uuid", null)
                if (storedInstallationUuid.isNullOrBlank()) {
                    preferenceHelper.writeStringPreference("installation_uuid", installationUuid)
                }
                coreManager.lifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.STARTUP, "")
            }
        } catch (e: Exception) {
            Timber.i("Failed setup trackUserInstallationUuid")
        }
        initTicToc.lap("tracking installation uuid")

        val runCountSettings = coreManager.bringUserSettings
        // Writes the current appRunCount plus one, so 3 becomes 4.
        runCountSettings.preferences.writeIntPreference(
            BringPreferenceKey.BRING_APP_RUN_COUNT,
            runCountSettings.appRunCount + 1
        )
        initTicToc.lap("increment app run count")

        val appsFlyerManager = coreManager.appsFlyerManager
        appsFlyerManager.appsFlyerWrapper.initAndStartTracking(this)
        appsFlyerManager.application = this
        initTicToc.lap("apps flyer init")

        coreManager.sliceFeatureToggle.isEnabled
        coreManager.loadRemoteConfig()
        initTicToc.lap("Load remote config")

        val attributionSettings = coreManager.bringUserSettings
        val reportedKey = BringPreferenceKey.DID_REPORT_INSTALL_APPS_FLYER_ATTRIBUTION
        // Reported once: the flag is set only after a non-blank attribution was tracked, so a
        // missing one is checked again on each start.
        if (!attributionSettings.preferences.readBooleanPreference(reportedKey)) {
            val attribution = attributionSettings.preferences.readStringPreference(
                BringPreferenceKey.INSTALL_APPS_FLYER_ATTRIBUTION
            )
            if (!attribution.isNullOrBlank()) {
                coreManager.lifecycleTracker.trackLifecycleEvent(
                    BringUserLifecycleTracker.LifecycleAction.INSTALL_APPS_FLYER,
                    attribution
                )
                attributionSettings.preferences.writeBooleanPreference(reportedKey, true)
            }
        }
        initTicToc.lap("tracking install apps flyer attribution")
        initTicToc.toc()

        // Runs on the computation scheduler without blocking onCreate, and failures reach the Rx
        // error handler set above.
        coreManager.bringModelResetter.resetBringModel()
            .subscribeOn(Schedulers.computation())
            .subscribe()
        tictoc.lap("coreManager.init()")

        val workManagerConfiguration = Configuration.Builder().apply {
            setWorkerFactory(injectableWorkerFactory)
        }.build()
        // WorkManager.initialize may be called only once per process, and the worker factory
        // exists only after injection.
        WorkManager.initialize(this, workManagerConfiguration)
        tictoc.lap("work manager")

        Timber.d("initFacebook() called")

        tictoc.lap("Facebook")

        // Only broadcasts sent in this process through LocalBroadcastManager with this action
        // reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            BringDeepLinkReceiver(), IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION"),
        )

        registerActivityLifecycleCallbacks(appSessionTracker.activityLifecycleCallbacks)

        tictoc.toc()

        // The dictionary is read from the assets off the main thread; onCreate does not wait.
        CoroutineScope(Dispatchers.IO).launch { searchDictonary.init() }

        // Set last, so slices appear only after every step above, even while the dictionary may
        // still be loading.
        isReadyForSlice = true
    }

    /**
     * Shows the default progress text. Without a context no dialog is shown.
     */
    final override fun showProgressDialog(context: Context?): Dialog? {
        return context?.let { showProgressDialog(it, R.string.NOTICE_PROGRESS_TEXT) }
    }

    /**
     * Shows an indeterminate progress dialog with the given text resource that the user cannot
     * cancel; the caller dismisses it.
     */
    final override fun showProgressDialog(context: Context?, themeId: Int): Dialog {
        // A null context makes requireNotNull throw IllegalArgumentException, unlike the overload
        // above which returns null. The second argument is read as the string resource for the
        // message.
        val progressDialog = ProgressDialog(requireNotNull(context))
        progressDialog.setTitle(R.string.NOTICE_PROGRESS_TITLE)
        progressDialog.setMessage(context.getString(themeId))
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        progressDialog.show()
        return progressDialog
    }

    final override val context: Context
        get() = this

    /**
     * Exposes the default web client id required by [BringBaseApplication].
     */
    final override val defaultWebClientId: String
        get() = getString(R.string.default_web_client_id)

    final override val versionNameWithoutHotfix: String
        get() = getVersionName(true)

    // Dagger androidInjector methods
    final override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}
