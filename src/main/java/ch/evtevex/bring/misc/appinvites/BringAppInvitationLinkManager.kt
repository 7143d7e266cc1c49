/*
 * Claims invitation sender rewards for a user through the invitation link REST service and tracks
 * each accepted reward. acceptMissedInvitationSenderRewards fetches a reward link uuid that has
 * not been accepted yet. Only when it gets one does it chain into senderAcceptAppInvitationLink;
 * otherwise the lookup result is passed on unchanged. Both methods log errors but do not swallow
 * them, so errors still reach the subscriber.
 */
package ch.evtevex.bring.misc.appinvites

import ch.evtevex.bring.misc.appinvites.activities.BringAppInvitationsTracker
import ch.evtevex.bring.misc.appinvites.rest.BringAppInvitationLinkService
import ch.evtevex.bring.misc.appinvites.rest.BringAppInvitationLinkUuidMapper
import ch.evtevex.bring.misc.appinvites.rest.SenderRewardLinkMapper
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

class BringAppInvitationLinkManager @Inject constructor(
    val appInvitationsTracker: BringAppInvitationsTracker,
    val invitationLinkService: BringAppInvitationLinkService,
) {

	fun acceptMissedInvitationSenderRewards(userUuid: String): Single<NetworkResult<*>> {
		return invitationLinkService.rest
				.getNotAcceptedSenderRewards(userUuid)
				.mapNetworkResponse(BringAppInvitationLinkUuidMapper)
				.map(AppInvitationResponseMapper())
				.flatMap { result ->
					if (result is NetworkResult.Success<*>) {
						// The success payload is cast to String?, and a null or blank uuid falls
						// through to the passthrough below.
						val appInvitationLinkUuid = result.data as String?
						if (appInvitationLinkUuid.isNotNullOrBlank()) {
							return@flatMap senderAcceptAppInvitationLink(userUuid, appInvitationLinkUuid)
						}
					}
					// Non-success results and empty uuids are emitted unchanged, so the caller
					// receives the lookup's own result.
					return@flatMap Single.just(result)
				}
				.doOnError { throwable ->
					Timber.e(throwable, "failed to process app invitation link")
				}
	}

	fun senderAcceptAppInvitationLink(userUuid: String, appInvitationLinkUuid: String): Single<NetworkResult<*>> {
		return invitationLinkService.rest.senderAcceptAppInvitationLink(appInvitationLinkUuid, userUuid)
				.mapNetworkResponse(SenderRewardLinkMapper)
				.map(SenderAcceptAppInvitationLinkMapper())
				.doOnSuccess { result ->
					if (result is NetworkResult.Success<*>) {
						// The tracking event is enqueued only for a successful accept, so failed
						// results and error signals record nothing.
						appInvitationsTracker.trackingManager.enqueueSampleDBBringTracking(
							"AppInvitationLink",
							"AcceptReward",
							"Sender",
						)
					}
				}
				.doOnError { throwable ->
					Timber.e(throwable, "failed to process app invitation link")
				}
	}

}
