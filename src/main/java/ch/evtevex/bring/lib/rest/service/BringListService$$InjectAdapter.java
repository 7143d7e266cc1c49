package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that builds BringListService from its one dependency.
 */
@SuppressWarnings("ALL")
public final class BringListService$$InjectAdapter extends Binding<BringListService> {
  private Binding<RetrofitBringListService> retrofitBringListService;

  public BringListService$$InjectAdapter() {
    // The third argument is true, matching @Singleton on the class.
    super("ch.evtevex.bring.lib.rest.service.BringListService", "members/ch.evtevex.bring.lib.rest.service.BringListService", true, BringListService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The field stays null until attach runs, and get() depends on it.
    retrofitBringListService = (Binding<RetrofitBringListService>) linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService", BringListService.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependencies for an injectable
   * type.  This can be used to warm up an injector.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // It is the only constructor dependency; the class has no injected fields, so
    // injectMembersBindings stays empty.
    getBindings.add(retrofitBringListService);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public BringListService get() {
    // Always constructs a new instance; singleton caching happens outside get().
    BringListService result = new BringListService(retrofitBringListService.get());
    return result;
  }
}
