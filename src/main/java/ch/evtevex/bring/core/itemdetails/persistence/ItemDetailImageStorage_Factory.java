/*
 * Builds ItemDetailImageStorage from the detail DAO, the image path holder, Picasso and crash
 * reporting. Each get() fetches the DAO, the paths and the crash reporter right away, while
 * Picasso is passed lazily.
 */
package ch.evtevex.bring.core.itemdetails.persistence;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ItemDetailImageStorage_Factory implements Factory {
  public final Provider<BringListItemDetailDao> bringListItemDetailDaoProvider;

  public final Provider<ItemDetailImageStorage.ItemDetailsImagePaths> itemDetailsImagePathsProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public ItemDetailImageStorage_Factory(Provider bringListItemDetailDaoProvider,
      ItemDetailImageStorage_ItemDetailsImagePaths_Factory itemDetailsImagePathsProvider,
      Provider picassoProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.bringListItemDetailDaoProvider = bringListItemDetailDaoProvider;
    this.itemDetailsImagePathsProvider = itemDetailsImagePathsProvider;
    this.picassoProvider = picassoProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public final Object get() {
    // DoubleCheck.lazy wraps the Picasso provider in a Lazy that calls the provider only on its
    // first get() and returns that same object afterwards. Picasso is therefore not obtained
    // unless the storage asks for it.
    return new ItemDetailImageStorage(bringListItemDetailDaoProvider.get(), itemDetailsImagePathsProvider.get(), DoubleCheck.lazy(picassoProvider), crashReportingProvider.get());
  }
}
