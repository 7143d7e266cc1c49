package ch.evtevex.bring.activators.web;

import ch.evtevex.bring.core.user.rest.service.BringUserService;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;

public final class BringWebActivatorPresenter_Factory implements Factory<BringWebActivatorPresenter> {
  /**
   * Builds a new presenter on every call. The arguments go to the constructor in this exact order,
   * so keep the two signatures aligned.
   */
  public static BringWebActivatorPresenter newInstance(BringLocalUserStore userStore,
      BringMessageManager messageStore, BringUserService userService,
      BringFirebaseAnalyticsTracker googleAnalyticsTracker) {
    return new BringWebActivatorPresenter(userStore, messageStore, userService, googleAnalyticsTracker);
  }
}
