/*
 * Wraps the fused location provider in RxJava sources. LocationLastMaybeOnSubscribe turns the
 * one-shot last-known-location task into a Maybe. LocationUpdatesFlowableOnSubscribe turns the
 * location updates for a given request into a Flowable. Both inner classes use the outer context
 * to get a provider client on each subscription. They deliver task results on the main thread and
 * route synchronous or asynchronous failures into the emitter's onError.
 */
package ch.evtevex.bring.location.rx

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeOnSubscribe

class FusedLocation(
	val context: Context
) {
	inner class LocationLastMaybeOnSubscribe : MaybeOnSubscribe<Location?> {

		@SuppressLint("MissingPermission")
		override fun subscribe(emitter: MaybeEmitter<Location?>) {
			try {
				// The complete listener fires on every outcome, but once onSuccess or onError has
				// ended the Maybe, onComplete is ignored, so it only matters when the last
				// location is null and the Maybe completes empty.
				LocationServices.getFusedLocationProviderClient(context)
					.lastLocation
					.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location ->
						if (location != null) {
							emitter.onSuccess(location)
						}
					}
					.addOnFailureListener(TaskExecutors.MAIN_THREAD) { ex -> emitter.onError(ex) }
					.addOnCompleteListener(TaskExecutors.MAIN_THREAD) { emitter.onComplete() }
			} catch (ex: Throwable) {
				emitter.onError(ex)
			}
		}
	}

	inner class LocationUpdatesFlowableOnSubscribe(
		val locationRequest: LocationRequest
	) : FlowableOnSubscribe<Location?> {

		@SuppressLint("MissingPermission")
		override fun subscribe(emitter: FlowableEmitter<Location?>) {
			try {
				val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
				val listener = RxLocationListener(emitter)
				// Updates arrive on the main looper, and the failure listener reports a request
				// that the provider rejects asynchronously.
				fusedLocationProviderClient
					.requestLocationUpdates(locationRequest, listener, Looper.getMainLooper())
					.addOnFailureListener(TaskExecutors.MAIN_THREAD) { ex -> emitter.onError(ex) }
				// stop the location updates once the subscriber cancels; each subscription removes
				// the callback it registered
				emitter.setCancellable {
					fusedLocationProviderClient.removeLocationUpdates(listener)
				}
			} catch (ex: Throwable) {
				emitter.onError(ex)
			}
		}

		inner class RxLocationListener(
			var emitter: FlowableEmitter<Location?>?
		) : LocationCallback() {

			override fun onLocationResult(locationResult: LocationResult) {
				// A result can hold several fixes, and only the latest one is forwarded.
				emitter?.onNext(locationResult.locations.lastOrNull())
			}

			override fun onLocationAvailability(locationAvailability: LocationAvailability) {
				// not needed
			}
		}
	}
}
