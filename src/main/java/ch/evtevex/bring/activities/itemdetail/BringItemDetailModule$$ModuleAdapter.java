/*
 * Describes the item-detail Dagger module to the runtime. It lists the activity and its presenter
 * as types whose members can be injected, declares no static injections or includes, and creates
 * module instances on request.
 */
package ch.evtevex.bring.activities.itemdetail;

import dagger.internal.ModuleAdapter;

public final class BringItemDetailModule$$ModuleAdapter extends ModuleAdapter<BringItemDetailModule> {
  private static final String[] INJECTS = { "members/ch.evtevex.bring.activities.itemdetail.BringItemDetailActivity", "members/ch.evtevex.bring.activities.itemdetail.BringItemDetailPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BringItemDetailModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, not complete on its own, and
    // usable as a library module.
    super(BringItemDetailModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public BringItemDetailModule newModule() {
    return new BringItemDetailModule();
  }
}
