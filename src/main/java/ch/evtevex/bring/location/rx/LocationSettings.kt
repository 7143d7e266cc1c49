/*
 * Exposes the Play services location-settings check as an RxJava Single.
 * SettingsCheckSingleOnSubscribe asks a settings client from the outer context whether the device
 * settings meet the given request, then emits the response or the task's exception on the main
 * thread.
 */
package ch.evtevex.bring.location.rx

import android.content.Context

import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.TaskExecutors

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class LocationSettings(
	val context: Context
) {
	/**
	 * One builder is kept per instance, so requests added to it accumulate across every request
	 * built from it.
	 */
	val locationSettingsRequestBuilder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
	
	inner class SettingsCheckSingleOnSubscribe(
			val locationSettingsRequest: LocationSettingsRequest
	) : SingleOnSubscribe<LocationSettingsResponse> {
		
		override fun subscribe(emitter: SingleEmitter<LocationSettingsResponse>) {
			try {
				LocationServices.getSettingsClient(context)
						.checkLocationSettings(locationSettingsRequest)
						.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { response -> emitter.onSuccess(response) }
						.addOnFailureListener(TaskExecutors.MAIN_THREAD) { ex -> emitter.onError(ex) }
			} catch (ex: Throwable) {
				emitter.onError(ex)
			}
		}
	}
}
