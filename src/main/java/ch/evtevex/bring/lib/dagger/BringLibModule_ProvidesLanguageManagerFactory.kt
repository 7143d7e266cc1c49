package ch.evtevex.bring.lib.dagger

import ch.evtevex.bring.ad.promotedsections.persistence.BringRecommendationDao
import ch.evtevex.bring.location.BringLanguageManager
import com.squareup.sqlbrite2.BriteDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Serves two factories: class id 0 provides the language manager,
 * any other id provides the recommendation DAO from a database provider.
 */
class BringLibModule_ProvidesLanguageManagerFactory(
        @JvmField val bringLanguageManagerProvider: Provider<*>,
        @JvmField val classId: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (classId) {
            // Each class id expects a different provider type. A mismatch throws
            // ClassCastException at get(), not at construction.
            0 -> {
                val manager = bringLanguageManagerProvider.get() as BringLanguageManager
                Preconditions.checkNotNullFromProvides(manager)
                manager
            }
            else -> BringRecommendationDao(bringLanguageManagerProvider.get() as BriteDatabase)
        }
    }
}
