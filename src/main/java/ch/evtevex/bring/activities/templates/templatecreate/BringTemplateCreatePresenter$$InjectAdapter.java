/*
 * Dagger 1 binding that builds BringTemplateCreatePresenter. attach resolves one binding for each
 * constructor argument, plus a members binding for the BringMviBasePresenter superclass.
 * getDependencies reports these bindings to the graph. get builds the presenter from the resolved
 * values and then runs the superclass member injection. attach must run before get or
 * injectMembers, because the binding fields stay null until it does.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import ch.evtevex.bring.base.activities.base.BringMviBasePresenter;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BringTemplateCreatePresenter>} implementation which satisfies
 * Dagger's requirements for binding to a specific type.
 */
public final class BringTemplateCreatePresenter$$InjectAdapter
  extends Binding<BringTemplateCreatePresenter>
{
  /**
   * Filled by attach; each field is read once per get call to supply one constructor argument.
   */
  private Binding<TemplateStateStore> templateStateStore;
  private Binding<BringLocalTemplateStore> localTemplateStore;
  private Binding<BringNetworkUtil> networkUtil;
  private Binding<Gson> gson;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<BringMviBasePresenter> supertype;

  public BringTemplateCreatePresenter$$InjectAdapter() {
    // The first key provides the presenter and the second, with the members/ prefix, injects its
    // members. false marks the binding as not a singleton, so every get builds a new presenter.
    super("ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreatePresenter", "members/ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreatePresenter", false, BringTemplateCreatePresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    templateStateStore = (Binding<TemplateStateStore>) linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore", BringTemplateCreatePresenter.class, getClass().getClassLoader());
    localTemplateStore = (Binding<BringLocalTemplateStore>) linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore", BringTemplateCreatePresenter.class, getClass().getClassLoader());
    networkUtil = (Binding<BringNetworkUtil>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringTemplateCreatePresenter.class, getClass().getClassLoader());
    // The key carries the BringAppGson qualifier, so only a Gson bound under that annotation can
    // satisfy this argument.
    gson = (Binding<Gson>) linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson", BringTemplateCreatePresenter.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringTemplateCreatePresenter.class, getClass().getClassLoader());
    // Requests the superclass members binding instead of a provider, because only field injection
    // into the inherited part is needed here.
    supertype = (Binding<BringMviBasePresenter>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBasePresenter", BringTemplateCreatePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given {@code Binding}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings, and the superclass members binding goes into
    // injectMembersBindings. This matches how get and injectMembers use them.
    getBindings.add(templateStateStore);
    getBindings.add(localTemplateStore);
    getBindings.add(networkUtil);
    getBindings.add(gson);
    getBindings.add(crashReporting);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringTemplateCreatePresenter get() {
    // Arguments are fetched in constructor parameter order. Member injection runs after
    // construction, so the inherited fields are set before the presenter is returned.
    BringTemplateCreatePresenter result = new BringTemplateCreatePresenter(templateStateStore.get(), localTemplateStore.get(), networkUtil.get(), gson.get(), crashReporting.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringTemplateCreatePresenter object) {
    // Only superclass members are injected; the presenter's own dependencies all arrive through
    // the constructor.
    supertype.injectMembers(object);
  }

}
