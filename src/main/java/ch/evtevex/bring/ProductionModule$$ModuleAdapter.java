/*
 * Registers the provider methods of ProductionModule with the Dagger 1 runtime. getBindings adds
 * one ProvidesBinding per provider method, keyed by the type string, with its qualifier where
 * there is one, that consumers request. Each nested adapter calls its module method from get.
 * Adapters that take parameters first resolve them in attach and report them in getDependencies so
 * the linker can check the graph. They read them only in get, so attach must run first or those
 * fields are still null.
 */
package ch.evtevex.bring;

import android.content.Context;

import ch.evtevex.bring.lib.helpers.BringAppSettings;
import ch.evtevex.bring.lib.rest.BringEndpoints;
import ch.evtevex.bring.lib.rest.okhttp.BringInterceptors;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ProductionModule$$ModuleAdapter extends ModuleAdapter<ProductionModule> {
  /**
   * The module injects no entry-point types, does no static injection and includes no other
   * modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ProductionModule$$ModuleAdapter() {
    // The flags mirror the module annotation: overrides true, complete false and library true.
    // These let its bindings replace same-keyed ones and depend on bindings it does not provide.
    super(ProductionModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, false, true);
  }

  @Override
  public ProductionModule newModule() {
    return new ProductionModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ProductionModule module) {
    // A key must exactly equal the one consumers request. Qualified keys take the form
    // @Qualifier()/type, so the three Integer bindings differ only by qualifier. The Long binding
    // has the bare type key and so matches any unqualified Long request.
    map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.BringEndpoints", new ProvidesBringAPIEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpCacheDisabled()/java.lang.Boolean", new ProvidesHttpCacheDisabledProvidesAdapter(module));
    map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", new ProvidesOkHttpInterceptorsProvidesAdapter(module));
    map.contributeProvidesBinding("java.lang.Long", new ProvidesCacheExpirationSecondsProvidesAdapter(module));
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringIndicatorOffersSyncInterval()/java.lang.Integer", new ProvidesBringIndicatorOffersSyncIntervalProvidesAdapter(module));
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringIndicatorInspirationsSyncInterval()/java.lang.Integer", new ProvidesBringIndicatorInspirationsSyncIntervalProvidesAdapter(module));
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringGeoLookupCacheDuration()/java.lang.Integer", new ProvidesBringOffersGeoLookupCacheDurationProvidesAdapter(module));
  }

  public static final class ProvidesBringOffersGeoLookupCacheDurationProvidesAdapter extends ProvidesBinding<Integer> {
    private final ProductionModule module;

    public ProvidesBringOffersGeoLookupCacheDurationProvidesAdapter(ProductionModule module) {
      // The arguments are the key, then true for singleton to match @Singleton on the module
      // method, then the module class and method name. setLibrary(true) follows the module's
      // library flag.
      super("@ch.evtevex.bring.lib.dagger.BringGeoLookupCacheDuration()/java.lang.Integer", true, "ch.evtevex.bring.ProductionModule", "providesBringOffersGeoLookupCacheDuration");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Integer get() {
      // This boxes the int from the module, which is two weeks in seconds, 1209600.
      return module.providesBringOffersGeoLookupCacheDuration();
    }
  }

  public static final class ProvidesBringIndicatorInspirationsSyncIntervalProvidesAdapter extends ProvidesBinding<Integer> {
    private final ProductionModule module;

    public ProvidesBringIndicatorInspirationsSyncIntervalProvidesAdapter(ProductionModule module) {
      super("@ch.evtevex.bring.lib.dagger.BringIndicatorInspirationsSyncInterval()/java.lang.Integer", true, "ch.evtevex.bring.ProductionModule", "providesBringIndicatorInspirationsSyncInterval");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Integer get() {
      // This boxes 120 from the module.
      return module.providesBringIndicatorInspirationsSyncInterval();
    }
  }

  public static final class ProvidesBringIndicatorOffersSyncIntervalProvidesAdapter extends ProvidesBinding<Integer> {
    private final ProductionModule module;

    public ProvidesBringIndicatorOffersSyncIntervalProvidesAdapter(ProductionModule module) {
      super("@ch.evtevex.bring.lib.dagger.BringIndicatorOffersSyncInterval()/java.lang.Integer", true, "ch.evtevex.bring.ProductionModule", "providesBringIndicatorOffersSyncInterval");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Integer get() {
      // This boxes 86400, which is 24 hours in seconds.
      return module.providesBringIndicatorOffersSyncInterval();
    }
  }

  public static final class ProvidesCacheExpirationSecondsProvidesAdapter extends ProvidesBinding<Long> {
    private final ProductionModule module;

    public ProvidesCacheExpirationSecondsProvidesAdapter(ProductionModule module) {
      super("java.lang.Long", true, "ch.evtevex.bring.ProductionModule", "providesCacheExpirationSeconds");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Long get() {
      // This boxes the long 43200, which is twelve hours in seconds.
      return module.providesCacheExpirationSeconds();
    }
  }

  public static final class ProvidesOkHttpInterceptorsProvidesAdapter extends ProvidesBinding<BringInterceptors> {
    private final ProductionModule module;
    /**
     * This stays null until attach runs.
     */
    private Binding<Context> context;

    public ProvidesOkHttpInterceptorsProvidesAdapter(ProductionModule module) {
      super("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", true, "ch.evtevex.bring.ProductionModule", "providesOkHttpInterceptors");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // ProductionModule is passed as the requiring object, so a missing Context binding is
      // attributed to this module. The module provides none itself and relies on complete being
      // false.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ProductionModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The binding goes into getBindings rather than injectMembersBindings because the Context is
      // a method argument, not an injected field.
      getBindings.add(context);
    }

    @Override
    public BringInterceptors get() {
      // Each call reads the Context from its binding and passes it on. The module ignores it and
      // returns an empty interceptor set.
      return module.providesOkHttpInterceptors(context.get());
    }
  }

  public static final class ProvidesHttpCacheDisabledProvidesAdapter extends ProvidesBinding<Boolean> {
    private final ProductionModule module;
    private Binding<BringAppSettings> bringAppSettings;

    public ProvidesHttpCacheDisabledProvidesAdapter(ProductionModule module) {
      super("@ch.evtevex.bring.lib.rest.okhttp.OkHttpCacheDisabled()/java.lang.Boolean", true, "ch.evtevex.bring.ProductionModule", "providesHttpCacheDisabled");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      bringAppSettings = (Binding<BringAppSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAppSettings", ProductionModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bringAppSettings);
    }

    @Override
    public Boolean get() {
      // The settings are resolved and passed in, although the module returns false without reading
      // them.
      return module.providesHttpCacheDisabled(bringAppSettings.get());
    }
  }

  public static final class ProvidesBringAPIEndpointProvidesAdapter extends ProvidesBinding<BringEndpoints> {
    private final ProductionModule module;
    private Binding<Context> context;
    private Binding<BringAppSettings> bringAppSettings;

    public ProvidesBringAPIEndpointProvidesAdapter(ProductionModule module) {
      super("ch.evtevex.bring.lib.rest.BringEndpoints", true, "ch.evtevex.bring.ProductionModule", "providesBringAPIEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The two dependencies are requested in the same order the module method takes them.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ProductionModule.class, getClass().getClassLoader());
      bringAppSettings = (Binding<BringAppSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAppSettings", ProductionModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(bringAppSettings);
    }

    @Override
    public BringEndpoints get() {
      // The Context is used to read the endpoint string resources. The settings are passed but not
      // read.
      return module.providesBringAPIEndpoint(context.get(), bringAppSettings.get());
    }
  }
}
