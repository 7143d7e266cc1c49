/*
 * Supplies a BringTemplateApplyNavigator from the activity this factory was built with. It hands
 * that activity to the binding module's static providesNavigator and rejects a null result.
 */
package ch.evtevex.bring.templates.ui.templateapply;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringTemplateApplyActivity_TemplateApplyBindingModule_ProvidesNavigatorFactory implements Factory<BringTemplateApplyNavigator> {
  @Override
  public BringTemplateApplyNavigator get() {
    return providesNavigator(module);
  }

  public static BringTemplateApplyNavigator providesNavigator(BringTemplateApplyActivity instance) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers never receive a null navigator.
    return Preconditions.checkNotNull(BringTemplateApplyActivity.TemplateApplyBindingModule.providesNavigator(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final BringTemplateApplyActivity module;

  public BringTemplateApplyActivity_TemplateApplyBindingModule_ProvidesNavigatorFactory(
      BringTemplateApplyActivity module) {
    this.module = module;
  }
}
