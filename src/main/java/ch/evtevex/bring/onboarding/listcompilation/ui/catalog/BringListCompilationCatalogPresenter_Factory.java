/*
 * A Dagger factory that builds a BringListCompilationCatalogPresenter from six injected providers.
 * The constructor stores them, and each get call reads every provider, unboxes the column count
 * and creates a new presenter. The constructor's parameter order differs from the presenter's
 * argument order, so the two must be kept aligned by name, not by position.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog;

import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListCompilationCatalogPresenter_Factory implements Factory {

    public final Provider<BringListCompilationProvider> listCompilationProvider;
    public final Provider<BringListCompilationManager> listCompilationManagerProvider;
    public final Provider<BringLocalUserStore> localUserStoreProvider;
    public final Provider<BringUserSettings> userSettingsProvider;
    /**
     * Boxed Integer provider; get unboxes it, so a provider returning null makes get throw a
     * NullPointerException.
     */
    public final Provider<Integer> columnCountProvider;
    public final Provider<BringCrashReporting> crashReportingProvider;


    /**
     * The crash reporting provider is the first constructor parameter but the last presenter
     * argument; swapping positions here would silently miswire the raw-typed providers.
     */
    public BringListCompilationCatalogPresenter_Factory(final BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
                                                        final Provider listCompilationProvider,
                                                        final Provider listCompilationManagerProvider,
                                                        final Provider localUserStoreProvider,
                                                        final Provider userSettingsProvider,
                                                        final Provider columnCountProvider) {
        this.listCompilationProvider = listCompilationProvider;
        this.listCompilationManagerProvider = listCompilationManagerProvider;
        this.localUserStoreProvider = localUserStoreProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.columnCountProvider = columnCountProvider;
        this.crashReportingProvider = crashReportingProvider;
    }

    @Override
    public Object get() {
        // A new presenter is created on every call; intValue converts the boxed column count to
        // the presenter's int parameter.
        return new BringListCompilationCatalogPresenter(
          listCompilationProvider.get(),
          listCompilationManagerProvider.get(),
          localUserStoreProvider.get(),
          userSettingsProvider.get(),
          columnCountProvider.get().intValue(),
          crashReportingProvider.get()
        );
    }
}
