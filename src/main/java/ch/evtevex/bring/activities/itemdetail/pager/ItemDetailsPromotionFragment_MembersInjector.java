/*
 * Sets the promotion presenter field of an ItemDetailsPromotionFragment: injectMembers gets one
 * presenter from the stored Provider and passes it to the static setter, which assigns the field
 * directly.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailsPromotionFragment_MembersInjector implements MembersInjector<ItemDetailsPromotionFragment> {
  private final Provider<ItemDetailsPromotionPresenter> promotionPresenterProvider;

  public ItemDetailsPromotionFragment_MembersInjector(
      Provider<ItemDetailsPromotionPresenter> promotionPresenterProvider) {
    this.promotionPresenterProvider = promotionPresenterProvider;
  }

  @Override
  public void injectMembers(ItemDetailsPromotionFragment instance) {
    // One provider call per injection, so each fragment instance receives the provider's current
    // value.
    injectPromotionPresenter(instance, promotionPresenterProvider.get());
  }

  public static void injectPromotionPresenter(ItemDetailsPromotionFragment instance,
      ItemDetailsPromotionPresenter promotionPresenter) {
    instance.promotionPresenter = promotionPresenter;
  }
}
