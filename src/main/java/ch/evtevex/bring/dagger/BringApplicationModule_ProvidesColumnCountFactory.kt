/*
 * Depending on classId, either reads the column count from an integer resource or creates the
 * Retrofit deeplink service, using the one provider for both cases.
 */
package ch.evtevex.bring.dagger

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

// classId selects which of the merged factories this instance acts as
class BringApplicationModule_ProvidesColumnCountFactory(val contextProvider: Provider<*>, val classId: Int) : Factory<Any> {
    override fun get(): Any {
        return when (classId) {
            0 -> Integer.valueOf((contextProvider.get() as Context).resources.getInteger(R.integer.bring_column_count))
            else -> {
                // For any classId other than 0 the provider must hold a Retrofit instance, and
                // create builds the service implementation, which is then checked against null.
                val retrofit = contextProvider.get() as Retrofit
                Preconditions.checkNotNullFromProvides(retrofit.create(RetrofitBringDeeplinkService::class.java))
            }
        }
    }
}
