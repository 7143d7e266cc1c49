/*
 * Asks the user to confirm they are 18 or older before an action on a restricted item goes ahead.
 * If the user has not confirmed and the item key is on the remote-configured restricted list, a
 * dialog appears; in every other case the callback runs at once. Pressing confirm tracks the
 * choice and saves the setting on the backend and locally. The callback then runs on the main
 * thread, but only if that save emits a success.
 */
package ch.evtevex.bring.homeview.common.restrictions

import android.annotation.SuppressLint
import android.content.Context

import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker

import com.afollestad.materialdialogs.MaterialDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringItemRestrictionManager @Inject constructor(
    private val userSettings: BringUserSettings,
    private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    private val remoteConfiguration: BringRemoteConfiguration,
    private val localUserSettingsStore: BringLocalUserSettingsStore
) {

    /**
     * The list is read from the remote configuration once, on first use. Later remote changes are
     * not seen by this instance.
     */
    private val restrictedItems by lazy {
        remoteConfiguration.restrictedItems
    }


    @SuppressLint("CheckResult")
    fun checkItemForRestriction(
        context: Context,
        itemKey: String,
        confirmedIsOver18: () -> Unit
    ) {
        // Users who have already confirmed skip the loop, so they fall straight through to the
        // callback.
        if (!userSettings.preferences.readBooleanPreference(BringPreferenceKey.IS_18_OR_OLDER)) {
            for (restrictedItem in restrictedItems) {
                // Keys match regardless of case, so a restricted entry "Beer" blocks the key
                // "beer".
                if (restrictedItem.equals(itemKey, ignoreCase = true)) {
                    firebaseAnalyticsTracker.trackGAEvent("Over18View", "View", null)

                    MaterialDialog(context).apply {
                        title(R.string.OVER_18_ALERT_TITLE)
                        message(R.string.OVER_18_ALERT_MESSAGE)
                        // Declining only closes the dialog, and the callback never runs.
                        negativeButton(R.string.OVER_18_NOT_YET) {

                        }
                        positiveButton(R.string.OVER_18_CONFIRM) {
                            firebaseAnalyticsTracker.trackGAEvent("Over18View", "Yes", null)
                            // A false result is only logged here. The subscriber below still calls
                            // the callback for any success value.
                            val single = localUserSettingsStore.saveSettingOnBackendAndProcessLocally("is18OrOlder", "true")
                                .doOnSuccess { isSettingSaved ->
                                    if (isSettingSaved) {
                                        Timber.d("Confirmed user is over 18")
                                    } else {
                                        Timber.e("Could not save user setting")
                                    }
                                }
                            single.observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    confirmedIsOver18()

                                }, {
                                    // On an error the callback is skipped, so the action the user
                                    // started does not go ahead.
                                    Timber.d("Could not write preference")
                                })
                        }
                        show()
                    }
                    // Returning here means the only way left to reach the callback is through the
                    // dialog.
                    return
                }
            }
        }
        confirmedIsOver18()
    }

}
