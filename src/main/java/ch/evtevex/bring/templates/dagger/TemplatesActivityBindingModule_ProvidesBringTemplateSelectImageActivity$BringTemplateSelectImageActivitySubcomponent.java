/*
 * Subcomponent contract through which Dagger's Android support injects a
 * BringTemplateSelectImageActivity; its nested Factory creates the injector for each activity
 * instance it receives.
 */
package ch.evtevex.bring.templates.dagger;

import ch.evtevex.bring.templates.ui.templatecreate.selectimage.BringTemplateSelectImageActivity;

import dagger.android.AndroidInjector;

public interface TemplatesActivityBindingModule_ProvidesBringTemplateSelectImageActivity$BringTemplateSelectImageActivitySubcomponent extends AndroidInjector<BringTemplateSelectImageActivity> {

  interface Factory extends AndroidInjector.Factory<BringTemplateSelectImageActivity> { }
}
