/*
 * Prepares the list joined through an accepted e-mail invitation and switches to it, then hands
 * back the server's original acceptance result whatever happens locally.
 */
package ch.evtevex.bring.share.invitations

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringAcceptInvitationResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class AcceptInvitationForBringListFunction(
    private val manager: BringInvitationManager,
    private val listUuid: String,
) : Function<NetworkResult<BringAcceptInvitationResponse>, Single<NetworkResult<BringAcceptInvitationResponse>>> {

    override fun apply(acceptInvitationResponse: NetworkResult<BringAcceptInvitationResponse>): Single<NetworkResult<BringAcceptInvitationResponse>> {
        return if (acceptInvitationResponse is NetworkResult.Success) {
            // Settings are written, the list is synced, then the app switches to it, each step
            // only after the previous one succeeds; their outputs are dropped and any error is
            // swallowed, so a Success still reaches the caller if preparing the list fails.
            manager.backendUserSettingsManager.writeInitialArticleLanguageAndListOrder(listUuid)
                .flatMap { manager.mainSyncManager.syncList(listUuid) }
                .flatMap { manager.listSwitcher.switchToListAndSync(acceptInvitationResponse.data.bringListUUID) }
                .map<NetworkResult<BringAcceptInvitationResponse>> { acceptInvitationResponse }
                .onErrorReturnItem(acceptInvitationResponse)
        } else {
            Single.just(acceptInvitationResponse)
        }
    }
}
