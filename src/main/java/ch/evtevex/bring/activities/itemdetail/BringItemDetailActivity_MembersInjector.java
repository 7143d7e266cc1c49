package ch.evtevex.bring.activities.itemdetail;

import ch.evtevex.bring.base.helpers.BringFileProvider;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Each static method assigns one field of the activity directly. The fields must stay non-private,
 * and none of them is usable before injection runs.
 */
public final class BringItemDetailActivity_MembersInjector implements
    MembersInjector<BringItemDetailActivity> {
  public static void injectPresenter(BringItemDetailActivity instance,
      BringItemDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBringIconLoader(BringItemDetailActivity instance,
      BringIconLoader bringIconLoader) {
    instance.bringIconLoader = bringIconLoader;
  }

  public static void injectBringUserSettings(BringItemDetailActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringFileProvider(BringItemDetailActivity instance,
      BringFileProvider bringFileProvider) {
    instance.bringFileProvider = bringFileProvider;
  }

  /**
   * The Picasso instance is injected as given. The activity does not create its own.
   */
  public static void injectPicasso(BringItemDetailActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCrashReporting(BringItemDetailActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectUserBehaviourTracker(BringItemDetailActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
