/*
 * Serves two unrelated bindings through one class, chosen by the classId passed at construction.
 * With classId 0, get() wraps a Retrofit ad service in a BringProductSpotlightsService. With any
 * other value it treats the same provider's result as an SQLiteDatabase and builds a
 * BringPendingListChangeRequestDao.
 */
package ch.evtevex.bring.ad.productspotlights.rest;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.ad.rest.RetrofitBringAdService;
import ch.evtevex.bring.core.listcontent.persistence.BringPendingListChangeRequestDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringProductSpotlightsService_Factory implements Factory {
  // Selects what get() builds: 0 the spotlights service, anything else the pending change DAO.
  public final int classId;

  /**
   * Raw type because what it yields depends on classId: a RetrofitBringAdService for 0, an
   * SQLiteDatabase otherwise; a mismatched pairing makes get() throw ClassCastException.
   */
  public final Provider restServiceProvider;

  public BringProductSpotlightsService_Factory(Factory restServiceProvider, int classId) {
    this.classId = classId;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        return new BringProductSpotlightsService((RetrofitBringAdService) restServiceProvider.get());
      default:
        return new BringPendingListChangeRequestDao((SQLiteDatabase) restServiceProvider.get());
    }
  }
}
