package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding binding} for {@link ch.evtevex.bring.lib.persistence.dao.BringNotificationDao} supporting constructor injection.
 */
public final class BringNotificationDao$$InjectAdapter extends Binding<BringNotificationDao> {
  /**
   * Provider for the only constructor argument; set in attach().
   */
  private Binding<SQLiteDatabase> database;

  public BringNotificationDao$$InjectAdapter() {
    // True makes this a singleton binding, in line with @Singleton on BringNotificationDao. The
    // first key serves provision and the "members/" key serves member injection.
    super("ch.evtevex.bring.lib.persistence.dao.BringNotificationDao", "members/ch.evtevex.bring.lib.persistence.dao.BringNotificationDao", true, BringNotificationDao.class);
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
    // The requested key must equal the key that SQLiteDatabase is provided under.
    database = (Binding<SQLiteDatabase>)linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringNotificationDao.class, getClass().getClassLoader());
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
   * Returns a fully-injected instance of {@code ch.evtevex.bring.lib.persistence.dao.BringNotificationDao}.
   *
   * <p>Note: This method is invoked on the model object graph and should
   * return quickly. It should not perform any I/O or acquire locks.
   */
  @Override
public BringNotificationDao get() {
    // Requires attach() to have set database first, otherwise it is null here.
    return new BringNotificationDao(database.get());
  }

}
