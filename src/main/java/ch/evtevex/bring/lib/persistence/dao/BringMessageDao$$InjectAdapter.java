package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding binding} for {@link ch.evtevex.bring.lib.persistence.dao.BringMessageDao} supporting constructor injection.
 */
public final class BringMessageDao$$InjectAdapter extends Binding<BringMessageDao> {
  /**
   * Both providers are filled in attach(). Their order matches the constructor's arguments.
   */
  private Binding<BriteDatabase> briteDatabase;
  private Binding<SQLiteDatabase> database;

  public BringMessageDao$$InjectAdapter() {
    // True marks this binding singleton, matching @Singleton on BringMessageDao, so one instance
    // is shared. The "members/" key is used for member injection.
    super("ch.evtevex.bring.lib.persistence.dao.BringMessageDao", "members/ch.evtevex.bring.lib.persistence.dao.BringMessageDao", true, BringMessageDao.class);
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
    briteDatabase = (Binding<BriteDatabase>)linker.requestBinding("com.squareup.sqlbrite2.BriteDatabase", BringMessageDao.class, getClass().getClassLoader());
    // Both key strings must match the keys the providers were bound under.
    database = (Binding<SQLiteDatabase>)linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringMessageDao.class, getClass().getClassLoader());
  }

  /**
   * Collects this binding's dependencies, adding them to {@code getBindings}.
   *
   * <p>Note: This method is invoked on all bindings even if they're not
   * linked.
   */
  @Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(briteDatabase);
    getBindings.add(database);
  }

  /**
   * Returns a fully-injected instance of {@code ch.evtevex.bring.lib.persistence.dao.BringMessageDao}.
   *
   * <p>Note: This method is invoked on the model object graph and should
   * return quickly. It should not perform any I/O or acquire locks.
   */
  @Override
public BringMessageDao get() {
    // The argument order must match the constructor: BriteDatabase first, then SQLiteDatabase.
    return new BringMessageDao(briteDatabase.get(), database.get());
  }

}
