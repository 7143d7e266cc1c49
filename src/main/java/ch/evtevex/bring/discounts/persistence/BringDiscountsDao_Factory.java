/*
 * Dagger factory that builds a BringDiscountsDao from a SQLite database provider and a crash
 * reporting provider.
 */
package ch.evtevex.bring.discounts.persistence;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringDiscountsDao_Factory implements Factory {
    public final Provider<SQLiteDatabase> databaseProvider;
    public final Provider<BringCrashReporting> bringCrashReportingProvider;
    /**
     * The parameters are concrete module factories stored in Provider-typed fields, so those
     * assignments compile only because they implement Provider.
     */
    public BringDiscountsDao_Factory(BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider, BringFirebaseModule_ProvidesBringCrashReporingFactory bringCrashReportingProvider) {
        this.databaseProvider = databaseProvider;
        this.bringCrashReportingProvider = bringCrashReportingProvider;
    }

    @Override
    public final Object get() {
        // Both dependencies are resolved on every call and a new DAO is returned each time; any
        // reuse has to come from scoping around this factory.
        SQLiteDatabase database = databaseProvider.get();
        BringCrashReporting crashReporting = bringCrashReportingProvider.get();
        return new BringDiscountsDao(database, crashReporting);
    }
}
