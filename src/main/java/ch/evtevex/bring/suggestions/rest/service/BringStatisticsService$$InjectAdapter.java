/*
 * Dagger binding that builds BringStatisticsService. attach resolves the Retrofit service binding
 * through the linker, getDependencies reports it, and get constructs the service from it, so
 * attach must run before get.
 */
package ch.evtevex.bring.suggestions.rest.service;

import ch.evtevex.bring.suggestions.rest.retrofit.service.RetrofitBringStatisticsService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection adapter for {@link BringStatisticsService}.
 */
public final class BringStatisticsService$$InjectAdapter extends Binding<BringStatisticsService> {
  private Binding<RetrofitBringStatisticsService> retrofitBringStatisticsService;

  public BringStatisticsService$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get call constructs a new
    // service.
    super("ch.evtevex.bring.suggestions.rest.service.BringStatisticsService", "members/ch.evtevex.bring.suggestions.rest.service.BringStatisticsService", false, BringStatisticsService.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The binding is requested by its fully qualified key, with BringStatisticsService named as
    // the class that requires it.
    retrofitBringStatisticsService = (Binding<RetrofitBringStatisticsService>) linker.requestBinding("ch.evtevex.bring.suggestions.rest.retrofit.service.RetrofitBringStatisticsService", BringStatisticsService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> injectMembersBindings) {
    injectableBindings.add(retrofitBringStatisticsService);
  }

  @Override public BringStatisticsService get() {
    return new BringStatisticsService(retrofitBringStatisticsService.get());
  }
}
