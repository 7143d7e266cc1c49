/*
 * Supplies BringBundleDao to a Dagger 1 object graph: attach resolves the SQLiteDatabase binding,
 * getDependencies reports it to the linker, and get passes its instance to the constructor.
 */
package ch.evtevex.bring.bundles.persistence

import android.database.sqlite.SQLiteDatabase

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The true argument marks this binding as a singleton.
 */
class `BringBundleDao$$InjectAdapter` : Binding<BringBundleDao>(
		"ch.evtevex.bring.bundles.persistence.BringBundleDao",
		"members/ch.evtevex.bring.bundles.persistence.BringBundleDao", true,
		BringBundleDao::class.java) {
	private lateinit var database: Binding<SQLiteDatabase>

	@Suppress("UNCHECKED_CAST")
	override fun attach(linker: Linker) {
		// This must run before get or getDependencies, because both read this lateinit field.
		database = linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringBundleDao::class.java, javaClass.classLoader) as Binding<SQLiteDatabase>
	}

	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		getBindings.add(database)

	}

	override fun get(): BringBundleDao {
		return BringBundleDao(
				database.get())
	}
}
