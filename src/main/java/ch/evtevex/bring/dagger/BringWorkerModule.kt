/*
 * Collects one entry per worker into a Dagger multibound map. Each key is the worker class from
 * @WorkerKey, and each value is that worker's Factory seen as BringWorkerFactory. A consumer of
 * the map finds a worker's factory by its class, so a worker not listed here has no entry. Each
 * method is only a declaration: Dagger generates the map contributions and never calls it.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.core.itemdetails.BringUploadItemDetailImageWorker
import ch.evtevex.bring.core.listcontent.rest.BringSyncPendingRequestsWorker
import ch.evtevex.bring.discounts.persistence.BringDiscountsCleanupWorker
import ch.evtevex.bring.location.BringUpdateUserInformationWorker
import ch.evtevex.bring.misc.appinvites.work.BringPendingRewardsWorker
import ch.evtevex.bring.onboarding.onboardingpending.BringOnboardingPendingLocalPushWorker
import ch.evtevex.bring.tracking.bringtracking.BringQueuedTrackingManager
import ch.evtevex.bring.work.BringInstanceIdRegistrationWorker
import ch.evtevex.bring.work.BringWorkerFactory
import ch.evtevex.common.offers.tracking.offerista.OfferistaBatchedTrackingHandler
import ch.evtevex.common.tracking.worker.TrackingWorker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The workers that WorkManager creates through [ch.evtevex.bring.work.BringInjectableWorkerFactory]:
 * each worker class mapped to the assisted factory that Dagger generates for it.
 */
@Module
abstract class BringWorkerModule {

	@Binds
	@IntoMap
	@WorkerKey(TrackingWorker::class)
	abstract fun bindsTrackingWorker(factory: TrackingWorker.Factory): BringWorkerFactory

	/**
	 * A nested worker class is keyed by its own class, not by the enclosing handler, so lookups
	 * must use OfferistaBatchedTrackingHandler.OfferistaTrackingWorker.
	 */
	@Binds
	@IntoMap
	@WorkerKey(OfferistaBatchedTrackingHandler.OfferistaTrackingWorker::class)
	abstract fun bindsOfferistaTrackingWorker(factory: OfferistaBatchedTrackingHandler.OfferistaTrackingWorker.Factory): BringWorkerFactory

	/**
	 * This entry follows the same pattern: the key is the nested BringTrackingWorker class, and
	 * the value is its own nested Factory.
	 */
	@Binds
	@IntoMap
	@WorkerKey(BringQueuedTrackingManager.BringTrackingWorker::class)
	abstract fun bindsBringTrackingWorker(factory: BringQueuedTrackingManager.BringTrackingWorker.Factory): BringWorkerFactory

	@Binds
	@IntoMap
	@WorkerKey(BringUpdateUserInformationWorker::class)
	abstract fun bindsBringUpdateUserInformationWorker(factory: BringUpdateUserInformationWorker.Factory): BringWorkerFactory

	@Binds
	@IntoMap
	@WorkerKey(BringInstanceIdRegistrationWorker::class)
	abstract fun bindsBringInstanceIdRegistrationWorker(factory: BringInstanceIdRegistrationWorker.Factory): BringWorkerFactory

	@Binds
	@IntoMap
	@WorkerKey(BringPendingRewardsWorker::class)
	abstract fun bindsBringPendingRewardsWorker(factory: BringPendingRewardsWorker.Factory): BringWorkerFactory

	@Binds
	@IntoMap
	@WorkerKey(BringDiscountsCleanupWorker::class)
	abstract fun bindsBringDiscountsCleanupWorker(factory: BringDiscountsCleanupWorker.Factory): BringWorkerFactory

	@Binds
	@IntoMap
	@WorkerKey(BringOnboardingPendingLocalPushWorker::class)
	abstract fun bindsBringOnboardingPendingLocalPushWorker(factory: BringOnboardingPendingLocalPushWorker.Factory): BringWorkerFactory

	@Binds
	@IntoMap
	@WorkerKey(BringSyncPendingRequestsWorker::class)
	abstract fun bindsBringSyncPendingRequestsWorker(factory: BringSyncPendingRequestsWorker.Factory): BringWorkerFactory

	/**
	 * Two contributions with the same WorkerKey in one component make Dagger fail at build time
	 * with a duplicate map key. Each new worker therefore needs its own key and method.
	 */
	@Binds
	@IntoMap
	@WorkerKey(BringUploadItemDetailImageWorker::class)
	abstract fun bindsBringUploadItemDetailImageWorker(factory: BringUploadItemDetailImageWorker.Factory): BringWorkerFactory
}
