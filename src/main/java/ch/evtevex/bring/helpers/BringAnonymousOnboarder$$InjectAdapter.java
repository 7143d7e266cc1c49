/*
 * Dagger binding that builds BringAnonymousOnboarder. attach asks the linker for one binding per
 * constructor argument, getDependencies reports those seven bindings so the graph can check and
 * link them, and get builds an onboarder from their current values. attach must run before
 * getDependencies or get, since until then every binding field is null.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;

import ch.evtevex.bring.lib.helpers.BringListSettingsHelper;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringAnonymousOnboarder$$InjectAdapter extends Binding<BringAnonymousOnboarder> {
  private Binding<Context> context;
  private Binding<BringLocalUserStore> bringLocalUserStore;
  private Binding<BringLocalListStore> bringLocalListStore;
  private Binding<BringThemeManager> bringThemeManager;
  private Binding<BringListSettingsHelper> bringListSettingsHelper;
  private Binding<BringAppsFlyerTracker> appsFlyerTracker;
  private Binding<BringFirebaseAnalyticsTracker> firebaseAnalyticsTracker;

  public BringAnonymousOnboarder$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key, and true marks
    // the binding as a singleton, matching the @Singleton annotation on the class.
    super("ch.evtevex.bring.helpers.BringAnonymousOnboarder", "members/ch.evtevex.bring.helpers.BringAnonymousOnboarder", true, BringAnonymousOnboarder.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified type name, and every request names BringAnonymousOnboarder as
    // the class that requires it, so link errors can point back to it.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BringAnonymousOnboarder.class, getClass().getClassLoader());
    bringLocalUserStore = (Binding<BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringAnonymousOnboarder.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringAnonymousOnboarder.class, getClass().getClassLoader());
    bringThemeManager = (Binding<BringThemeManager>) linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringAnonymousOnboarder.class, getClass().getClassLoader());
    bringListSettingsHelper = (Binding<BringListSettingsHelper>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringListSettingsHelper", BringAnonymousOnboarder.class, getClass().getClassLoader());
    appsFlyerTracker = (Binding<BringAppsFlyerTracker>) linker.requestBinding("ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker", BringAnonymousOnboarder.class, getClass().getClassLoader());
    firebaseAnalyticsTracker = (Binding<BringFirebaseAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker", BringAnonymousOnboarder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are added to getBindings; injectMembersBindings is left empty
    // because the class has no injected fields.
    getBindings.add(context);
    getBindings.add(bringLocalUserStore);
    getBindings.add(bringLocalListStore);
    getBindings.add(bringThemeManager);
    getBindings.add(bringListSettingsHelper);
    getBindings.add(appsFlyerTracker);
    getBindings.add(firebaseAnalyticsTracker);
  }

  @Override
  public BringAnonymousOnboarder get() {
    // Argument order must match the @Inject constructor's parameter order. Each call builds a new
    // instance, and single-instance behaviour rests on the singleton flag given to the superclass.
    return new BringAnonymousOnboarder(context.get(), bringLocalUserStore.get(), bringLocalListStore.get(), bringThemeManager.get(), bringListSettingsHelper.get(), appsFlyerTracker.get(), firebaseAnalyticsTracker.get());
  }

}
