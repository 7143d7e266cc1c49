/*
 * A Dagger factory that builds a new BringPantryInteractor on every get call from five
 * dependencies. Four come from Provider fields. The column count comes from a module factory whose
 * get result is cast to Integer. The constructor takes the statistics service and analytics
 * tracker as concrete factory types and stores them in the wider Provider fields.
 */
package ch.evtevex.bring.pantry.ui;

import ch.evtevex.bring.base.dagger.BringBaseModule_ProvidesBringItemColumnCountFactory;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService;
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService_Factory;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringPantryInteractor_Factory implements Factory<BringPantryInteractor> {
    public final Provider<BringStatisticsService> statisticsServiceProvider;

    public final Provider<BringListContentManager> listContentManagerProvider;

    public final Provider<BringUserSettings> userSettingsProvider;

    public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

    /**
     * This field is kept as the concrete module factory type, not a Provider of Integer; get casts
     * its result to Integer, which throws ClassCastException for any other type.
     */
    public final BringBaseModule_ProvidesBringItemColumnCountFactory columnCountProvider;

    public BringPantryInteractor_Factory(
            final BringStatisticsService_Factory statisticsServiceProvider,
            final Provider<BringListContentManager> listContentManagerProvider,
            final Provider<BringUserSettings> userSettingsProvider,
            final BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
            final BringBaseModule_ProvidesBringItemColumnCountFactory columnCountProvider) {
        this.statisticsServiceProvider = statisticsServiceProvider;
        this.listContentManagerProvider = listContentManagerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
        this.columnCountProvider = columnCountProvider;
    }

    @Override
    public BringPantryInteractor get() {
        // Each get pulls a value from every provider in constructor order: statistics service,
        // list content manager, user settings, analytics tracker, column count. Whether these are
        // shared instances depends on the providers.
        return new BringPantryInteractor(statisticsServiceProvider.get(),
                listContentManagerProvider.get(),
                userSettingsProvider.get(),
                firebaseAnalyticsTrackerProvider.get(),
                (Integer) columnCountProvider.get());
    }
}
