/*
 * Listens for the broadcast that DeepLinkDispatch sends after it resolves a deep link. It logs
 * whether the link succeeded, and for a successful link it records analytics from the link's query
 * parameters. Dagger injects both trackers during super.onReceive, so they can be used only after
 * that call.
 */
package ch.evtevex.bring.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.BringCampaignParameters
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

import timber.log.Timber

class BringDeepLinkReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent != null) {
            val intentUri = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI")
            // A null URI or a missing success flag both count as failure. The flag defaults to
            // false, so a broadcast without it is logged as an error.
            if (intentUri == null || !intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)) {
                val errorMessage = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE")
                Timber.e("Error deep linking: $intentUri with error message $errorMessage")
            } else {
                Timber.i("Success deep linking: $intentUri")
                // A blank URI is logged as a success but produces no tracking.
                if (intentUri.isNotBlank()) {
                    val uri = Uri.parse(intentUri)
                    val campaign = uri.getQueryParameter("bring_campaign")
                    val source = uri.getQueryParameter("bring_source")
                    val medium = uri.getQueryParameter("bring_medium")
                    // Campaign parameters are built only when at least one of the three is
                    // non-blank. For example, ?bring_source=mail alone tracks campaign
                    // "no_campaign", source "mail" and medium "".
                    if (!campaign.isNullOrBlank() || !source.isNullOrBlank() || !medium.isNullOrBlank()) {
                        BringCampaignParameters(campaign, source, medium)
                    } else {
                        null
                    }?.let { bringCampaignParameters ->
                        userBehaviourTracker.trackOpenDeeplink(
                            bringCampaignParameters.campaign ?: "no_campaign",
                            bringCampaignParameters.source ?: "",
                            bringCampaignParameters.medium ?: "",
                        )
                    }

                    // This is checked independently of the campaign parameters. A non-blank
                    // campaignId such as 42 sends trackGAEvent with "PushCampaign" and
                    // "42_Opened".
                    val pushCampaignId = uri.getQueryParameter("campaignId")
                    if (pushCampaignId.isNotNullOrBlank()) {
                        Timber.i("tracking PUSH_CAMPAIGN campaignId: $pushCampaignId")

                        firebaseAnalyticsTracker.trackGAEvent("PushCampaign",
                            String.format("%s_Opened", pushCampaignId), null)
                    }
                }
            }
        }
    }
}
