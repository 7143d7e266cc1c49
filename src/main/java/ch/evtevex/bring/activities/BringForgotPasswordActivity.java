/*
 * Requests a password reset for the address passed in the "EMAIL" intent extra. Sending records an
 * analytics event, shows the loading indicator and calls the backend's resetPassword with a
 * ResendPasswordCallback. The cancel button and the home arrow both go through onBackPressed, so
 * every way of leaving records one "Cancel" event.
 */
package ch.evtevex.bring.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.widgets.LoadingIndicator;

public class BringForgotPasswordActivity extends BringBaseActivity {

	private String email;

	private BringApplication application;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AnalyticsTracker.trackEvent("ForgotPassword", "Cancel", this);
	}

	public void onCancelResendPassword(final View view) {
		onBackPressed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.application = (BringApplication) getApplication();

		setContentView(R.layout.activity_bring_forgot_password);
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

		g().b(true);
		g().a(true);

		styleViews(new int[] { R.id.forgotPasswordCancelButton, R.id.forgotPasswordExplanation, R.id.forgotPasswordRequestButton });

		// No check is made here; a missing extra leaves email null, and that value is passed
		// straight to resetPassword.
		this.email = getIntent().getStringExtra("EMAIL");
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean wasHandled;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			wasHandled = true;
			break;
		default:
			wasHandled = super.onOptionsItemSelected(item);
			break;
		}
		return wasHandled;
	}

	public void onResendPassword(final View view) {
		AnalyticsTracker.trackEvent("ForgotPassword", "Send", this);
		LoadingIndicator.getInstance().show(this);
		this.application.getBackend().resetPassword(this.email, new ResendPasswordCallback(this));
	}

}
