package ch.evtevex.bring.lib.services.push;

import ch.evtevex.bring.lib.services.SystemNotificationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder<BringGenericMessageProcessor>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code BringGenericMessageProcessor} and their
 * dependencies.</li>
 * <li>Being a {@code MembersInjector<BringGenericMessageProcessor>}; Dagger uses these
 * instances internally to obtain members injections.</li>
 * <li>Being a {@code Provider<BringGenericMessageProcessor>}; Dagger uses these instances
 * internally to obtain instances without just-in-time construction enabled.</li>
 * </ul>
 */
public final class BringGenericMessageProcessor$$InjectAdapter extends Binding<BringGenericMessageProcessor>
  implements Provider<BringGenericMessageProcessor> {
  /**
   * Null until attach links it.
   */
  private Binding<SystemNotificationManager> systemNotificationManager;

  public BringGenericMessageProcessor$$InjectAdapter() {
    // true marks a singleton, in line with @Singleton. No field injection is involved.
    super("ch.evtevex.bring.lib.services.push.BringGenericMessageProcessor", "members/ch.evtevex.bring.lib.services.push.BringGenericMessageProcessor", true, ch.evtevex.bring.lib.services.push.BringGenericMessageProcessor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key must equal the fully qualified name of SystemNotificationManager, or linking fails.
    systemNotificationManager = (Binding<SystemNotificationManager>) linker.requestBinding("ch.evtevex.bring.lib.services.SystemNotificationManager", ch.evtevex.bring.lib.services.push.BringGenericMessageProcessor.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a get binding because it is a constructor dependency.
    getBindings.add(systemNotificationManager);
  }

  @Override public ch.evtevex.bring.lib.services.push.BringGenericMessageProcessor get() {
    // The linked binding supplies the only constructor argument.
    ch.evtevex.bring.lib.services.push.BringGenericMessageProcessor result = new ch.evtevex.bring.lib.services.push.BringGenericMessageProcessor(systemNotificationManager.get());
    return result;
  }
}
