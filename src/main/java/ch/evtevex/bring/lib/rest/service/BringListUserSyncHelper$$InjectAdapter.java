package ch.evtevex.bring.lib.rest.service;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A <code>dagger.internal.Binding</code> implementation for {@link BringListUserSyncHelper}.
 */
public final class BringListUserSyncHelper$$InjectAdapter extends Binding<BringListUserSyncHelper> {

  /**
   * One binding per constructor argument of BringListUserSyncHelper, filled in by attach().
   */
  private Binding<ch.evtevex.bring.lib.persistence.dao.BringUserDao> userDao;
  private Binding<ch.evtevex.bring.lib.persistence.dao.BringListUserDao> listUserDao;
  private Binding<ch.evtevex.bring.lib.helpers.BringUserSettings> bringUserSettings;
  private Binding<ch.evtevex.bring.lib.rest.service.BringUserService> bringUserService;
  private Binding<ch.evtevex.bring.lib.model.ProfilePictureStorage> profilePictureStorage;

  /**
   * Creates a new binding to {@link BringListUserSyncHelper}.
   */
  public BringListUserSyncHelper$$InjectAdapter() {
    // The first key is the class name, and the members key is the same name with the "members/"
    // prefix. True marks the binding as a singleton, which matches @Singleton on the class.
    super(
        "ch.evtevex.bring.lib.rest.service.BringListUserSyncHelper",
        "members/ch.evtevex.bring.lib.rest.service.BringListUserSyncHelper",
        true,
        BringListUserSyncHelper.class);
  }

  /**
   * Links the dependencies of this binding to their implementations.
   *
   * @param linker the binding registry to use to complete this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Each dependency is requested by its class-name key, with this helper named as the requester
    // and the adapter's class loader used for the lookup.
    userDao = (Binding<ch.evtevex.bring.lib.persistence.dao.BringUserDao>) linker.requestBinding(
        "ch.evtevex.bring.lib.persistence.dao.BringUserDao",
        BringListUserSyncHelper.class,
        getClass().getClassLoader());
    listUserDao = (Binding<ch.evtevex.bring.lib.persistence.dao.BringListUserDao>) linker.requestBinding(
        "ch.evtevex.bring.lib.persistence.dao.BringListUserDao",
        BringListUserSyncHelper.class,
        getClass().getClassLoader());
    bringUserSettings = (Binding<ch.evtevex.bring.lib.helpers.BringUserSettings>) linker.requestBinding(
        "ch.evtevex.bring.lib.helpers.BringUserSettings",
        BringListUserSyncHelper.class,
        getClass().getClassLoader());
    bringUserService = (Binding<ch.evtevex.bring.lib.rest.service.BringUserService>) linker.requestBinding(
        "ch.evtevex.bring.lib.rest.service.BringUserService",
        BringListUserSyncHelper.class,
        getClass().getClassLoader());
    profilePictureStorage = (Binding<ch.evtevex.bring.lib.model.ProfilePictureStorage>) linker.requestBinding(
        "ch.evtevex.bring.lib.model.ProfilePictureStorage",
        BringListUserSyncHelper.class,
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
    // All five are constructor arguments, so they go into getBindings. Nothing is field-injected,
    // so injectMembersBindings gets nothing.
    getBindings.add(userDao);
    getBindings.add(listUserDao);
    getBindings.add(bringUserSettings);
    getBindings.add(bringUserService);
    getBindings.add(profilePictureStorage);
  }

  /**
   * Returns a new {@link BringListUserSyncHelper} injecting dependencies bound to this binding.
   */
  @Override
  public BringListUserSyncHelper get() {
    // The argument order must match the constructor: userDao, listUserDao, bringUserSettings,
    // bringUserService, profilePictureStorage.
    return new BringListUserSyncHelper(
        userDao.get(),
        listUserDao.get(),
        bringUserSettings.get(),
        bringUserService.get(),
        profilePictureStorage.get());
  }

}
