package ch.evtevex.bring.connect

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import io.reactivex.Single

/*
 * Connect (old version) saved these three choices through BringLocalUserSettingsStore setters that
 * synced them to the backend. This version of the store has no backend user-setting keys for them
 * (lib, requests.md), so they are kept on the device only: BringUserSettings' local values, whose
 * setters also announce the change (changeConnectDeliveryArea, disableConnectFunctionalityObservable,
 * connectRecommendationsObservable) as before. RxJava 2 Singles, as connect's chains are.
 */

fun BringLocalUserSettingsStore.setDefaultZipCode(zipCode: String): Single<Boolean> =
    Single.fromCallable {
        bringUserSettings.deliveryAreaZipCode = zipCode
        true
    }

fun BringLocalUserSettingsStore.setConnectOptionDisabled(disabled: Boolean): Single<Boolean> =
    Single.fromCallable {
        bringUserSettings.connectOptionDisabled = disabled
        true
    }

fun BringLocalUserSettingsStore.setConnectRecommendationsEnabled(enabled: Boolean): Single<Boolean> =
    Single.fromCallable {
        bringUserSettings.connectRecommendationsEnabled = enabled
        true
    }
