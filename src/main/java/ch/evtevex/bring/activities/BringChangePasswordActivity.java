/*
 * Screen that lets the signed-in user set a new password. onCreate wires two input fields and a
 * button to changePassword. changePassword validates the inputs locally, then sends the new
 * password through BringServerAdapter. On success the new credentials are saved with Smart Lock
 * and the screen closes. Analytics events are sent for leaving the screen and for every save
 * attempt.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.ui.FontUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.helpers.BringSmartLockManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;
import ch.evtevex.bring.lib.rest.service.BringUserService;

import com.google.android.gms.auth.api.credentials.Credentials;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BringChangePasswordActivity extends BringBaseActivity {

    @Inject BringUserSettings userSettings;
    @Inject BringServerAdapter bringServerAdapter;
    @Inject BringGoogleAnalyticsTracker googleAnalyticsTracker;
    @Inject BringSmartLockManager smartLockManager;

    private EditText newPassword;
    private EditText confirmNewPassword;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Listing default first does not change matching; the home case runs onBackPressed and
        // falls out of the switch to return true, consuming the up arrow.
        switch (item.getItemId()) {

            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                onBackPressed();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Runs for the toolbar up arrow, the system back key and a successful save, since all
        // three end here.
        googleAnalyticsTracker.trackEvent("ChangePassword", "Back");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bring_change_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        newPassword = (EditText) findViewById(R.id.newPassword);
        confirmNewPassword = (EditText) findViewById(R.id.confirmPassword);

        FontUtil.setBringTypefaceSans(getWindow().getDecorView(), R.id.newPassword, R.id.confirmPassword, R.id.changePasswordText);

        final BringChangePasswordActivity _this = this;
        Button confirmPass = (Button) findViewById(R.id.changePassword);
        confirmPass.setOnClickListener(view -> _this.changePassword());
    }

    private void changePassword() {
        String newPass = newPassword.getText().toString();
        String confirmedPass = confirmNewPassword.getText().toString();

        // The checks run in this order, so two blank but equal entries get the empty-password
        // error, while different entries get the mismatch error even when one of them is blank.
        if (!newPass.equals(confirmedPass)) {
            BringToastKt.showErrorToast(BringChangePasswordActivity.this, getString(R.string.ERROR_EMPTY_NOT_EQUAL));
            return;
        }
        // isBlank also rejects entries made only of whitespace, such as "   ".
        if (StringUtils.isBlank(newPass)) {
            BringToastKt.showErrorToast(BringChangePasswordActivity.this, getString(R.string.ERROR_EMPTY_PASSWORD));
            return;
        }
        // length counts every character, spaces included: "abc" gives 3 and is rejected, "abcd"
        // gives 4 and passes.
        if (newPass.length() < 4) {
            BringToastKt.showErrorToast(BringChangePasswordActivity.this, getString(R.string.ERROR_EMPTY_SHORT));
            return;
        }

        // The callback runs only when the server answers, so the Save event below is sent before
        // either outcome.
        bringServerAdapter.changePassword(newPass, new BringUserService.OnPasswordChangedCallback() {

            @Override
            public void onSuccess() {

                BringToastKt.showGenericSuccessToast(BringChangePasswordActivity.this);

                //update smartlock with new password
                smartLockManager.saveLoginCredentials(
                        BringChangePasswordActivity.this,
                        Credentials.getClient(BringChangePasswordActivity.this),
                        userSettings.getEmail(), newPass);
                // Closing through onBackPressed means a successful save also sends the Back event.
                onBackPressed();
            }

            @Override
            public void onFailure(BringErrorCode errorCode) {
                // Every error code gets the same generic toast; the screen stays open with its
                // input, so the user can try again.
                BringToastKt.showGenericErrorToast(BringChangePasswordActivity.this);
            }

        });
        // Sent as soon as the request starts, whatever the outcome.
        googleAnalyticsTracker.trackEvent("ChangePassword", "Save");
    }

    @Override
    protected String getScreenTrackingName() {
        return "/ChangePasswordView";
    }
}
