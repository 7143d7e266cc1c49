/*
 * Registers each provider method of BringBaseApplicationModule with a Dagger 1 object graph, using
 * one ProvidesBinding subclass per method, keyed by the fully qualified name of the type it
 * supplies. When the graph is built, getBindings contributes every binding. The linker then calls
 * attach on each one so it can look up the bindings it depends on, and uses getDependencies to
 * check the graph. Finally it calls get, which reads each dependency's value and passes it to the
 * matching module method. All adapters share the single module instance handed to getBindings, so
 * every provider method runs on that one object.
 */
package ch.evtevex.bring.lib.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides;
import ch.evtevex.bring.lib.helpers.BringAppSettings;
import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.rest.gson.BringGsonModule;
import ch.evtevex.bring.lib.rest.okhttp.BringAcceptLanguageProvider;
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule;
import ch.evtevex.bring.lib.services.ServicesModule;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * A manifest of {@code @Provides} methods for BringBaseApplicationModule.
 */
public final class BringBaseApplicationModule$$ModuleAdapter extends ModuleAdapter<BringBaseApplicationModule> {
  /**
   * No injection targets or static injections are declared, so this adapter only contributes
   * provided bindings.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * Modules listed here join the graph together with this one, so types requested below that this
   * module does not provide, such as BringAppSettings or Context, must come from these modules or
   * from other modules in the graph.
   */
  private static final Class<?>[] INCLUDES = {
    ServicesModule.class,
    RetrofitModule.class,
    BringGsonModule.class,
    ServiceModule.class,
  };

  /**
   * The flags after the include list mark the module as not complete, so unresolved dependencies
   * are allowed until other modules supply them, and as a library, so unused bindings are not
   * reported. The earlier false means it does not override other modules' bindings.
   */
  public BringBaseApplicationModule$$ModuleAdapter() {
    super(BringBaseApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Used when the graph is built without a module instance from the caller, so the module class
   * must keep a no-argument constructor.
   */
  @Override
  public BringBaseApplicationModule newModule() {
    return new BringBaseApplicationModule();
  }

  /**
   * Each key string must match exactly what consumers request through the linker, or that type is
   * left unbound. A new provider method on the module needs both a new adapter and a line here.
   */
  @Override
  public void getBindings(BindingsGroup map, BringBaseApplicationModule module) {
    map.contributeProvidesBinding("ch.evtevex.bring.lib.helpers.BringLocationManager", new ProvidesBringLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.okhttp.BringAcceptLanguageProvider", new ProvidesAcceptLanguageProviderProvidesAdapter(module));
    map.contributeProvidesBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", new ProvidesBringBringNetworkUtilProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvidesAppSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvidesBusProvidesAdapter(module));
    map.contributeProvidesBinding("ch.evtevex.bring.lib.model.BringModel", new ProvidesBringModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.gcm.GcmNetworkManager", new ProvidesGcmNetworkManagerProvidesAdapter(module));
    // The key and the method name differ here: BringJobScheduler is supplied by
    // providesBringGcmTaskScheduler.
    map.contributeProvidesBinding("ch.evtevex.bring.lib.services.tasks.BringJobScheduler", new ProvidesBringGcmTaskSchedulerProvidesAdapter(module));
    map.contributeProvidesBinding("ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides", new ProvidesRemoteCOnfigOverridesProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesRemoteCOnfigOverridesProvidesAdapter extends ProvidesBinding<BringRemoteConfigOverrides> {
    /**
     * The shared module instance whose provider method get calls.
     */
    private final BringBaseApplicationModule module;

    /**
     * Null until attach runs, so get must not be called before linking.
     */
    private Binding<BringAppSettings> appSettings;

    public ProvidesRemoteCOnfigOverridesProvidesAdapter(BringBaseApplicationModule module) {
      // The true flag marks the binding as singleton, matching @Singleton on the module method,
      // and the last two arguments name the module and the method this binding calls.
      super("ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesRemoteCOnfigOverrides");
      this.module = module;
      // Library bindings are exempt from the graph's check for unused bindings.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The module class is passed as the requester, so it is the class named if the key cannot be
      // bound. The untyped result is cast to the expected binding type.
      appSettings = (Binding<BringAppSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAppSettings", BringBaseApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      // Reporting the dependency lets graph validation find missing or cyclic bindings before get
      // is ever called.
      getBindingsSet.add(appSettings);
    }

    @Override
    public BringRemoteConfigOverrides get() {
      // Settings are read through their binding on each call, and caching the singleton result is
      // left to the graph.
      return module.providesRemoteCOnfigOverrides(appSettings.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesBringGcmTaskSchedulerProvidesAdapter extends ProvidesBinding<BringJobScheduler> {
    private final BringBaseApplicationModule module;

    private Binding<Context> context;

    public ProvidesBringGcmTaskSchedulerProvidesAdapter(BringBaseApplicationModule module) {
      super("ch.evtevex.bring.lib.services.tasks.BringJobScheduler", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesBringGcmTaskScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the plain, unqualified Context binding, which this module does not provide
      // itself.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BringBaseApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      getBindingsSet.add(context);
    }

    @Override
    public BringJobScheduler get() {
      return module.providesBringGcmTaskScheduler(context.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesGcmNetworkManagerProvidesAdapter extends ProvidesBinding<GcmNetworkManager> {
    private final BringBaseApplicationModule module;

    private Binding<Context> context;

    public ProvidesGcmNetworkManagerProvidesAdapter(BringBaseApplicationModule module) {
      super("com.google.android.gms.gcm.GcmNetworkManager", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesGcmNetworkManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BringBaseApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      getBindingsSet.add(context);
    }

    @Override
    public GcmNetworkManager get() {
      return module.providesGcmNetworkManager(context.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesBringModelProvidesAdapter extends ProvidesBinding<BringModel> {
    /**
     * Has no dependencies, so it keeps the default attach and getDependencies and only forwards
     * get.
     */
    private final BringBaseApplicationModule module;

    public ProvidesBringModelProvidesAdapter(BringBaseApplicationModule module) {
      super("ch.evtevex.bring.lib.model.BringModel", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesBringModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BringModel get() {
      return module.providesBringModel();
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesBusProvidesAdapter extends ProvidesBinding<Bus> {
    /**
     * Follows the same dependency-free pattern as the BringModel adapter.
     */
    private final BringBaseApplicationModule module;

    public ProvidesBusProvidesAdapter(BringBaseApplicationModule module) {
      super("com.squareup.otto.Bus", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.providesBus();
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesAppSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> {
    /**
     * Bound under the unqualified SharedPreferences type, so every unqualified SharedPreferences
     * injection receives the default preferences supplied through this binding.
     */
    private final BringBaseApplicationModule module;

    private Binding<Context> context;

    public ProvidesAppSharedPreferencesProvidesAdapter(BringBaseApplicationModule module) {
      super("android.content.SharedPreferences", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesAppSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BringBaseApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      getBindingsSet.add(context);
    }

    @Override
    public SharedPreferences get() {
      return module.providesAppSharedPreferences(context.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesBringBringNetworkUtilProvidesAdapter extends ProvidesBinding<BringNetworkUtil> {
    private final BringBaseApplicationModule module;

    private Binding<Context> context;

    public ProvidesBringBringNetworkUtilProvidesAdapter(BringBaseApplicationModule module) {
      super("ch.evtevex.bring.lib.helpers.BringNetworkUtil", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesBringBringNetworkUtil");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BringBaseApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      getBindingsSet.add(context);
    }

    @Override
    public BringNetworkUtil get() {
      return module.providesBringBringNetworkUtil(context.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesAcceptLanguageProviderProvidesAdapter extends ProvidesBinding<BringAcceptLanguageProvider> {
    private final BringBaseApplicationModule module;

    /**
     * Named bringAppSettings here but requested under the same BringAppSettings key as the remote
     * config adapter, so both use one settings binding.
     */
    private Binding<BringAppSettings> bringAppSettings;

    public ProvidesAcceptLanguageProviderProvidesAdapter(BringBaseApplicationModule module) {
      super("ch.evtevex.bring.lib.rest.okhttp.BringAcceptLanguageProvider", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesAcceptLanguageProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      bringAppSettings = (Binding<BringAppSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAppSettings", BringBaseApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      getBindingsSet.add(bringAppSettings);
    }

    @Override
    public BringAcceptLanguageProvider get() {
      return module.providesAcceptLanguageProvider(bringAppSettings.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   */
  public static final class ProvidesBringLocationManagerProvidesAdapter extends ProvidesBinding<BringLocationManager> {
    private final BringBaseApplicationModule module;

    /**
     * This adapter has three dependencies, and attach sets all of them together.
     */
    private Binding<Context> context;

    private Binding<OkHttpClient> okHttpClientBasic;

    private Binding<BringAppSettings> bringAppSettings;

    public ProvidesBringLocationManagerProvidesAdapter(BringBaseApplicationModule module) {
      super("ch.evtevex.bring.lib.helpers.BringLocationManager", true, "ch.evtevex.bring.lib.dagger.BringBaseApplicationModule", "providesBringLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BringBaseApplicationModule.class, getClass().getClassLoader());
      // The OkHttpBasic prefix makes this a qualified key that selects a separately bound
      // OkHttpClient; the plain okhttp3.OkHttpClient key would not match it.
      okHttpClientBasic = (Binding<OkHttpClient>) linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringBaseApplicationModule.class, getClass().getClassLoader());
      bringAppSettings = (Binding<BringAppSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAppSettings", BringBaseApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindingsSet, Set<Binding<?>> injectMembersBindingsSet) {
      // Every binding requested in attach must also be listed here, or validation would not see
      // it.
      getBindingsSet.add(context);
      getBindingsSet.add(okHttpClientBasic);
      getBindingsSet.add(bringAppSettings);
    }

    @Override
    public BringLocationManager get() {
      // The argument order follows the module method's parameters: context, then client, then
      // settings.
      return module.providesBringLocationManager(context.get(), okHttpClientBasic.get(), bringAppSettings.get());
    }
  }
}
