package ch.evtevex.bring.activators.web;

import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.core.rest.service.BringUserService;
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;

public final class BringWebActivatorPresenter_Factory implements Factory<BringWebActivatorPresenter> {
  /**
   * Builds a new presenter on every call. The arguments go to the constructor in this exact order,
   * so keep the two signatures aligned.
   */
  public static BringWebActivatorPresenter newInstance(BringLocalUserStore userStore,
      BringLocalMessageStore messageStore, BringUserService userService,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    return new BringWebActivatorPresenter(userStore, messageStore, userService, googleAnalyticsTracker);
  }
}
