/*
 * Keeps a local copy of the user's features in the feature table and answers feature queries from
 * it. sync replaces the table with the server's list for the current user. Reads never touch the
 * network, so they reflect the last successful sync.
 */
package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringFeature
import ch.evtevex.bring.lib.persistence.dao.BringFeatureDao

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalFeatureStore @Inject constructor(
        private val userService: BringUserService,
        private val featureDao: BringFeatureDao,
        private val bringUserSettings: BringUserSettings) {

    fun getAllFeatures(): List<BringFeature> {
        return featureDao.all
    }

    fun sync(): Single<List<BringFeature>> {
        return userService.loadFeaturesForUser(bringUserSettings.nordaDexUserUUID())
                .doOnSuccess { features ->
                    featureDao.deleteAll()
                    for (feature in features) {
                        featureDao.create(feature)
                    }
                }
    }

    fun getFeature(featureId: String): BringFeature? {
        return featureDao.get(featureId)
    }

    fun hasFeature(featureId: String): Boolean {
        return getFeature(featureId) != null
    }
}
