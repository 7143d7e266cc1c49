/*
 * Registers the three provider methods of BringAdModule with the Dagger 1 object graph, one
 * binding class per method, each keyed by the string name of the type it yields. The graph calls
 * getBindings to collect the bindings, then attach on each so it can look up its dependencies by
 * key through the Linker, then getDependencies so the linker can check them. Only after that does
 * it call get, which passes the resolved values to the matching module method. The module is
 * flagged incomplete and library, so its dependencies may come from other modules and unused
 * bindings are not reported.
 */
package ch.evtevex.bring.ad;

import android.content.Context;

import ch.evtevex.bring.ad.nativeAds.AdStoreSyncResult;
import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService;
import ch.evtevex.bring.ad.rest.service.BringLocalAdStore;
import ch.evtevex.bring.ad.tracking.BringAdTrackingManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;
import ch.evtevex.bring.tracking.bringtracking.rest.service.BringTrackingService;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BringAdModule$$ModuleAdapter extends ModuleAdapter<BringAdModule> {
  /**
   * Key for members injection of BringAdTrackerJob; the members/ prefix asks the graph to fill
   * that class's injected fields rather than construct it, matching the injects list on the
   * module.
   */
  private static final String[] INJECTS = { "members/ch.evtevex.bring.ad.tracking.BringAdTrackerJob" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  /**
   * No overrides, so these bindings may not replace others with the same key; complete false lets
   * dependencies such as Context be bound by modules outside this one.
   */
  public BringAdModule$$ModuleAdapter() {
    super(BringAdModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  /**
   * Gives the graph an instance to call the provider methods on; BringAdModule has no fields, so
   * any instance behaves the same.
   */
  @Override public BringAdModule newModule() {
    return new BringAdModule();
  }

  /**
   * Each key must be exactly the string other bindings request, with $ separating nested types as
   * in AdStoreSyncResult$AdStoreSyncResultStream; a mismatch leaves the requester unresolved. All
   * three adapters share this one module instance.
   */
  @Override public void getBindings(BindingsGroup map, BringAdModule module) {
    map.contributeProvidesBinding("ch.evtevex.bring.ad.nativeAds.AdStoreSyncResult$AdStoreSyncResultStream", new ProvidesAdStoreSyncResultObservableProvidesAdapter(module));
    map.contributeProvidesBinding("ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService", new ProvidesRetrofitBringAdServiceProvidesAdapter(module));
    map.contributeProvidesBinding("ch.evtevex.bring.ad.tracking.BringAdTrackingManager", new ProvidesAdTrackerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidesAdStoreSyncResultObservableProvidesAdapter extends ProvidesBinding<AdStoreSyncResult.AdStoreSyncResultStream> {
    private final BringAdModule module;
    /**
     * Null until attach runs; get dereferences it, so calling get before linking throws a
     * NullPointerException.
     */
    private Binding<BringLocalAdStore> localAdStore;

    public ProvidesAdStoreSyncResultObservableProvidesAdapter(BringAdModule module) {
      // The arguments are the provided key, true for singleton to match @Singleton on the module
      // method, and the module class and method name that describe the binding.
      super("ch.evtevex.bring.ad.nativeAds.AdStoreSyncResult$AdStoreSyncResultStream", true, "ch.evtevex.bring.ad.BringAdModule", "providesAdStoreSyncResultObservable");
      this.module = module;
      // Marks the binding as library, so the graph does not complain when nothing requests it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // BringAdModule.class is named as the requester, so a missing BringLocalAdStore binding is
      // attributed to this module; the class loader lets the linker find the adapter for that
      // type.
      localAdStore = (Binding<BringLocalAdStore>) linker.requestBinding("ch.evtevex.bring.ad.rest.service.BringLocalAdStore", BringAdModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the linker validate the graph before get is ever called.
      getBindings.add(localAdStore);
    }

    @Override public AdStoreSyncResult.AdStoreSyncResultStream get() {
      // The singleton flag passed above makes the graph cache this result, so the module method
      // and its seeding of the relay run once.
      return module.providesAdStoreSyncResultObservable(localAdStore.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidesRetrofitBringAdServiceProvidesAdapter extends ProvidesBinding<RetrofitBringAdService> {
    private final BringAdModule module;
    private Binding<Retrofit> retrofit;

    public ProvidesRetrofitBringAdServiceProvidesAdapter(BringAdModule module) {
      super("ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService", true, "ch.evtevex.bring.ad.BringAdModule", "providesRetrofitBringAdService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The key carries the RetrofitBringCoreNonSecure qualifier in the form @Name()/type, so only
      // a Retrofit bound with that qualifier satisfies it, not an unqualified one.
      retrofit = (Binding<Retrofit>) linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreNonSecure()/retrofit2.Retrofit", BringAdModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override public RetrofitBringAdService get() {
      return module.providesRetrofitBringAdService(retrofit.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidesAdTrackerProvidesAdapter extends ProvidesBinding<BringAdTrackingManager> {
    private final BringAdModule module;
    private Binding<Context> context;
    private Binding<Gson> gson;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<BringHttpLoggingInterceptor> loggingInterceptor;
    private Binding<BringJobScheduler> jobScheduler;
    private Binding<BringNetworkUtil> networkUtil;
    private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
    private Binding<BringCrashReporting> crashReporting;
    private Binding<BringTrackingService> trackingService;
    private Binding<BringAdvertisingIdProvider> advertisingIdProvider;

    public ProvidesAdTrackerProvidesAdapter(BringAdModule module) {
      super("ch.evtevex.bring.ad.tracking.BringAdTrackingManager", true, "ch.evtevex.bring.ad.BringAdModule", "providesAdTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BringAdModule.class, getClass().getClassLoader());
      // Gson and OkHttpClient are requested by qualified keys, so only the BringBaseGson and
      // OkHttpBasic bindings match, mirroring the annotations on the module parameters.
      gson = (Binding<Gson>) linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringBaseGson()/com.google.gson.Gson", BringAdModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringAdModule.class, getClass().getClassLoader());
      loggingInterceptor = (Binding<BringHttpLoggingInterceptor>) linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringAdModule.class, getClass().getClassLoader());
      jobScheduler = (Binding<BringJobScheduler>) linker.requestBinding("ch.evtevex.bring.lib.services.tasks.BringJobScheduler", BringAdModule.class, getClass().getClassLoader());
      networkUtil = (Binding<BringNetworkUtil>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringAdModule.class, getClass().getClassLoader());
      googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringAdModule.class, getClass().getClassLoader());
      crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringAdModule.class, getClass().getClassLoader());
      trackingService = (Binding<BringTrackingService>) linker.requestBinding("ch.evtevex.bring.tracking.bringtracking.rest.service.BringTrackingService", BringAdModule.class, getClass().getClassLoader());
      advertisingIdProvider = (Binding<BringAdvertisingIdProvider>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider", BringAdModule.class, getClass().getClassLoader());
    }

    /**
     * All ten fields are listed, matching the ten arguments passed in get; leaving one out would
     * hide a missing binding until get runs.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(gson);
      getBindings.add(okHttpClient);
      getBindings.add(loggingInterceptor);
      getBindings.add(jobScheduler);
      getBindings.add(networkUtil);
      getBindings.add(googleAnalyticsTracker);
      getBindings.add(crashReporting);
      getBindings.add(trackingService);
      getBindings.add(advertisingIdProvider);
    }

    @Override public BringAdTrackingManager get() {
      // Argument order follows providesAdTracker's parameter list. Since that method returns a
      // fallback instead of throwing on its setup errors, this get yields a tracker even when the
      // queue file cannot be opened.
      return module.providesAdTracker(context.get(), gson.get(), okHttpClient.get(), loggingInterceptor.get(), jobScheduler.get(), networkUtil.get(), googleAnalyticsTracker.get(), crashReporting.get(), trackingService.get(), advertisingIdProvider.get());
    }
  }
}
