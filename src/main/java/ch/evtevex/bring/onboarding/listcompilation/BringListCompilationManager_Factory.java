/*
 * A Dagger factory that builds a BringListCompilationManager from six injected providers. The
 * constructor only stores the providers; each call to get asks every provider for its value in
 * turn and passes the results to a new manager. Whether these dependencies are shared between
 * managers is decided by the providers themselves, not by this factory.
 */
package ch.evtevex.bring.onboarding.listcompilation;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager;
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager_Factory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.common.lib.BringBaseApplication;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListCompilationManager_Factory implements Factory {

    /**
     * Fields are typed with generics while the constructor accepts raw types, so a wrongly typed
     * provider is not caught when the factory is built.
     */
    public final Provider<BringExperimentManager> experimentManagerProvider;
    public final Provider<BringListContentManager> listContentManagerProvider;
    public final Provider<BringListSyncManager> listSyncManagerProvider;
    public final Provider<BringUserSettings> userSettingsProvider;
    public final Provider<BringBaseApplication> baseApplicationProvider;
    public final Provider<TrackingManager> trackingManagerProvider;


    /**
     * The experiment manager comes in as its concrete factory and the tracking manager as a Dagger
     * DelegateFactory, whose delegate has to be set before get on this factory is called.
     */
    public BringListCompilationManager_Factory(final BringExperimentManager_Factory experimentManagerProvider,
                                               final Provider listContentManagerProvider,
                                               final Provider listSyncManagerProvider,
                                               final Provider userSettingsProvider,
                                               final Provider baseApplicationProvider,
                                               final DelegateFactory trackingManagerProvider) {
        this.experimentManagerProvider = experimentManagerProvider;
        this.listContentManagerProvider = listContentManagerProvider;
        this.listSyncManagerProvider = listSyncManagerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.baseApplicationProvider = baseApplicationProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new manager; the providers are called in argument order, which
        // matches the manager constructor's parameter order.
        return new BringListCompilationManager(
          experimentManagerProvider.get(),
          listContentManagerProvider.get(),
          listSyncManagerProvider.get(),
          userSettingsProvider.get(),
          baseApplicationProvider.get(),
          trackingManagerProvider.get()
        );
    }
}
