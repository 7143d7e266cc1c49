package ch.evtevex.bring.lib.services.push;

import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder<BringItemDetailPushProcessor>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code BringItemDetailPushProcessor} and their
 * dependencies.</li>
 * <li>Being a {@code MembersInjector<BringItemDetailPushProcessor>}; Dagger uses these
 * instances internally to obtain members injections.</li>
 * <li>Being a {@code Provider<BringItemDetailPushProcessor>}; Dagger uses these instances
 * internally to obtain instances without just-in-time construction enabled.</li>
 * </ul>
 */
public final class BringItemDetailPushProcessor$$InjectAdapter extends Binding<BringItemDetailPushProcessor>
  implements Provider<BringItemDetailPushProcessor> {
  /**
   * Only the store and the bus are bound here. The io scheduler is created inside the constructor.
   */
  private Binding<BringLocalListItemDetailStore> bringLocalListItemDetailStore;
  private Binding<Bus> bus;

  public BringItemDetailPushProcessor$$InjectAdapter() {
    // true marks a singleton, in line with @Singleton on the class.
    super("ch.evtevex.bring.lib.services.push.BringItemDetailPushProcessor", "members/ch.evtevex.bring.lib.services.push.BringItemDetailPushProcessor", true, ch.evtevex.bring.lib.services.push.BringItemDetailPushProcessor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Keys are fully qualified class names and must match the bound types exactly, or linking
    // fails.
    bringLocalListItemDetailStore = (Binding<BringLocalListItemDetailStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore", ch.evtevex.bring.lib.services.push.BringItemDetailPushProcessor.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ch.evtevex.bring.lib.services.push.BringItemDetailPushProcessor.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are constructor dependencies, so both are reported as get bindings.
    getBindings.add(bringLocalListItemDetailStore);
    getBindings.add(bus);
  }

  @Override public ch.evtevex.bring.lib.services.push.BringItemDetailPushProcessor get() {
    // Argument order must match the constructor: store first, then bus.
    ch.evtevex.bring.lib.services.push.BringItemDetailPushProcessor result = new ch.evtevex.bring.lib.services.push.BringItemDetailPushProcessor(bringLocalListItemDetailStore.get(), bus.get());
    return result;
  }
}
