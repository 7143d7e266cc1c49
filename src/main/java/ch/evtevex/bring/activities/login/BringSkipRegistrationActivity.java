/*
 * Shows the skip-registration screen, which lets the user continue without an account. Tapping
 * confirm tracks the choice, shows a progress dialog and starts anonymous onboarding through the
 * injected onboarder. Results arrive on the main thread. On success the main view opens in a fresh
 * task. Offline or unknown-error results show a toast and keep the user here. The back handler
 * records an analytics event and then defers to normal back navigation.
 */
package ch.evtevex.bring.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.helpers.BringAnonymousOnboarder;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.ui.FontUtil;
import ch.evtevex.bring.widgets.DebouncedOnClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class BringSkipRegistrationActivity extends BringBaseActivity {

    @Inject
    BringAnonymousOnboarder bringAnonymousOnboarder;

    public void onBackClicked(View v) {
        BringGoogleAnalyticsTracker.sTrackEvent("BringSkipRegistrationView", "Back");
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bring_skip_registration_view);
        // Applies the sans typeface to the body text, feature rows and buttons, while the title
        // below gets a separate bold font file.
        FontUtil.setBringTypefaceSans(getWindow().getDecorView(), 
                R.id.skipRegistrationText,
                R.id.skipFeature1,
                R.id.skipFeature2,
                R.id.skipFeature3,
                R.id.skipFeature4,
                R.id.skipRegistrationActivator,
                R.id.skipRegistrationConfirm,
                R.id.skipRegistrationBackButton
        );
        FontUtil.setCustomFont(findViewById(R.id.skipRegistrationTitle), this, "Museo_Sans_700.otf");

        TextView confirm = (TextView) findViewById(R.id.skipRegistrationConfirm);
        // The 1000 ms debounce keeps rapid repeated taps from starting several onboarding requests
        // and stacking progress dialogs.
        confirm.setOnClickListener(new DebouncedOnClickListener(1000L) {
            @Override
            public void onDebouncedClick(View v) {
                onSkipClick();
            }
        });
    }

    private void onSkipClick() {
        BringGoogleAnalyticsTracker.sTrackEvent("BringSkipRegistrationView", "Skip");

        BringSkipRegistrationActivity activity = this;
        // The dialog is dismissed in both the result and the error callback, so every completed
        // request clears it.
        showProgressDialog();

        // observeOn moves the callbacks to the main thread, which the dialog, toast and
        // startActivity calls need.
        bringAnonymousOnboarder.performAnonymousOnBoarding().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            activity.dismissProgressDialog();

            // Result codes other than 1, 2 and 3 only dismiss the dialog, leaving the screen open
            // with no message.
            switch (result.getResult()) {
                // success
                case 1: {
                    Intent mainviewIntent = new Intent(activity, BringMainViewActivity.class);
                    // NEW_TASK together with CLEAR_TASK discards the existing back stack, so
                    // pressing back in the main view cannot return to this login flow.
                    mainviewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainviewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(mainviewIntent);
                    activity.finish();
                    break;
                }

                // offline
                case 2: {
                    BringToastKt.showOfflineToast(activity);
                    break;
                }

                // unknown error
                case 3: {
                    BringToastKt.showGenericErrorToast(activity);
                    break;
                }

                default: {
                    break;
                }

            }
        }, e -> {
            // A failed stream is shown the same way as result code 3.
            activity.dismissProgressDialog();
            BringToastKt.showGenericErrorToast(activity);
        });
    }

    @Override
    protected String getScreenTrackingName() {
        // The screen name reported to analytics for this activity.
        return "/BringSkipRegistrationView";
    }
}
