package ch.evtevex.bring.core.listcontent.persistence;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringPendingRequestDao_Factory implements Factory<BringPendingRequestDao> {
  public final Provider<SQLiteDatabase> databaseProvider;

  public BringPendingRequestDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final BringPendingRequestDao get() {
    return new BringPendingRequestDao(databaseProvider.get());
  }
}
