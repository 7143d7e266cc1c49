package ch.evtevex.bring.lib.services.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder<BringMessagingService>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code BringMessagingService} and their
 * dependencies.</li>
 * <li>Being a {@code MembersInjector<BringMessagingService>}; Dagger uses these
 * instances internally to obtain members injections.</li>
 * <li>Being a {@code Provider<BringMessagingService>}; Dagger uses these instances
 * internally to obtain instances without just-in-time construction enabled.</li>
 * </ul>
 */
public final class BringMessagingService$$InjectAdapter extends Binding<BringMessagingService>
  implements Provider<BringMessagingService>, MembersInjector<BringMessagingService> {
  /**
   * Null until attach links it.
   */
  private Binding<BringPushProcessor> bringPushProcessor;
  private Binding<FirebaseMessagingService> supertype;

  public BringMessagingService$$InjectAdapter() {
    // false: not a singleton. The adapter injects fields into the running service instance.
    super("ch.evtevex.bring.lib.services.push.BringMessagingService", "members/ch.evtevex.bring.lib.services.push.BringMessagingService", false, ch.evtevex.bring.lib.services.push.BringMessagingService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    bringPushProcessor = (Binding<BringPushProcessor>) linker.requestBinding("ch.evtevex.bring.lib.services.push.BringPushProcessor", ch.evtevex.bring.lib.services.push.BringMessagingService.class, getClass().getClassLoader());
    // false lets FirebaseMessagingService have no @Inject members. true marks the binding as a
    // library binding.
    supertype = (Binding<FirebaseMessagingService>) linker.requestBinding("members/com.google.firebase.messaging.FirebaseMessagingService", ch.evtevex.bring.lib.services.push.BringMessagingService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both entries are field or supertype injections, so they go into the members set.
    injectMembersBindings.add(bringPushProcessor);
    injectMembersBindings.add(supertype);
  }

  @Override public ch.evtevex.bring.lib.services.push.BringMessagingService get() {
    ch.evtevex.bring.lib.services.push.BringMessagingService result = new ch.evtevex.bring.lib.services.push.BringMessagingService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ch.evtevex.bring.lib.services.push.BringMessagingService object) {
    object.bringPushProcessor = bringPushProcessor.get();
    // The supertype is injected after this class's own field.
    supertype.injectMembers(object);
  }
}
