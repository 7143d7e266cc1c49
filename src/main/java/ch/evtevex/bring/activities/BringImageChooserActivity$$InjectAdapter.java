/*
 * A Dagger binding for the image chooser activity. attach asks the linker for a BringFileProvider
 * binding and for the members binding of BringBaseActivity, and getDependencies reports both as
 * members-injection dependencies. get and injectMembers read these fields, so they only work after
 * attach has run.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.helpers.BringFileProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@code ch.evtevex.bring.activities.BringImageChooserActivity}.
 */
public final class BringImageChooserActivity$$InjectAdapter extends Binding<BringImageChooserActivity> {
  private Binding<BringFileProvider> bringFileProvider;
  private Binding<BringBaseActivity> supertype;

  public BringImageChooserActivity$$InjectAdapter() {
    // The arguments are the provide key, the members key, a false singleton flag and the class
    // that requires the binding.
    super("ch.evtevex.bring.activities.BringImageChooserActivity", "members/ch.evtevex.bring.activities.BringImageChooserActivity", false, BringImageChooserActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bringFileProvider = (Binding<BringFileProvider>) linker.requestBinding("ch.evtevex.bring.helpers.BringFileProvider", BringImageChooserActivity.class, getClass().getClassLoader());
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringImageChooserActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bringFileProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringImageChooserActivity get() {
    BringImageChooserActivity result = new BringImageChooserActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Sets this class's own field first, then lets the base class binding fill the inherited fields
   * of the same object.
   */
  @Override
  public void injectMembers(BringImageChooserActivity object) {
    object.bringFileProvider = bringFileProvider.get();
    supertype.injectMembers(object);
  }

}
