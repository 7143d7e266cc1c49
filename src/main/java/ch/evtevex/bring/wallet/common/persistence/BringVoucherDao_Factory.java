/*
 * Creates a new BringVoucherDao on each get call, handing it whatever SQLiteDatabase the stored
 * provider returns at that moment.
 */
package ch.evtevex.bring.wallet.common.persistence;

import android.database.sqlite.SQLiteDatabase;

import javax.inject.Provider;

public final class BringVoucherDao_Factory implements Provider {
	public final Provider<SQLiteDatabase> databaseProvider;

	public BringVoucherDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
		this.databaseProvider = databaseProvider;
	}

	@Override
	public final Object get() {
		return new BringVoucherDao(databaseProvider.get());
	}
}
