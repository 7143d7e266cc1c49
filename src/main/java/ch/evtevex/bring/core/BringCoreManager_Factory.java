/*
 * Constructs a BringCoreManager from fifteen dependencies covering crash reporting, localization,
 * user and app settings, location, migration, model reset, catalog language, two trackers, remote
 * configuration, feature management, a slice feature toggle, Braze and user management. get()
 * resolves every provider once, left to right in constructor parameter order, and returns a new
 * manager each time. The class keeps no instance and no state beyond its final provider fields,
 * which are set once in the constructor and never replaced.
 */
package ch.evtevex.bring.core;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.migration.BringMigrationManager;
import ch.evtevex.bring.core.user.BringUsersManager;
import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesToggleIsSlicesEnabledFactory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.location.BringCatalogLanguageProvider;
import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.location.BringLocationManager_Factory;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker;
import ch.evtevex.common.braze.BrazeManager;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;
import ch.evtevex.common.lib.preferences.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringCoreManager_Factory implements Factory<BringCoreManager> {
    /**
     * Typed as a Provider, but filled from the crash-reporting module factory that the constructor
     * takes as a concrete type.
     */
    public final Provider<BringCrashReporting> crashReportingProvider;

    public final Provider<BringLocalizationSystem> bringLocalizationSystemProvider;

    public final Provider<BringUserSettings> bringUserSettingsProvider;

    /**
     * Filled from BringLocationManager_Factory, which the constructor accepts as a concrete type
     * and stores under the Provider interface.
     */
    public final Provider<BringLocationManager> locationManagerProvider;

    public final Provider<BringMigrationManager> bringMigrationManagerProvider;

    public final Provider<BringCoreModelResetter> bringModelResetterProvider;

    public final Provider<BringCatalogLanguageProvider> bringCatalogLanguageProvider;

    public final Provider<AppSettings> appSettingsProvider;

    public final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

    public final Provider<BringAppsFlyerTracker> appsFlyerManagerProvider;

    public final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

    public final Provider<BringFeatureManager> featureManagerProvider;

    /**
     * Unlike the other fields, this one keeps the concrete slice-toggle module factory type
     * instead of Provider. That is why get() must cast its result to BinaryFeatureToggle before
     * passing it on.
     */
    public final BringFeatureToggleModule_ProvidesToggleIsSlicesEnabledFactory sliceFeatureToggleProvider;

    public final Provider<BrazeManager> bringBrazeManagerProvider;

    public final Provider<BringUsersManager> bringUsersManagerProvider;

    /**
     * Crash reporting and location arrive as concrete factory classes yet are kept as Providers,
     * while the slice toggle factory keeps its own type. Each argument is copied into the field of
     * the same name, and get() passes those fields in this same order to the manager's
     * constructor.
     */
    public BringCoreManager_Factory(BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider, Provider<BringLocalizationSystem> bringLocalizationSystemProvider, Provider<BringUserSettings> bringUserSettingsProvider, BringLocationManager_Factory locationManagerProvider, Provider<BringMigrationManager> bringMigrationManagerProvider, Provider<BringCoreModelResetter> bringModelResetterProvider, Provider<BringCatalogLanguageProvider> bringCatalogLanguageProvider, Provider<AppSettings> appSettingsProvider, Provider<BringUserLifecycleTracker> lifecycleTrackerProvider, Provider<BringAppsFlyerTracker> appsFlyerManagerProvider, Provider<BringRemoteConfiguration> remoteConfigurationProvider, Provider<BringFeatureManager> featureManagerProvider, BringFeatureToggleModule_ProvidesToggleIsSlicesEnabledFactory sliceFeatureToggleProvider, Provider<BrazeManager> bringBrazeManagerProvider, Provider<BringUsersManager> bringUsersManagerProvider) {
        this.crashReportingProvider = crashReportingProvider;
        this.bringLocalizationSystemProvider = bringLocalizationSystemProvider;
        this.bringUserSettingsProvider = bringUserSettingsProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.bringMigrationManagerProvider = bringMigrationManagerProvider;
        this.bringModelResetterProvider = bringModelResetterProvider;
        this.bringCatalogLanguageProvider = bringCatalogLanguageProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.lifecycleTrackerProvider = lifecycleTrackerProvider;
        this.appsFlyerManagerProvider = appsFlyerManagerProvider;
        this.remoteConfigurationProvider = remoteConfigurationProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.sliceFeatureToggleProvider = sliceFeatureToggleProvider;
        this.bringBrazeManagerProvider = bringBrazeManagerProvider;
        this.bringUsersManagerProvider = bringUsersManagerProvider;
    }

    @Override
    public BringCoreManager get() {
        // Java evaluates these arguments left to right: crash reporting is fetched first, the
        // slice toggle thirteenth and the users manager last. If any provider throws, the later
        // providers are never asked and no manager is created. The cast on the slice toggle throws
        // ClassCastException if that factory yields anything other than a BinaryFeatureToggle.
        return new BringCoreManager(crashReportingProvider.get(), bringLocalizationSystemProvider.get(), bringUserSettingsProvider.get(), locationManagerProvider.get(), bringMigrationManagerProvider.get(), bringModelResetterProvider.get(), bringCatalogLanguageProvider.get(), appSettingsProvider.get(), lifecycleTrackerProvider.get(), appsFlyerManagerProvider.get(), remoteConfigurationProvider.get(), featureManagerProvider.get(), (BinaryFeatureToggle) sliceFeatureToggleProvider.get(), bringBrazeManagerProvider.get(), bringUsersManagerProvider.get());
    }
}
