/*
 * Supplies a new BringListItemDetailDao on each get() call, wrapping the BriteDatabase taken from
 * the stored factory.
 */
package ch.evtevex.bring.core.itemdetails.persistence;

import ch.evtevex.bring.core.braze.banners.BrazeBannerApiImpl_Factory;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;

public final class BringListItemDetailDao_Factory implements Factory {
  public final BrazeBannerApiImpl_Factory briteDatabaseProvider;

  public BringListItemDetailDao_Factory(BrazeBannerApiImpl_Factory briteDatabaseProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public final Object get() {
    // The stored factory's result is cast to BriteDatabase, and anything else fails with
    // ClassCastException here.
    return new BringListItemDetailDao((BriteDatabase) briteDatabaseProvider.get());
  }
}
