/*
 * Builds BringHomeInteractor objects for Dagger. The constructor stores eighteen providers. Each
 * get call resolves sixteen of them at once and wraps the deeplink handler factory and the list
 * switcher provider in lazies, so those two are obtained only when the interactor first asks for
 * them. Values are passed positionally in the interactor's constructor order, and no instance is
 * kept, so every get call returns a new interactor.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager;
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager_Factory;
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.base.dagger.BringBaseModule_ProvidesBringItemColumnCountFactory;
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager;
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager_Factory;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.BringUsersManager;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesBetterRecentlyFactory;
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle;
import ch.evtevex.bring.homeview.BringHomeViewNavigator;
import ch.evtevex.bring.homeview.helpers.BringAddItemFromDeeplinkHandler_Factory;
import ch.evtevex.bring.homeview.helpers.BringSectionManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.bring.security.account.BringUserLogoutHandler_Factory;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements the raw Factory type, so get returns Object; BringHomePresenter_Factory casts the
 * result back to BringHomeInteractor.
 */
public final class BringHomeInteractor_Factory implements Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringHomeViewNavigator> navigatorProvider;

  public final Provider<BringInvitationManager> invitationManagerProvider;

  /**
   * Never called directly. Get wraps it with DoubleCheck.lazy, whose Lazy calls this factory's get
   * at most once, on the first Lazy.get, and returns that same handler afterwards. The wrapper is
   * cast to a raw Lazy before being passed on.
   */
  public final BringAddItemFromDeeplinkHandler_Factory addItemFromDeeplinkHandlerProvider;

  public final Provider<BringSponsoredProductManager> sponsoredProductManagerProvider;

  /**
   * Also wrapped by DoubleCheck.lazy in get, so the list switcher is fetched on first use rather
   * than while the interactor is built. Each new interactor gets its own Lazy, so the caching is
   * per interactor, not shared between them.
   */
  public final Provider<BringListSwitcher> listSwitcherProvider;

  public final Provider<BringLocalizationSystem> localizationSystemProvider;

  public final Provider<BringSectionManager> sectionManagerProvider;

  public final Provider<BringListThemeManager> themeManagerProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringMainSyncManager> mainSyncManagerProvider;

  public final Provider<BringPersonalisationManager> personalisationManagerProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringUsersManager> usersManagerProvider;

  /**
   * Boxed Integer that get unboxes with intValue, so a null from the provider would throw
   * NullPointerException. A provider yielding 3, for instance, passes the primitive 3 as the
   * column count argument.
   */
  public final Provider<Integer> columnCountProvider;

  public final Provider<BinaryFeatureToggle> betterRecentlyToggleProvider;

  public final Provider<BringPromotedSectionManager> promotedSectionManagerProvider;

  public final Provider<BringItemPurchaseConditionsFeatureToggle> itemPurchaseConditionsToggleProvider;

  /**
   * Stores the providers without resolving any of them. Several parameters are concrete factory
   * classes assigned to Provider fields, which compiles only because each is itself a Provider of
   * that field's type.
   */
  public BringHomeInteractor_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringHomeViewNavigator> navigatorProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      BringAddItemFromDeeplinkHandler_Factory addItemFromDeeplinkHandlerProvider,
      Provider<BringSponsoredProductManager> sponsoredProductManagerProvider,
      Provider<BringListSwitcher> listSwitcherProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringSectionManager> sectionManagerProvider,
      BringListThemeManager_Factory themeManagerProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringMainSyncManager> mainSyncManagerProvider,
      BringPersonalisationManager_Factory personalisationManagerProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUsersManager> usersManagerProvider,
      BringBaseModule_ProvidesBringItemColumnCountFactory columnCountProvider,
      BringFeatureToggleModule_ProvidesBetterRecentlyFactory betterRecentlyToggleProvider,
      BringPromotedSectionManager_Factory promotedSectionManagerProvider,
    BringUserLogoutHandler_Factory itemPurchaseConditionsToggleProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.invitationManagerProvider = invitationManagerProvider;
    this.addItemFromDeeplinkHandlerProvider = addItemFromDeeplinkHandlerProvider;
    this.sponsoredProductManagerProvider = sponsoredProductManagerProvider;
    this.listSwitcherProvider = listSwitcherProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.sectionManagerProvider = sectionManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.mainSyncManagerProvider = mainSyncManagerProvider;
    this.personalisationManagerProvider = personalisationManagerProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.usersManagerProvider = usersManagerProvider;
    this.columnCountProvider = columnCountProvider;
    this.betterRecentlyToggleProvider = betterRecentlyToggleProvider;
    this.promotedSectionManagerProvider = promotedSectionManagerProvider;
    this.itemPurchaseConditionsToggleProvider = itemPurchaseConditionsToggleProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so the immediate providers are asked once each in
    // this order, and an exception from any of them stops construction. The two Lazy wrappers ask
    // nothing yet, so a failure in the deeplink handler or the list switcher surfaces only when
    // the interactor first uses it.
    return new BringHomeInteractor(
        userSettingsProvider.get(),
        navigatorProvider.get(),
        invitationManagerProvider.get(),
        (Lazy) DoubleCheck.lazy(addItemFromDeeplinkHandlerProvider),
        sponsoredProductManagerProvider.get(),
        DoubleCheck.lazy(listSwitcherProvider),
        localizationSystemProvider.get(),
        sectionManagerProvider.get(),
        themeManagerProvider.get(),
        listsManagerProvider.get(),
        mainSyncManagerProvider.get(),
        personalisationManagerProvider.get(),
        listContentManagerProvider.get(),
        usersManagerProvider.get(),
        columnCountProvider.get().intValue(),
        betterRecentlyToggleProvider.get(),
        promotedSectionManagerProvider.get(),
        itemPurchaseConditionsToggleProvider.get());
  }
}
