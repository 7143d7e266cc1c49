package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemDetailsService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that builds BringListItemDetailService from its one dependency.
 */
@SuppressWarnings("ALL")
public final class BringListItemDetailService$$InjectAdapter extends Binding<BringListItemDetailService> {
  private Binding<RetrofitBringListItemDetailsService> retrofitBringListItemDetailsService;

  public BringListItemDetailService$$InjectAdapter() {
    // The third argument is false because the class has no @Singleton, so each injection point may
    // get its own instance.
    super("ch.evtevex.bring.lib.rest.service.BringListItemDetailService", "members/ch.evtevex.bring.lib.rest.service.BringListItemDetailService", false, BringListItemDetailService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key string must match exactly the key under which the Retrofit service is provided. The
    // field is null until attach runs.
    retrofitBringListItemDetailsService = (Binding<RetrofitBringListItemDetailsService>) linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemDetailsService", BringListItemDetailService.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependencies for an injectable
   * type.  This can be used to warm up an injector.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // It is the only constructor dependency; no member injection is needed.
    getBindings.add(retrofitBringListItemDetailsService);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public BringListItemDetailService get() {
    // Always constructs a new instance around the linked Retrofit service.
    BringListItemDetailService result = new BringListItemDetailService(retrofitBringListItemDetailsService.get());
    return result;
  }
}
