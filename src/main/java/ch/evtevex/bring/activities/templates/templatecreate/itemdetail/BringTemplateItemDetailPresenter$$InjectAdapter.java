/*
 * Lets Dagger's runtime linker create and inject the template item detail presenter. attach asks
 * the linker for one binding per constructor argument, plus a members binding for the
 * BringMviBasePresenter supertype. getDependencies reports the first group as provision
 * dependencies and the supertype as a members-injection dependency. get builds the presenter from
 * the resolved bindings and then injects the supertype's members. attach must run before get or
 * injectMembers, because until then every binding field is null.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import ch.evtevex.bring.base.activities.base.BringMviBasePresenter;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringAppSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.suggestions.rest.service.BringStatisticsService;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringTemplateItemDetailPresenter$$InjectAdapter extends Binding<BringTemplateItemDetailPresenter> {
  private Binding<BringStatisticsService> bringStatisticsService;
  private Binding<BringLocalUserStore> bringLocalUserStore;
  private Binding<BringAppSettings> bringAppSettings;
  private Binding<Gson> gson;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<BringMviBasePresenter> supertype;

  public BringTemplateItemDetailPresenter$$InjectAdapter() {
    // The first key is the class name and the members key adds the members/ prefix. The true flag
    // marks the binding as a singleton, matching the @Singleton annotation on the presenter.
    super("ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailPresenter", "members/ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailPresenter", true, BringTemplateItemDetailPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bringStatisticsService = (Binding<BringStatisticsService>) linker.requestBinding("ch.evtevex.bring.suggestions.rest.service.BringStatisticsService", BringTemplateItemDetailPresenter.class, getClass().getClassLoader());
    bringLocalUserStore = (Binding<BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringTemplateItemDetailPresenter.class, getClass().getClassLoader());
    bringAppSettings = (Binding<BringAppSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAppSettings", BringTemplateItemDetailPresenter.class, getClass().getClassLoader());
    // The Gson key carries the BringAppGson qualifier, so only a Gson bound under that qualifier
    // satisfies it.
    gson = (Binding<Gson>) linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson", BringTemplateItemDetailPresenter.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringTemplateItemDetailPresenter.class, getClass().getClassLoader());
    // Passing false for mustHaveInjections lets the linker accept a supertype that declares no
    // injectable members.
    supertype = (Binding<BringMviBasePresenter>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBasePresenter", BringTemplateItemDetailPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bringStatisticsService);
    getBindings.add(bringLocalUserStore);
    getBindings.add(bringAppSettings);
    getBindings.add(gson);
    getBindings.add(crashReporting);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringTemplateItemDetailPresenter get() {
    // The argument order has to match the parameter order of the presenter's @Inject constructor.
    BringTemplateItemDetailPresenter result = new BringTemplateItemDetailPresenter(bringStatisticsService.get(), bringLocalUserStore.get(), bringAppSettings.get(), gson.get(), crashReporting.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringTemplateItemDetailPresenter object) {
    // Only supertype fields are injected here, because the presenter's own dependencies arrive
    // through the constructor.
    supertype.injectMembers(object);
  }

}
