/*
 * Connects promoted-section data to the app's sync and cache-reset machinery. sync() runs the
 * local store's own sync and turns its outcome into a BringSyncResult. loadLocalState,
 * checkForChanges and syncList are not handled here: each passes this instance to the matching
 * static helper on BringAppInvitationLinkActivity_MembersInjector. clearCache empties the store's
 * recommendationDao.
 */
package ch.evtevex.bring.ad.recommendations

import ch.evtevex.bring.ad.recommendations.rest.service.BringLocalPromotedSectionStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.appinvites.activities.BringAppInvitationLinkActivity_MembersInjector
import ch.evtevex.bring.networking.sync.BringSyncResult
import ch.evtevex.bring.networking.sync.BringSyncable
import ch.evtevex.bring.persistence.helpers.BringLocalCacheResetWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class BringPromotedSectionManager @Inject constructor(

	val localPromotedSectionStore: BringLocalPromotedSectionStore,
	val userSettings: BringUserSettings,

):BringSyncable, BringLocalCacheResetWorker {

	/**
	 * Only read in this class by the clearCache debug log line.
	 */
	override val syncedEntityName: String = "ListRecommendations"

	override fun loadLocalState(): Single<out BringSyncResult> {
		return BringAppInvitationLinkActivity_MembersInjector.loadLocalState(this)
	}

	override fun checkForChanges(): Single<out BringSyncResult> {
		return BringAppInvitationLinkActivity_MembersInjector.checkForChanges(this)
	}

	override fun syncList(listUUID: String): Single<BringSyncResult> {
		return BringAppInvitationLinkActivity_MembersInjector.syncList(this, listUUID)
	}

	/**
	 * The store's result value is discarded, and onErrorReturn turns any error into SyncFailed
	 * holding the throwable, so subscribers get a failure value rather than an error signal.
	 */
	override fun sync(): Single<BringSyncResult> {
		return localPromotedSectionStore.sync()
			.map<BringSyncResult> { BringSyncResult.SyncSuccessful }
			.onErrorReturn { throwable -> BringSyncResult.SyncFailed(throwable) }
	}

	override fun clearCache() {
		Timber.d("Clearing local cache for ${this.syncedEntityName}")
		localPromotedSectionStore.recommendationDao.deleteAll()
	}
}
