/*
 * Dagger binding that builds BringAdDao: attach asks the linker for the SQLiteDatabase binding,
 * getDependencies reports it for graph validation, and get constructs the dao from it, so attach
 * must run before get.
 */
package ch.evtevex.bring.ad.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringAdDao$$InjectAdapter extends Binding<BringAdDao> {
  private Binding<SQLiteDatabase> database;

  public BringAdDao$$InjectAdapter() {
    // The true flag marks this binding as a singleton.
    super("ch.evtevex.bring.ad.persistence.dao.BringAdDao", "members/ch.evtevex.bring.ad.persistence.dao.BringAdDao", true, BringAdDao.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    database = (Binding<SQLiteDatabase>) linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringAdDao.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(database);
  }

  @Override public BringAdDao get() {
    return new BringAdDao(database.get());
  }

}
