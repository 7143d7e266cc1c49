/*
 * Supplies the category overview presenter from an interactor and a crash reporter. Callers can
 * build the factory with the constructor or with the static create, which just forwards both
 * providers. get() then pulls a value from each and passes them to the static providesPresenter,
 * which delegates to the module in BringConnectCategoryOverviewFragment and rejects null.
 */
package ch.evtevex.bring.connect.ui.categories;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BringConnectCategoryOverviewFragment_BringConnectCategoryOverviewModule_ProvidesPresenterFactory implements Factory<BringConnectCategoryOverviewPresenter> {
     private final Provider<BringConnectCategoryOverviewInteractor> interactorProvider;

     private final Provider<BringCrashReporting> bringCrashReportingProvider;

     public BringConnectCategoryOverviewFragment_BringConnectCategoryOverviewModule_ProvidesPresenterFactory(
            Provider<BringConnectCategoryOverviewInteractor> interactorProvider,
            Provider<BringCrashReporting> bringCrashReportingProvider) {
          this.interactorProvider = interactorProvider;
          this.bringCrashReportingProvider = bringCrashReportingProvider;
     }

     @Override
     public BringConnectCategoryOverviewPresenter get() {
          // The interactor is fetched before the crash reporter. If the interactor provider is the
          // interactor factory, this call also fetches a connect manager and the fragment.
          return providesPresenter(interactorProvider.get(), bringCrashReportingProvider.get());
     }

     public static BringConnectCategoryOverviewFragment_BringConnectCategoryOverviewModule_ProvidesPresenterFactory create(
            Provider<BringConnectCategoryOverviewInteractor> interactorProvider,
            Provider<BringCrashReporting> bringCrashReportingProvider) {
          return new BringConnectCategoryOverviewFragment_BringConnectCategoryOverviewModule_ProvidesPresenterFactory(interactorProvider, bringCrashReportingProvider);
     }
     public static BringConnectCategoryOverviewPresenter providesPresenter(BringConnectCategoryOverviewInteractor interactor,
            BringCrashReporting bringCrashReporting
  ) {
              // Throws a NullPointerException with this message when the module returns null.
              return Preconditions.checkNotNull(
                  BringConnectCategoryOverviewFragment.BringConnectCategoryOverviewModule.providesPresenter( interactor, bringCrashReporting),
                  "Cannot return null from a non-@Nullable @Provides method");
            }

}
