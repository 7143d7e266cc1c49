/*
 * Supplies the recorder interceptor set, which is always Kotlin's empty-set singleton, so no
 * recording interceptors are contributed.
 */
package ch.evtevex.common.lib.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.collections.EmptySet;

public final class CommonLibModule_ProvidesRecorderInterceptorFactory implements Factory {

    @Override
    public final Object get() {
        EmptySet set = EmptySet.INSTANCE;
        // Dagger's check throws if a provided value is null, and this constant always passes it.
        Preconditions.checkNotNullFromProvides(set);
        return set;
    }

    public static final class InstanceHolder {
        public static final CommonLibModule_ProvidesRecorderInterceptorFactory INSTANCE = new CommonLibModule_ProvidesRecorderInterceptorFactory();
    }
}
