package ch.evtevex.bring.lib.persistence.dao

import android.database.sqlite.SQLiteDatabase
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * A binding representing the {@link BringFeatureDao} class which is used by Dagger to perform dependency
 * injection in the object graph.
 */
class `BringFeatureDao$$InjectAdapter`
    : Binding<BringFeatureDao>("ch.evtevex.bring.lib.persistence.dao.BringFeatureDao", "members/ch.evtevex.bring.lib.persistence.dao.BringFeatureDao", true, BringFeatureDao::class.java) {
    // Stays null until attach runs.
    private var database: Binding<SQLiteDatabase>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // attach must run before get(), which dereferences this binding with !!.
        database = linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringFeatureDao::class.java, javaClass.classLoader) as Binding<SQLiteDatabase>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, otherBindings: MutableSet<Binding<*>>) {
        bindings.add(database!!)
    }

    // Builds a new BringFeatureDao from the SQLiteDatabase resolved in attach.
    override fun get(): BringFeatureDao {
        return BringFeatureDao(database!!.get())
    }
}
