/*
 * Subcomponent contract through which Dagger's Android support injects a
 * BringTemplateItemDetailActivity; its nested Factory creates the injector for each activity
 * instance it receives.
 */
package ch.evtevex.bring.templates.dagger;

import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailActivity;

import dagger.android.AndroidInjector;

public interface TemplatesActivityBindingModule_ProvidesBringTemplateItemDetailActivity$BringTemplateItemDetailActivitySubcomponent extends AndroidInjector<BringTemplateItemDetailActivity> {

  interface Factory extends AndroidInjector.Factory<BringTemplateItemDetailActivity> { }
}
