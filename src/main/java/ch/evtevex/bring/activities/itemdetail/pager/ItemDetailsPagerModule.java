package ch.evtevex.bring.activities.itemdetail.pager;

import dagger.Module;

/**
 * Covers the general, settings and promotion fragments and presenters. complete = false leaves
 * their dependencies to other modules.
 */
@Module(
        injects = {
        ItemDetailsGeneralFragment.class,
        ItemDetailsGeneralPresenter.class,

        ItemDetailsSettingsPreferencesFragment.class,
        ItemDetailsSettingsFragment.class,
        ItemDetailsSettingsPresenter.class,

        ItemDetailsPromotionFragment.class,
        ItemDetailsPromotionPresenter.class
        },
        complete = false,
        library = true
)
public class ItemDetailsPagerModule {
}
