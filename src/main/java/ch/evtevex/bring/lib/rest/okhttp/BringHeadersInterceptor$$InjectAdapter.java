/*
 * Dagger binding that builds the singleton BringHeadersInterceptor. The linker first calls attach,
 * which looks up one binding per constructor argument by key, and getDependencies then reports
 * those seven bindings so the graph can be checked and ordered. After that, get asks each binding
 * for its value and passes them to the interceptor's constructor. attach must run before get,
 * because the binding fields stay null until it does.
 */
package ch.evtevex.bring.lib.rest.okhttp;

import ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider;
import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's dependencies.
 */
public final class BringHeadersInterceptor$$InjectAdapter extends Binding<BringHeadersInterceptor> {
  /**
   * One field per constructor argument of BringHeadersInterceptor; each is filled by attach and
   * read by get.
   */
  private Binding<BringLocationManager> bringLocationManager;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringAdvertisingIdProvider> advertisingIdProvider;
  private Binding<BringAcceptLanguageProvider> bringAcceptLanguageProvider;
  private Binding<Integer> bringVersionCode;
  private Binding<BringAndroidClientType> clientType;
  private Binding<String> clientInstanceId;

  public BringHeadersInterceptor$$InjectAdapter() {
    // Arguments are the provide key, the members-injection key, the singleton flag (true, matching
    // @Singleton on the interceptor) and the class that requires the binding.
    super("ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor", "members/ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor", true, BringHeadersInterceptor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bringLocationManager = (Binding<BringLocationManager>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringLocationManager", BringHeadersInterceptor.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringHeadersInterceptor.class, getClass().getClassLoader());
    advertisingIdProvider = (Binding<BringAdvertisingIdProvider>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider", BringHeadersInterceptor.class, getClass().getClassLoader());
    bringAcceptLanguageProvider = (Binding<BringAcceptLanguageProvider>) linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringAcceptLanguageProvider", BringHeadersInterceptor.class, getClass().getClassLoader());
    // Keys with an "@Qualifier()/" prefix select the qualified binding: here the Integer marked
    // @BringVersionCode, not any Integer.
    bringVersionCode = (Binding<Integer>) linker.requestBinding("@ch.evtevex.bring.lib.dagger.BringVersionCode()/java.lang.Integer", BringHeadersInterceptor.class, getClass().getClassLoader());
    clientType = (Binding<BringAndroidClientType>) linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringAndroidClientType", BringHeadersInterceptor.class, getClass().getClassLoader());
    clientInstanceId = (Binding<String>) linker.requestBinding("@ch.evtevex.bring.lib.dagger.BringClientInstanceId()/java.lang.String", BringHeadersInterceptor.class, getClass().getClassLoader());
  }

  /**
   * Visits all fields and methods of the graph of injectable types.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding used by get is listed here, so the linker knows all of the constructor's needs
    // before it calls get.
    getBindings.add(bringLocationManager);
    getBindings.add(bringUserSettings);
    getBindings.add(advertisingIdProvider);
    getBindings.add(bringAcceptLanguageProvider);
    getBindings.add(bringVersionCode);
    getBindings.add(clientType);
    getBindings.add(clientInstanceId);
  }

  /**
   * Returns an instance of the injectable type with its dependencies injected.
   */
  @Override
  public BringHeadersInterceptor get() {
    // Argument order must match the @Inject constructor: location manager, user settings,
    // advertising provider, language provider, version code, client type, instance id.
    return new BringHeadersInterceptor(bringLocationManager.get(), bringUserSettings.get(), advertisingIdProvider.get(), bringAcceptLanguageProvider.get(), bringVersionCode.get(), clientType.get(), clientInstanceId.get());
  }

}
