/*
 * Stateless factory that returns a new BringFirebaseCrash on each get(). InstanceHolder shares one
 * factory object.
 */
package ch.evtevex.bring.firebase.crash;

import dagger.internal.Factory;

public final class BringFirebaseCrash_Factory implements Factory {
  @Override
  public final Object get() {
    return new BringFirebaseCrash();
  }

  public static final class InstanceHolder {
    public static final BringFirebaseCrash_Factory INSTANCE = new BringFirebaseCrash_Factory();
  }
}
