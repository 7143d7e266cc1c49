/*
 * Wires a BringMainAppWearSynchronizer into the Dagger object graph without reflection. The linker
 * first calls attach, which looks up one binding per constructor parameter by its key string.
 * getDependencies then reports those bindings so the graph can link them. get finally builds the
 * synchronizer by pulling each dependency's instance in the constructor's parameter order. The
 * eight binding fields are the state shared between these steps and stay null until attach has
 * run.
 */
package ch.evtevex.bring.wearable;

import android.content.Context;

import ch.evtevex.bring.helpers.BringItemDecorationsProvider;
import ch.evtevex.bring.helpers.BringThemeManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that constructs a {@link BringMainAppWearSynchronizer} from its injected dependencies.
 */
public final class BringMainAppWearSynchronizer$$InjectAdapter extends Binding<BringMainAppWearSynchronizer> {
  /**
   * One binding per constructor parameter. Each stays null until attach fills it, so get works
   * only after linking.
   */
  private Binding<Context> context;
  private Binding<BringListDao> bringListDao;
  private Binding<BringIconLoader> bringIconLoader;
  private Binding<BringLocalListStore> bringLocalListStore;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringModel> bringModel;
  private Binding<BringThemeManager> bringThemeManager;
  private Binding<BringItemDecorationsProvider> bringItemDecorationsProvider;

  public BringMainAppWearSynchronizer$$InjectAdapter() {
    // The first key is the fully qualified class name used to provide the type, and the second is
    // the members-injection key with the "members/" prefix. The true flag marks the binding as a
    // singleton, matching the @Singleton annotation on the class, so the graph keeps one instance.
    super("ch.evtevex.bring.wearable.BringMainAppWearSynchronizer", "members/ch.evtevex.bring.wearable.BringMainAppWearSynchronizer", true, BringMainAppWearSynchronizer.class);
  }

  /**
   * Requests the bindings for all constructor dependencies from the linker.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified type name. The synchronizer class is passed as the requester
    // of the binding, and this adapter's class loader is used to load the requested type.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BringMainAppWearSynchronizer.class, getClass().getClassLoader());
    bringListDao = (Binding<BringListDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListDao", BringMainAppWearSynchronizer.class, getClass().getClassLoader());
    bringIconLoader = (Binding<BringIconLoader>) linker.requestBinding("ch.evtevex.bring.lib.icons.BringIconLoader", BringMainAppWearSynchronizer.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringMainAppWearSynchronizer.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringMainAppWearSynchronizer.class, getClass().getClassLoader());
    bringModel = (Binding<BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringMainAppWearSynchronizer.class, getClass().getClassLoader());
    bringThemeManager = (Binding<BringThemeManager>) linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringMainAppWearSynchronizer.class, getClass().getClassLoader());
    bringItemDecorationsProvider = (Binding<BringItemDecorationsProvider>) linker.requestBinding("ch.evtevex.bring.helpers.BringItemDecorationsProvider", BringMainAppWearSynchronizer.class, getClass().getClassLoader());
  }

  /**
   * Adds the constructor dependency bindings to the set of bindings needed by {@link #get()}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled. injectMembersBindings stays empty because every dependency
    // arrives through the constructor and the class has no injected fields.
    getBindings.add(context);
    getBindings.add(bringListDao);
    getBindings.add(bringIconLoader);
    getBindings.add(bringLocalListStore);
    getBindings.add(bringUserSettings);
    getBindings.add(bringModel);
    getBindings.add(bringThemeManager);
    getBindings.add(bringItemDecorationsProvider);
  }

  /**
   * Creates a new instance using the resolved dependencies.
   */
  @Override
  public BringMainAppWearSynchronizer get() {
    // The argument order must match the constructor's parameter order exactly, so reordering the
    // constructor requires the same reordering here.
    return new BringMainAppWearSynchronizer(context.get(), bringListDao.get(), bringIconLoader.get(), bringLocalListStore.get(), bringUserSettings.get(), bringModel.get(), bringThemeManager.get(), bringItemDecorationsProvider.get());
  }
}
