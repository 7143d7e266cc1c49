/*
 * Dagger binding that creates the template import activity and fills its injected fields. The
 * linker first calls attach, which resolves a binding for each injected field and for the
 * superclass members. getDependencies then reports all of them as members-injection dependencies.
 * After that, get or injectMembers reads each binding's instance into the activity's fields and
 * passes the object on to the superclass binding. attach must run before get or injectMembers,
 * because the binding fields stay null until then.
 */
package ch.evtevex.bring.activities.templates.templateimport;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService;
import ch.evtevex.bring.lib.helpers.BringUserSettings;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} implementation which injects dependencies into
 * {@link ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity}'s members.
 */
public final class BringTemplateImportActivity$$InjectAdapter extends Binding<BringTemplateImportActivity> {
  private Binding<BringTemplateService> bringTemplateService;
  private Binding<BringLocalTemplateStore> bringLocalTemplateStore;
  private Binding<BringUserSettings> bringUserSettings;
  /**
   * Members binding of the superclass, used to fill the fields that BringBaseActivity declares.
   */
  private Binding<BringBaseActivity> supertype;

  public BringTemplateImportActivity$$InjectAdapter() {
    // The first key provides the activity itself, and the "members/" key injects into an existing
    // instance. false marks the binding as not a singleton, so each get call creates a new
    // activity.
    super("ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity", "members/ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity", false, ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bringTemplateService = (Binding<BringTemplateService>) linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringTemplateService", ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity.class, getClass().getClassLoader());
    bringLocalTemplateStore = (Binding<BringLocalTemplateStore>) linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore", ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity.class, getClass().getClassLoader());
    // Requested by its members key; the trailing flags say the superclass need not have injections
    // of its own and may come from a library module.
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bringTemplateService);
    injectMembersBindings.add(bringLocalTemplateStore);
    injectMembersBindings.add(bringUserSettings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity get() {
    ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity result = new ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity object) {
    object.bringTemplateService = bringTemplateService.get();
    object.bringLocalTemplateStore = bringLocalTemplateStore.get();
    object.bringUserSettings = bringUserSettings.get();
    // Runs last so that the superclass binding fills BringBaseActivity's own fields on the same
    // object.
    supertype.injectMembers(object);
  }
}
