/*
 * Stateless Dagger factory returning a new EmptyContentLoader on every get(); InstanceHolder keeps
 * one shared factory instance.
 */
package ch.evtevex.common.offersfront.dagger.loader;

import dagger.internal.Factory;

public final class EmptyContentLoader_Factory implements Factory {

    @Override
    public final Object get() {
        return new EmptyContentLoader();
    }

    public static final class InstanceHolder {
        public static final EmptyContentLoader_Factory INSTANCE = new EmptyContentLoader_Factory();
    }


}
