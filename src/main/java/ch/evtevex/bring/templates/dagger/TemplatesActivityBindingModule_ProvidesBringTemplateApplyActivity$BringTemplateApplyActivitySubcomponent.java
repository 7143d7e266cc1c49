/*
 * Subcomponent contract through which Dagger's Android support injects a
 * BringTemplateApplyActivity; its nested Factory creates the injector for each activity instance.
 */
package ch.evtevex.bring.templates.dagger;

import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity;

import dagger.android.AndroidInjector;

public interface TemplatesActivityBindingModule_ProvidesBringTemplateApplyActivity$BringTemplateApplyActivitySubcomponent extends AndroidInjector<BringTemplateApplyActivity> {

  interface Factory extends AndroidInjector.Factory<BringTemplateApplyActivity> { }
}
