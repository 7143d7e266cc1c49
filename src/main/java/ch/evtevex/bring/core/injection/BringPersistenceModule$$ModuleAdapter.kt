/*
 * Adapts BringPersistenceModule to the Dagger 1 runtime by registering one provider binding per
 * provider method, each keyed by the fully qualified class name of its result. Each binding looks
 * up its dependency through the Linker in attach, reports it in getDependencies, and in get calls
 * the matching module method with that dependency's value. The keys form a chain: Context feeds
 * DatabaseOpenHelper, whose key is requested by both the BriteDatabase and the SQLiteDatabase
 * bindings.
 */
package ch.evtevex.bring.core.injection

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.lib.persistence.DatabaseOpenHelper

import com.squareup.sqlbrite2.BriteDatabase

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

/**
 * Registers the provider bindings of [BringPersistenceModule].
 */
class `BringPersistenceModule$$ModuleAdapter` : ModuleAdapter<BringPersistenceModule>(BringPersistenceModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

	override fun newModule(): BringPersistenceModule {
		return BringPersistenceModule()
	}

	/**
	 * Each key string must equal the one later passed to Linker.requestBinding, so the
	 * DatabaseOpenHelper key contributed here is the one both database adapters depend on; all
	 * three adapters share the same module instance.
	 */
	override fun getBindings(map: BindingsGroup, module: BringPersistenceModule) {
		map.contributeProvidesBinding("ch.evtevex.bring.lib.persistence.DatabaseOpenHelper", ProvidesOpenDatabaseHelperProvidesAdapter(module))
		map.contributeProvidesBinding("com.squareup.sqlbrite2.BriteDatabase", ProvidesBriteDatabaseProvidesAdapter(module))
		map.contributeProvidesBinding("android.database.sqlite.SQLiteDatabase", ProvidesSqlLiteDatabaseProvidesAdapter(module))
	}

	class ProvidesOpenDatabaseHelperProvidesAdapter(private val module: BringPersistenceModule?) : ProvidesBinding<DatabaseOpenHelper>("ch.evtevex.bring.lib.persistence.DatabaseOpenHelper", true, "ch.evtevex.bring.core.injection.BringPersistenceModule", "providesOpenDatabaseHelper") {

		init {
			setLibrary(true)
		}

		/**
		 * Set only by attach; reading it earlier in getDependencies or get throws
		 * UninitializedPropertyAccessException, so the linker must attach each binding before
		 * using it.
		 */
		private lateinit var context: Binding<Context>

		override fun attach(linker: Linker) {
			context = linker.requestBinding("android.content.Context", BringPersistenceModule::class.java, javaClass.classLoader) as Binding<Context>
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(context)
		}

		/**
		 * Builds the helper from the context binding's value; the two adapters below follow the
		 * same attach, getDependencies, get order with the helper as their input.
		 */
		override fun get(): DatabaseOpenHelper {
			return module!!.providesOpenDatabaseHelper(context.get())
		}
	}

	class ProvidesBriteDatabaseProvidesAdapter(private val module: BringPersistenceModule?) : ProvidesBinding<BriteDatabase>("com.squareup.sqlbrite2.BriteDatabase", true, "ch.evtevex.bring.core.injection.BringPersistenceModule", "providesBriteDatabase") {

		init {
			setLibrary(true)
		}

		private lateinit var databaseOpenHelper: Binding<DatabaseOpenHelper>

		override fun attach(linker: Linker) {
			databaseOpenHelper = linker.requestBinding("ch.evtevex.bring.lib.persistence.DatabaseOpenHelper", BringPersistenceModule::class.java, javaClass.classLoader) as Binding<DatabaseOpenHelper>
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(databaseOpenHelper)
		}

		override fun get(): BriteDatabase {
			return module!!.providesBriteDatabase(databaseOpenHelper.get())
		}
	}

	class ProvidesSqlLiteDatabaseProvidesAdapter(private val module: BringPersistenceModule?) : ProvidesBinding<SQLiteDatabase>("android.database.sqlite.SQLiteDatabase", true, "ch.evtevex.bring.core.injection.BringPersistenceModule", "providesSqlLiteDatabase") {

		init {
			setLibrary(true)
		}

		private lateinit var databaseOpenHelper: Binding<DatabaseOpenHelper>

		override fun attach(linker: Linker) {
			databaseOpenHelper = linker.requestBinding("ch.evtevex.bring.lib.persistence.DatabaseOpenHelper", BringPersistenceModule::class.java, javaClass.classLoader) as Binding<DatabaseOpenHelper>
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(databaseOpenHelper)
		}

		override fun get(): SQLiteDatabase {
			return module!!.providesSqlLiteDatabase(databaseOpenHelper.get())
		}
	}

	companion object {

		/**
		 * All three arrays are empty: the module declares no entry-point injections, no static
		 * injections and no included modules.
		 */
		private val INJECTS = arrayOf<String>()
		private val STATIC_INJECTIONS = emptyArray<Class<*>>()
		private val INCLUDES = emptyArray<Class<*>>()
	}
}
