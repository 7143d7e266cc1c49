/*
 * Constructs a BringItemDetailPushProcessor from a list item detail manager and a crash reporting
 * object. Each is pulled from its provider when get() runs, so this factory keeps no instance
 * between calls.
 */
package ch.evtevex.bring.core.itemdetails;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringItemDetailPushProcessor_Factory implements Factory {
  public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * The parameters have concrete factory types but are stored as plain providers. get() relies
   * only on the values their get() methods return.
   */
  public BringItemDetailPushProcessor_Factory(
      BringListItemDetailManager_Factory listItemDetailManagerProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.listItemDetailManagerProvider = listItemDetailManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public final Object get() {
    return new BringItemDetailPushProcessor(listItemDetailManagerProvider.get(), crashReportingProvider.get());
  }
}
