/*
 * Exposes the discount provider configuration store to cache resets and sync. clearCache resets
 * the store, and sync runs the store's sync under the fixed entity name, turning success into
 * SyncResult.Success.
 */
package ch.evtevex.bring.discounts

import ch.evtevex.bring.discounts.rest.BringProviderConfigurationLocalStore
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringDiscountsProviderConfigurationManager @Inject constructor(
	private val providerConfigurationStore: BringProviderConfigurationLocalStore) : Syncable, LocalCacheResetWorker {

	override fun clearCache() {
		providerConfigurationStore.reset()
	}

	override val syncedEntityName: String
		get() = "BringDiscountProviderConfiguration"

	override fun sync(): Single<SyncResult> {
		// onErrorReturn turns any error into SyncResult.Failure, so subscribers receive a result
		// rather than an error.
		return providerConfigurationStore.syncProviderConfiguration()
			.map<SyncResult> { SyncResult.Success }
			.onErrorReturn { SyncResult.Failure(it) }
	}
}
