/*
 * Reports the result of a location permission request to both the provider tracking and the user
 * behaviour tracker. It branches on the permission state and, when permission is granted, also on
 * the location accuracy. Each accepted parameter produces at most two provider events and two
 * behaviour events.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.location.model.LocationPermissionParameter
import io.reactivex.rxjava3.functions.Consumer

class PermissionRequestResultTrackingConsumer(private val interactor: BringDiscountStoreFinderInteractor) : Consumer<LocationPermissionParameter> {
    override fun accept(parameter: LocationPermissionParameter) {
        // ordinal 0 is tracked as granted, ordinals 1 and 2 as denied
        when (parameter.locationPermissionState.ordinal) {
            0 -> {
                // A grant always records the permission event in both trackers before the accuracy
                // branch runs, so the granted event is sent even when the accuracy is unknown.
                val provider = parameter.providerId
                interactor.discountsTrackingManager.trackProvider(provider,"StoreFinderLocationPermissionGranted")
                interactor.discountsTrackingManager.userBehaviourTracker.trackLocationPermissionGranted("StoreFinder")
                // ordinal 0 is tracked as full accuracy, ordinal 1 as reduced accuracy
                when (parameter.locationType?.ordinal) {
                    0 -> {
                        interactor.discountsTrackingManager.trackProvider(provider,"StoreFinderLocationFullAccuracy")
                        interactor.discountsTrackingManager.userBehaviourTracker.trackLocationAccuracyFullAccuracy()
                    }
                    1 -> {
                        interactor.discountsTrackingManager.trackProvider(provider,"StoreFinderLocationReducedAccuracy")
                        interactor.discountsTrackingManager.userBehaviourTracker.trackLocationAccuracyReducedAccuracy()
                    }
                }
            }
            // Both ordinals record the same denied events; any other ordinal falls through and
            // records nothing.
            1, 2 -> {
                interactor.discountsTrackingManager.trackProvider(parameter.providerId,"StoreFinderLocationPermissionDenied")
                interactor.discountsTrackingManager.userBehaviourTracker.trackLocationPermissionDenied("StoreFinder")
            }
        }
    }
}
