package ch.evtevex.bring.activators.recommend;

import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringRecommendFriendActivatorPresenter_Factory implements Factory<BringRecommendFriendActivatorPresenter> {
  public final Provider<BringTrackingManager> bringTrackingManagerProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringMessageManager> messageManagerProvider;

  public BringRecommendFriendActivatorPresenter_Factory(
      Provider<BringTrackingManager> bringTrackingManagerProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringMessageManager> messageManagerProvider) {
    this.bringTrackingManagerProvider = bringTrackingManagerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public BringRecommendFriendActivatorPresenter get() {
    return new BringRecommendFriendActivatorPresenter(bringTrackingManagerProvider.get(), firebaseAnalyticsTrackerProvider.get(), messageManagerProvider.get());
  }
}
