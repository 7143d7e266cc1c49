package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding binding} for {@link ch.evtevex.bring.lib.persistence.dao.BringUserDao} supporting constructor injection.
 */
public final class BringUserDao$$InjectAdapter extends Binding<BringUserDao> {
  /**
   * All three are filled in attach(), in constructor argument order.
   */
  private Binding<SQLiteDatabase> database;
  private Binding<ProfilePictureStorage> profilePictureStorage;
  private Binding<BringCrashReporting> crashReporting;

  public BringUserDao$$InjectAdapter() {
    // True gives singleton scope to match @Singleton on BringUserDao. The class-name key is for
    // provision and the "members/" key for member injection.
    super("ch.evtevex.bring.lib.persistence.dao.BringUserDao", "members/ch.evtevex.bring.lib.persistence.dao.BringUserDao", true, BringUserDao.class);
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
    // Each key string must equal the key of the matching provider. A mismatch leaves the
    // dependency unresolved when linking.
    database = (Binding<SQLiteDatabase>)linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringUserDao.class, getClass().getClassLoader());
    profilePictureStorage = (Binding<ProfilePictureStorage>)linker.requestBinding("ch.evtevex.bring.lib.model.ProfilePictureStorage", BringUserDao.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>)linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringUserDao.class, getClass().getClassLoader());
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
    getBindings.add(profilePictureStorage);
    getBindings.add(crashReporting);
  }

  /**
   * Returns a fully-injected instance of {@code ch.evtevex.bring.lib.persistence.dao.BringUserDao}.
   *
   * <p>Note: This method is invoked on the model object graph and should
   * return quickly. It should not perform any I/O or acquire locks.
   */
  @Override
public BringUserDao get() {
    // The argument order must match the constructor: database, picture storage, crash reporting.
    return new BringUserDao(database.get(), profilePictureStorage.get(), crashReporting.get());
  }

}
