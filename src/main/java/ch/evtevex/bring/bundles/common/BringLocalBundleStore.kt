package ch.evtevex.bring.bundles.common

import ch.evtevex.bring.bundles.common.model.BringBundle
import ch.evtevex.bring.bundles.common.model.BringBundleContent
import ch.evtevex.bring.featuretoggles.rest.service.BringFeatureService
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import timber.log.Timber

import ch.evtevex.bring.bundles.common.persistence.BringBundleDao
import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalBundleStore @Inject constructor(
        val retrofitBringBundleService: RetrofitBringBundleService,
        val bundleDao: BringBundleDao,
        private val featureService: BringFeatureService,
) : FactoryResetWorker {
        /**
         * Runs during factory reset. It clears the stored bundles through the DAO's database and
         * leaves the service untouched.
         */
        override fun reset() {
                // An empty where clause deletes every row of the table
                bundleDao.database.delete("BUNDLES", "", arrayOf<String>())
        }

        /**
         * Loads the bundles of the user and replaces the stored ones with those active now. A
         * failed request keeps the stored bundles and emits an empty list.
         */
        fun syncBundles(userUuid: String): Single<List<BringBundle>> {
                return retrofitBringBundleService.getBundleOverview(userUuid)
                        .mapNetworkResponse { ResponseToBundles(this@BringLocalBundleStore).invoke(this) }
                        .doOnSuccess(NetworkResultPersister(this))
                        .map(NetworkResultToBundleList)
        }

        /**
         * The content of one bundle; empty when it could not be loaded.
         */
        fun getBundle(userUuid: String, bundleId: String): Maybe<BringBundleContent> {
                return retrofitBringBundleService.getBundleContent(userUuid, bundleId)
                        .mapNetworkResponse { BundleContentIdentity(this) }
                        .flatMapMaybe(NetworkResultToMaybe)
                        .map { it as BringBundleContent }
        }

        /**
         * Bundles are activated by a purchase of the bundle id on the backend (no Play billing);
         * the backend answers whether it was granted.
         */
        fun purchaseBundle(userUuid: String, bundleId: String): Single<Boolean> {
                Timber.i("Purchase of bundle: $bundleId")
                // Each call sends a newly generated random order id.
                return featureService.purchase(
                        bundleId,
                        userUuid,
                        UUID.randomUUID().toString(),
                        "bundle experiment",
                        "BRING",
                        null
                )
        }
}
