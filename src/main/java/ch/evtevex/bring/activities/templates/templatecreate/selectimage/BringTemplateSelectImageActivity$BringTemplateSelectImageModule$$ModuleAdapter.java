/*
 * Dagger module adapter for the image selection screen's empty module. It declares member
 * injection for the activity and its presenter, with no static injections or included modules, and
 * newModule creates a fresh module instance.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import dagger.internal.ModuleAdapter;

public final class BringTemplateSelectImageActivity$BringTemplateSelectImageModule$$ModuleAdapter extends ModuleAdapter<BringTemplateSelectImageActivity.BringTemplateSelectImageModule> {
  /**
   * Both entries use the members/ prefix, matching the keys that member injectors are registered
   * under.
   */
  private static final String[] INJECTS = { "members/ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImageActivity", "members/ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImagePresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BringTemplateSelectImageActivity$BringTemplateSelectImageModule$$ModuleAdapter() {
    super(BringTemplateSelectImageActivity.BringTemplateSelectImageModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public BringTemplateSelectImageActivity.BringTemplateSelectImageModule newModule() {
    return new BringTemplateSelectImageActivity.BringTemplateSelectImageModule();
  }
}
