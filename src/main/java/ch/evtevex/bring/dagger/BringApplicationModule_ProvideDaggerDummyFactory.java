/*
 * Supplies Boolean.FALSE from every get call; the single shared factory lives in
 * InstanceHolder.INSTANCE, so callers need not create their own.
 */
package ch.evtevex.bring.dagger;

import dagger.internal.Factory;

public final class BringApplicationModule_ProvideDaggerDummyFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.FALSE;
  }

  public static final class InstanceHolder {
    public static final BringApplicationModule_ProvideDaggerDummyFactory INSTANCE = new BringApplicationModule_ProvideDaggerDummyFactory();
  }
}
