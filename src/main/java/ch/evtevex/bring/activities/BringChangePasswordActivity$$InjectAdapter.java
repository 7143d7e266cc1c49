/*
 * Performs Dagger 1 field injection for BringChangePasswordActivity. attach looks up bindings for
 * its four @Inject fields and for the BringBaseActivity members, and getDependencies reports them
 * all. injectMembers fills this class's fields and then delegates to the superclass binding.
 * attach must have run before get or injectMembers, since every binding field is null until then.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.helpers.BringSmartLockManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringChangePasswordActivity$$InjectAdapter extends Binding<BringChangePasswordActivity> {
  private Binding<BringServerAdapter> bringServerAdapter;
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
  private Binding<BringSmartLockManager> smartLockManager;
  private Binding<BringUserSettings> userSettings;
  private Binding<BringBaseActivity> supertype;

  public BringChangePasswordActivity$$InjectAdapter() {
    // Passes the provide key and the members key, false because it is not a singleton (so each get
    // builds a new activity), and the class used in error reports.
    super("ch.evtevex.bring.activities.BringChangePasswordActivity", "members/ch.evtevex.bring.activities.BringChangePasswordActivity", false, ch.evtevex.bring.activities.BringChangePasswordActivity.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bringServerAdapter = (Binding<BringServerAdapter>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringServerAdapter", ch.evtevex.bring.activities.BringChangePasswordActivity.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", ch.evtevex.bring.activities.BringChangePasswordActivity.class, getClass().getClassLoader());
    smartLockManager = (Binding<BringSmartLockManager>) linker.requestBinding("ch.evtevex.bring.helpers.BringSmartLockManager", ch.evtevex.bring.activities.BringChangePasswordActivity.class, getClass().getClassLoader());
    userSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", ch.evtevex.bring.activities.BringChangePasswordActivity.class, getClass().getClassLoader());
    // The two extra flags request a members binding that need not have injections and counts as
    // library, so linking still succeeds if the superclass declares no @Inject fields.
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", ch.evtevex.bring.activities.BringChangePasswordActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go to injectMembersBindings, not getBindings, because they are used only to fill
    // fields, not to construct the object.
    injectMembersBindings.add(bringServerAdapter);
    injectMembersBindings.add(googleAnalyticsTracker);
    injectMembersBindings.add(smartLockManager);
    injectMembersBindings.add(userSettings);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public ch.evtevex.bring.activities.BringChangePasswordActivity get() {
    ch.evtevex.bring.activities.BringChangePasswordActivity result = new ch.evtevex.bring.activities.BringChangePasswordActivity();
    // Builds the activity with its no-argument constructor, then fills it exactly as an activity
    // created elsewhere would be.
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(ch.evtevex.bring.activities.BringChangePasswordActivity object) {
    // Assigns the fields directly, so the activity's @Inject fields must stay non-private and in
    // this package.
    object.bringServerAdapter = bringServerAdapter.get();
    object.googleAnalyticsTracker = googleAnalyticsTracker.get();
    object.smartLockManager = smartLockManager.get();
    object.userSettings = userSettings.get();
    supertype.injectMembers(object);
  }

}
