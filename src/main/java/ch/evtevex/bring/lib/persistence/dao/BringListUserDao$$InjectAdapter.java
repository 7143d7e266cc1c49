package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding binding} for {@link ch.evtevex.bring.lib.persistence.dao.BringListUserDao} supporting constructor injection.
 */
public final class BringListUserDao$$InjectAdapter extends Binding<BringListUserDao> {
  /**
   * Provider for the constructor's only argument; stays null until attach() runs.
   */
  private Binding<SQLiteDatabase> database;

  public BringListUserDao$$InjectAdapter() {
    // The provide key is the class name and the members key has a "members/" prefix. The true flag
    // marks the binding singleton, matching @Singleton on BringListUserDao.
    super("ch.evtevex.bring.lib.persistence.dao.BringListUserDao", "members/ch.evtevex.bring.lib.persistence.dao.BringListUserDao", true, BringListUserDao.class);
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
    // The key string must equal the key under which SQLiteDatabase is provided, or linking fails.
    database = (Binding<SQLiteDatabase>)linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringListUserDao.class, getClass().getClassLoader());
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
   * Returns a fully-injected instance of {@code ch.evtevex.bring.lib.persistence.dao.BringListUserDao}.
   *
   * <p>Note: This method is invoked on the model object graph and should
   * return quickly. It should not perform any I/O or acquire locks.
   */
  @Override
public BringListUserDao get() {
    // Depends on attach() having filled the database field.
    return new BringListUserDao(database.get());
  }

}
