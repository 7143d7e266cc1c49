/*
 * Background worker that sends the user's language and SIM country to the backend at most once per
 * app version name. It loads the local user and then skips the update when there is no user, when
 * the stored version name equals the current one, on tablets, or when the SIM country is blank.
 * After a successful backend call it stores the current version name, so later runs on the same
 * version skip. A failed call returns Result.failure and stores nothing, so the next run tries
 * again. The nested Factory lets assisted injection build the worker from the context and
 * parameters.
 */
package ch.evtevex.bring.location

import android.content.Context
import androidx.core.content.edit
import androidx.work.WorkerParameters
import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.R
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.work.BringBaseRxWorker
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.Optional
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import ch.evtevex.bring.work.BringWorkerFactory

class BringUpdateUserInformationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    val usersManager: BringUsersManager,
    val languageManager: BringLanguageManager,
    val locationProvider: BringLocationProvider,
    val locationManager: BringLocationManager,
) : BringBaseRxWorker(appContext, params) {

    override fun doCreateWork(): Single<Result> =
        Single.fromCallable { Optional.ofNullable(usersManager.localUserStore.me) }
            .flatMap { optionalMe ->
                val resources = applicationContext.resources
                val isTablet = resources.getBoolean(R.bool.is_tablet)
                val application = applicationContext as? BringApplication
                val lastVersionNameFull = locationManager.locationPreferences.sharedPreferences.getString(
                    "last_version_location_updated",
                    null
                )
                val currentVersionNameFull = application?.versionNameFull
                // Two nulls also compare equal. If the context is not a BringApplication and no
                // version was ever stored, the worker skips the update.
                val versionNameEqual = lastVersionNameFull == currentVersionNameFull
                val countryFromSIM = locationProvider.countryFromSIM?.uppercase()

                if (!optionalMe.isPresent) {
                    Timber.i("no logged in user")
                    return@flatMap Single.just(Result.success())
                } else {
                    if (versionNameEqual || isTablet || !countryFromSIM.isNotNullOrBlank()) {
                        Timber.i("No need to update.")
                        Timber.v("No minor or major version update (last:$lastVersionNameFull current:$currentVersionNameFull) or ")
                        Timber.v("is tablet $isTablet or")
                        Timber.v("country from SIM is null: $countryFromSIM")
                        return@flatMap Single.just(Result.success())
                    } else {
                        val language = languageManager.language
                        Timber.i("updating user language and country on backend: language='$language',  country='$countryFromSIM'")
                        Timber.i("Versions: last -> $lastVersionNameFull current -> $currentVersionNameFull")

                        return@flatMap usersManager
                            .updateUserLocale(language, countryFromSIM)
                            .doOnSuccess {
                                Timber.i("updated language ($language) and country ($countryFromSIM)")
                                // The version is recorded only inside doOnSuccess, after the
                                // backend has accepted the locale.
                                locationManager.locationPreferences.sharedPreferences.edit {
                                    putString("last_version_location_updated", currentVersionNameFull)
                                }
                            }
                            .map<Result> { Result.success() }
                            .onErrorReturnItem(Result.failure())
                    }
                }
            }

    @AssistedFactory
    interface Factory : BringWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): BringUpdateUserInformationWorker
    }
}
