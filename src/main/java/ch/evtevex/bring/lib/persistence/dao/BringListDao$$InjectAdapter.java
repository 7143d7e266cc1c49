/*
 * Dagger binding that resolves a SQLiteDatabase in attach and passes it to the BringListDao
 * constructor in get; attach must run before get.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that creates {@link BringListDao} instances.
 */
public final class BringListDao$$InjectAdapter
    extends Binding<BringListDao> {

  public BringListDao$$InjectAdapter() {
    super("ch.evtevex.bring.lib.persistence.dao.BringListDao", "members/ch.evtevex.bring.lib.persistence.dao.BringListDao", true, BringListDao.class);
  }

  private Binding<android.database.sqlite.SQLiteDatabase> database;

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    database = (Binding<SQLiteDatabase>) linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringListDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> _getDependencies, Set<Binding<?>> _injectMembersBindings) {
    // Reports the database as a dependency so the linker resolves it before get is used.
    _getDependencies.add(database);
  }

  @Override
  public BringListDao get() {
    BringListDao result = new BringListDao(database.get());
    return result;
  }

}
