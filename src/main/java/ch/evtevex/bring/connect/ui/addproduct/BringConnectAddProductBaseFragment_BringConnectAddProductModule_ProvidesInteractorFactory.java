/*
 * Exposes a static method that gets a BringConnectAddProductInteractor from the add-product
 * module, given the manager, tracking and navigation, and refuses a null result.
 */
package ch.evtevex.bring.connect.ui.addproduct;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides a {@link BringConnectAddProductInteractor}.
 */
public final class BringConnectAddProductBaseFragment_BringConnectAddProductModule_ProvidesInteractorFactory implements Factory<BringConnectAddProductInteractor> {
  public static BringConnectAddProductInteractor providesInteractor(BringConnectManager connectManager,
      BringConnectTracking connectTracking, BringConnectAddProductNavigation navigation) {
    BringConnectAddProductInteractor interactor = BringConnectAddProductBaseFragment.BringConnectAddProductModule.providesInteractor(connectManager, connectTracking, navigation);
    // Throws a NullPointerException with this message if the module method returns null, since the
    // binding is not declared nullable.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
