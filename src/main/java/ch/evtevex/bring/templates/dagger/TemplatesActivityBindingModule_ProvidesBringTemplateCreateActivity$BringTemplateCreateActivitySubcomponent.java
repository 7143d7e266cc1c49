/*
 * Subcomponent contract through which Dagger's Android support injects a
 * BringTemplateCreateActivity; its nested Factory creates the injector for each activity instance.
 */
package ch.evtevex.bring.templates.dagger;

import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateActivity;

import dagger.android.AndroidInjector;

public interface TemplatesActivityBindingModule_ProvidesBringTemplateCreateActivity$BringTemplateCreateActivitySubcomponent extends AndroidInjector<BringTemplateCreateActivity> {

  interface Factory extends AndroidInjector.Factory<BringTemplateCreateActivity> { }
}
