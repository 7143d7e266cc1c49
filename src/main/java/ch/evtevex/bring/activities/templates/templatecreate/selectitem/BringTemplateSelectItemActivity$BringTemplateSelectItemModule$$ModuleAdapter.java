/*
 * Registers the activity's scoped module with Dagger. It declares which classes may be injected
 * through the module, creates the module, and contributes a single provides binding for
 * BringTemplateSelectItemPresenter. That binding resolves eight dependencies in attach and reports
 * them as get dependencies. On get() it calls the module's providesTemplateSelectItemPresenter
 * with them in parameter order. The activity adapter receives this presenter when it requests the
 * presenter's unqualified key.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import android.content.Context;

import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.core.itemsearch.BringItemSearchManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.model.BringModel;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class BringTemplateSelectItemActivity$BringTemplateSelectItemModule$$ModuleAdapter extends ModuleAdapter<BringTemplateSelectItemActivity.BringTemplateSelectItemModule> {
  /**
   * These are the entry points: a graph extended with this module injects only the activity and
   * the presenter through their members keys.
   */
  private static final String[] INJECTS = {
      "members/ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemActivity",
      "members/ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemPresenter",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public BringTemplateSelectItemActivity$BringTemplateSelectItemModule$$ModuleAdapter() {
    // The arguments, in order, are the module class, the injectable keys, no static injections, no
    // overriding of other bindings, no included modules, not complete so dependencies such as
    // Context may come from a parent graph, and library mode so that unused bindings are
    // tolerated.
    super(BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class,
        INJECTS,
        STATIC_INJECTIONS,
        false,
        INCLUDES,
        false ,
        true );
  }

  @Override
  public BringTemplateSelectItemActivity.BringTemplateSelectItemModule newModule() {
    return new BringTemplateSelectItemActivity.BringTemplateSelectItemModule();
  }

  @Override
  public void getBindings(BindingsGroup map,
      BringTemplateSelectItemActivity.BringTemplateSelectItemModule module) {
    // The key is the presenter's class name with no qualifier, which is the same key the activity
    // adapter requests for its presenter field.
    map.contributeProvidesBinding("ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemPresenter", new ProvidesTemplateSelectItemPresenterProvidesAdapter(module));
  }

  public static final class ProvidesTemplateSelectItemPresenterProvidesAdapter extends ProvidesBinding<BringTemplateSelectItemPresenter> {
    private final BringTemplateSelectItemActivity.BringTemplateSelectItemModule module;
    private Binding<Context> context;
    private Binding<TemplateStateStore> templateStateStore;
    private Binding<BringModel> bringModel;
    private Binding<BringAdManager> adManager;
    private Binding<Boolean> isPersonalizedSearchEnabled;
    private Binding<BringItemSearchManager> itemSearchManager;
    private Binding<Gson> gson;
    private Binding<BringCrashReporting> crashReporting;

    public ProvidesTemplateSelectItemPresenterProvidesAdapter(BringTemplateSelectItemActivity.BringTemplateSelectItemModule module) {
      // The arguments are the provide key, not a singleton, and the module class and method name
      // that identify where the binding comes from.
      super("ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemPresenter", false, "ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemActivity.BringTemplateSelectItemModule", "providesTemplateSelectItemPresenter");
      this.module = module;
      // Library marks this binding as allowed to go unused in the graph without a validation
      // error.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class, getClass().getClassLoader());
      templateStateStore = (Binding<TemplateStateStore>) linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore", BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class, getClass().getClassLoader());
      bringModel = (Binding<BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class, getClass().getClassLoader());
      adManager = (Binding<BringAdManager>) linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class, getClass().getClassLoader());
      // A qualified key puts the annotation before the slash, so only a Boolean bound under
      // TogglePersonalizedSearch matches. The value is unboxed into the module's boolean
      // parameter.
      isPersonalizedSearchEnabled = (Binding<Boolean>) linker.requestBinding("@ch.evtevex.bring.core.featuretoggle.TogglePersonalizedSearch()/java.lang.Boolean", BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class, getClass().getClassLoader());
      itemSearchManager = (Binding<BringItemSearchManager>) linker.requestBinding("ch.evtevex.bring.core.itemsearch.BringItemSearchManager", BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class, getClass().getClassLoader());
      // Only the Gson bound under BringAppGson matches this key; a plain unqualified Gson binding
      // would not be used.
      gson = (Binding<Gson>) linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson", BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class, getClass().getClassLoader());
      crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringTemplateSelectItemActivity.BringTemplateSelectItemModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All eight go into getBindings because their values are passed as arguments to the provider
      // method. The activity adapter, by contrast, reports its dependencies only for field
      // injection.
      getBindings.add(context);
      getBindings.add(templateStateStore);
      getBindings.add(bringModel);
      getBindings.add(adManager);
      getBindings.add(isPersonalizedSearchEnabled);
      getBindings.add(itemSearchManager);
      getBindings.add(gson);
      getBindings.add(crashReporting);
    }

    @Override
    public BringTemplateSelectItemPresenter get() {
      // The binding is not a singleton and the module method calls new, so each call returns a
      // fresh presenter. The argument order must match the module method's parameter list exactly.
      return module.providesTemplateSelectItemPresenter(context.get(), templateStateStore.get(), bringModel.get(), adManager.get(), isPersonalizedSearchEnabled.get(), itemSearchManager.get(), gson.get(), crashReporting.get());
    }
  }
}
