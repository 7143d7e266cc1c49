/*
 * Dagger 1 binding that creates the settings fragment and fills its injected fields. attach
 * resolves one binding for each injected field, plus the members binding of
 * BringBasePreferenceFragment. getDependencies reports all of them as member-injection
 * dependencies. get builds the fragment with its no-arg constructor and hands it to injectMembers.
 * injectMembers sets this class's fields and then lets the supertype binding fill the fields
 * declared in the base class. attach has to run before get or injectMembers, since both read the
 * fields it sets.
 */
package ch.evtevex.bring.activities.settings;

import ch.evtevex.bring.base.activities.base.BringBasePreferenceFragment;
import ch.evtevex.bring.core.FactoryResetManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.partners.BringPartnersManager;
import ch.evtevex.bring.stickers.BringStickerProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringMenuSettingsFragment$$InjectAdapter extends Binding<BringMenuSettingsFragment> {
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<FactoryResetManager> factoryResetManager;
  private Binding<BringPartnersManager> partnersManager;
  private Binding<BringStickerProvider> stickerProvider;
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
  private Binding<BringBasePreferenceFragment> supertype;

  public BringMenuSettingsFragment$$InjectAdapter() {
    // The provide key is the class name and the members key carries the "members/" prefix. The
    // false flag marks the binding as not a singleton, so each get call returns a new fragment.
    super("ch.evtevex.bring.activities.settings.BringMenuSettingsFragment", "members/ch.evtevex.bring.activities.settings.BringMenuSettingsFragment", false, BringMenuSettingsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringMenuSettingsFragment.class, getClass().getClassLoader());
    factoryResetManager = (Binding<FactoryResetManager>) linker.requestBinding("ch.evtevex.bring.core.FactoryResetManager", BringMenuSettingsFragment.class, getClass().getClassLoader());
    partnersManager = (Binding<BringPartnersManager>) linker.requestBinding("ch.evtevex.bring.partners.BringPartnersManager", BringMenuSettingsFragment.class, getClass().getClassLoader());
    stickerProvider = (Binding<BringStickerProvider>) linker.requestBinding("ch.evtevex.bring.stickers.BringStickerProvider", BringMenuSettingsFragment.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringMenuSettingsFragment.class, getClass().getClassLoader());
    // The supertype is looked up by its members key. The trailing false means the base class is
    // not required to declare injected fields of its own.
    supertype = (Binding<BringBasePreferenceFragment>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBasePreferenceFragment", BringMenuSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because the
    // fragment gets its values through fields and not through its constructor.
    injectMembersBindings.add(bringUserSettings);
    injectMembersBindings.add(factoryResetManager);
    injectMembersBindings.add(partnersManager);
    injectMembersBindings.add(stickerProvider);
    injectMembersBindings.add(googleAnalyticsTracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringMenuSettingsFragment get() {
    BringMenuSettingsFragment result = new BringMenuSettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringMenuSettingsFragment object) {
    // Each value comes from its binding's get at injection time; the adapter does not store the
    // results.
    object.bringUserSettings = bringUserSettings.get();
    object.factoryResetManager = factoryResetManager.get();
    object.partnersManager = partnersManager.get();
    object.stickerProvider = stickerProvider.get();
    object.googleAnalyticsTracker = googleAnalyticsTracker.get();
    // The base class's fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }
}
