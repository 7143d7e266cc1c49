package ch.evtevex.bring.partners.persistence;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringLinkedPartnerListsDao_Factory implements Factory<BringLinkedPartnerListsDao> {
  public final Provider<SQLiteDatabase> databaseProvider;

  public BringLinkedPartnerListsDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BringLinkedPartnerListsDao get() {
    return new BringLinkedPartnerListsDao(databaseProvider.get());
  }
}
