/*
 * Builds a BringViewCoachmarkProvider from eight dependencies. Each get() call resolves every
 * stored provider and passes the results, in constructor order, to a new
 * BringViewCoachmarkProvider. The static create method only wraps the providers in a factory and
 * resolves nothing, so construction waits until get().
 */
package ch.evtevex.bring.activities.bringview;

import android.content.Context;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.listcontent.persistence.BringListDao;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.helpers.BringListActivator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringViewCoachmarkProvider_Factory implements Factory<BringViewCoachmarkProvider>  {
  private final Provider<Context> contextProvider;
  private final Provider<BringListContentManager> listContentManagerProvider;
  private final Provider<BringUserSettings> bringUserSettingsProvider;
  private final Provider<BringListDao> bringListDaoProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringListCompilationManager> listCompilationManagerProvider;
  private final Provider<BringLocalListStore> bringLocalListStoreProvider;
  private final Provider<BringListActivator> bringListActivatorProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider fails
   * with a NullPointerException only when get() reaches it.
   */
  public BringViewCoachmarkProvider_Factory(Provider<Context> contextProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringListDao> bringListDaoProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider,
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringListActivator> bringListActivatorProvider) {
    this.contextProvider = contextProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringListDaoProvider = bringListDaoProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
    this.bringListActivatorProvider = bringListActivatorProvider;
  }

  /**
   * Returns a new object on every call. Java evaluates the arguments left to right, so the context
   * provider is called first; a provider that throws stops the later ones from being called, and
   * nothing is built.
   */
  @Override
  public BringViewCoachmarkProvider get() {
    return new BringViewCoachmarkProvider(contextProvider.get(), listContentManagerProvider.get(), bringUserSettingsProvider.get(), bringListDaoProvider.get(), connectManagerProvider.get(), listCompilationManagerProvider.get(), bringLocalListStoreProvider.get(), bringListActivatorProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor and only forwards them.
   * Nothing is cached, so each create call yields a separate factory, unlike the single shared
   * instance used for the navigator.
   */
  public static BringViewCoachmarkProvider_Factory create(Provider<Context> contextProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringListDao> bringListDaoProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider,
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringListActivator> bringListActivatorProvider) {
    return new BringViewCoachmarkProvider_Factory(contextProvider, listContentManagerProvider, bringUserSettingsProvider, bringListDaoProvider, connectManagerProvider, listCompilationManagerProvider, bringLocalListStoreProvider, bringListActivatorProvider);
  }
}
