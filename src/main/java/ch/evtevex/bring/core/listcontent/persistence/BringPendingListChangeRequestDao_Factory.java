/*
 * Builds a new BringPendingListChangeRequestDao on each get() call. The SQLiteDatabase is pulled
 * from the injected provider at that moment, not when the factory is constructed.
 */
package ch.evtevex.bring.core.listcontent.persistence;

import android.database.sqlite.SQLiteDatabase;

import javax.inject.Provider;

public final class BringPendingListChangeRequestDao_Factory implements Provider {
    public final Provider<SQLiteDatabase> databaseProvider;

    public BringPendingListChangeRequestDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        return new BringPendingListChangeRequestDao(databaseProvider.get());
    }
}
