/*
 * Builds sign-in presenters for dependency injection from seven dependency sources captured at
 * construction. Each get call resolves all seven in field order and hands them positionally to a
 * new BringSignInPresenter. The theme-manager source is a concrete factory class stored as a
 * provider. The navigator source is a fragment-module factory whose result is cast to the
 * navigator type.
 */
package ch.evtevex.bring.onboarding.registration;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.rest.service.BringUserService;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.bring.onboarding.auth.BringLoginManager;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSignInPresenter_Factory implements Factory<BringSignInPresenter> {
   public final Provider<BringUserService> bringUserServiceProvider;

   public final Provider<BringLoginManager> loginManagerProvider;

   public final Provider<BringListThemeManager> themeManagerProvider;

   public final Provider<BringListsManager> createListManagerProvider;

   public final Provider<BringListCompilationManager> listCompilationManagerProvider;

   /**
    * Kept as its concrete module-factory type from this same package. get relies on its result
    * being a BringOnBoardingNavigator; otherwise the cast throws ClassCastException.
    */
   public final BringSigninPasswordFragment_SigninPasswordFragmentModule_ProvidesLoginNavigatorFactory navigatorProvider;

   public final Provider<BringMainSyncManager> syncManagerProvider;

   public BringSignInPresenter_Factory(Provider<BringUserService> bringUserServiceProvider,
       Provider<BringLoginManager> loginManagerProvider,
       BringListThemeManager_Factory themeManagerProvider,
       Provider<BringListsManager> createListManagerProvider,
       Provider<BringListCompilationManager> listCompilationManagerProvider,
       BringSigninPasswordFragment_SigninPasswordFragmentModule_ProvidesLoginNavigatorFactory navigatorProvider,
       Provider<BringMainSyncManager> syncManagerProvider) {
      this.bringUserServiceProvider = bringUserServiceProvider;
      this.loginManagerProvider = loginManagerProvider;
      this.themeManagerProvider = themeManagerProvider;
      this.createListManagerProvider = createListManagerProvider;
      this.listCompilationManagerProvider = listCompilationManagerProvider;
      this.navigatorProvider = navigatorProvider;
      this.syncManagerProvider = syncManagerProvider;
   }

   @Override
   public BringSignInPresenter get() {
      // A new presenter is created on each call, and the argument order must stay aligned with the
      // presenter's constructor parameters, including the navigator in sixth position.
      return new BringSignInPresenter(bringUserServiceProvider.get(), loginManagerProvider.get(), themeManagerProvider.get(), createListManagerProvider.get(), listCompilationManagerProvider.get(), (BringOnBoardingNavigator) navigatorProvider.get(), syncManagerProvider.get());
   }
}
