/*
 * Builds and fills BringShareableDialogFragment for Dagger 1. attach asks the linker for the icon
 * loader binding and for the members binding of DialogFragment. get and injectMembers then set the
 * fragment's field and hand the object on to that supertype binding. attach must run first,
 * because both binding fields stay null until it does.
 */
package ch.evtevex.bring.activities;

import androidx.fragment.app.DialogFragment;

import ch.evtevex.bring.core.icons.BringIconLoader;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringShareableDialogFragment$$InjectAdapter extends Binding<BringShareableDialogFragment> {
  private Binding<BringIconLoader> bringIconLoader;
  private Binding<DialogFragment> supertype;

  /**
   * Creates a new binding to {@link BringShareableDialogFragment}, which can inject
   * its members.
   */
  public BringShareableDialogFragment$$InjectAdapter() {
    // The first key is the key for providing the type and the second is its members key. The false
    // argument marks the binding as not a singleton.
    super("ch.evtevex.bring.activities.BringShareableDialogFragment", "members/ch.evtevex.bring.activities.BringShareableDialogFragment", false, BringShareableDialogFragment.class);
  }

  /**
   * Links the bindings of the injected fields, and this binding's supertypes to the
   * injectable bindings.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bringIconLoader = (Binding<BringIconLoader>)linker.requestBinding("ch.evtevex.bring.core.icons.BringIconLoader", BringShareableDialogFragment.class, getClass().getClassLoader());
    // The "members/" key requests only field injection for DialogFragment, not construction of it.
    supertype = (Binding<DialogFragment>)linker.requestBinding("members/androidx.fragment.app.DialogFragment", BringShareableDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are added only to injectMembersBindings and none to getBindings, because get
    // builds the fragment with its no-argument constructor.
    injectMembersBindings.add(bringIconLoader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringShareableDialogFragment get() {
    BringShareableDialogFragment result = new BringShareableDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringShareableDialogFragment object) {
    object.bringIconLoader = bringIconLoader.get();
    // The fragment's own field is set first, then injection of inherited members is delegated to
    // the supertype binding.
    supertype.injectMembers(object);
  }

}
