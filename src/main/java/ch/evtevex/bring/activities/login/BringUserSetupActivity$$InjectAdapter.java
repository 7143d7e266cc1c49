/*
 * Supplies BringUserSetupActivity instances to the Dagger object graph and fills their @Inject
 * fields. The linker first calls attach, which looks up one binding per injected dependency by its
 * key string, plus a members-only binding for the base activity. getDependencies then reports all
 * of them so the graph can validate and link them. After linking, get constructs a new activity
 * and injectMembers assigns each field from its binding before delegating to the superclass
 * binding. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package ch.evtevex.bring.activities.login;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringFileProvider;
import ch.evtevex.bring.helpers.BringSmartLockManager;
import ch.evtevex.bring.lib.helpers.BringFeatureManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that creates and injects
 * {@link ch.evtevex.bring.activities.login.BringUserSetupActivity}.
 */
public final class BringUserSetupActivity$$InjectAdapter extends Binding<ch.evtevex.bring.activities.login.BringUserSetupActivity> {
  private Binding<ch.evtevex.bring.helpers.BringSmartLockManager> smartLockManager;
  private Binding<ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore> localFeatureStore;
  private Binding<ch.evtevex.bring.lib.rest.service.BringServerAdapter> bringServerAdapter;
  private Binding<ch.evtevex.bring.lib.helpers.BringUserSettings> bringUserSettings;
  private Binding<ch.evtevex.bring.lib.rest.service.BringLocalUserStore> bringLocalUserStore;
  private Binding<ch.evtevex.bring.lib.helpers.BringFeatureManager> bringFeatureManager;
  private Binding<ch.evtevex.bring.helpers.BringFileProvider> bringFileProvider;
  private Binding<ch.evtevex.bring.lib.model.ProfilePictureStorage> profilePictureStorage;
  private Binding<ch.evtevex.bring.firebase.crash.BringCrashReporting> crashReporting;
  private Binding<ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker> googleAnalyticsTracker;
  /**
   * Members-injection binding for BringBaseActivity, so fields declared in the superclass get
   * filled too; it is never used to construct anything.
   */
  private Binding<ch.evtevex.bring.base.activities.base.BringBaseActivity> supertype;

  public BringUserSetupActivity$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix;
    // false marks the binding as not a singleton, so each get call builds a new activity.
    super("ch.evtevex.bring.activities.login.BringUserSetupActivity", "members/ch.evtevex.bring.activities.login.BringUserSetupActivity", false, ch.evtevex.bring.activities.login.BringUserSetupActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names the activity class as the requester and resolves the key with this
    // adapter's class loader.
    smartLockManager = (Binding<BringSmartLockManager>) linker.requestBinding("ch.evtevex.bring.helpers.BringSmartLockManager", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    localFeatureStore = (Binding<BringLocalFeatureStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    bringServerAdapter = (Binding<BringServerAdapter>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringServerAdapter", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    bringLocalUserStore = (Binding<BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    bringFeatureManager = (Binding<BringFeatureManager>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringFeatureManager", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    bringFileProvider = (Binding<BringFileProvider>) linker.requestBinding("ch.evtevex.bring.helpers.BringFileProvider", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    profilePictureStorage = (Binding<ProfilePictureStorage>) linker.requestBinding("ch.evtevex.bring.lib.model.ProfilePictureStorage", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader());
    // Unlike the others, this asks for the "members/" key and passes false for mustHaveInjections
    // and true for library, so a base class with no @Inject fields of its own is still accepted.
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", ch.evtevex.bring.activities.login.BringUserSetupActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eleven bindings count as member-injection dependencies and none goes into getBindings,
    // because the activity is built with its no-argument constructor rather than through
    // constructor injection.
    injectMembersBindings.add(smartLockManager);
    injectMembersBindings.add(localFeatureStore);
    injectMembersBindings.add(bringServerAdapter);
    injectMembersBindings.add(bringUserSettings);
    injectMembersBindings.add(bringLocalUserStore);
    injectMembersBindings.add(bringFeatureManager);
    injectMembersBindings.add(bringFileProvider);
    injectMembersBindings.add(profilePictureStorage);
    injectMembersBindings.add(crashReporting);
    injectMembersBindings.add(googleAnalyticsTracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ch.evtevex.bring.activities.login.BringUserSetupActivity get() {
    // The no-argument constructor sets no dependencies; every injected field comes from the
    // injectMembers call that follows.
    ch.evtevex.bring.activities.login.BringUserSetupActivity result = new ch.evtevex.bring.activities.login.BringUserSetupActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ch.evtevex.bring.activities.login.BringUserSetupActivity object) {
    // Each get asks the linked binding for an instance at this moment, so the scoping of that
    // dependency decides whether the activity receives a shared or a fresh object.
    object.smartLockManager = smartLockManager.get();
    object.localFeatureStore = localFeatureStore.get();
    object.bringServerAdapter = bringServerAdapter.get();
    object.bringUserSettings = bringUserSettings.get();
    object.bringLocalUserStore = bringLocalUserStore.get();
    object.bringFeatureManager = bringFeatureManager.get();
    object.bringFileProvider = bringFileProvider.get();
    object.profilePictureStorage = profilePictureStorage.get();
    object.crashReporting = crashReporting.get();
    object.googleAnalyticsTracker = googleAnalyticsTracker.get();
    // Superclass fields are injected last, after this class's own fields.
    supertype.injectMembers(object);
  }

}
