package ch.evtevex.bring.lib.rest.service;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A <code>dagger.internal.Binding</code> implementation for {@link BringLocalNotificationStore}.
 */
public final class BringLocalNotificationStore$$InjectAdapter extends Binding<BringLocalNotificationStore> {

  /**
   * One binding per constructor argument of BringLocalNotificationStore, filled in by attach().
   */
  private Binding<ch.evtevex.bring.lib.helpers.BringUserSettings> bringUserSettings;
  private Binding<ch.evtevex.bring.lib.rest.service.BringServerAdapter> bringServerAdapter;
  private Binding<ch.evtevex.bring.lib.persistence.dao.BringNotificationDao> bringNotificationDao;
  private Binding<com.squareup.otto.Bus> bus;

  /**
   * Creates a new binding to {@link BringLocalNotificationStore}.
   */
  public BringLocalNotificationStore$$InjectAdapter() {
    // The first key is the class name, and the members key is the same name with the "members/"
    // prefix. True marks the binding as a singleton, which matches @Singleton on the class.
    super(
        "ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore",
        "members/ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore",
        true,
        BringLocalNotificationStore.class);
  }

  /**
   * Links the dependencies of this binding to their implementations.
   *
   * @param linker the binding registry to use to complete this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Each dependency is requested by its class-name key, with the store named as the requester.
    // The Bus key is the Otto class name.
    bringUserSettings = (Binding<ch.evtevex.bring.lib.helpers.BringUserSettings>) linker.requestBinding(
        "ch.evtevex.bring.lib.helpers.BringUserSettings",
        BringLocalNotificationStore.class,
        getClass().getClassLoader());
    bringServerAdapter = (Binding<ch.evtevex.bring.lib.rest.service.BringServerAdapter>) linker.requestBinding(
        "ch.evtevex.bring.lib.rest.service.BringServerAdapter",
        BringLocalNotificationStore.class,
        getClass().getClassLoader());
    bringNotificationDao = (Binding<ch.evtevex.bring.lib.persistence.dao.BringNotificationDao>) linker.requestBinding(
        "ch.evtevex.bring.lib.persistence.dao.BringNotificationDao",
        BringLocalNotificationStore.class,
        getClass().getClassLoader());
    bus = (Binding<com.squareup.otto.Bus>) linker.requestBinding(
        "com.squareup.otto.Bus",
        BringLocalNotificationStore.class,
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
    // All four are constructor arguments, so they go into getBindings. Nothing is field-injected.
    getBindings.add(bringUserSettings);
    getBindings.add(bringServerAdapter);
    getBindings.add(bringNotificationDao);
    getBindings.add(bus);
  }

  /**
   * Returns a new {@link BringLocalNotificationStore} injecting dependencies bound to this binding.
   */
  @Override
  public BringLocalNotificationStore get() {
    // The argument order must match the constructor: settings, server adapter, notification DAO,
    // bus.
    return new BringLocalNotificationStore(
        bringUserSettings.get(),
        bringServerAdapter.get(),
        bringNotificationDao.get(),
        bus.get());
  }

}
