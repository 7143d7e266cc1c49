package ch.evtevex.bring.activities.itemdetail;

import dagger.Module;

/**
 * complete = false lets the injected classes depend on bindings that other modules supply.
 */
@Module(
        injects = {
        BringItemDetailActivity.class,
        BringItemDetailPresenter.class,

        },
        complete = false,
        library = true
)
class BringItemDetailModule {
}
