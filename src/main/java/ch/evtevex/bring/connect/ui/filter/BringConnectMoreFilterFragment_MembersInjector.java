/*
 * Fills three fields of an existing BringConnectMoreFilterFragment: its presenter, the
 * BringConnectPartner and the tracking object. injectMembers reads each Provider once per call and
 * assigns the results in that order. The static methods let a caller set any single field with a
 * value it already has.
 */
package ch.evtevex.bring.connect.ui.filter;

import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.model.BringConnectPartner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectMoreFilterFragment_MembersInjector implements MembersInjector<BringConnectMoreFilterFragment> {
  private final Provider<BringConnectMoreFilterPresenter> filterPresenterProvider;
  /**
   * The partner is fetched at injection time and stored as a plain field value. The fragment keeps
   * whichever partner the provider returned then, and later changes behind the provider do not
   * reach the field.
   */
  private final Provider<BringConnectPartner> connectPartnerProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;

  public BringConnectMoreFilterFragment_MembersInjector(
      Provider<BringConnectMoreFilterPresenter> filterPresenterProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringConnectTracking> connectTrackingProvider) {
    this.filterPresenterProvider = filterPresenterProvider;
    this.connectPartnerProvider = connectPartnerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
  }

  @Override
  public void injectMembers(BringConnectMoreFilterFragment instance) {
    // Every call reads all three providers again and overwrites the fields.
    injectFilterPresenter(instance, filterPresenterProvider.get());
    injectConnectPartner(instance, connectPartnerProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
  }

  public static void injectFilterPresenter(BringConnectMoreFilterFragment instance,
      BringConnectMoreFilterPresenter filterPresenterProvider) {
    instance.filterPresenter = filterPresenterProvider;
  }

  public static void injectConnectPartner(BringConnectMoreFilterFragment instance,
      BringConnectPartner connectPartnerProvider) {
    instance.connectPartner = connectPartnerProvider;
  }

  public static void injectConnectTracking(BringConnectMoreFilterFragment instance,
      BringConnectTracking connectTrackingProvider) {
    instance.connectTracking = connectTrackingProvider;
  }
}
