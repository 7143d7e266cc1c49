/*
 * Builds a ClearSpecificationCacheHotfixMigration from the internal cache directory and crash
 * reporting, both supplied by module factories stored as Provider fields.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesInternalCacheDirFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class ClearSpecificationCacheHotfixMigration_Factory implements Factory<ClearSpecificationCacheHotfixMigration> {
  public final Provider<File> cacheDirectoryProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Both parameters are concrete module factory types, and assigning them to Provider fields
   * requires that they implement Provider.
   */
  public ClearSpecificationCacheHotfixMigration_Factory(BringPreferencesModule_ProvidesInternalCacheDirFactory cacheDirectoryProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.cacheDirectoryProvider = cacheDirectoryProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public ClearSpecificationCacheHotfixMigration get() {
    // A new migration is made on every call and receives whatever File the cache directory
    // provider returns at that moment.
    return new ClearSpecificationCacheHotfixMigration(cacheDirectoryProvider.get(), crashReportingProvider.get());
  }
}
