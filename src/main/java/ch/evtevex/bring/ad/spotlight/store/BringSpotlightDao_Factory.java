package ch.evtevex.bring.ad.spotlight.store;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
public final class BringSpotlightDao_Factory implements Factory {
  public final Provider<SQLiteDatabase> databaseProvider;

  public final Provider<BriteDatabase> briteDatabaseProvider;

  public BringSpotlightDao_Factory(Provider<SQLiteDatabase> databaseProvider,
      Provider<BriteDatabase> briteDatabaseProvider) {
    this.databaseProvider = databaseProvider;
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public Object get() {
    return new BringSpotlightDao(databaseProvider.get(), briteDatabaseProvider.get());
  }
}
