package ch.evtevex.bring.connect.ui.categories;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectCategoryOverviewFragment_BringConnectCategoryOverviewModule_ProvidesPresenterFactory implements Factory<BringConnectCategoryOverviewPresenter> {
     /**
      * The presenter is built from the category interactor and crash reporting. The check below
      * means callers never get null: a null result throws NullPointerException.
      */
     public static BringConnectCategoryOverviewPresenter providesPresenter(BringConnectCategoryOverviewInteractor interactor,
            BringCrashReporting bringCrashReporting
  ) {
              return Preconditions.checkNotNull(
                  BringConnectCategoryOverviewFragment.BringConnectCategoryOverviewModule.providesPresenter( interactor, bringCrashReporting),
                  "Cannot return null from a non-@Nullable @Provides method");
            }

}
