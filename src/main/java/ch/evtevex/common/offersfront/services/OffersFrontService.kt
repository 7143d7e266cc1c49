/*
 * Loads a provider's offers front and turns every network outcome into a response the screen can
 * render. mapNetworkResponse turns the Retrofit Single into a NetworkResult. A network exception
 * becomes a lone InternetError module, and any other non-success result becomes a lone Error
 * module. On success, the location activator module is dropped once location permission is
 * granted. Empty main view modules are then filled from the offers lists, or from the offers grids
 * when there are no lists.
 */
package ch.evtevex.common.offersfront.services

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.location.domain.GetHasUserGrantedLocationPermissionUseCase
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class OffersFrontService @Inject constructor(
    val offersFrontRetrofitService: OffersFrontRetrofitService,
    val getHasUserGrantedLocationPermission: GetHasUserGrantedLocationPermissionUseCase,
) {
    fun loadOffersFront(provider: String): Single<OffersFrontResponse> {
        return offersFrontRetrofitService.getOffersFront(provider)
            .mapNetworkResponse(
                { this },
                OffersFrontResponse(emptyList())
            )
            .map { result ->
                when (result) {
                    is NetworkResult.Failure.NetworkException -> OffersFrontResponse(modules = listOf(Module.InternetError))
                    is NetworkResult.Success -> {
                        // The permission is read on each successful emission, so a permission
                        // granted between loads takes effect on the next load.
                        val hasUserGrantedLocationPermission = getHasUserGrantedLocationPermission()
                        val response = result.data
                        val offersListModules = response.modules.filterIsInstance<Module.OffersList>()
                        // the location activator is not shown once the permission has been granted
                        val modules = response.modules.filterNot { module ->
                            module is Module.LocationActivator && hasUserGrantedLocationPermission
                        }
                        // without main view modules, fall back to the offers lists, then to the offers grids
                        when {
                            // Example: no main view modules, no OffersList and two OffersGrid
                            // modules, so the two grids become the main view modules.
                            response.mainViewModules.isEmpty() && offersListModules.isEmpty() -> response.copy(
                                modules = modules,
                                mainViewModules = response.modules.filterIsInstance<Module.OffersGrid>(),
                            )
                            // Here offers lists exist, so they win over any grids. Existing main
                            // view modules are kept untouched in the else branch.
                            response.mainViewModules.isEmpty() -> response.copy(
                                modules = modules,
                                mainViewModules = offersListModules,
                            )
                            else -> response.copy(
                                modules = modules
                            )
                        }
                    }
                    else -> OffersFrontResponse(modules = listOf(Module.Error))
                }
            }
    }
}
