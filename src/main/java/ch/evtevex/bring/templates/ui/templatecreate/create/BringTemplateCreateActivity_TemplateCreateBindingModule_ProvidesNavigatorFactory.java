/*
 * Hands the BringTemplateCreateActivity this factory was built with to
 * TemplateCreateBindingModule.providesNavigator and returns the resulting navigator, refusing
 * null.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringTemplateCreateActivity_TemplateCreateBindingModule_ProvidesNavigatorFactory implements Factory<BringTemplateCreateNavigator> {
  @Override
  public BringTemplateCreateNavigator get() {
    return providesNavigator(module);
  }

  /**
   * Static form that needs no factory instance; get() delegates here with the stored activity.
   */
  public static BringTemplateCreateNavigator providesNavigator(BringTemplateCreateActivity instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // passed on.
    return Preconditions.checkNotNull(BringTemplateCreateActivity.TemplateCreateBindingModule.providesNavigator(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final BringTemplateCreateActivity module;

  public BringTemplateCreateActivity_TemplateCreateBindingModule_ProvidesNavigatorFactory(
      BringTemplateCreateActivity module) {
    this.module = module;
  }
}
