/*
 * Creates BringUserDao instances for dependency injection from three providers: database, profile
 * picture storage and crash reporting. Each get call fetches one value from every provider and
 * builds a new DAO from them in the constructor's order. The static create method wraps the same
 * providers in a new factory.
 */
package ch.evtevex.bring.core.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.persistence.ProfilePictureStorage;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringUserDao_Factory implements Factory<BringUserDao> {
  private final Provider<SQLiteDatabase> databaseProvider;

  private final Provider<ProfilePictureStorage> profilePictureStorageProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringUserDao_Factory(
      Provider<SQLiteDatabase> databaseProvider,
      Provider<ProfilePictureStorage> profilePictureStorageProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.databaseProvider = databaseProvider;
    this.profilePictureStorageProvider = profilePictureStorageProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringUserDao get() {
    // The providers, not this factory, decide whether DAOs share a database or storage object.
    return new BringUserDao(databaseProvider.get(), profilePictureStorageProvider.get(), crashReportingProvider.get());
  }

  public static BringUserDao_Factory create(
      Provider<SQLiteDatabase> databaseProvider,
      Provider<ProfilePictureStorage> profilePictureStorageProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    return new BringUserDao_Factory(databaseProvider, profilePictureStorageProvider, crashReportingProvider);
  }
}
