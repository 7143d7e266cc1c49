package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDynamicLinkShortenerService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that builds the shortener service from its two constructor dependencies.
 */
@SuppressWarnings("ALL")
public final class BringDynamicLinkUrlShortenerService$$InjectAdapter extends Binding<BringDynamicLinkUrlShortenerService> {
  private Binding<RetrofitBringDynamicLinkShortenerService> service;
  private Binding<String> webApiKey;

  public BringDynamicLinkUrlShortenerService$$InjectAdapter() {
    // The third argument marks the binding as a singleton, matching @Singleton on the class. The
    // second key carries the "members/" prefix used for member injection.
    super("ch.evtevex.bring.lib.rest.service.BringDynamicLinkUrlShortenerService", "members/ch.evtevex.bring.lib.rest.service.BringDynamicLinkUrlShortenerService", true, BringDynamicLinkUrlShortenerService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Both fields stay null until attach runs, so get() must not be called before linking.
    service = (Binding<RetrofitBringDynamicLinkShortenerService>) linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDynamicLinkShortenerService", BringDynamicLinkUrlShortenerService.class, getClass().getClassLoader());
    // The key string must match exactly the key under which the qualified String is provided. A
    // mismatch fails at link time, not here.
    webApiKey = (Binding<String>) linker.requestBinding("@ch.evtevex.bring.lib.dagger.BringFirebaseWebApiKey()/java.lang.String", BringDynamicLinkUrlShortenerService.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependencies for an injectable
   * type.  This can be used to warm up an injector.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are constructor dependencies, so both go in getBindings; injectMembersBindings stays
    // empty because the class has no injected fields.
    getBindings.add(service);
    getBindings.add(webApiKey);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public BringDynamicLinkUrlShortenerService get() {
    // Always constructs a new instance; any caching implied by the singleton flag happens outside
    // this method.
    BringDynamicLinkUrlShortenerService result = new BringDynamicLinkUrlShortenerService(service.get(), webApiKey.get());
    return result;
  }
}
