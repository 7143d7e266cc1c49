/*
 * Sets the settings presenter field of an ItemDetailsSettingsFragment: injectMembers reads one
 * presenter from the stored Provider and hands it to the static setter, which writes the field
 * directly without any check.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailsSettingsFragment_MembersInjector implements MembersInjector<ItemDetailsSettingsFragment> {
  private final Provider<ItemDetailsSettingsPresenter> itemDetailsSettingsPresenterProvider;

  public ItemDetailsSettingsFragment_MembersInjector(
      Provider<ItemDetailsSettingsPresenter> itemDetailsSettingsPresenterProvider) {
    this.itemDetailsSettingsPresenterProvider = itemDetailsSettingsPresenterProvider;
  }

  @Override
  public void injectMembers(ItemDetailsSettingsFragment instance) {
    // The provider is called on each injection, so each fragment gets whatever presenter the
    // provider supplies at that time.
    injectItemDetailsSettingsPresenter(instance, itemDetailsSettingsPresenterProvider.get());
  }

  public static void injectItemDetailsSettingsPresenter(ItemDetailsSettingsFragment instance,
      ItemDetailsSettingsPresenter itemDetailsSettingsPresenter) {
    instance.itemDetailsSettingsPresenter = itemDetailsSettingsPresenter;
  }
}
