/*
 * Fills the nine @Inject fields of a BringLoadNotificationAction through Dagger's runtime binding
 * protocol. The linker first calls attach, which looks up one binding for each field by its type
 * key. getDependencies then reports those bindings so the graph can be linked and checked.
 * injectMembers finally copies each binding's instance into the matching field. attach must run
 * before the other two, because until then every field here is null. The adapter writes the
 * target's fields directly, which works because they are package-private and this class sits in
 * the same package.
 */
package ch.evtevex.bring.activities.actions;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.lib.persistence.dao.BringUserDao;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.services.SystemNotificationManager;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringLoadNotificationAction$$InjectAdapter extends Binding<BringLoadNotificationAction> {
  /**
   * There is one binding per injected field of the target, and the names match the target's field
   * names one for one; each stays null until attach runs.
   */
  private Binding<BringUserDao> userDao;
  private Binding<BringLocalNotificationStore> localNotificationStore;
  private Binding<BringLocalListStore> bringLocalListStore;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<Bus> bus;
  private Binding<BringLocalUserStore> bringLocalUserStore;
  private Binding<ProfilePictureStorage> profilePictureStorage;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<SystemNotificationManager> systemNotificationManager;

  public BringLoadNotificationAction$$InjectAdapter() {
    // With no provide key, this binding can only inject the members of an instance that already
    // exists and cannot construct one. The members key names the target class, and false marks the
    // binding as not a singleton.
    super(null, "members/ch.evtevex.bring.activities.actions.BringLoadNotificationAction", false, BringLoadNotificationAction.class);
  }

  @Override public void attach(Linker linker) {
    // Each request uses the fully qualified type name as its key, names the target class as the
    // requester and resolves with this adapter's class loader.
    userDao = (Binding<BringUserDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringUserDao", BringLoadNotificationAction.class, getClass().getClassLoader());
    localNotificationStore = (Binding<BringLocalNotificationStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore", BringLoadNotificationAction.class,
        getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringLoadNotificationAction.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringLoadNotificationAction.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BringLoadNotificationAction.class, getClass().getClassLoader());
    bringLocalUserStore = (Binding<BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringLoadNotificationAction.class, getClass().getClassLoader());
    profilePictureStorage = (Binding<ProfilePictureStorage>) linker.requestBinding("ch.evtevex.bring.lib.model.ProfilePictureStorage", BringLoadNotificationAction.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringLoadNotificationAction.class, getClass().getClassLoader());
    systemNotificationManager = (Binding<SystemNotificationManager>) linker.requestBinding("ch.evtevex.bring.lib.services.SystemNotificationManager", BringLoadNotificationAction.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine go into the members-injection set and none into getBindings, since the target
    // receives them only as fields.
    injectMembersBindings.add(userDao);
    injectMembersBindings.add(localNotificationStore);
    injectMembersBindings.add(bringLocalListStore);
    injectMembersBindings.add(bringUserSettings);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(bringLocalUserStore);
    injectMembersBindings.add(profilePictureStorage);
    injectMembersBindings.add(crashReporting);
    injectMembersBindings.add(systemNotificationManager);
  }

  @Override public void injectMembers(BringLoadNotificationAction object) {
    // Each get() asks its linked binding for an instance at injection time; whether that instance
    // is shared or new depends on that type's own binding.
    object.userDao = userDao.get();
    object.localNotificationStore = localNotificationStore.get();
    object.bringLocalListStore = bringLocalListStore.get();
    object.bringUserSettings = bringUserSettings.get();
    object.bus = bus.get();
    object.bringLocalUserStore = bringLocalUserStore.get();
    object.profilePictureStorage = profilePictureStorage.get();
    object.crashReporting = crashReporting.get();
    object.systemNotificationManager = systemNotificationManager.get();
  }
}
