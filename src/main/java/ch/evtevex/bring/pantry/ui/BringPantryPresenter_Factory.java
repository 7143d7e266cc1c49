/*
 * A Dagger factory that constructs a new BringPantryPresenter on each get from an interactor, user
 * settings and crash reporting, each pulled from its provider at that moment.
 */
package ch.evtevex.bring.pantry.ui;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringPantryPresenter_Factory implements Factory<BringPantryPresenter> {
    public final Provider<BringPantryInteractor> bringPantryInteractorProvider;

    public final Provider<BringUserSettings> userSettingsProvider;

    /**
     * This field is typed as a Provider but filled from the crash reporting module factory passed
     * to the constructor.
     */
    public final Provider<BringCrashReporting> crashReportingProvider;

    public BringPantryPresenter_Factory(
            final Provider<BringPantryInteractor> bringPantryInteractorProvider,
            final Provider<BringUserSettings> userSettingsProvider,
            final BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
        this.bringPantryInteractorProvider = bringPantryInteractorProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.crashReportingProvider = crashReportingProvider;
    }

    @Override
    public BringPantryPresenter get() {
        // Arguments are requested in constructor order; the interactor provider may itself build a
        // fresh interactor on each call, as BringPantryInteractor_Factory does.
        return new BringPantryPresenter(bringPantryInteractorProvider.get(),
                userSettingsProvider.get(),
                crashReportingProvider.get());
    }
}
