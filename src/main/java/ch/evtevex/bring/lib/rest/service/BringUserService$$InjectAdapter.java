/*
 * Builds BringUserService instances for the dependency graph from three bindings. The linker calls
 * attach first to resolve the dependency bindings, and get can only build an instance after that,
 * since the fields stay null until then. The true flag in the constructor marks the binding as a
 * singleton, matching the @Singleton on the service class.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BringUserService>} that constructs the service from its injected dependencies.
 */
public final class BringUserService$$InjectAdapter
    extends Binding<BringUserService> {
  /**
   * Resolved in attach. Each get call on these bindings supplies one constructor argument.
   */
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<RetrofitBringUserService> retrofitBringUserService;
  private Binding<RetrofitBringAuthService> retrofitBringAuthService;

  public BringUserService$$InjectAdapter() {
    super("ch.evtevex.bring.lib.rest.service.BringUserService", "members/ch.evtevex.bring.lib.rest.service.BringUserService", true, BringUserService.class);
  }

  /**
   * Requests the bindings of the constructor dependencies.
   */
  @Override
  public void attach(Linker linker) {
    // BringUserService.class is passed as the requesting class so the linker can attribute an
    // unresolved key to this service. All three keys are fully qualified class names.
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringUserService.class, getClass().getClassLoader());
    retrofitBringUserService = (Binding<RetrofitBringUserService>) linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserService", BringUserService.class, getClass().getClassLoader());
    retrofitBringAuthService = (Binding<RetrofitBringAuthService>) linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService", BringUserService.class, getClass().getClassLoader());
  }

  /**
   * Adds the constructor dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectDependencies, Set<Binding<?>> adaptedDependencies) {
    // Only the constructor dependencies are reported. adaptedDependencies stays empty because no
    // injected fields or supertype members are handled here.
    injectDependencies.add(bringUserSettings);
    injectDependencies.add(retrofitBringUserService);
    injectDependencies.add(retrofitBringAuthService);
  }

  /** Creates a new instance. */
  @Override
  public BringUserService get() {
    // The arguments follow the constructor's declared order: settings, then the user endpoint,
    // then the auth endpoint.
    return new BringUserService(bringUserSettings.get(), retrofitBringUserService.get(), retrofitBringAuthService.get());
  }

}
