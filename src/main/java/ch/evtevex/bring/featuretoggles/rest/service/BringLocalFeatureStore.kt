/*
 * Wraps the feature service so that a successful purchase is followed by a full reload of the
 * user's features into the local FEATURES table. purchase calls the service and runs sync only
 * when the service reports success. sync loads the user's features and, on success, deletes every
 * row in the table before inserting one row per loaded feature. Both paths share the DAO's
 * database as state.
 */
package ch.evtevex.bring.featuretoggles.rest.service

import android.content.ContentValues
import ch.evtevex.bring.featuretoggles.model.BringFeature
import ch.evtevex.bring.featuretoggles.persistence.BringFeatureDao
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class BringLocalFeatureStore @Inject internal constructor(
    private val featureService: BringFeatureService,
    val bringFeatureDao: BringFeatureDao
) {

    internal fun purchase(
        productId: String,
        userUuid: String,
        orderId: String,
        purchaseData: String,
        saleSystem: String,
        appInvitationGuard: String?
    ): Single<Boolean> {
        return featureService.purchase(productId, userUuid, orderId, purchaseData, saleSystem, appInvitationGuard)
                .flatMap { success ->
                    if (success) {
                        // A failed sync is logged and then turned back into true, so the caller
                        // still sees the purchase as successful.
                        sync(userUuid)
                                .doOnSuccess { Timber.i("Could sync all features") }
                                .doOnError { t -> Timber.e(t, "Failed to sync local feature store.") }
                                .map { true }
                                .onErrorReturnItem(true)
                    } else {
                        // Here success is false, so the result is false and no sync runs.
                        Single.just(success)
                    }
                }
    }

    internal fun sync(userUuid: String): Single<List<BringFeature>> {
        // The table is rewritten only inside doOnSuccess, so a failed load leaves the old rows
        // untouched.
        return featureService.loadFeaturesForUser(userUuid)
                .doOnSuccess { bringFeatures ->

                    // Replaces all locally stored features with the freshly loaded ones.
                    bringFeatureDao.database.delete("FEATURES", "", arrayOf<String>())
                    for (feature in bringFeatures) {
                        val values = ContentValues()
                        // A null soft expiry is stored as 0L. Expiry has no such fallback, and
                        // both dates are stored as milliseconds since the epoch.
                        val softExpiry = feature.softExpiry?.toDate()?.time ?: 0L
                        values.put("featureId", feature.featureId)
                        values.put("userUuid", feature.userUuid)
                        values.put("expiry", feature.expiry.toDate().time)
                        values.put("softExpiry", softExpiry)
                        bringFeatureDao.database.insert("FEATURES", null, values)
                    }

                }
    }
}
