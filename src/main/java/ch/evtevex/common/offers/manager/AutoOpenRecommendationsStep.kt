package ch.evtevex.common.offers.manager

import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity
import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksInteractor
import ch.evtevex.common.location.model.GeoLocation
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * One object serves three roles, and each casts target to a different type. target must match the
 * role that is used, otherwise a ClassCastException is thrown.
 */
class AutoOpenRecommendationsStep(private val target: Any) : Predicate<Any>, Consumer<Any>, Function<Any, Any> {
    override fun accept(value: Any) {
        (target as BringOnboardingTasksInteractor).navigator.fragment.dismissProgressDialog()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        val manager = target as OffersManager
        // value must be an Optional<GeoLocation>. The cast is unchecked.
        return manager.offersService.getRecommendedBrochures(value as Optional<GeoLocation>,
            manager.localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty())
    }

    override fun test(item: Any): Boolean {
        // Lets items through only while the activity has a brochure.
        return (target as BringBrochureGalleryActivity).brochure != null
    }
}
