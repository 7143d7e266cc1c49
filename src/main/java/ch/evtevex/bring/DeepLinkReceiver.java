/*
 * Receives the DeepLinkDispatch result broadcast and logs whether the link was handled. When a
 * link succeeds, a campaignId query parameter in the URI is reported to analytics as an opened
 * push campaign. Injection is done inside each onReceive call, because the system creates the
 * receiver instances.
 */
package ch.evtevex.bring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * DeepLinkReceiver receives results from deep link fetch and checks for cases that need tracking.
 */

public class DeepLinkReceiver extends BroadcastReceiver {

	@Inject
	BringGoogleAnalyticsTracker googleAnalyticsTracker;

	@Override
	public void onReceive(Context context, Intent intent) {
		((BringApplication) context.getApplicationContext()).inject(this);

		// The URI extra may be absent, which leaves deepLink null. That is why the success path
		// checks it before parsing.
		String deepLink = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI");

		// A missing success extra defaults to false, so such a broadcast is logged as an error.
		if (intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)) {
			Timber.i("Success deep linking: %s", deepLink);

			if (StringUtils.isNotBlank(deepLink)) {
				handleCampaignTrackingIfApplicable(deepLink);
			}

		}
		else {
			String errorMessage = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE");
			Timber.e("Error deep linking: %s with error message %s", deepLink, errorMessage);
		}
	}

	private void handleCampaignTrackingIfApplicable(String deepLink) {
		Uri uri = Uri.parse(deepLink);

		String campaignId = uri.getQueryParameter("campaignId");
		if (StringUtils.isNotBlank(campaignId)) {
			Timber.i("tracking PUSH_CAMPAIGN campaignId: %s", campaignId);
			googleAnalyticsTracker.trackInsightsEvent("PushCampaign", BringGoogleAnalyticsTracker.PUSH_CAMPAIGN.OPENED(campaignId));
		}
	}
}
