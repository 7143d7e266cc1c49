/*
 * Builds the browse presenter from an interactor and a crash reporter through a static helper that
 * delegates to the module in BringConnectBrowseFragment.
 */
package ch.evtevex.bring.connect.ui.browse;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectBrowseFragment_BringConnectBrowseModule_ProvidesPresenterFactory implements Factory<BringConnectBrowsePresenter> {
     public static BringConnectBrowsePresenter providesPresenter(BringConnectBrowseInteractor interactor,
            BringCrashReporting bringCrashReporting
  ) {
              // A null presenter becomes an immediate NullPointerException with the message below.
              return Preconditions.checkNotNull(
                  BringConnectBrowseFragment.BringConnectBrowseModule.providesPresenter( interactor, bringCrashReporting),
                  "Cannot return null from a non-@Nullable @Provides method");
            }

}
