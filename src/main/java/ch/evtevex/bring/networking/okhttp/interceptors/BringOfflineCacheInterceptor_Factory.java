/*
 * Builds a new BringOfflineCacheInterceptor on every get() call from the network utility that the
 * common-lib factory supplies.
 */
package ch.evtevex.bring.networking.okhttp.interceptors;

import ch.evtevex.bring.networking.BringNetworkUtil;
import ch.evtevex.common.lib.dagger.CommonLibModule_ProvidesBringBringNetworkUtilFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringOfflineCacheInterceptor_Factory implements Factory {
  /**
   * The constructor stores the concrete common-lib factory in this field. That assignment compiles
   * only because the factory is usable as a Provider of BringNetworkUtil.
   */
  public final Provider<BringNetworkUtil> bringNetworkUtilProvider;

  public BringOfflineCacheInterceptor_Factory(
      CommonLibModule_ProvidesBringBringNetworkUtilFactory bringNetworkUtilProvider) {
    this.bringNetworkUtilProvider = bringNetworkUtilProvider;
  }

  @Override
  public final Object get() {
    return new BringOfflineCacheInterceptor(bringNetworkUtilProvider.get());
  }
}
