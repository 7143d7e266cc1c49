/*
 * Builds a BringMessageHomeInteractor for Dagger injection from three stored providers. The
 * constructor only saves them, and get() resolves all three in parameter order on each call.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.activators.dagger.BringActivatorsModule_ProvidesBringRatingManagerFactory;
import ch.evtevex.bring.activators.rating.BringRatingManager;
import ch.evtevex.bring.homeview.BringHomeViewNavigator;
import ch.evtevex.bring.misc.messages.BringMessageManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringMessageHomeInteractor_Factory implements Factory {
  public final Provider<BringMessageManager> messageManagerProvider;

  public final Provider<BringHomeViewNavigator> navigatorProvider;

  /**
   * Filled from the activators module's rating manager factory but held behind the Provider
   * interface, so get() reads it without a cast.
   */
  public final Provider<BringRatingManager> ratingManagerProvider;

  public BringMessageHomeInteractor_Factory(
      Provider<BringMessageManager> messageManagerProvider,
      Provider<BringHomeViewNavigator> navigatorProvider,
      BringActivatorsModule_ProvidesBringRatingManagerFactory ratingManagerProvider) {
    this.messageManagerProvider = messageManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.ratingManagerProvider = ratingManagerProvider;
  }

  @Override
  public final Object get() {
    // Resolves the message manager, then the navigator, then the rating manager, and returns a new
    // interactor each time. A null provider fails here with a NullPointerException, not at
    // construction.
    return new BringMessageHomeInteractor(messageManagerProvider.get(), navigatorProvider.get(), ratingManagerProvider.get());
  }
}
