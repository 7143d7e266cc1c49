/*
 * Wraps the fused location provider as RxJava sources: one yields the last known location as a
 * Maybe, the other streams location updates as a Flowable. Each subscribe call gets a new provider
 * client from the held context. Results arrive through Task listeners or a LocationCallback on the
 * main thread and are passed on to the emitter. Exceptions thrown while starting a request go to
 * onError. The Flowable source unregisters its callback when the subscriber cancels.
 */
package ch.evtevex.common.location.rx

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

class FusedLocation(private val context: Context) {

    /**
     * Will emit lastLocation only once.
     *
     *
     * See [com.google.android.gms.location.FusedLocationProviderClient.getLastLocation] for more details.
     */
    inner class LocationLastMaybeOnSubscribe : MaybeOnSubscribe<Location> {

        @SuppressLint("MissingPermission")
        override fun subscribe(emitter: MaybeEmitter<Location>) {
            try {
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                fusedLocationProviderClient.lastLocation.apply {
                    addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                        // A null result completes the Maybe without a value instead of failing it.
                        if (it != null) {
                            emitter.onSuccess(it)
                        } else {
                            emitter.onComplete()
                        }
                    }
                    addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                        emitter.onError(it)
                    }
                    // After onSuccess or onError has ended the Maybe, later terminal calls on the
                    // emitter are ignored, so this onComplete only has an effect if neither of
                    // them fired.
                    addOnCompleteListener {
                        emitter.onComplete()
                    }
                }
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }

    }

    /**
     * Will emit locationUpdates.
     *
     *
     * See [com.google.android.gms.location.FusedLocationProviderClient.requestLocationUpdates] and
     * [com.google.android.gms.location.LocationRequest] for more details.
     */
    inner class LocationUpdatesFlowableOnSubscribe(private val locationRequest: LocationRequest) : FlowableOnSubscribe<Location> {

        @SuppressLint("MissingPermission")
        override fun subscribe(emitter: FlowableEmitter<Location>) {
            try {
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                // The emitter sits in a mutable field on the listener so that cancellation can
                // detach it.
                val currentLocationListener = RxLocationListener().also { listener ->
                    listener.emitter = emitter
                }

                // Updates are delivered on the main looper. tryOnError is used so that a failure
                // arriving after the subscriber has cancelled is dropped rather than reported as
                // undeliverable.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, currentLocationListener, Looper.getMainLooper()).apply {
                    addOnFailureListener { error -> emitter.tryOnError(error) }
                }
                // On cancel, updates are removed and the emitter is cleared. A callback already
                // queued on the main looper then emits nothing.
                emitter.setCancellable {
                    currentLocationListener.let { listener ->
                        fusedLocationProviderClient.removeLocationUpdates(listener)
                        listener.emitter = null
                    }
                }

            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }

        inner class RxLocationListener : LocationCallback() {

            /**
             * Null once the subscription is cancelled, which turns onLocationResult into a no-op.
             */
            var emitter: FlowableEmitter<Location>? = null

            override fun onLocationResult(locationResult: LocationResult) {
                // A result can batch several locations, and only the newest is forwarded. For
                // example, a batch of three emits just the third.
                val lastLocation: Location? = locationResult.lastLocation

                if (lastLocation != null) {
                    emitter?.onNext(lastLocation)
                }
            }

            /**
             * Availability changes are not surfaced, so the stream neither errors nor completes
             * when location becomes unavailable.
             */
            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                // Ignore
            }
        }
    }
}
