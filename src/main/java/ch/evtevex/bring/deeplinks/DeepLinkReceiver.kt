/*
 * Handles the broadcast sent after a deep link is dispatched. On success it reads the link's query
 * parameters, sending campaign parameters to the behaviour tracker and a push campaign id to the
 * analytics tracker. On failure it only logs the error.
 */
package ch.evtevex.bring.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.BringCampaignParameters
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

import timber.log.Timber

class DeepLinkReceiver : DaggerBroadcastReceiver() {

	@Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
	@Inject lateinit var userBehaviourTracker: BringUserBehaviourTracker

	override fun onReceive(context: Context, intent: Intent?) {
		// This call must come first because it injects both lateinit trackers, which would
		// otherwise throw when read below.
		super.onReceive(context, intent)
		if (intent == null) {
			return
		}
		val deeplinkUri = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI")
		// A null URI or a missing success flag (which defaults to false) both lead to the error
		// branch.
		if (deeplinkUri != null && intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)) {
			Timber.i("Success deep linking: %s", deeplinkUri)
			if (deeplinkUri.isNotBlank()) {
				val deepLinkUri = Uri.parse(deeplinkUri)
				val campaignName = deepLinkUri.getQueryParameter("bring_campaign")
				val source = deepLinkUri.getQueryParameter("bring_source")
				val medium = deepLinkUri.getQueryParameter("bring_medium")

				// An event is sent if any of the three parameters has text. For example,
				// "?bring_source=mail" alone gives OpenDeeplink("no_campaign", "mail", null). A
				// blank but non-null campaign stays blank, because ?: only replaces null.
				val campaignParameters =
					if (campaignName.isNullOrBlank() && source.isNullOrBlank() && medium.isNullOrBlank()) {
						null
					} else {
						BringCampaignParameters(campaignName, source, medium)
					}

				campaignParameters?.let {
					userBehaviourTracker.trackBehaviourEvent(
						BringUserBehaviourTracker.BehaviourEvent.OpenDeeplink(
							it.campaign ?: "no_campaign",
							it.source,
							it.medium
						)
					)
				}

				// This check runs whether or not campaign parameters exist. A campaignId of "abc"
				// is tracked under "PushCampaign" as "abc_Opened".
				val pushNotificationOpenedCampaign = deepLinkUri.getQueryParameter("campaignId")
				if (pushNotificationOpenedCampaign.isNotNullOrBlank()) {
					Timber.i("tracking PUSH_CAMPAIGN campaignId: $pushNotificationOpenedCampaign")
					firebaseAnalyticsTracker.trackGAEvent("PushCampaign",
						"%s_Opened".format(pushNotificationOpenedCampaign), null)
				}
			}
		} else {
			val errorMessage = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE")
			Timber.e("Error deep linking: %s with error message %s", deeplinkUri, errorMessage)
		}
	}
}
