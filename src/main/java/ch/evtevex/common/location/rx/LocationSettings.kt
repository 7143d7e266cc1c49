/*
 * Wraps the settings client's location-settings check as an RxJava Single. Subscribing gets a
 * client from the held context, checks the given request and delivers the response or the failure
 * to the emitter on the main thread. Exceptions thrown while starting the check also go to
 * onError.
 */
package ch.evtevex.common.location.rx

import android.content.Context
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.TaskExecutors
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class LocationSettings(private val context: Context) {

    /**
     * Nothing in this class reads this builder. It is one shared instance per LocationSettings, so
     * requests built from it carry everything added to it so far.
     */
    val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()

    /**
     * Will emit LocationSettingsResponse for the given [com.google.android.gms.location.LocationSettingsRequest].
     *
     *
     * See [com.google.android.gms.location.SettingsClient.checkLocationSettings] and [com.google.android.gms.location.LocationSettingsRequest] for details.
     */
    inner class SettingsCheckSingleOnSubscribe(private val locationSettingsRequest: LocationSettingsRequest) : SingleOnSubscribe<LocationSettingsResponse> {

        override fun subscribe(emitter: SingleEmitter<LocationSettingsResponse>) {
            try {
                val settingsClient = LocationServices.getSettingsClient(context)
                // Each subscription starts its own check. No cancellation hook is set, so the task
                // runs to its end even after the subscriber disposes.
                settingsClient.checkLocationSettings(locationSettingsRequest).apply {
                    addOnSuccessListener(TaskExecutors.MAIN_THREAD, emitter::onSuccess)
                    addOnFailureListener(TaskExecutors.MAIN_THREAD, emitter::onError)
                }
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }
}
