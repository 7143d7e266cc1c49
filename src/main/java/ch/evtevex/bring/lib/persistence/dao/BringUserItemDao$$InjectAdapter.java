package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding binding} for {@link ch.evtevex.bring.lib.persistence.dao.BringUserItemDao} supporting constructor injection.
 */
public final class BringUserItemDao$$InjectAdapter extends Binding<BringUserItemDao> {
  /**
   * Provider for the only constructor argument; set by attach().
   */
  private Binding<SQLiteDatabase> database;

  public BringUserItemDao$$InjectAdapter() {
    // False means no singleton scope, because BringUserItemDao has no @Singleton, so get() builds
    // a new instance on every call.
    super("ch.evtevex.bring.lib.persistence.dao.BringUserItemDao", "members/ch.evtevex.bring.lib.persistence.dao.BringUserItemDao", false, BringUserItemDao.class);
  }

  /**
   * Links this binding to other bindings, indicating what objects
   * are needed to satisfy it.
   *
   * <p>This step binds the {@link dagger.internal.Binding} instances for the
   * dependencies.
   */
  @Override
public void attach(Linker linker) {
    // The key must equal the key SQLiteDatabase is bound under.
    database = (Binding<SQLiteDatabase>)linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringUserItemDao.class, getClass().getClassLoader());
  }

  /**
   * Collects this binding's dependencies, adding them to {@code getBindings}.
   *
   * <p>Note: This method is invoked on all bindings even if they're not
   * linked.
   */
  @Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(database);
  }

  /**
   * Returns a fully-injected instance of {@code ch.evtevex.bring.lib.persistence.dao.BringUserItemDao}.
   *
   * <p>Note: This method is invoked on the model object graph and should
   * return quickly. It should not perform any I/O or acquire locks.
   */
  @Override
public BringUserItemDao get() {
    // Depends on attach() having run; database is null before that.
    return new BringUserItemDao(database.get());
  }

}
