/*
 * Builds the BringInterceptors for the secure API by passing the headers interceptor and the token
 * authorization interceptor to BringLibModule. get() resolves both providers, and the static
 * method enforces a non-null result. Compared with the non-secure factory, the only added input is
 * the token interceptor. Compared with the offline variant, there is no logging or offline cache
 * interceptor.
 */
package ch.evtevex.bring.lib.dagger;

import ch.evtevex.bring.lib.rest.okhttp.BringTokenAuthorizationInterceptor;
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor;
import ch.evtevex.bring.networking.okhttp.interceptors.BringInterceptors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringLibModule_ProvidesBringSecureApiInterceptorsFactory implements Factory<BringInterceptors> {
  @Override
  public BringInterceptors get() {
    // Headers first, token second: the arguments are positional and must follow the module
    // method's parameter order.
    return providesBringSecureApiInterceptors(bringHeadersInterceptorProvider.get(), bringTokenAuthorizationInterceptorProvider.get());
  }

  public static BringLibModule_ProvidesBringSecureApiInterceptorsFactory create(Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider, Provider<BringTokenAuthorizationInterceptor> bringTokenAuthorizationInterceptorProvider) {
    return new BringLibModule_ProvidesBringSecureApiInterceptorsFactory(bringHeadersInterceptorProvider, bringTokenAuthorizationInterceptorProvider);
  }

  public static BringInterceptors providesBringSecureApiInterceptors(BringHeadersInterceptor bringHeadersInterceptor, BringTokenAuthorizationInterceptor bringTokenAuthorizationInterceptor) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(BringLibModule.providesBringSecureApiInterceptors(bringHeadersInterceptor, bringTokenAuthorizationInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider;

  private final Provider<BringTokenAuthorizationInterceptor> bringTokenAuthorizationInterceptorProvider;

  public BringLibModule_ProvidesBringSecureApiInterceptorsFactory(Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider, Provider<BringTokenAuthorizationInterceptor> bringTokenAuthorizationInterceptorProvider) {
    this.bringHeadersInterceptorProvider = bringHeadersInterceptorProvider;
    this.bringTokenAuthorizationInterceptorProvider = bringTokenAuthorizationInterceptorProvider;
  }
}
