/*
 * Lets Dagger 1 fill the five `@Inject` fields of `AcceptInvitationAction`. `attach` asks the
 * Linker for one Binding per field, using the field type's name as the key. `getDependencies`
 * reports those bindings as member-injection dependencies so the graph can check them.
 * `injectMembers` copies each binding's current value into the target object. `attach` has to run
 * before the other two methods, because until it does every Binding field is null.
 */
package ch.evtevex.bring.activities.actions;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ch.evtevex.bring.activities.actions.AcceptInvitationAction>} implementation
 * which allows lazy class loading and dependency injection.
 */
public final class AcceptInvitationAction$$InjectAdapter extends Binding<AcceptInvitationAction> {

  /**
   * Each of these fields is filled only by `attach`. It holds the binding that provides the
   * matching field of `AcceptInvitationAction`.
   */
  private Binding<ch.evtevex.bring.lib.rest.service.BringListSyncManager> bringListSyncManager;
  private Binding<com.squareup.otto.Bus> bus;
  private Binding<ch.evtevex.bring.lib.rest.service.BringLocalListStore> bringLocalListStore;
  private Binding<ch.evtevex.bring.lib.rest.service.BringLocalUserStore> bringLocalUserStore;
  private Binding<ch.evtevex.bring.firebase.crash.BringCrashReporting> crashReporting;

  public AcceptInvitationAction$$InjectAdapter() {
    // The null provide key means the graph can inject members into an existing instance but cannot
    // construct one. The members key matches the entry in the `INJECTS` array of
    // `BringActionsModule$$ModuleAdapter`, and false marks the binding as not a singleton.
    super(null, "members/ch.evtevex.bring.activities.actions.AcceptInvitationAction", false, ch.evtevex.bring.activities.actions.AcceptInvitationAction.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the dependency's fully qualified type name. `AcceptInvitationAction` is named as
    // the requesting class, and the adapter's own class loader is used to load the type.
    bringListSyncManager = (Binding<ch.evtevex.bring.lib.rest.service.BringListSyncManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", ch.evtevex.bring.activities.actions.AcceptInvitationAction.class, getClass().getClassLoader());
    bus = (Binding<com.squareup.otto.Bus>) linker.requestBinding("com.squareup.otto.Bus", ch.evtevex.bring.activities.actions.AcceptInvitationAction.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<ch.evtevex.bring.lib.rest.service.BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", ch.evtevex.bring.activities.actions.AcceptInvitationAction.class, getClass().getClassLoader());
    bringLocalUserStore = (Binding<ch.evtevex.bring.lib.rest.service.BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", ch.evtevex.bring.activities.actions.AcceptInvitationAction.class, getClass().getClassLoader());
    crashReporting = (Binding<ch.evtevex.bring.firebase.crash.BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", ch.evtevex.bring.activities.actions.AcceptInvitationAction.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into `injectMembersBindings` and none into `getBindings`, because
    // nothing here is injected through a constructor.
    injectMembersBindings.add(bringListSyncManager);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(bringLocalListStore);
    injectMembersBindings.add(bringLocalUserStore);
    injectMembersBindings.add(crashReporting);
  }

  /**
   * Injects any member fields on the given object that were declared by
   * the object's class or any of its superclasses. Superclass members
   * are injected first.
   */
  @Override
  public void injectMembers(AcceptInvitationAction object) {
    // The fields are package-private and assigned directly, so this adapter has to stay in the
    // same package as `AcceptInvitationAction`.
    object.bringListSyncManager = bringListSyncManager.get();
    object.bus = bus.get();
    object.bringLocalListStore = bringLocalListStore.get();
    object.bringLocalUserStore = bringLocalUserStore.get();
    object.crashReporting = crashReporting.get();
  }

}
