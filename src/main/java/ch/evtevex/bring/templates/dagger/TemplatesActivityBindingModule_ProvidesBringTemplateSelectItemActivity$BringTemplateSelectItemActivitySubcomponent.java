/*
 * Subcomponent contract through which Dagger's Android support injects a
 * BringTemplateSelectItemActivity; its nested Factory creates the injector for each activity
 * instance it receives.
 */
package ch.evtevex.bring.templates.dagger;

import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemActivity;

import dagger.android.AndroidInjector;

public interface TemplatesActivityBindingModule_ProvidesBringTemplateSelectItemActivity$BringTemplateSelectItemActivitySubcomponent extends AndroidInjector<BringTemplateSelectItemActivity> {

  interface Factory extends AndroidInjector.Factory<BringTemplateSelectItemActivity> { }
}
