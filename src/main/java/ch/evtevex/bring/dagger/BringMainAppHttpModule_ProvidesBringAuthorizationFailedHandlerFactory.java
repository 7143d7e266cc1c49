/*
 * Supplies the BringAuthorizationFailedHandler from BringMainAppHttpModule's provides method. That
 * method takes no arguments, so this factory holds no providers.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.lib.rest.okhttp.BringAuthorizationFailedHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringMainAppHttpModule_ProvidesBringAuthorizationFailedHandlerFactory
    implements Factory<BringAuthorizationFailedHandler> {
  /**
   * One shared instance is enough because the factory has no fields, and create() hands it out
   * instead of allocating a new one.
   */
  private static final BringMainAppHttpModule_ProvidesBringAuthorizationFailedHandlerFactory INSTANCE =
      new BringMainAppHttpModule_ProvidesBringAuthorizationFailedHandlerFactory();

  @Override
  public BringAuthorizationFailedHandler get() {
    return providesBringAuthorizationFailedHandler();
  }

  public static BringMainAppHttpModule_ProvidesBringAuthorizationFailedHandlerFactory create() {
    return INSTANCE;
  }

  public static BringAuthorizationFailedHandler providesBringAuthorizationFailedHandler() {
    // Each call goes to the module again, so whether the handler is shared is up to the module. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(BringMainAppHttpModule.providesBringAuthorizationFailedHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
