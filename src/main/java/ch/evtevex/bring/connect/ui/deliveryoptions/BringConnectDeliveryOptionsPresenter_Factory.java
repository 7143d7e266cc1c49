/*
 * Builds delivery options presenters from an interactor, crash reporting and the connect manager.
 * The constructor and create only keep the three providers. get() calls each provider once, in
 * that order, and passes the values to a new presenter, so each get() yields a separate presenter.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringConnectDeliveryOptionsPresenter_Factory
  implements Factory<BringConnectDeliveryOptionsPresenter>
{
  /**
   * Read first in get(); its value becomes the presenter's first constructor argument.
   */
  private final Provider<BringConnectDeliveryOptionsInteractor> interactorProvider;
  private final Provider<BringCrashReporting> crasLogReportingProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  
  public BringConnectDeliveryOptionsPresenter_Factory(Provider<BringConnectDeliveryOptionsInteractor> interactorProvider, Provider<BringCrashReporting> crasLogReportingProvider, Provider<BringConnectManager> connectManagerProvider)
  {
    this.interactorProvider = interactorProvider;
    this.crasLogReportingProvider = crasLogReportingProvider;
    this.connectManagerProvider = connectManagerProvider;
  }
  
  /**
   * If interactorProvider creates new interactors, each presenter receives its own interactor; no
   * value is kept between calls.
   */
  public BringConnectDeliveryOptionsPresenter get()
  {
    return new BringConnectDeliveryOptionsPresenter(this.interactorProvider.get(), this.crasLogReportingProvider.get(), this.connectManagerProvider.get());
  }
  
  public static BringConnectDeliveryOptionsPresenter_Factory create(Provider<BringConnectDeliveryOptionsInteractor> interactorProvider, Provider<BringCrashReporting> crasLogReportingProvider, Provider<BringConnectManager> connectManagerProvider)
  {
    return new BringConnectDeliveryOptionsPresenter_Factory(interactorProvider, crasLogReportingProvider, connectManagerProvider);
  }
}
