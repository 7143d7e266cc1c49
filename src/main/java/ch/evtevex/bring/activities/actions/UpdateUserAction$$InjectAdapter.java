/*
 * Fills the two @Inject fields of UpdateUserAction through Dagger's runtime bindings. attach looks
 * up each binding by its type key, getDependencies lists them for linking, and injectMembers
 * assigns their instances, so attach must run first.
 */
package ch.evtevex.bring.activities.actions;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UpdateUserAction$$InjectAdapter extends Binding<UpdateUserAction> {
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringLocalUserStore> localUserStore;

  public UpdateUserAction$$InjectAdapter() {
    // This is a members-only binding: it has no provide key and is not a singleton.
    super(null, "members/ch.evtevex.bring.activities.actions.UpdateUserAction", false, UpdateUserAction.class);
  }

  @Override public void attach(Linker linker) {
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", UpdateUserAction.class, getClass().getClassLoader());
    localUserStore = (Binding<BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", UpdateUserAction.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bringUserSettings);
    injectMembersBindings.add(localUserStore);
  }

  @Override public void injectMembers(UpdateUserAction object) {
    object.bringUserSettings = bringUserSettings.get();
    object.localUserStore = localUserStore.get();
  }
}
