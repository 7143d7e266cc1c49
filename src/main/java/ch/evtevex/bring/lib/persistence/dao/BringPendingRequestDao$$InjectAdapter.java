package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding binding} for {@link ch.evtevex.bring.lib.persistence.dao.BringPendingRequestDao} supporting constructor injection.
 */
public final class BringPendingRequestDao$$InjectAdapter extends Binding<BringPendingRequestDao> {
  /**
   * Provider for the constructor's database argument, filled by attach().
   */
  private Binding<SQLiteDatabase> database;

  public BringPendingRequestDao$$InjectAdapter() {
    // True requests singleton scope, matching @Singleton on BringPendingRequestDao. The plain key
    // is for provision and the "members/" key for member injection.
    super("ch.evtevex.bring.lib.persistence.dao.BringPendingRequestDao", "members/ch.evtevex.bring.lib.persistence.dao.BringPendingRequestDao", true, BringPendingRequestDao.class);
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
    // The key must match the SQLiteDatabase binding's key, and this class is named as the
    // requester.
    database = (Binding<SQLiteDatabase>)linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringPendingRequestDao.class, getClass().getClassLoader());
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
   * Returns a fully-injected instance of {@code ch.evtevex.bring.lib.persistence.dao.BringPendingRequestDao}.
   *
   * <p>Note: This method is invoked on the model object graph and should
   * return quickly. It should not perform any I/O or acquire locks.
   */
  @Override
public BringPendingRequestDao get() {
    // Uses the provider linked in attach(); calling get() before that fails.
    return new BringPendingRequestDao(database.get());
  }

}
