/*
 * Activity for the rating prompt. It picks a positive or a negative layout from deep-link extras
 * and sends each view event to the injected presenter. The presenter answers by calling back
 * routeToPlayStore or sendFeedbackMail, and both of those end the activity. The showPositive flag
 * is set while the binding is built and is then read by every tracking and click handler.
 */
package ch.evtevex.bring.activators.rating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.app.TaskStackBuilder;

import ch.evtevex.bring.activators.BringBaseActivatorActivity;
import ch.evtevex.bring.activators.databinding.ActivityBringActivatorRatingNegativeBinding;
import ch.evtevex.bring.activators.databinding.ActivityBringActivatorRatingPositiveBinding;
import ch.evtevex.bring.base.helpers.BringDeeplinkStackBuilderHelperKt;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.settings.intenthelpers.BringPlayStoreKt;
import ch.evtevex.bring.settings.intenthelpers.BringSendEmailKt;

import androidx.viewbinding.ViewBinding;

import com.jakewharton.rxbinding4.view.RxView;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BringRatingActivatorActivity extends BringBaseActivatorActivity<BringRatingActivatorView, BringRatingActivatorPresenter>
		implements
			BringRatingActivatorView {

	@Inject
	BringRatingActivatorPresenter presenter;

	@Inject
	BringUserSettings userSettings;

	/**
	 * Stays false until getViewBinding runs, so an impression, skip or click handled before that
	 * is reported as the negative variant.
	 */
	private boolean showPositive;

	public static TaskStackBuilder intentForDeepLinkMethod(Context context) {
		return BringDeeplinkStackBuilderHelperKt.buildTaskStackForDeeplink(context, BringRatingActivatorActivity.class);
	}

	/**
	 * Plain intent with no deep-link flag, so an activity started this way always shows the
	 * negative layout.
	 */
	public static Intent intentForDeepLinkMethodInternal(Context context) {
		return new Intent(context, BringRatingActivatorActivity.class);
	}

	/**
	 * Hands the injected presenter to the base class rather than building one, so injection must
	 * run before the base class asks for it.
	 */
	@Override
	public BringRatingActivatorPresenter createPresenter() {
		return presenter;
	}

	@Override
	public void routeToPlayStore() {
		// Finishes straight after launching the store page so the prompt is not left behind it.
		BringPlayStoreKt.rateApp(this);
		finish();
	}

	@Override
	public void sendFeedbackMail() {
		BringSendEmailKt.sendFeedbackEmail(this, userSettings);
		finish();
	}

	@Override
	public void handleStarted() {
		this.presenter.dismissRatingActivatorMessage();
	}

	@Override
	public void handleImpression() {
		this.presenter.trackImpression(showPositive);
	}

	@Override
	public void handleSkip() {
		this.presenter.trackSkip(showPositive);
	}

	@Override
	public void bindPrimaryButton(Button button) {
		// Each click passes the flag as it stands at click time; the subscription is handed to
		// addDisposable.
		addDisposable(RxView.clicks(button).subscribe(aVoid -> this.presenter.rateOrSendFeedback(showPositive)));
	}

	@Override
	public ViewBinding getViewBinding() {
		Intent intent = getIntent();
		// Only deep-link starts are read. Otherwise showPositive keeps its current value, which on
		// a fresh instance is false.
		boolean isDeepLink = getIntent().getBooleanExtra("is_deep_link_flag", false);
		if (isDeepLink) {
			Bundle bundle = intent.getExtras();
			// A missing bundle or a missing type leaves the flag unchanged. The match ignores
			// case, so "POSITIVE" gives the positive layout, while any other text such as
			// "negative" or "x" gives false.
			if (bundle != null && bundle.getString("type") != null) {
				showPositive = StringUtils.equalsIgnoreCase(bundle.getString("type"), "positive");
			}
		}
		return showPositive
				? ActivityBringActivatorRatingPositiveBinding.inflate(getLayoutInflater())
				: ActivityBringActivatorRatingNegativeBinding.inflate(getLayoutInflater());
	}

	@Override
	public String getScreenTrackingName() {
		return "/RatingActivator";
	}
}
