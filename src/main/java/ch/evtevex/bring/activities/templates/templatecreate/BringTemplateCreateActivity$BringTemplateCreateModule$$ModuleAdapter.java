/*
 * Tells Dagger that BringTemplateCreateModule may inject the activity and the presenter, through
 * their "members/" keys in INJECTS. The module provides no bindings, performs no static injections
 * and includes no other modules. newModule creates a fresh empty module instance.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of types, their provided and injected bindings, and other meta-data for
 * {@link BringTemplateCreateActivity.BringTemplateCreateModule}.
 */
public final class BringTemplateCreateActivity$BringTemplateCreateModule$$ModuleAdapter extends ModuleAdapter<BringTemplateCreateActivity.BringTemplateCreateModule> {
  private static final String[] INJECTS = {"members/ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreateActivity", "members/ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreatePresenter"};

  private static final Class<?>[] STATIC_INJECTIONS = {};

  private static final Class<?>[] INCLUDES = {};

  public BringTemplateCreateActivity$BringTemplateCreateModule$$ModuleAdapter() {
    // The flags after STATIC_INJECTIONS and INCLUDES are overrides=false, complete=false and
    // library=true, in Dagger's ModuleAdapter constructor order.
    super(BringTemplateCreateActivity.BringTemplateCreateModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public BringTemplateCreateActivity.BringTemplateCreateModule newModule() {
    return new BringTemplateCreateActivity.BringTemplateCreateModule();
  }
}
