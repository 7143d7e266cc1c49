/*
 * Background WorkManager job that claims sender rewards for invitations the signed-in user has not
 * yet accepted. A Dagger assisted factory supplies the context and worker parameters, and
 * injection supplies the settings and the link manager. A successful claim that returns a
 * non-blank reward link is stored as a pending deep link.
 */
package ch.evtevex.bring.misc.appinvites.work

import android.content.Context
import ch.evtevex.bring.work.BringWorkerFactory
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import androidx.work.WorkerParameters
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.appinvites.BringAppInvitationLinkManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.work.BringBaseRxWorker
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class BringPendingRewardsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    val userSettings: BringUserSettings,
    val appInvitationLinkManager: BringAppInvitationLinkManager
) :
    BringBaseRxWorker(appContext, params) {

    override fun doCreateWork(): Single<Result> {
        val userIdentifier = userSettings.userIdentifier

        // With no signed-in user there is nothing to claim, so the work ends as success.
        if (userIdentifier.isBlank()) {
            Timber.i("no logged in user")
            return Single.just(Result.success())
        }

        Timber.i("loading app invitations that are not accepted")
        return appInvitationLinkManager.acceptMissedInvitationSenderRewards(userIdentifier)
            .doOnSuccess { invitationLinkResponse ->
                if (invitationLinkResponse is NetworkResult.Success) {
                    // Data that is not a String casts to null and is dropped by the blank check
                    // below.
                    val senderRewardLink = invitationLinkResponse.data as? String
                    if (senderRewardLink.isNotNullOrBlank()) {
                        userSettings.setPendingDeeplink(senderRewardLink)
                    }
                }
            }
            .map { Result.success() }
            .onErrorReturnItem(Result.failure())
    }

    override fun onFailureReturn(): Result = Result.failure()

    @AssistedFactory
    interface Factory : BringWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): BringPendingRewardsWorker
    }
}
