/*
 * Creates and injects BringSkipRegistrationActivity instances for Dagger's binding graph. The
 * linker calls attach to resolve the bindings for the onboarder field and the base-class members,
 * and getDependencies reports both as members-injection dependencies. Because both binding fields
 * stay null until attach runs, get and injectMembers work only after linking. get builds the
 * activity with its no-argument constructor and then injects it.
 */
package ch.evtevex.bring.activities.login;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.helpers.BringAnonymousOnboarder;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringSkipRegistrationActivity$$InjectAdapter extends Binding<BringSkipRegistrationActivity> {
  private Binding<BringAnonymousOnboarder> bringAnonymousOnboarder;
  private Binding<BringBaseActivity> supertype;

  public BringSkipRegistrationActivity$$InjectAdapter() {
    // The provide key and the "members/" key identify this binding, and false marks the activity
    // as not a singleton, so every get call returns a new instance.
    super("ch.evtevex.bring.activities.login.BringSkipRegistrationActivity", "members/ch.evtevex.bring.activities.login.BringSkipRegistrationActivity", false, BringSkipRegistrationActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bringAnonymousOnboarder = (Binding<BringAnonymousOnboarder>) linker.requestBinding("ch.evtevex.bring.helpers.BringAnonymousOnboarder", BringSkipRegistrationActivity.class, getClass().getClassLoader());
    // The "members/" key requests only field injection for BringBaseActivity, not a way to
    // construct it.
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringSkipRegistrationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bringAnonymousOnboarder);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringSkipRegistrationActivity get() {
    BringSkipRegistrationActivity result = new BringSkipRegistrationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringSkipRegistrationActivity object) {
    object.bringAnonymousOnboarder = bringAnonymousOnboarder.get();
    // The superclass binding fills the inherited fields after this class's own field has been set.
    supertype.injectMembers(object);
  }
}
