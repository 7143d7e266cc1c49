/*
 * Builds the BringInterceptors used for the non-secure API from a single input, the headers
 * interceptor. The secure variants also take the token authorization interceptor.
 */
package ch.evtevex.bring.lib.dagger;

import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor;
import ch.evtevex.bring.networking.okhttp.interceptors.BringInterceptors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringLibModule_ProvidesBringNonSecureApiInterceptorsFactory implements Factory<BringInterceptors> {
  @Override
  public BringInterceptors get() {
    // The headers interceptor is requested again on each get(), and the module method is called
    // each time.
    return providesBringNonSecureApiInterceptors(bringHeadersInterceptorProvider.get());
  }

  public static BringLibModule_ProvidesBringNonSecureApiInterceptorsFactory create(Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider) {
    return new BringLibModule_ProvidesBringNonSecureApiInterceptorsFactory(bringHeadersInterceptorProvider);
  }

  public static BringInterceptors providesBringNonSecureApiInterceptors(BringHeadersInterceptor bringHeadersInterceptor) {
    // Rejects a null interceptor set with this message.
    return Preconditions.checkNotNull(BringLibModule.providesBringNonSecureApiInterceptors(bringHeadersInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider;

  public BringLibModule_ProvidesBringNonSecureApiInterceptorsFactory(Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider) {
    this.bringHeadersInterceptorProvider = bringHeadersInterceptorProvider;
  }
}
