/*
 * Subcomponent contract through which Dagger's Android support injects a
 * BringTemplateApplyListChooserActivity; its nested Factory creates the injector for each activity
 * instance it receives.
 */
package ch.evtevex.bring.templates.dagger;

import ch.evtevex.bring.templates.ui.templateapply.listchooser.BringTemplateApplyListChooserActivity;

import dagger.android.AndroidInjector;

public interface TemplatesActivityBindingModule_ProvidesBringTemplateApplyListChooserActivity$BringTemplateApplyListChooserActivitySubcomponent extends AndroidInjector<BringTemplateApplyListChooserActivity> {

  interface Factory extends AndroidInjector.Factory<BringTemplateApplyListChooserActivity> { }
}
