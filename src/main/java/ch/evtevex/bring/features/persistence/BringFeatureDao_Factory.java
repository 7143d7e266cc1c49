package ch.evtevex.bring.features.persistence;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringFeatureDao_Factory implements Factory {
  public final Provider<SQLiteDatabase> databaseProvider;

  public BringFeatureDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    return new BringFeatureDao(databaseProvider.get());
  }
}
