/*
 * Exposes the module's Observable of BringListContent as a Factory. get fetches a
 * BringListContentManager from its provider and passes it to the static providesBringModelChanges.
 * That helper returns what BringCoreModule returns and rejects null. create is a static shortcut
 * for the constructor.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.listcontent.model.BringListContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class BringCoreModule_ProvidesBringModelChangesFactory implements Factory<Observable<BringListContent>> {
  private final Provider<BringListContentManager> listContentManagerProvider;

  public BringCoreModule_ProvidesBringModelChangesFactory(
      Provider<BringListContentManager> listContentManagerProvider) {
    this.listContentManagerProvider = listContentManagerProvider;
  }

  @Override
  public Observable<BringListContent> get() {
    // The manager is fetched on each get, so any caching of the stream depends on the provider and
    // the module method, not on this class.
    return providesBringModelChanges(listContentManagerProvider.get());
  }

  /**
   * Only wraps the provider. Nothing is resolved until get is called.
   */
  public static BringCoreModule_ProvidesBringModelChangesFactory create(
      Provider<BringListContentManager> listContentManagerProvider) {
    return new BringCoreModule_ProvidesBringModelChangesFactory(listContentManagerProvider);
  }

  public static Observable<BringListContent> providesBringModelChanges(
      BringListContentManager listContentManager) {
    // checkNotNull turns a null stream from the module into an exception with this message.
    return Preconditions.checkNotNull(BringCoreModule.providesBringModelChanges(listContentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
