/*
 * Logs the user in with email and password. The email field can be filled from an EMAIL extra and
 * offers suggestions from EmailSuggestions. Login checks the email for emptiness and validity,
 * then the password, shows only the first error, and otherwise shows the loading indicator and
 * hands the result to LoginCallback. Forgot password runs the same email checks and opens the
 * forgot-password screen with that email.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.callback.LoginCallback;
import ch.evtevex.bring.util.AnalyticsTracker;
import ch.evtevex.bring.util.BringUtils;
import ch.evtevex.bring.util.EmailSuggestions;
import ch.evtevex.bring.widgets.BringAutoCompleteEditText;
import ch.evtevex.bring.widgets.LoadingIndicator;

import org.apache.commons.lang3.StringUtils;

public class BringLoginActivity extends BringBaseActivity {


  private BringApplication application;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The event is tracked after super.onBackPressed, so it is sent even though the activity is
    // already finishing.
    AnalyticsTracker.trackEvent("Login", "Back", this);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = (BringApplication) getApplication();

    setContentView(R.layout.activity_bring_login);
    g().b(true);
    g().a(true);
    applyDefaultFont(new int[]{R.id.loginButton, R.id.loginText, R.id.loginForgotPassword});

    final String email = getIntent().getStringExtra("EMAIL");

    final EditText passwordEdit = (EditText) findViewById(R.id.loginPassword);
    // Password gets DONE and email gets NEXT, so the keyboard moves from email to password and
    // then closes.
    passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

    final BringAutoCompleteEditText emailEdit = (BringAutoCompleteEditText) findViewById(R.id.loginEmail);
    emailEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

    emailEdit.requestFocus();
    // With an email passed in, focus moves on to the password field, leaving the user only the
    // password to type.
    if (!StringUtils.isEmpty(email)) {
      emailEdit.setText(email);
      passwordEdit.requestFocus();
    }

    emailEdit.setAdapter(new ArrayAdapter<String>(this, R.layout.view_bring_simple_dropdown_item, EmailSuggestions.getEmailAddresses(getContentResolver())));
  }

  public void onForgotPassword(final View view) {

    // The email is read from the field at click time, not from the extra, so edits count.
    final String currentEmail = ((EditText) findViewById(R.id.loginEmail)).getText().toString();

    // isEmpty only catches null and ""; whitespace-only input goes on to isValidEmail.
    if (StringUtils.isEmpty(currentEmail)) {
      BringUtils.showMessage(this, getResources().getString(R.string.ERROR_NO_EMAIL));
    } else {
      if (!BringUtils.isValidEmail(currentEmail)) {
        BringUtils.showMessage(this, getResources().getString(R.string.ERROR_INVALID_EMAIL));
      } else {
        final Intent intent = new Intent(this, BringForgotPasswordActivity.class);
        // The email is passed on under the same "EMAIL" key this activity itself reads.
        intent.putExtra("EMAIL", currentEmail);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
      }
    }
  }

  public void onLoginClick(final View view) {
    final String password = ((EditText) findViewById(R.id.loginPassword)).getText().toString();
    final String email = ((EditText) findViewById(R.id.loginEmail)).getText().toString();

    // Checks run in order: email empty, email invalid, password empty; a password of only spaces
    // is not empty and is sent.
    if (StringUtils.isEmpty(email)) {
      BringUtils.showMessage(this, getResources().getString(R.string.ERROR_NO_EMAIL));
    } else {
      if (!BringUtils.isValidEmail(email)) {
        BringUtils.showMessage(this, getResources().getString(R.string.ERROR_INVALID_EMAIL));
      } else {
        if (StringUtils.isEmpty(password)) {
          BringUtils.showMessage(this, getResources().getString(R.string.INVALID_PASSWORD));
        } else {
          LoadingIndicator.getInstance().show(BringLoginActivity.this);
          // The stored user uuid is sent along with the credentials.
          application.getApiClient().login(email, password, application.getUserSettings().getUserUuid(), new LoginCallback(this));
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    boolean performed = true;

    switch (item.getItemId()) {
      case android.R.id.home:

        onBackPressed();
        break;

      default:
        performed = super.onOptionsItemSelected(item);
        break;
    }
    return performed;
  }
}
