/*
 * Inputs the store finder view exposes to its presenter as relays: the provider id, search
 * parameters, a tapped store cluster and location-permission changes.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.location.model.LocationPermissionParameter
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster

import com.jakewharton.rxrelay3.PublishRelay

interface BringDiscountStoreFinderView : BringMviView<BringDiscountStoreFinderViewState> {

    val searchStoresIntent: PublishRelay<BringSearchParameter>
    val selectStoreIntent: PublishRelay<BringDiscountStoreCluster>
    val processSelectedProviderId: PublishRelay<String>
    val permissionStateChanges: PublishRelay<LocationPermissionParameter>
}
