/*
 * Builds and fills BringInvitationStateActivity instances through Dagger's Binding API. attach
 * asks the Linker for one binding per injected field, plus a members binding for
 * BringBaseActivity. getDependencies reports all of them so the object graph can be validated.
 * injectMembers copies each binding's current value into the matching activity field and then lets
 * the superclass binding fill the inherited fields. attach must run before get or injectMembers,
 * because every binding field is null until then.
 */
package ch.evtevex.bring.activities.invitations;

import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringAnonymousOnboarder;
import ch.evtevex.bring.helpers.BringThemeManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.services.BringInvitationManager;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BringInvitationStateActivity>} implementation which injects the member
 * fields of the activity and of its superclass.
 */
public final class BringInvitationStateActivity$$InjectAdapter extends Binding<BringInvitationStateActivity> {
  private Binding<BringInvitationService> bringInvitationService;
  private Binding<BringLocalListStore> bringLocalListStore;
  private Binding<BringLocalUserStore> bringLocalUserStore;
  private Binding<BringAdManager> bringAdManager;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringThemeManager> bringThemeManager;
  private Binding<BringAnonymousOnboarder> bringAnonymousOnboarder;
  private Binding<BringAppsFlyerTracker> appsFlyerTracker;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<BringFirebaseAnalyticsTracker> firebaseAnalyticsTracker;
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
  private Binding<BringInvitationManager> invitationManager;
  private Binding<Picasso> picasso;
  /**
   * Members binding for the superclass, used only to inject the fields BringBaseActivity declares
   * itself.
   */
  private Binding<BringBaseActivity> supertype;

  public BringInvitationStateActivity$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix.
    // The false flag marks the binding as not singleton-scoped, and the class is passed as the
    // type that requires this binding.
    super("ch.evtevex.bring.activities.invitations.BringInvitationStateActivity", "members/ch.evtevex.bring.activities.invitations.BringInvitationStateActivity", false, BringInvitationStateActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request looks up the dependency by its fully qualified class name and names the
    // activity as the requester, so a missing binding is reported against it. The adapter's own
    // class loader is used to resolve the key.
    bringInvitationService = (Binding<BringInvitationService>) linker.requestBinding("ch.evtevex.bring.share.invitations.rest.service.BringInvitationService", BringInvitationStateActivity.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringInvitationStateActivity.class, getClass().getClassLoader());
    bringLocalUserStore = (Binding<BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringInvitationStateActivity.class, getClass().getClassLoader());
    bringAdManager = (Binding<BringAdManager>) linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringInvitationStateActivity.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringInvitationStateActivity.class, getClass().getClassLoader());
    bringThemeManager = (Binding<BringThemeManager>) linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringInvitationStateActivity.class, getClass().getClassLoader());
    bringAnonymousOnboarder = (Binding<BringAnonymousOnboarder>) linker.requestBinding("ch.evtevex.bring.helpers.BringAnonymousOnboarder", BringInvitationStateActivity.class, getClass().getClassLoader());
    appsFlyerTracker = (Binding<BringAppsFlyerTracker>) linker.requestBinding("ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker", BringInvitationStateActivity.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringInvitationStateActivity.class, getClass().getClassLoader());
    firebaseAnalyticsTracker = (Binding<BringFirebaseAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker", BringInvitationStateActivity.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringInvitationStateActivity.class, getClass().getClassLoader());
    invitationManager = (Binding<BringInvitationManager>) linker.requestBinding("ch.evtevex.bring.lib.services.BringInvitationManager", BringInvitationStateActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BringInvitationStateActivity.class, getClass().getClassLoader());
    // The supertype request uses the "members/" key, so it returns a binding that injects fields
    // instead of one that provides instances. The extra false and true flags go to Dagger's
    // five-argument requestBinding overload.
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringInvitationStateActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * All dependencies are added to the {@code membersSet} parameter.
   */
  @Override
  public void getDependencies(Set<Binding<?>> provideSet, Set<Binding<?>> membersSet) {
    // All fourteen bindings go into membersSet because they feed field injection. provideSet is
    // left untouched since the activity's constructor takes no dependencies.
    membersSet.add(bringInvitationService);
    membersSet.add(bringLocalListStore);
    membersSet.add(bringLocalUserStore);
    membersSet.add(bringAdManager);
    membersSet.add(bringUserSettings);
    membersSet.add(bringThemeManager);
    membersSet.add(bringAnonymousOnboarder);
    membersSet.add(appsFlyerTracker);
    membersSet.add(crashReporting);
    membersSet.add(firebaseAnalyticsTracker);
    membersSet.add(googleAnalyticsTracker);
    membersSet.add(invitationManager);
    membersSet.add(picasso);
    // Including supertype makes the graph check also cover whatever BringBaseActivity needs.
    membersSet.add(supertype);
  }

  @Override
  public BringInvitationStateActivity get() {
    // The no-arg constructor builds the activity directly, outside Android's normal activity
    // launch. It is fully injected before it is returned.
    BringInvitationStateActivity result = new BringInvitationStateActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields on {@code object}. This
   * method also injects the dependencies of the superclass {@link BringBaseActivity}.
   */
  @Override
  public void injectMembers(BringInvitationStateActivity object) {
    // Each get() returns whatever its binding supplies, so whether the instance is shared or new
    // depends on that binding's scope. A binding left null by a skipped attach fails here with a
    // NullPointerException.
    object.bringInvitationService = bringInvitationService.get();
    object.bringLocalListStore = bringLocalListStore.get();
    object.bringLocalUserStore = bringLocalUserStore.get();
    object.bringAdManager = bringAdManager.get();
    object.bringUserSettings = bringUserSettings.get();
    object.bringThemeManager = bringThemeManager.get();
    object.bringAnonymousOnboarder = bringAnonymousOnboarder.get();
    object.appsFlyerTracker = appsFlyerTracker.get();
    object.crashReporting = crashReporting.get();
    object.firebaseAnalyticsTracker = firebaseAnalyticsTracker.get();
    object.googleAnalyticsTracker = googleAnalyticsTracker.get();
    object.invitationManager = invitationManager.get();
    object.picasso = picasso.get();
    // The superclass fields are injected last, after the activity's own fields.
    supertype.injectMembers(object);
  }

}
