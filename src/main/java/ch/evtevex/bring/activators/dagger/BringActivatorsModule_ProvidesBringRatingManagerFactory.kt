/*
 * Builds a fresh BringRatingManager on every get() from the context, the rating toggle and the
 * rating preferences supplied by its three providers, plus a Play review manager that may be null.
 */
package ch.evtevex.bring.activators.dagger

import android.content.Context
import ch.evtevex.bring.activators.rating.BringRatingManager
import ch.evtevex.bring.activators.rating.BringRatingPreferences
import ch.evtevex.bring.activators.rating.BringRatingPreferences_Factory
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesToggleRatingHarversterFactory
import ch.evtevex.bring.utils.getVersionName
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.internal.Factory
import dagger.internal.Provider

class BringActivatorsModule_ProvidesBringRatingManagerFactory(val contextProvider: Provider<Context>, val ratingHarversterProvider: BringFeatureToggleModule_ProvidesToggleRatingHarversterFactory, val ratingPreferencesProvider: BringRatingPreferences_Factory) : Factory<BringRatingManager> {

    override fun get(): BringRatingManager {
        // The non-null assertion throws NullPointerException if the context provider yields null,
        // and the casts below throw ClassCastException on a mismatched type.
        val context = contextProvider.get()!!
        val ratingHarvester = ratingHarversterProvider.get() as BinaryFeatureToggle
        val preferences = ratingPreferencesProvider.get() as BringRatingPreferences
        // The review manager is optional: any failure while creating it leaves it null.
        val reviewManager: ReviewManager? = runCatching {
            // The context is passed as received, not its application context; any exception here
            // becomes a null review manager.
            ReviewManagerFactory.create(context)
        }.getOrNull()
        return BringRatingManager(reviewManager, getVersionName(context), ratingHarvester, preferences)
    }
}
