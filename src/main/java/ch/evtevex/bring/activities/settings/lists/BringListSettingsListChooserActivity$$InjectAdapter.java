/*
 * Creates and fills instances of the list chooser activity for a Dagger object graph. attach looks
 * up two bindings by key through the Linker, getDependencies reports them to the graph, and get
 * and injectMembers then use them, so attach has to run before either of those. Injection first
 * sets the activity's local list store field and then passes the same object to the base
 * activity's members binding, so inherited fields are filled as well.
 */
package ch.evtevex.bring.activities.settings.lists;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringListSettingsListChooserActivity$$InjectAdapter extends Binding<BringListSettingsListChooserActivity> {
  private Binding<BringLocalListStore> bringLocalListStore;
  private Binding<BringBaseActivity> supertype;

  public BringListSettingsListChooserActivity$$InjectAdapter() {
    // The first key names the class as something that can be provided, and the second names it for
    // field injection; false marks the binding as not a singleton, so each get() builds a new
    // activity.
    super("ch.evtevex.bring.activities.settings.lists.BringListSettingsListChooserActivity", "members/ch.evtevex.bring.activities.settings.lists.BringListSettingsListChooserActivity", false, BringListSettingsListChooserActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.core.lists.store.BringLocalListStore", BringListSettingsListChooserActivity.class, getClass().getClassLoader());
    // The "members/" prefix requests the binding that injects fields declared on the base
    // activity, not one that provides a base activity instance.
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringListSettingsListChooserActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependencies) {
    // Both bindings are reported as dependencies so the graph can link and check them before get()
    // or injectMembers() read them.
    dependencies.add(bringLocalListStore);
    dependencies.add(supertype);
  }

  @Override
  public BringListSettingsListChooserActivity get() {
    BringListSettingsListChooserActivity result = new BringListSettingsListChooserActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringListSettingsListChooserActivity object) {
    object.bringLocalListStore = bringLocalListStore.get();
    supertype.injectMembers(object);
  }
}
