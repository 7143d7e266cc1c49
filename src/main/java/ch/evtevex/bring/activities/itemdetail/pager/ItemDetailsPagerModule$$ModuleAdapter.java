/*
 * Describes the item-details pager Dagger module to the runtime. It lists seven fragment and
 * presenter types from this package whose members can be injected, with no static injections or
 * includes, and creates a fresh module instance on request.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import dagger.internal.ModuleAdapter;

public final class ItemDetailsPagerModule$$ModuleAdapter extends ModuleAdapter<ItemDetailsPagerModule> {
  /**
   * Each entry uses the members/ prefix followed by a fully qualified class name. A class missing
   * from this list cannot be member-injected through this module.
   */
  private static final String[] INJECTS = { "members/ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsGeneralFragment", "members/ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsGeneralPresenter", "members/ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsSettingsPreferencesFragment", "members/ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsSettingsFragment", "members/ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsSettingsPresenter", "members/ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsPromotionFragment", "members/ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsPromotionPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ItemDetailsPagerModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, not complete on its own, and
    // usable as a library module.
    super(ItemDetailsPagerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ItemDetailsPagerModule newModule() {
    return new ItemDetailsPagerModule();
  }
}
