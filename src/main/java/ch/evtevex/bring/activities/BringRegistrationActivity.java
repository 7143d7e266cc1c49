/*
 * Collects an email address to register the user, with autocomplete suggestions loaded through the
 * content resolver. onRegisterClick rejects an empty or invalid address with an error, otherwise
 * shows the loading indicator and calls the backend. With the REGISTER_FOR_EXISTING extra it
 * registers the email for the session's existing user uuid; otherwise it sends a new registration.
 * The follow-up screens are opened in a fresh task, and the skip link is hidden when the session
 * already has a user uuid.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.helpers.EmailSuggestions;
import ch.evtevex.bring.widgets.BringAutoCompleteEditText;
import ch.evtevex.bring.widgets.LoadingIndicator;

import org.apache.commons.lang3.StringUtils;

public class BringRegistrationActivity extends BringBaseActivity {

	/**
	 * Set from the "REGISTER_FOR_EXISTING" intent extra in onCreate; true sends onRegisterClick to
	 * registerExistingEmail.
	 */
	boolean registerForExisting = false;

	private void registerExistingEmail(String emailAddress) {
		// Ties the email to the user uuid of the current session instead of creating a new
		// account.
		nordaDexApplication().getBackendService().registerForExisting(nordaDexApplication().getUserSession().getUserUuid(), emailAddress,
				new ExistingEmailRegisterListener(this));
	}

	final void registerEmail(String emailAddress) {
		// Uses EmailRegisterListener, which also receives the address; onRegisterClick registers
		// with a different listener, RegisterClickListener.
		nordaDexApplication().getBackendService().register(emailAddress, new EmailRegisterListener(this, emailAddress));
	}

	final void openCreateList() {
		Intent startCreateListSecionActivity = new Intent(this,
				BringCreateListActivity.class);
		startCreateListSecionActivity.putExtra("showBack", false);
		// CLEAR_TASK with NEW_TASK starts a new task and removes this screen from it, so back
		// cannot return to registration; "showBack" is passed as false.
		startCreateListSecionActivity
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startCreateListSecionActivity);

		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}

	final void openInvitationSend() {
		Intent startInvitationSendActivity = new Intent(this,
				BringInvitationSendActivity.class);
		// Same task reset as openCreateList, without the "showBack" extra.
		startInvitationSendActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startInvitationSendActivity);
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}

	@Override
	public void onBackPressed() {
		// Tracks after the base class handles back, so the event is sent even though the activity
		// is finishing.
		super.onBackPressed();
		AnalyticsTracker.trackEvent("Registration", "Back", this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bring_registration);
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
		g().b(true);
		g().a(true);
		applyDefaultFont(new int[] {
		        R.id.registrationButton, R.id.registrationExplanation,
		        R.id.registrationSkip,
		});

		ArrayAdapter<String> autocompleteAdapter = new ArrayAdapter<String>(
				this, R.layout.view_bring_simple_dropdown_item,
				EmailSuggestions.loadEmailAddresses(getContentResolver()));
		BringAutoCompleteEditText editText = (BringAutoCompleteEditText) findViewById(R.id.emailText);
		editText.setAdapter(autocompleteAdapter);
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// isNotBlank treats null, empty and whitespace-only uuids as absent, so skip stays visible
		// only for a user without a uuid.
		if (StringUtils.isNotBlank(getUserSession().getUserUuid())) {
			((TextView) findViewById(R.id.registrationSkip))
					.setVisibility(View.GONE);
		}

		registerForExisting = getIntent().getBooleanExtra("REGISTER_FOR_EXISTING", false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean superHandled;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			superHandled = true;
			break;
		default:
			superHandled = super.onOptionsItemSelected(item);
		}
		return superHandled;
	}

	public void onRegisterClick(View view) {
		String email = ((BringAutoCompleteEditText) findViewById(R.id.emailText))
				.getText().toString();

		AnalyticsTracker.trackEvent("Registration", "Register", this);

		// isEmpty rejects only "" here; an address of spaces is left for isValidEmail to reject.
		if (StringUtils.isEmpty(email)) {
			BringUtils.showError(this,
					getResources().getString(R.string.ERROR_NO_EMAIL));
		} else if (!BringUtils.isValidEmail(email)) {
			BringUtils.showError(this,
					getResources().getString(R.string.ERROR_INVALID_EMAIL));
		} else {
			// Shown before the request; hiding it is left to the listener that receives the
			// backend response.
			LoadingIndicator.getInstance().show(this);
			if (registerForExisting) {
				registerExistingEmail(email);
			} else {
				nordaDexApplication().getBackendService().register(email, new RegisterClickListener(this, email));
			}
		}
	}

	public void onSkipClick(View view) {
		// The skip screen is started normally, so back returns here.
		Intent splashIntent = new Intent(this, BringSkipRegistrationActivity.class);
		startActivity(splashIntent);
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
		AnalyticsTracker.trackEvent("Registration", "Skip", this);

	}
}
