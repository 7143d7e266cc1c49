/*
 * Holds the detail manager factory so that the worker factory implementation can read it. It has
 * no get() of its own and creates nothing.
 */
package ch.evtevex.bring.core.itemdetails;

public final class BringUploadItemDetailImageWorker_Factory {
  public final BringListItemDetailManager_Factory itemDetailManagerProvider;

  public BringUploadItemDetailImageWorker_Factory(
      BringListItemDetailManager_Factory itemDetailManagerProvider) {
    this.itemDetailManagerProvider = itemDetailManagerProvider;
  }
}
