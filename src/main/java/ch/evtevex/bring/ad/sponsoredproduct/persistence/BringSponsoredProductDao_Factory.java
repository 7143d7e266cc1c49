package ch.evtevex.bring.ad.sponsoredproduct.persistence;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
public final class BringSponsoredProductDao_Factory implements Factory {
  public final Provider<SQLiteDatabase> databaseProvider;

  public BringSponsoredProductDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    return new BringSponsoredProductDao(databaseProvider.get());
  }
}
