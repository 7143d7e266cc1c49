/*
 * Dagger 1 binding that builds BringTemplateApplyPresenter by constructor injection and then
 * passes the new instance to the superclass's members binding. The linker calls attach to resolve
 * one binding per constructor parameter. getDependencies reports those bindings for graph
 * validation. get builds a fresh presenter from their current values, so attach must run before
 * get or injectMembers.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringTemplateApplyPresenter$$InjectAdapter extends Binding<BringTemplateApplyPresenter> {
  /**
   * One binding per constructor parameter. adManager and bringAdManager are requested under the
   * same key, so both resolve to whatever the graph provides for BringAdManager, and each fills
   * its own constructor slot.
   */
  private Binding<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTracker;
  private Binding<BringAdManager> bringAdManager;
  private Binding<BringListItemImporter> bringListItemImporter;
  private Binding<BringAdManager> adManager;
  private Binding<BringLocalizationSystem> localizationSystem;
  private Binding<BringLocalTemplateStore> localTemplateStore;
  private Binding<BringNetworkUtil> bringNetworkUtil;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<TemplateStateStore> templateStateStore;
  private Binding<BringLocalListStore> bringLocalListStore;
  /**
   * Members binding of the superclass, used only to inject its members after construction.
   */
  private Binding<BringNullObjectMvpBasePresenter> supertype;

  public BringTemplateApplyPresenter$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the members/ prefix.
    // false marks the binding as not a singleton, so every get call builds a new presenter.
    super("ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyPresenter", "members/ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyPresenter", false, BringTemplateApplyPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names the presenter class as the requiring type and uses this adapter's class
    // loader to look up the generated adapters.
    localTemplateStore = (Binding<BringLocalTemplateStore>) linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    templateStateStore = (Binding<TemplateStateStore>) linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    adManager = (Binding<BringAdManager>) linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    bringListItemImporter = (Binding<BringListItemImporter>) linker.requestBinding("ch.evtevex.bring.activities.templates.templateapply.BringListItemImporter", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    localizationSystem = (Binding<BringLocalizationSystem>) linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    bringGoogleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    bringAdManager = (Binding<BringAdManager>) linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    bringNetworkUtil = (Binding<BringNetworkUtil>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringTemplateApplyPresenter.class, getClass().getClassLoader());
    // The two trailing flags mean the superclass need not have injectable members and may come
    // from a library, so a superclass without injections does not fail linking.
    supertype = (Binding<BringNullObjectMvpBasePresenter>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter", BringTemplateApplyPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the direct dependencies of the provided instance.
   */
  @Override
  public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> futureBindings) {
    dependencies.add(localTemplateStore);
    dependencies.add(templateStateStore);
    dependencies.add(bringLocalListStore);
    dependencies.add(bringUserSettings);
    dependencies.add(adManager);
    dependencies.add(bringListItemImporter);
    dependencies.add(localizationSystem);
    dependencies.add(bringGoogleAnalyticsTracker);
    dependencies.add(bringAdManager);
    dependencies.add(bringNetworkUtil);
    // The supertype goes into futureBindings rather than dependencies because it is needed only
    // for member injection, not to construct the presenter.
    futureBindings.add(supertype);
  }

  @Override
  public BringTemplateApplyPresenter get() {
    // Argument order must match the presenter constructor exactly. The fifth value feeds the view
    // model mapper and the ninth is the one the presenter keeps in a field, so reordering would
    // hand values to the wrong parameters.
    BringTemplateApplyPresenter result = new BringTemplateApplyPresenter(localTemplateStore.get(), templateStateStore.get(), bringLocalListStore.get(), bringUserSettings.get(), adManager.get(), bringListItemImporter.get(), localizationSystem.get(), bringGoogleAnalyticsTracker.get(), bringAdManager.get(), bringNetworkUtil.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringTemplateApplyPresenter object) {
    // The presenter declares no injected fields of its own, so delegating to the superclass
    // members binding is all member injection needs.
    supertype.injectMembers(object);
  }

}
