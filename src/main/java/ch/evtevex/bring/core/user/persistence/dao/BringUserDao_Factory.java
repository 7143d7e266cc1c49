/*
 * Builds a BringUserDao from a database, a profile picture storage and a crash reporting object.
 * On every get call it fetches each from its provider in that order and keeps no built instance.
 */
package ch.evtevex.bring.core.user.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringUserDao_Factory implements Factory {
  public final Provider<SQLiteDatabase> databaseProvider;

  public final Provider<ProfilePictureStorage> profilePictureStorageProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Database and crash reporting arrive as concrete module factories. The picture storage arrives
   * as a raw Provider stored unchecked in a typed field, so its element type is only checked by
   * the cast Java inserts in get.
   */
  public BringUserDao_Factory(BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider,
      Provider profilePictureStorageProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.databaseProvider = databaseProvider;
    this.profilePictureStorageProvider = profilePictureStorageProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public Object get() {
    SQLiteDatabase database = databaseProvider.get();
    ProfilePictureStorage profilePictureStorage = profilePictureStorageProvider.get();
    BringCrashReporting crashReporting = crashReportingProvider.get();
    return new BringUserDao(database, profilePictureStorage, crashReporting);
  }
}
