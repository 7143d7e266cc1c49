/*
 * Returns a new BringListCompilationProvider on each get, with a single factory instance held in
 * InstanceHolder.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui;

import dagger.internal.Factory;

public final class BringListCompilationProvider_Factory implements Factory {

    @Override
    public Object get() {
        return new BringListCompilationProvider();
    }

    public static final class InstanceHolder {
        public static final BringListCompilationProvider_Factory INSTANCE = new BringListCompilationProvider_Factory();
    }
}
