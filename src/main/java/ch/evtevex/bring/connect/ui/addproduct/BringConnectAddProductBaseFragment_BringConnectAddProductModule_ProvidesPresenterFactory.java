package ch.evtevex.bring.connect.ui.addproduct;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides a {@link BringConnectAddProductPresenter}.
 */
public final class BringConnectAddProductBaseFragment_BringConnectAddProductModule_ProvidesPresenterFactory implements Factory<BringConnectAddProductPresenter> {
  public static BringConnectAddProductPresenter providesPresenter(BringConnectAddProductInteractor interactor,
      BringCrashReporting crashReporting) {
    BringConnectAddProductPresenter presenter = BringConnectAddProductBaseFragment.BringConnectAddProductModule.providesPresenter(interactor, crashReporting);
    // A null presenter from the module method is rejected here with a NullPointerException before
    // it can be injected.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
