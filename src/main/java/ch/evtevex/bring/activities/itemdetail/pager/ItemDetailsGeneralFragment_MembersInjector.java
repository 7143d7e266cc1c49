/*
 * Sets the presenter field of an ItemDetailsGeneralFragment from a Provider: injectMembers takes
 * one presenter from the provider and passes it to the static setter, which writes the fragment's
 * field directly.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailsGeneralFragment_MembersInjector implements MembersInjector<ItemDetailsGeneralFragment> {
  private final Provider<ItemDetailsGeneralPresenter> detailsGeneralPresenterProvider;

  public ItemDetailsGeneralFragment_MembersInjector(
      Provider<ItemDetailsGeneralPresenter> detailsGeneralPresenterProvider) {
    this.detailsGeneralPresenterProvider = detailsGeneralPresenterProvider;
  }

  @Override
  public void injectMembers(ItemDetailsGeneralFragment instance) {
    // The provider is asked again on every injection, so each fragment gets whatever instance the
    // provider returns at that moment.
    injectDetailsGeneralPresenter(instance, detailsGeneralPresenterProvider.get());
  }

  public static void injectDetailsGeneralPresenter(ItemDetailsGeneralFragment instance,
      ItemDetailsGeneralPresenter detailsGeneralPresenter) {
    instance.detailsGeneralPresenter = detailsGeneralPresenter;
  }
}
