/*
 * Runs a referral flow in a Chrome custom tab and reports the outcome through a ReferralClient
 * that the fragment creates for itself in onCreate. On each resume it needs an attached activity,
 * the INTERNET permission and a Chrome package. It then stores a fresh 20-character random
 * challenge, sends it as the state parameter, and starts CustomTabMainActivity with request code
 * 1. When the result comes back, onActivityResult parses the redirect URL's query and compares its
 * state with the stored challenge, then clears the challenge. It merges the query values into the
 * result, or turns the result into a failure, and calls finishReferral. If the tab cannot be
 * started, onResume calls finishReferral at once with result code 0 and an error message.
 */
package com.facebook.referrals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.CustomTab;
import com.facebook.internal.CustomTabUtils;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.facebook.login.CustomTabPrefetchHelper;

public class ReferralFragment extends Fragment {
    public ReferralClient referralClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must exist before onResume and onActivityResult run, because both use it
        // without a null check.
        this.referralClient = new ReferralClient(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReferralClient referralClient = this.referralClient;
        // Starts as true so that a result arriving with no pending challenge is accepted without a
        // state check.
        boolean validChallenge = true;
        // Request code 1 is used when the custom tab is launched in onResume
        if (requestCode == 1) {
            if (data != null) {
                String url = data.getStringExtra(CustomTabMainActivity.EXTRA_URL);
                // Only URLs that begin with the expected redirect URI are parsed; any other result
                // is passed on to finishReferral unchanged.
                if (url != null
                        && url.startsWith(CustomTabUtils.getValidRedirectURI(ReferralClient.getDeveloperDefinedRedirectUrl()))) {
                    Bundle values = Utility.parseUrlQueryString(Uri.parse(url).getQuery());
                    if (referralClient.expectedChallenge != null) {
                        String state = values.getString("state");
                        // A missing state parameter gives null here, which never equals the stored
                        // challenge, so the response is rejected.
                        validChallenge = referralClient.expectedChallenge.equals(state);
                        // Cleared after the comparison so that a given challenge can be matched by
                        // only one response.
                        referralClient.expectedChallenge = null;
                    }
                    if (validChallenge) {
                        // The query parameters become extras on the same intent that
                        // finishReferral receives.
                        data.putExtras(values);
                    } else {
                        // 0 is the value of Activity.RESULT_CANCELED, so a challenge mismatch is
                        // reported as a cancelled referral, with its own error message.
                        resultCode = 0;
                        data.putExtra("error_message", "The referral response was missing a valid challenge string.");
                    }
                }
            }
            // Called for every request-code-1 result, including one with null data or a URL that
            // did not match.
            referralClient.finishReferral(resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReferralClient referralClient = this.referralClient;
        boolean started = false;
        // Both an attached activity and a granted INTERNET permission are required; if either
        // check fails, the fallback below reports an error.
        if (referralClient.fragment.getActivity() != null && referralClient.fragment.getActivity()
                .checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED) {
            // The Chrome package is looked up lazily and cached on the client, so later resumes
            // reuse it.
            if (referralClient.currentPackage == null) {
                referralClient.currentPackage = CustomTabUtils.getChromePackage();
            }
            if (referralClient.currentPackage != null) {
                Bundle params = new Bundle();
                // A new challenge is generated each time the tab is launched, replacing any
                // earlier one; it is the value onActivityResult expects as state.
                referralClient.expectedChallenge = Utility.generateRandomString(20);
                params.putString("redirect_uri",
                        CustomTabUtils.getValidRedirectURI(ReferralClient.getDeveloperDefinedRedirectUrl()));
                Validate.sdkInitialized();
                params.putString("app_id", FacebookSdk.applicationId);
                params.putString("state", referralClient.expectedChallenge);
                // Prefetching only warms up the URL for the custom tab; the tab is still opened
                // through the intent below.
                if (FacebookSdk.hasCustomTabsPrefetching) {
                    CustomTabPrefetchHelper.mayLaunchUrl(CustomTab.getURIForAction("share_referral", params));
                }
                Intent intent = new Intent(referralClient.fragment.getActivity(), CustomTabMainActivity.class);
                intent.putExtra(CustomTabMainActivity.EXTRA_ACTION, "share_referral");
                intent.putExtra(CustomTabMainActivity.EXTRA_PARAMS, params);
                String chromePackageExtra = CustomTabMainActivity.EXTRA_CHROME_PACKAGE;
                if (referralClient.currentPackage == null) {
                    referralClient.currentPackage = CustomTabUtils.getChromePackage();
                }
                intent.putExtra(chromePackageExtra, referralClient.currentPackage);
                // Request code 1 is the code that onActivityResult checks before it handles the
                // result.
                referralClient.fragment.startActivityForResult(intent, 1, null);
                started = true;
            }
        }
        // This branch is reached when there is no activity, the INTERNET permission is not
        // granted, or no Chrome package is found.
        if (!started) {
            Intent intent = new Intent();
            intent.putExtra("error_message",
                    "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            referralClient.finishReferral(0, intent);
        }
    }
}
