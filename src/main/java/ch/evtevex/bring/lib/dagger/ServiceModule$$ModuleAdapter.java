/*
 * Registers ServiceModule's two provider methods with a Dagger 1 graph. One is the active list's
 * recommended-section stream, and the other is a connectivity Observable bound under the
 * BringInternetConnectivityChecker qualifier. Each adapter requests one dependency in attach and
 * reports it in getDependencies. In get, it forwards that dependency's current value to the module
 * method on the shared module instance.
 */
package ch.evtevex.bring.lib.dagger;

import ch.evtevex.bring.lib.model.BringRecommendedSection;
import ch.evtevex.bring.lib.rest.BringEndpoints;
import ch.evtevex.bring.lib.rest.service.BringLocalRecommendationStore;

import com.google.common.base.Optional;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import io.reactivex.Observable;

import java.util.Set;

/**
 * A manifest of {@code @Provides} methods for ServiceModule.
 */
public final class ServiceModule$$ModuleAdapter extends ModuleAdapter<ServiceModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * The include list is empty, so this module brings in no other modules, and BringEndpoints and
   * BringLocalRecommendationStore must be bound elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public ServiceModule$$ModuleAdapter() {
    // Like the base module, this one is marked incomplete and library, so its unresolved
    // dependencies and unused bindings are not treated as errors.
    super(ServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ServiceModule newModule() {
    return new ServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ServiceModule module) {
    map.contributeProvidesBinding("io.reactivex.Observable<com.google.common.base.Optional<ch.evtevex.bring.lib.model.BringRecommendedSection>>", new ProvidesRecommendedSectionObservableProvidesAdapter(module));
    // The qualifier prefix keeps this key separate from any plain Observable<Boolean> binding, so
    // consumers must carry the same qualifier to receive it.
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringInternetConnectivityChecker()/io.reactivex.Observable<java.lang.Boolean>", new ProvidesInternetConnectivityCheckerProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesInternetConnectivityCheckerProvidesAdapter extends ProvidesBinding<Observable<Boolean>> {
    private final ServiceModule module;

    private Binding<BringEndpoints> apiEndpoint;

    public ProvidesInternetConnectivityCheckerProvidesAdapter(ServiceModule module) {
      // The false flag makes this binding unscoped, matching the missing @Singleton, so each
      // injection calls the module method again and receives a new Observable.
      super("@ch.evtevex.bring.lib.dagger.BringInternetConnectivityChecker()/io.reactivex.Observable<java.lang.Boolean>", false, "ch.evtevex.bring.lib.dagger.ServiceModule", "providesInternetConnectivityChecker");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiEndpoint = (Binding<BringEndpoints>) linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      getBindingsSet.add(apiEndpoint);
    }

    @Override
    public Observable<Boolean> get() {
      // The endpoint is read on every call, so each new Observable is built from the core API URL
      // as it stands at that moment.
      return module.providesInternetConnectivityChecker(apiEndpoint.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesRecommendedSectionObservableProvidesAdapter extends ProvidesBinding<Observable<Optional<BringRecommendedSection>>> {
    private final ServiceModule module;

    private Binding<BringLocalRecommendationStore> localRecommendationStore;

    public ProvidesRecommendedSectionObservableProvidesAdapter(ServiceModule module) {
      // Unlike the connectivity binding, this one is singleton, so all consumers share one stream
      // from the store.
      super("io.reactivex.Observable<com.google.common.base.Optional<ch.evtevex.bring.lib.model.BringRecommendedSection>>", true, "ch.evtevex.bring.lib.dagger.ServiceModule", "providesRecommendedSectionObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      localRecommendationStore = (Binding<BringLocalRecommendationStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalRecommendationStore", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      getBindingsSet.add(localRecommendationStore);
    }

    @Override
    public Observable<Optional<BringRecommendedSection>> get() {
      return module.providesRecommendedSectionObservable(localRecommendationStore.get());
    }
  }
}
