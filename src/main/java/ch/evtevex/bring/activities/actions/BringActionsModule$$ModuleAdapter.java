/*
 * Describes `BringActionsModule` to Dagger 1. `INJECTS` names the members keys of three action
 * classes, so instances of those classes can have their fields filled through the graph. There are
 * no static injections and no included modules. `newModule` returns a fresh module instance.
 */
package ch.evtevex.bring.activities.actions;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and bindings in a Dagger object graph.
 * The graph is configured by the ch.evtevex.bring.activities.actions.BringActionsModule module.
 */
public final class BringActionsModule$$ModuleAdapter extends ModuleAdapter<ch.evtevex.bring.activities.actions.BringActionsModule> {
  private static final String[] INJECTS = { "members/ch.evtevex.bring.activities.actions.AcceptInvitationAction", "members/ch.evtevex.bring.activities.actions.UpdateUserAction", "members/ch.evtevex.bring.activities.actions.BringLoadNotificationAction", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public BringActionsModule$$ModuleAdapter() {
    // The three false flags are `overrides`, `complete` and `library`. Because `complete` is
    // false, this module may rely on bindings such as `Bus` that other modules provide.
    super(ch.evtevex.bring.activities.actions.BringActionsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override 
  public ch.evtevex.bring.activities.actions.BringActionsModule newModule() {
    return new ch.evtevex.bring.activities.actions.BringActionsModule();
  }
}
