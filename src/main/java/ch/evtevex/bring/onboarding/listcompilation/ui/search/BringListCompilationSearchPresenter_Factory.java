/*
 * A Dagger factory that builds a BringListCompilationSearchPresenter from six injected providers,
 * including the item search manager. The constructor only stores the providers, and each get call
 * reads every one of them and passes the results to a new presenter. The parameter order of the
 * constructor does not match the argument order used in get, so any change has to follow the field
 * names.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationProvider;
import ch.evtevex.bring.search.common.BringItemSearchManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListCompilationSearchPresenter_Factory implements Factory {

    public final Provider<BringListCompilationProvider> listCompilationProvider;
    public final Provider<BringListCompilationManager> listCompilationManagerProvider;
    public final Provider<BringItemSearchManager> itemSearchManagerProvider;
    public final Provider<BringUserSettings> userSettingsProvider;
    /**
     * Boxed Integer provider that get unboxes; a null value throws a NullPointerException when the
     * presenter is created.
     */
    public final Provider<Integer> columnCountProvider;
    public final Provider<BringCrashReporting> crashReportingProvider;


    /**
     * Crash reporting arrives first here but is passed last to the presenter; the raw Provider
     * parameter types mean a mix-up would fail only at runtime.
     */
    public BringListCompilationSearchPresenter_Factory(final BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
                                                       final Provider listCompilationProvider,
                                                       final Provider listCompilationManagerProvider,
                                                       final Provider itemSearchManagerProvider,
                                                       final Provider userSettingsProvider,
                                                       final Provider columnCountProvider) {
        this.listCompilationProvider = listCompilationProvider;
        this.listCompilationManagerProvider = listCompilationManagerProvider;
        this.itemSearchManagerProvider = itemSearchManagerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.columnCountProvider = columnCountProvider;
        this.crashReportingProvider = crashReportingProvider;
    }

    @Override
    public Object get() {
        // Builds a new presenter each time, calling the providers in presenter-argument order and
        // unboxing the column count with intValue.
        return new BringListCompilationSearchPresenter(
          listCompilationProvider.get(),
          listCompilationManagerProvider.get(),
          itemSearchManagerProvider.get(),
          userSettingsProvider.get(),
          columnCountProvider.get().intValue(),
          crashReportingProvider.get()
        );
    }
}
