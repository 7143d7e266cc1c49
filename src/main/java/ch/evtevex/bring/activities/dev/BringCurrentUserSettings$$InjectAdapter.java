package ch.evtevex.bring.activities.dev;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.lib.helpers.BringUserSettings;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code @Inject} annotations found in {@code BringCurrentUserSettings}. Note that this
 * only injects the fields and methods defined directly in {@code BringCurrentUserSettings}; superclass
 * injections are handled by the {@code InjectAdapter} of the superclass.
 */
public final class BringCurrentUserSettings$$InjectAdapter extends Binding<BringCurrentUserSettings> {
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringBaseActivity> supertype;

  public BringCurrentUserSettings$$InjectAdapter() {
    super("ch.evtevex.bring.activities.dev.BringCurrentUserSettings", "members/ch.evtevex.bring.activities.dev.BringCurrentUserSettings", false, BringCurrentUserSettings.class);
  }

  /**
   * {@inheritDoc}
   *
   * This method is invoked to initialize the fields defined in this class.
   * It links all of the fields used for dependency injection to their real values.
   */
  @Override
  public void attach(Linker linker) {
    // Resolved by the type's provide key, so the activity receives whatever instance the graph
    // supplies for BringUserSettings.
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringCurrentUserSettings.class, getClass().getClassLoader());
    // The "members/" key asks for the base class's field injector, not a provider. injectMembers
    // uses it to fill the fields declared in BringBaseActivity.
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringCurrentUserSettings.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   *
   * This method is invoked to gather the dependencies for the fields defined
   * in this class.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set because this binding only injects fields. It has no constructor
    // dependencies to report in getBindings.
    injectMembersBindings.add(bringUserSettings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringCurrentUserSettings get() {
    // The activity is built with its no-argument constructor, then filled the same way as an
    // existing instance.
    BringCurrentUserSettings result = new BringCurrentUserSettings();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringCurrentUserSettings object) {
    object.bringUserSettings = bringUserSettings.get();
    // Runs after this class's own field, so both levels are set once injectMembers returns.
    supertype.injectMembers(object);
  }
}
