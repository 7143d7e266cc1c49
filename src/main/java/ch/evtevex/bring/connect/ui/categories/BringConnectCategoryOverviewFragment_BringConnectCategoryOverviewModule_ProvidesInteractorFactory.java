/*
 * Supplies the category overview interactor. Each get() fetches a connect manager and the overview
 * fragment from two providers and passes both to the module method in
 * BringConnectCategoryOverviewFragment, which fails on a null result.
 */
package ch.evtevex.bring.connect.ui.categories;

import ch.evtevex.bring.connect.BringConnectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BringConnectCategoryOverviewFragment_BringConnectCategoryOverviewModule_ProvidesInteractorFactory implements Factory<BringConnectCategoryOverviewInteractor> {
     private final Provider<BringConnectManager> connectManagerProvider;

     /**
      * Despite its name, this provider yields the overview fragment itself, which the module
      * method receives in the navigator role.
      */
     private final Provider<BringConnectCategoryOverviewFragment> navigatorProvider;

     public BringConnectCategoryOverviewFragment_BringConnectCategoryOverviewModule_ProvidesInteractorFactory(
            Provider<BringConnectManager> connectManagerProvider,
            Provider<BringConnectCategoryOverviewFragment> navigatorProvider) {
       this.connectManagerProvider = connectManagerProvider;
       this.navigatorProvider = navigatorProvider;
     }

     @Override
     public BringConnectCategoryOverviewInteractor get() {
       return providesInteractor(connectManagerProvider.get(), navigatorProvider.get());
     }

     public static BringConnectCategoryOverviewInteractor providesInteractor(BringConnectManager connectManager,
            BringConnectCategoryOverviewFragment navigator
  ) {
              // A null interactor from the module method is turned into a NullPointerException
              // that carries the message below.
              return Preconditions.checkNotNull(
                  BringConnectCategoryOverviewFragment.BringConnectCategoryOverviewModule.providesInteractor( connectManager, navigator),
                  "Cannot return null from a non-@Nullable @Provides method");
            }

}
