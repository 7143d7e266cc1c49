/*
 * Implements BringOfferistaServiceFactory by building a BringOffersService for a caller-given
 * partner. It reads each dependency from the providers held on a BringOffersService_Factory, adds
 * the current screen size, and passes the partner straight through. The delegate serves only as a
 * holder of providers; its own get() is not called here.
 */
package ch.evtevex.bring.bringoffers.dagger.factory;

import android.content.res.Resources;

import ch.evtevex.bring.bringoffers.service.BringOffersService;
import ch.evtevex.bring.bringoffers.service.BringOffersService_Factory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.common.location.model.FallbackLocation;
import ch.evtevex.common.offers.manager.OffersConfigurationManager;
import ch.evtevex.common.offers.rest.retrofit.RetrofitOffersService;

import kotlin.Pair;

public final class BringOfferistaServiceFactory_Impl implements BringOfferistaServiceFactory {
  public final BringOffersService_Factory delegateFactory;

  public BringOfferistaServiceFactory_Impl(BringOffersService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final BringOffersService getOffersServicePartner(String partner) {
    // Every provider is resolved on each call, so each returned service receives whatever those
    // providers yield at that moment.
    BringUserSettings userSettings = delegateFactory.userSettingsProvider.get();
    RetrofitOffersService retrofitService = (RetrofitOffersService) delegateFactory.retrofitServiceProvider.get();
    FallbackLocation locationFallback = delegateFactory.locationFallbackProvider.get();
    OffersConfigurationManager offersConfigurationManager = delegateFactory.offersConfigurationManagerProvider.get();
    // screen width and height in pixels
    int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
    int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
    // The pair is ordered (width, height). For example, a 1080 by 2340 display gives Pair(1080,
    // 2340).
    Pair<Integer, Integer> screenSize = new Pair<>(widthPixels, heightPixels);
    // These unboxing casts throw NullPointerException if the provider yields null, and
    // ClassCastException if it yields another type.
    int columnCount = (Integer) delegateFactory.columnCountProvider.get();
    float companyPickerWidth = (Float) delegateFactory.companyPickerWidthProvider.get();
    return new BringOffersService(userSettings, retrofitService, locationFallback, offersConfigurationManager, partner, screenSize, columnCount, companyPickerWidth);
  }
}
