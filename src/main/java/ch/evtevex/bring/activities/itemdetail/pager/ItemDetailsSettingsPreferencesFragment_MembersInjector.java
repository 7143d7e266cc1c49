/*
 * Fills two fields of an ItemDetailsSettingsPreferencesFragment, its settings presenter and its
 * Otto Bus, each from a separate Provider. injectMembers requests the presenter first and the bus
 * second, then assigns each through a static setter that writes the field directly.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailsSettingsPreferencesFragment_MembersInjector implements MembersInjector<ItemDetailsSettingsPreferencesFragment> {
  private final Provider<ItemDetailsSettingsPresenter> presenterProvider;
  private final Provider<Bus> busProvider;

  public ItemDetailsSettingsPreferencesFragment_MembersInjector(
      Provider<ItemDetailsSettingsPresenter> presenterProvider, Provider<Bus> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ItemDetailsSettingsPreferencesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // Set after the presenter; if the presenter provider throws, this line is never reached and
    // the bus field stays unset.
    injectBus(instance, busProvider.get());
  }

  public static void injectPresenter(ItemDetailsSettingsPreferencesFragment instance,
      ItemDetailsSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain assignment with no null check, so a null bus leaves the field null.
   */
  public static void injectBus(ItemDetailsSettingsPreferencesFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
