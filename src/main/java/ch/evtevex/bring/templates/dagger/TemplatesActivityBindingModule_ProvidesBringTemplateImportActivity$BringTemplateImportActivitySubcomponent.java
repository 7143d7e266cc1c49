/*
 * Subcomponent contract through which Dagger's Android support injects a
 * BringTemplateImportActivity; its nested Factory creates the injector for each activity instance.
 */
package ch.evtevex.bring.templates.dagger;

import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportActivity;

import dagger.android.AndroidInjector;

public interface TemplatesActivityBindingModule_ProvidesBringTemplateImportActivity$BringTemplateImportActivitySubcomponent extends AndroidInjector<BringTemplateImportActivity> {

  interface Factory extends AndroidInjector.Factory<BringTemplateImportActivity> { }
}
