/*
 * Lets Dagger build and field-inject BringInstanceIdListenerService. attach resolves one binding
 * for each injected field plus one for the Firebase superclass's members, and getDependencies
 * reports all of them as member-injection dependencies. get and injectMembers then copy the
 * resolved values into the service's fields. attach must run before get or injectMembers, because
 * those two methods dereference the bindings it assigns.
 */
package ch.evtevex.bring.lib.services.push;

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder<BringInstanceIdListenerService>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code BringInstanceIdListenerService} and their
 * dependencies.</li>
 * <li>Being a {@code MembersInjector<BringInstanceIdListenerService>}; Dagger uses these
 * instances internally to obtain members injections.</li>
 * <li>Being a {@code Provider<BringInstanceIdListenerService>}; Dagger uses these instances
 * internally to obtain instances without just-in-time construction enabled.</li>
 * </ul>
 */
public final class BringInstanceIdListenerService$$InjectAdapter extends Binding<BringInstanceIdListenerService>
  implements Provider<BringInstanceIdListenerService>, MembersInjector<BringInstanceIdListenerService> {
  private Binding<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTracker;
  private Binding<BringJobScheduler> jobScheduler;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<Bus> bus;
  /**
   * Binding for the superclass's own injectable members, applied after this class's fields.
   */
  private Binding<FirebaseInstanceIdService> supertype;

  public BringInstanceIdListenerService$$InjectAdapter() {
    // The third argument is false, so the service is not bound as a singleton; the members key
    // lets this adapter also serve plain field injection.
    super("ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService", "members/ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService", false, ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    bringGoogleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService.class, getClass().getClassLoader());
    jobScheduler = (Binding<BringJobScheduler>) linker.requestBinding("ch.evtevex.bring.lib.services.tasks.BringJobScheduler", ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService.class, getClass().getClassLoader());
    // The members/ key asks only for injection into the superclass's members, not for a provider
    // of the superclass.
    supertype = (Binding<FirebaseInstanceIdService>) linker.requestBinding("members/com.google.firebase.iid.FirebaseInstanceIdService", ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go to injectMembersBindings rather than getBindings because the service uses a
    // no-argument constructor and receives everything through fields.
    injectMembersBindings.add(bringGoogleAnalyticsTracker);
    injectMembersBindings.add(jobScheduler);
    injectMembersBindings.add(bringUserSettings);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds the service with its no-argument constructor and fills its fields at once, so a
   * provided instance is never returned half-injected.
   */
  @Override public ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService get() {
    ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService result = new ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the four package-visible fields from their bindings; calling it again replaces earlier
   * values.
   */
  @Override public void injectMembers(ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService object) {
    object.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker.get();
    object.jobScheduler = jobScheduler.get();
    object.bringUserSettings = bringUserSettings.get();
    object.bus = bus.get();
    // Superclass members are injected last.
    supertype.injectMembers(object);
  }
}
