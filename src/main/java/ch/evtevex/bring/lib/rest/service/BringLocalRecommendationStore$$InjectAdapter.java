package ch.evtevex.bring.lib.rest.service;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A <code>dagger.internal.Binding</code> implementation for {@link BringLocalRecommendationStore}.
 */
public final class BringLocalRecommendationStore$$InjectAdapter extends Binding<BringLocalRecommendationStore> {

  /**
   * One binding per constructor argument of BringLocalRecommendationStore, filled in by attach().
   */
  private Binding<ch.evtevex.bring.lib.rest.service.BringListService> listService;
  private Binding<ch.evtevex.bring.lib.persistence.dao.BringRecommendationDao> recommendationDao;
  private Binding<ch.evtevex.bring.lib.rest.service.BringLocalListStore> userListDao;
  private Binding<ch.evtevex.bring.lib.helpers.BringUserSettings> userSettings;
  private Binding<ch.evtevex.bring.firebase.crash.BringCrashReporting> bringCrashReporting;

  /**
   * Creates a new binding to {@link BringLocalRecommendationStore}.
   */
  public BringLocalRecommendationStore$$InjectAdapter() {
    // The first key is the class name, and the members key is the same name with the "members/"
    // prefix. True marks the binding as a singleton, which matches @Singleton on the class.
    super(
        "ch.evtevex.bring.lib.rest.service.BringLocalRecommendationStore",
        "members/ch.evtevex.bring.lib.rest.service.BringLocalRecommendationStore",
        true,
        BringLocalRecommendationStore.class);
  }

  /**
   * Links the dependencies of this binding to their implementations.
   *
   * @param linker the binding registry to use to complete this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Each dependency is requested by its class-name key, with the store named as the requester
    // and the adapter's class loader used for the lookup.
    listService = (Binding<ch.evtevex.bring.lib.rest.service.BringListService>) linker.requestBinding(
        "ch.evtevex.bring.lib.rest.service.BringListService",
        BringLocalRecommendationStore.class,
        getClass().getClassLoader());
    recommendationDao = (Binding<ch.evtevex.bring.lib.persistence.dao.BringRecommendationDao>) linker.requestBinding(
        "ch.evtevex.bring.lib.persistence.dao.BringRecommendationDao",
        BringLocalRecommendationStore.class,
        getClass().getClassLoader());
    userListDao = (Binding<ch.evtevex.bring.lib.rest.service.BringLocalListStore>) linker.requestBinding(
        "ch.evtevex.bring.lib.rest.service.BringLocalListStore",
        BringLocalRecommendationStore.class,
        getClass().getClassLoader());
    userSettings = (Binding<ch.evtevex.bring.lib.helpers.BringUserSettings>) linker.requestBinding(
        "ch.evtevex.bring.lib.helpers.BringUserSettings",
        BringLocalRecommendationStore.class,
        getClass().getClassLoader());
    bringCrashReporting = (Binding<ch.evtevex.bring.firebase.crash.BringCrashReporting>) linker.requestBinding(
        "ch.evtevex.bring.firebase.crash.BringCrashReporting",
        BringLocalRecommendationStore.class,
        getClass().getClassLoader());
  }

  /**
   * Adds the dependencies of this binding to {@code getBindings}.
   *
   * @param getBindings the binding set used to create application-wide bindings.
   * @param injectMembersBindings the binding set used to create members bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are constructor arguments, so they go into getBindings. Nothing is field-injected.
    getBindings.add(listService);
    getBindings.add(recommendationDao);
    getBindings.add(userListDao);
    getBindings.add(userSettings);
    getBindings.add(bringCrashReporting);
  }

  /**
   * Returns a new {@link BringLocalRecommendationStore} injecting dependencies bound to this binding.
   */
  @Override
  public BringLocalRecommendationStore get() {
    // The argument order follows the constructor, with recommendationDao second, unlike the field
    // order in the store: listService, recommendationDao, userListDao, userSettings,
    // bringCrashReporting.
    return new BringLocalRecommendationStore(
        listService.get(),
        recommendationDao.get(),
        userListDao.get(),
        userSettings.get(),
        bringCrashReporting.get());
  }

}
