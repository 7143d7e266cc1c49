/*
 * Builds a BringWebActivatorPresenter from four dependencies: the local user store, the message
 * manager, the user service and the Firebase analytics tracker. get() asks each provider for a
 * value on every call and hands them to newInstance, which is the single place the constructor is
 * called, so each get() yields a new presenter.
 */
package ch.evtevex.bring.activators.web;

import ch.evtevex.bring.core.user.rest.service.BringUserService;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BringWebActivatorPresenter_Factory implements Factory<BringWebActivatorPresenter> {
  private final Provider<BringLocalUserStore> userStoreProvider;

  private final Provider<BringMessageManager> messageStoreProvider;

  private final Provider<BringUserService> userServiceProvider;

  /**
   * Supplies the Firebase analytics tracker, passed as the presenter's last constructor argument.
   */
  private final Provider<BringFirebaseAnalyticsTracker> googleAnalyticsTrackerProvider;

  public BringWebActivatorPresenter_Factory(Provider<BringLocalUserStore> userStoreProvider,
      Provider<BringMessageManager> messageStoreProvider, Provider<BringUserService> userServiceProvider,
      Provider<BringFirebaseAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.userStoreProvider = userStoreProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.userServiceProvider = userServiceProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public BringWebActivatorPresenter get() {
    return newInstance(userStoreProvider.get(), messageStoreProvider.get(), userServiceProvider.get(),
        googleAnalyticsTrackerProvider.get());
  }

  /**
   * Argument order matches the presenter constructor, and code outside Dagger can use this to
   * build a presenter from its own objects.
   */
  public static BringWebActivatorPresenter newInstance(BringLocalUserStore userStore,
      BringMessageManager messageStore, BringUserService userService,
      BringFirebaseAnalyticsTracker googleAnalyticsTracker) {
    return new BringWebActivatorPresenter(userStore, messageStore, userService, googleAnalyticsTracker);
  }
}
