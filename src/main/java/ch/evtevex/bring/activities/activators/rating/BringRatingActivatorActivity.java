/*
 * Shows a rating prompt in a positive or a negative layout and can be reached through a deep link.
 * It forwards its taps and lifecycle events to BringRatingActivatorPresenter. The chosen variant
 * is kept in showPositive, which is set while the layout is picked in onCreate and then passed to
 * each presenter call, so tracking and the primary button action follow the shown layout. The
 * presenter answers by calling routeToPlayStore or sendFeedbackMail, and each of these closes the
 * screen after starting its external action.
 */
package ch.evtevex.bring.activities.activators.rating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.app.TaskStackBuilder;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.activators.BringBaseActivatorActivity;
import ch.evtevex.bring.base.helpers.BringDeeplinkStackBuilderHelperKt;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.settings.intenthelpers.BringPlayStoreKt;
import ch.evtevex.bring.settings.intenthelpers.BringSendEmailKt;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BringRatingActivatorActivity extends BringBaseActivatorActivity<BringRatingActivatorView, BringRatingActivatorPresenter> implements BringRatingActivatorView {

	/**
	 * Defaults to false, so any launch that is not a deep link carrying a type extra shows the
	 * negative variant.
	 */
	private boolean showPositive;

	@Inject
	BringUserSettings userSettings;

	@Inject
	BringRatingActivatorPresenter presenter;

	@Override
	public BringRatingActivatorPresenter createPresenter() {
		return presenter;
	}

	@DeepLink("bring://deeplink.nordadex.com/view/ratingactivator")
	public static TaskStackBuilder intentForDeepLinkMethod(Context context) {
		return BringDeeplinkStackBuilderHelperKt.buildTaskStackForDeeplink(context, BringRatingActivatorActivity.class);
	}

	@Override
	public void routeToPlayStore() {
		BringPlayStoreKt.rateApp(this);
		finish();
	}

	@Override
	public void sendFeedbackMail() {
		BringSendEmailKt.sendFeedbackEmail(this, userSettings);
		finish();
	}

	@Override
	protected void handleStarted() {
		// Runs on every onStart and dismisses the stored "RatingActivator" message.
		presenter.dismissRatingActivatorMessage();
	}

	@Override
	protected void handleImpression() {
		presenter.trackImpression(showPositive);
	}

	@Override
	protected void handleSkip() {
		presenter.trackSkip(showPositive);
	}

	@Override
	protected int getActivatorLayout() {
		// a deep link may choose the positive or the negative variant via its "type" parameter
		Intent intent = getIntent();

		if (intent.getBooleanExtra("is_deep_link_flag", false)) {
			Bundle extras = intent.getExtras();

			// Example: a deep link with type "POSITIVE" matches case-insensitively and picks the
			// positive layout. Any other value sets false, and a missing type leaves the default.
			if (extras != null && extras.getString("type") != null) {
				showPositive = StringUtils.equalsIgnoreCase(extras.getString("type"), "positive");
			}
		}

		return showPositive ? R.layout.activity_bring_activator_rating_positive : R.layout.activity_bring_activator_rating_negative;
	}

	@Override
	protected void bindPrimaryButton(Button primaryButton) {
		addDisposable(RxView.clicks(primaryButton).subscribe(o -> presenter.rateOrSendFeedback(showPositive)));
	}

	@Override
	protected String getScreenTrackingName() {
		return "/RatingActivator";
	}

	protected List<Object> getModulesForScope() {
		return Lists.newArrayList(new Object[]{new BringRatingActivatorModule()});
	}

	@dagger.Module
	static class BringRatingActivatorModule {
	}
}
