/*
 * Describes the template-apply dagger module to the dagger runtime. It lists the classes whose
 * members the module can inject and creates module instances on demand. The activity, its
 * presenter and the list-chooser activity are the three injection targets.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import dagger.internal.ModuleAdapter;

public final class BringTemplateApplyModule$$ModuleAdapter extends ModuleAdapter<BringTemplateApplyModule> {
  /**
   * Each key has the form members/ followed by a fully qualified class name, identifying a class
   * that receives field injection.
   */
  private static final String[] INJECTS = { "members/ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity", "members/ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyPresenter", "members/ch.evtevex.bring.activities.templates.templateapply.listchooser.BringTemplateApplyListChooserActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public BringTemplateApplyModule$$ModuleAdapter() {
    // Passes the module class, its injection keys, empty static-injection and include lists, and
    // three flags to the base adapter.
    super(BringTemplateApplyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public BringTemplateApplyModule newModule() {
    return new BringTemplateApplyModule();
  }
}
