/*
 * Lets Dagger build BringLoyaltyCardsDao: attach asks the linker for the SQLiteDatabase binding,
 * and get then constructs the DAO from it. attach must run before get, because reading the
 * lateinit database field earlier throws.
 */
package ch.evtevex.bring.wallet.persistence

import android.database.sqlite.SQLiteDatabase

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name.
class `BringLoyaltyCardsDao$$InjectAdapter` : Binding<BringLoyaltyCardsDao>("ch.evtevex.bring.wallet.persistence.BringLoyaltyCardsDao", "members/ch.evtevex.bring.wallet.persistence.BringLoyaltyCardsDao", true, BringLoyaltyCardsDao::class.java) {
	private lateinit var database: Binding<SQLiteDatabase>

	override fun attach(linker: Linker) {
		database = linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringLoyaltyCardsDao::class.java, javaClass.getClassLoader()) as Binding<SQLiteDatabase>
	}

	override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
		// Only the first set receives the database binding; the second set is left as it is.
		set.add(database)
	}

	override fun get(): BringLoyaltyCardsDao {
		return BringLoyaltyCardsDao(database.get())
	}
}
