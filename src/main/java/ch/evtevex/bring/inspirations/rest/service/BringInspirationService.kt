package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamFiltersResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse
import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber
import javax.inject.Inject

class BringInspirationService @Inject constructor(@JvmField val rest: RetrofitBringInspirationService) {

    /**
     * The three success filters are identical: only NetworkResult.Success passes, and any other
     * result type fails the test.
     */
    object InspirationFiltersSuccessFilter : Predicate<NetworkResult<*>> {
        override fun test(networkResult: NetworkResult<*>): Boolean {
            return networkResult is NetworkResult.Success<*>
        }
    }

    object InspirationFiltersDataMapper : Function<NetworkResult<*>, Any> {
        override fun apply(networkResult: NetworkResult<*>): Any {
            // A non-Success result or null data falls back to an empty filter list. Success data
            // of another type throws ClassCastException.
            return (networkResult as? NetworkResult.Success<*>)?.data as BringInspirationStreamFiltersResponse?
                    ?: BringInspirationStreamFiltersResponse(emptyList())
        }
    }

    object InspirationFiltersErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable, "Could not load inspiration filters")
        }
    }

    object InspirationStreamSuccessFilter : Predicate<NetworkResult<*>> {
        override fun test(networkResult: NetworkResult<*>): Boolean {
            return networkResult is NetworkResult.Success<*>
        }
    }

    object InspirationStreamDataMapper : Function<NetworkResult<*>, Any> {
        override fun apply(networkResult: NetworkResult<*>): Any {
            // The fallback is a BringInspirationStreamResponse built from its constructor
            // defaults, used for a non-Success result or null data.
            return (networkResult as? NetworkResult.Success<*>)?.data as BringInspirationStreamResponse?
                    ?: BringInspirationStreamResponse()
        }
    }

    object InspirationStreamErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable, "Could not load inspirations")
        }
    }

    object AllStreamUuidsSuccessFilter : Predicate<NetworkResult<*>> {
        override fun test(networkResult: NetworkResult<*>): Boolean {
            return networkResult is NetworkResult.Success<*>
        }
    }

    object AllStreamUuidsDataMapper : Function<NetworkResult<*>, Any> {
        override fun apply(networkResult: NetworkResult<*>): Any {
            // A non-Success result or null data falls back to an empty UUID list.
            return (networkResult as? NetworkResult.Success<*>)?.data as BringInspirationsStreamUuidsResponse?
                    ?: BringInspirationsStreamUuidsResponse(emptyList())
        }
    }

    /**
     * Returns the same instance unchanged, with no copy or transformation.
     */
    class StreamResponseIdentity : (BringInspirationStreamResponse) -> BringInspirationStreamResponse {
        override fun invoke(response: BringInspirationStreamResponse): BringInspirationStreamResponse {
            return response
        }
    }

    class StreamUuidsResponseIdentity : (BringInspirationsStreamUuidsResponse) -> BringInspirationsStreamUuidsResponse {
        override fun invoke(response: BringInspirationsStreamUuidsResponse): BringInspirationsStreamUuidsResponse {
            return response
        }
    }
}
