/*
 * Keeps the user's bundles in a local DAO in step with the server and starts bundle purchases.
 * sync fetches bundles for the stored user UUID and writes each one with createOrUpdate. On error
 * it falls back to the locally stored list, which getAllBundles also reads directly.
 */
package ch.evtevex.bring.bundles

import ch.evtevex.bring.bundles.model.BringBundle
import ch.evtevex.bring.bundles.persistence.BringBundleDao
import ch.evtevex.bring.bundles.retrofit.RetrofitBringBundleService
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringUserService

import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject

import timber.log.Timber

class BringBundleLocalStore @Inject
constructor(private val userService: BringUserService,
            private val userSettings: BringUserSettings,
            private val retrofitBringBundleService: RetrofitBringBundleService,
            private val bundleDao: BringBundleDao) {
    
    fun getAllBundles(): List<BringBundle> {
        return bundleDao.all
    }
    
    fun sync(): Single<List<BringBundle>> {
        
        // Without a user UUID, no request is made and an empty list is emitted.
        if (userSettings.nordaDexUserUUID() == null) {
            return Single.just(emptyList())
        }
        
        return retrofitBringBundleService.getBundles(userSettings.nordaDexUserUUID())
                .map { response ->
                    when {
                        // An unsuccessful HTTP status or a null body yields an empty list, so
                        // nothing is written to the DAO.
                        response.isSuccessful && response.body() != null -> response.body()!!.bundles
                        else -> emptyList()
                    }
                }
                .doOnSuccess { bundles ->
                    bundles.forEach { bundle ->
                        bundleDao.createOrUpdate(bundle)
                    }
                }
                .onErrorReturnItem(getAllBundles())
    }
    
    fun purchase(bundleId: String): Single<Boolean> {
        Timber.i("Purchase of bundle: $bundleId")
        return userService.purchase(
                bundleId,
                userSettings.nordaDexUserUUID(),
                UUID.randomUUID().toString(),
                "bundle experiment",
                null,
                "BRING")
    }
}
