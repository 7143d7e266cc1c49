/*
 * Dagger member-injection binding for BringListSettingsFragment: it resolves one store binding and
 * the members binding of PreferenceFragmentCompat. attach fills both, and injectMembers first sets
 * the fragment's store field and then passes the object on to the superclass binding.
 */
package ch.evtevex.bring.activities.settings.lists;

import androidx.preference.PreferenceFragmentCompat;

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BringListSettingsFragment>} implementation which satisfies
 * Dagger's scary introspection needs.
 */
public final class BringListSettingsFragment$$InjectAdapter extends Binding<BringListSettingsFragment> {
  private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;
  private Binding<PreferenceFragmentCompat> supertype;

  public BringListSettingsFragment$$InjectAdapter() {
    super("ch.evtevex.bring.activities.settings.lists.BringListSettingsFragment", "members/ch.evtevex.bring.activities.settings.lists.BringListSettingsFragment", false, BringListSettingsFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The requester argument names this fragment if the store binding cannot be resolved.
    bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringListSettingsFragment.class, getClass().getClassLoader());
    // Requests PreferenceFragmentCompat's members/ key so that any injection for the superclass
    // also runs on this object.
    supertype = (Binding<PreferenceFragmentCompat>) linker.requestBinding("members/androidx.preference.PreferenceFragmentCompat", BringListSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bringLocalUserSettingsStore);
    injectMembersBindings.add(supertype);
  }

  /**
   * false in the constructor means no caching here: each get builds and injects a new fragment.
   */
  @Override public BringListSettingsFragment get() {
    BringListSettingsFragment result = new BringListSettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BringListSettingsFragment object) {
    object.bringLocalUserSettingsStore = bringLocalUserSettingsStore.get();
    supertype.injectMembers(object);
  }

}
