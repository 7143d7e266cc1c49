package ch.evtevex.bring.bundles.common

import ch.evtevex.bring.bundles.common.persistence.BringBundleDao
import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalBundleStore @Inject constructor(
        val retrofitBringBundleService: RetrofitBringBundleService,
        val bundleDao: BringBundleDao
) : FactoryResetWorker {
        /**
         * Runs during factory reset. It clears the stored bundles through the DAO's database and
         * leaves the service untouched.
         */
        override fun reset() {
                // An empty where clause deletes every row of the table
                bundleDao.database.delete("BUNDLES", "", arrayOf<String>())
        }
}
