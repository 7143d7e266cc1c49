/*
 * Dagger binding that gets a BriteDatabase from the linker in attach and hands it to a new
 * BringListItemDetailDao on each get call; get relies on attach having run first.
 */
package ch.evtevex.bring.lib.persistence.dao;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that creates {@link BringListItemDetailDao} instances.
 */
public final class BringListItemDetailDao$$InjectAdapter
    extends Binding<BringListItemDetailDao> {

  public BringListItemDetailDao$$InjectAdapter() {
    // The true flag registers the binding as a singleton, matching the class's @Singleton
    // annotation.
    super("ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao", "members/ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao", true, BringListItemDetailDao.class);
  }

  private Binding<com.squareup.sqlbrite2.BriteDatabase> briteDatabase;

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    briteDatabase = (Binding<BriteDatabase>) linker.requestBinding("com.squareup.sqlbrite2.BriteDatabase", BringListItemDetailDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> _getDependencies, Set<Binding<?>> _injectMembersBindings) {
    // Lists BriteDatabase as the one dependency the linker must satisfy.
    _getDependencies.add(briteDatabase);
  }

  @Override
  public BringListItemDetailDao get() {
    BringListItemDetailDao result = new BringListItemDetailDao(briteDatabase.get());
    return result;
  }

}
