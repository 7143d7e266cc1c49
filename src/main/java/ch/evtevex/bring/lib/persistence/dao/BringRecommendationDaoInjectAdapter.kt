/*
 * Dagger binding that builds BringRecommendationDao. attach looks up the three constructor
 * dependencies by key, getDependencies reports them to the graph, and get constructs a DAO from
 * their current values. attach must run before get, otherwise the !! checks throw.
 */
package ch.evtevex.bring.lib.persistence.dao

import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.squareup.sqlbrite2.BriteDatabase
import dagger.internal.Binding
import dagger.internal.Linker

class `BringRecommendationDao$$InjectAdapter`
    : Binding<BringRecommendationDao>("ch.evtevex.bring.lib.persistence.dao.BringRecommendationDao", "members/ch.evtevex.bring.lib.persistence.dao.BringRecommendationDao", true, BringRecommendationDao::class.java) {
    private var briteDatabase: Binding<BriteDatabase>? = null
    private var database: Binding<SQLiteDatabase>? = null
    private var gson: Binding<Gson>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        briteDatabase = linker.requestBinding("com.squareup.sqlbrite2.BriteDatabase", BringRecommendationDao::class.java, javaClass.classLoader) as Binding<BriteDatabase>
        database = linker.requestBinding("android.database.sqlite.SQLiteDatabase", BringRecommendationDao::class.java, javaClass.classLoader) as Binding<SQLiteDatabase>
        // This key carries the BringModelGson qualifier, so the DAO receives that qualified Gson
        // rather than an unqualified one.
        gson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringModelGson()/com.google.gson.Gson", BringRecommendationDao::class.java, javaClass.classLoader) as Binding<Gson>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>?>, otherBindings: MutableSet<Binding<*>?>) {
        bindings.add(briteDatabase)
        bindings.add(database)
        bindings.add(gson)
    }

    override fun get(): BringRecommendationDao {
        return BringRecommendationDao(briteDatabase!!.get(), database!!.get(), gson!!.get())
    }
}
