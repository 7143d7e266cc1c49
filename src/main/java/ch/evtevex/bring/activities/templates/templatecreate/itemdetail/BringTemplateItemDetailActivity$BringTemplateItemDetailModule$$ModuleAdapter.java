/*
 * Describes the activity's empty Dagger module to the runtime. INJECTS names the presenter and the
 * activity as members-injection entry points, there are no static injections or included modules,
 * and newModule returns a fresh module on each call.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import dagger.internal.ModuleAdapter;

public final class BringTemplateItemDetailActivity$BringTemplateItemDetailModule$$ModuleAdapter extends ModuleAdapter<BringTemplateItemDetailActivity.BringTemplateItemDetailModule> {
  private static final String[] INJECTS = { "members/ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailPresenter", "members/ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public BringTemplateItemDetailActivity$BringTemplateItemDetailModule$$ModuleAdapter() {
    // The boolean arguments mark the module as not overriding, not complete, and a library module.
    super(ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity.BringTemplateItemDetailModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity.BringTemplateItemDetailModule newModule() {
    return new ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity.BringTemplateItemDetailModule();
  }
}
