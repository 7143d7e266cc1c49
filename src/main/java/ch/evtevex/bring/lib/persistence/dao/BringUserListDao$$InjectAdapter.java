package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding binding} for {@link ch.evtevex.bring.lib.persistence.dao.BringUserListDao} supporting constructor injection.
 */
public final class BringUserListDao$$InjectAdapter extends Binding<BringUserListDao> {
  /**
   * Provider for the constructor's database argument, filled in attach().
   */
  private Binding<SQLiteDatabase> database;

  public BringUserListDao$$InjectAdapter() {
    // True requests singleton scope, matching @Singleton on BringUserListDao. The "members/" key
    // is the one used for member injection.
    super("ch.evtevex.bring.lib.persistence.dao.BringUserListDao", "members/ch.evtevex.bring.lib.persistence.dao.BringUserListDao", true, BringUserListDao.class);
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
    // The key string must match the key of the SQLiteDatabase binding.
    database = (Binding<SQLiteDatabase>)linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringUserListDao.class, getClass().getClassLoader());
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
   * Returns a fully-injected instance of {@code ch.evtevex.bring.lib.persistence.dao.BringUserListDao}.
   *
   * <p>Note: This method is invoked on the model object graph and should
   * return quickly. It should not perform any I/O or acquire locks.
   */
  @Override
public BringUserListDao get() {
    // Requires attach() to have set database, or this call fails.
    return new BringUserListDao(database.get());
  }

}
