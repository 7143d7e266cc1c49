/*
 * Dagger factory with no dependencies; each get() returns a new BringSearchStash, and
 * InstanceHolder keeps one shared, lazily created factory.
 */
package ch.evtevex.bring.search.common;

import dagger.internal.Factory;

public final class BringSearchStash_Factory implements Factory {
  @Override
  public final Object get() {
    return new BringSearchStash();
  }

  public static final class InstanceHolder {
    public static final BringSearchStash_Factory INSTANCE = new BringSearchStash_Factory();
  }
}
