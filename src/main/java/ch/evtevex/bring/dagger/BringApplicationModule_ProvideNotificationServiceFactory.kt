/*
 * Serves one of two objects depending on classId: 0 yields the system NotificationManager, and any
 * other value yields a BringBottomNavigationProvider built from an offers feature toggle.
 */
package ch.evtevex.bring.dagger

import android.app.NotificationManager
import android.content.Context
import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.bringoffers.dagger.BringOffersModule_ProvidesToggleOffersEnabledFactory
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import dagger.internal.Factory
import dagger.internal.Provider

// classId selects which of the merged factories this instance acts as
class BringApplicationModule_ProvideNotificationServiceFactory(val bringApplicationProvider: Provider<*>, val classId: Int) : Factory<Any> {
    override fun get(): Any {
        return when (classId) {
            // getSystemService returns a general object, so the cast to NotificationManager relies
            // on the notification service key.
            0 -> (bringApplicationProvider.get() as BringApplication).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            else -> BringBottomNavigationProvider((bringApplicationProvider as BringOffersModule_ProvidesToggleOffersEnabledFactory).get() as BinaryFeatureToggle)
        }
    }
}
