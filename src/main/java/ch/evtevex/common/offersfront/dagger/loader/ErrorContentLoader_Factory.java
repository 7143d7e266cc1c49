/*
 * Stateless Dagger factory returning a new ErrorContentLoader on every get(); InstanceHolder keeps
 * one shared factory instance.
 */
package ch.evtevex.common.offersfront.dagger.loader;

import dagger.internal.Factory;

public final class ErrorContentLoader_Factory implements Factory {

    @Override
    public final Object get() {
        return new ErrorContentLoader();
    }

    public static final class InstanceHolder {
        public static final ErrorContentLoader_Factory INSTANCE = new ErrorContentLoader_Factory();
    }


}
