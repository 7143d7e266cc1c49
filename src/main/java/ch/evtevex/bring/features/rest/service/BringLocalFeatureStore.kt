/*
 * Keeps a local copy of the user's features in the feature DAO's database and refreshes it from
 * the remote service. Reads go straight to the FEATURES table, and sync replaces the whole table
 * with whatever the service returns. A successful purchase then triggers a sync so newly bought
 * features show up locally.
 */
package ch.evtevex.bring.features.rest.service

import ch.evtevex.bring.features.model.BringFeature
import ch.evtevex.bring.features.persistence.BringFeatureDao

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

class BringLocalFeatureStore @Inject constructor(private val featureService: BringFeatureService,
                                                 private val featureDao: BringFeatureDao) {

    fun getAllFeatures(): List<BringFeature> {
        // Only the four columns that make up a BringFeature are selected, and the cursor is handed
        // to the DAO's feature mapper.
        val cursor = featureDao.database.rawQuery("SELECT featureId, userUuid, expiry, softExpiry from FEATURES", null)
        return featureDao.featureMapper.mapAll(cursor)
    }

    internal fun sync(userUuid: String): Single<List<BringFeature>> {
        return featureService.loadFeaturesForUser(userUuid)
                // replace the locally stored features with the loaded ones
                .doOnSuccess { bringFeatures ->
                    featureDao.deleteAll()
                    // Because deleteAll runs first, an empty list leaves the table empty, and the
                    // service also returns an empty list when a load fails.
                    for (feature in bringFeatures) {
                        featureDao.create(feature)
                    }
                }
    }

    internal fun purchase(productId: String,
                          userUuid: String,
                          orderId: String,
                          purchaseData: String,
                          recipientEmail: String?,
                          saleSystem: String,
                          appInvitationGuard: String?): Single<Boolean> {
        return featureService.purchase(productId, userUuid, orderId, purchaseData, recipientEmail, saleSystem, appInvitationGuard)
                .flatMap { successful ->
                    if (successful) {
                        // a failed sync does not fail the purchase
                        sync(userUuid)
                                .doOnSuccess { Timber.i("Could sync all features") }
                                .doOnError { throwable ->
                                    Timber.e(throwable, "Failed to sync local feature store.")
                                }
                                .map { true }
                                .onErrorReturnItem(true)
                    } else {
                        // An unsuccessful purchase skips the sync entirely.
                        Single.just(false)
                    }
                }
    }
}
