/*
 * Preference screen for the app's settings. It inflates an XML of preferences and hooks a click
 * handler onto each entry, looked up by key, that opens another activity. It also stores the
 * pocket-lock switch and adds a sticker pack. Account entries are hidden for users who are not
 * logged in. The logout entry wipes local data, signs out of Google and Facebook, and restarts the
 * main activity in a new task. Fields are injected at the start of onCreate, before any handler or
 * visibility check reads them. onStart refreshes the switch state and the visibility of the Google
 * Assistant entry.
 */
package ch.evtevex.bring.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.activities.BringMainActivity;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.activities.settings.lists.BringAssistantListsEnableSyncActivity;
import ch.evtevex.bring.activities.settings.lists.BringChangeDefaultListActivity;
import ch.evtevex.bring.base.activities.base.BringBasePreferenceFragment;
import ch.evtevex.bring.base.views.BringDialog;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.core.FactoryResetManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.partners.BringPartnersManager;
import ch.evtevex.bring.stickers.BringStickerProvider;
import ch.evtevex.bring.stickers.StickerPack;
import ch.evtevex.bring.ui.R;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringMenuSettingsFragment extends BringBasePreferenceFragment {

    @Override
    protected String getScreenTrackingName() {
        return null;
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        // The preference keys looked up in onCreate and onStart are entries of this resource.
        addPreferencesFromResource(R.xml.preferences_settings);
    }

    @Inject
    BringUserSettings bringUserSettings;
    @Inject
    FactoryResetManager factoryResetManager;
    @Inject
    BringPartnersManager partnersManager;
    @Inject
    BringStickerProvider stickerProvider;
    @Inject
    BringGoogleAnalyticsTracker googleAnalyticsTracker;

    /**
     * The switch is kept in a field so that onStart can reset its state. The two sign-in clients
     * are built in onCreate and are only used by the reset flow.
     */
    private SwitchPreference pocketLockPreference;
    private CredentialsClient credentialsClient;
    private GoogleSignInClient googleSignInClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used when the sticker-pack intent is launched below. On
        // RESULT_CANCELED the returned intent may carry a "validation_error" string with the reason.
        if (requestCode == 200) {
            // A result that is not canceled passes silently. A cancel that returns no intent is
            // also ignored.
            if (resultCode == Activity.RESULT_CANCELED && data != null) {
                final String message = data.getStringExtra("validation_error");
                Timber.e("Could not add WhatsApp stickers because %s", message);
                BringToastKt.showGenericErrorToast(getActivity());
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BringApplication) getActivity().getApplication()).inject(this);

        getActivity().setTitle(getResources().getString(R.string.SETTINGS));

        this.pocketLockPreference = (SwitchPreference) findPreference("bringMenuSettings_pocketlock");
        if (pocketLockPreference != null) {
            // The switch's current checked state is copied into the user settings on every click.
            // Returning true reports the click as handled.
            pocketLockPreference.setOnPreferenceClickListener(preference -> {
                bringUserSettings.setPocketLockEnabled(pocketLockPreference.isChecked());
                return true;
            });
        }

        // addPreferenceClick skips keys it cannot find, so a key missing from the XML gets no
        // listener.
        addPreferenceClick("bringMenuSettings_listLanguage", preference -> {
            openListSettingsLanguage();
            return true;
        });
        addPreferenceClick("bringMenuSettings_reorderCategories", preference -> {
            openReorderCategories();
            return true;
        });
        addPreferenceClick("bringMenuSettings_reorderLists", preference -> {
            openReorderLists();
            return true;
        });
        addPreferenceClick("bringMenuSettings_listNameTheme", preference -> {
            openListSettingsNameTheme();
            return true;
        });
        addPreferenceClick("bringMenuSettings_defaultList", preference -> {
            openListSettingsDefaultList();
            return true;
        });

        addPreferenceClick("bringMenuSettings_googleAsistantLists", preference -> {
            openGoogleAssistantLists();
            return true;
        }).setVisible(partnersManager.isLinkedToGoogleListsAPI());

        addPreferenceClick("bringMenuSettings_pushChannels", preference -> {
            openPushChannelSetup();
            return true;
        });

        // The profile and password entries are kept in variables so the account section below can
        // remove them.
        final Preference profilePreference = addPreferenceClick("bringMenuSettings_profile", preference -> {
            openUserProfile();
            return true;
        });

        final Preference passwordPreference = addPreferenceClick("bringMenuSettings_password", preference -> {
            openChangePassword();
            return true;
        });

        addPreferenceClick("bringMenuSettings_logout", preference -> {
            // Nothing is reset here directly: doFactoryReset first shows a confirmation dialog.
            doFactoryReset();
            return true;
        });

        addPreferenceClick("bringMenuFan_stickers", preference -> {
            final StickerPack stickerPack = stickerProvider.getDefaultStickerPack();

            // When the provider returns no intent, the "NotAvailable" event is tracked and an
            // error toast is shown. Otherwise the pack's string form is appended to the event name
            // and the intent is started with request code 200, which onActivityResult checks.
            final Intent stickerIntent = stickerProvider.getAddStickerPackIntent(stickerPack);
            if (stickerIntent != null) {
                googleAnalyticsTracker.trackEvent("Settings", "AddWhatsAppStickers-" + stickerPack);
                startActivityForResult(stickerIntent, 200);
            } else {
                googleAnalyticsTracker.trackEvent("Settings", "AddWhatsAppStickersNotAvailable");
                BringToastKt.showGenericErrorToast(getActivity());
            }
            return true;
        });

        // account section
        final PreferenceScreen screen = getPreferenceScreen();
        final PreferenceCategory accountCategory = (PreferenceCategory) findPreference("bringMenuSettings_account");

        // do not show account setting options if the user is not logged in
        if (StringUtils.isBlank(bringUserSettings.nordaDexUserUUID())
                || StringUtils.isBlank(bringUserSettings.getEmail())) {
            accountCategory.removePreference(profilePreference);
            accountCategory.removePreference(passwordPreference);
        }
        // If removing those entries leaves the category empty, the whole header is dropped too.
        if (accountCategory.getPreferenceCount() == 0) {
            screen.removePreference(accountCategory);
        }

        // The sign-in options request the email. The resulting client is used only to sign out
        // during reset.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        credentialsClient = Credentials.getClient(getActivity());
        googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-read on every start so the switch matches the stored value.
        pocketLockPreference.setChecked(bringUserSettings.getPocketLockEnabled());

        final Preference googlePartnerPreference = findPreference("bringMenuSettings_googleAsistantLists");
        // The sync result is observed on the main thread before the preference visibility is
        // changed. The subscription is added to the base class's disposables. On error the failure
        // is only logged and the earlier visibility stays.
        addDisposable(partnersManager.syncIsLinkedToGoogleListsAPI()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLinkedToGoogle -> {
                    googlePartnerPreference.setVisible(isLinkedToGoogle);
                    if (isLinkedToGoogle) {
                        Timber.i("user is linked to Google Lists API");
                    } else {
                        Timber.i("user is NOT linked to Google Lists API");
                    }
                }, throwable -> Timber.e(throwable, "Could not sync Google Lists API link state")));
    }

    /**
     * Returns null when the key is not in the hierarchy, and in that case registers nothing.
     */
    private Preference addPreferenceClick(final String preferenceKey,
            final Preference.OnPreferenceClickListener onPreferenceClickListener) {
        final Preference preference = findPreference(preferenceKey);
        if (preference != null) {
            preference.setOnPreferenceClickListener(onPreferenceClickListener);
        }
        return preference;
    }

    private void openGoogleAssistantLists() {
        // Each open helper starts its activity and then applies the anim_in/anim_out transition to
        // the host activity.
        startActivity(new Intent(getActivity(), BringAssistantListsEnableSyncActivity.class));
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

    private void openListSettingsDefaultList() {
        startActivity(new Intent(getActivity(), BringChangeDefaultListActivity.class));
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

    private void openPushChannelSetup() {
        final Intent startIntent = new Intent(getActivity(), BringSettingsActivity.class);
        // Page 3 makes BringSettingsActivity host its push-channels fragment.
        startIntent.putExtra("SettingsPage", 3);
        startActivity(startIntent);
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

    private void doFactoryReset() {
        final int dialogButton;
        final int dialogMessage;

        // A non-blank user UUID selects the logout wording. Otherwise the reset wording is used.
        // The title is the same either way.
        if (StringUtils.isNotBlank(bringUserSettings.nordaDexUserUUID())) {
            dialogButton = R.string.LOGOUT_YES;
            dialogMessage = R.string.LOGOUT_TEXT;
        } else {
            dialogButton = R.string.RESET_BRING_YES;
            dialogMessage = R.string.RESET_BRING_TEXT;
        }

        new BringDialog.DialogBuilder(getActivity())
                .setTitle(R.string.SETTING_LOGOUT)
                .setMessage(dialogMessage)
                .setAlertButton(dialogButton , () -> {
                    googleAnalyticsTracker.trackEvent("resetBring", "YES");
                    // When resetEverything succeeds, the first handler disables credential auto
                    // sign-in and signs out of Google and Facebook. The second handler then
                    // restarts the main activity. Only the error path is moved onto the main
                    // thread before it shows a toast.
                    addDisposable(factoryResetManager.resetEverything()
                            .doOnSuccess(aVoid -> {
                                credentialsClient.disableAutoSignIn();
                                googleSignInClient.signOut();
                                LoginManager.getInstance().logOut();
                            })
                            .doOnSuccess(aVoid -> {
                                final Intent intent = new Intent(getActivity(), BringMainActivity.class);
                                // CLEAR_TASK together with NEW_TASK ends the existing task, so the
                                // main activity starts alone and back does not return to settings.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aVoid -> { }, throwable -> {
                                Timber.e(throwable, "Could not reset Bring");
                                BringToastKt.showGenericErrorToast(getActivity());
                            }));
                })
                .setSecondaryButton(R.string.NO_THANKS, (kotlin.jvm.functions.Function1<com.afollestad.materialdialogs.MaterialDialog, kotlin.Unit>) null)
                .show();

    }

    private void openListSettingsNameTheme() {
        startActivity(Henson.with(getActivity())
                .gotoBringListSettingsListChooserActivity()
                .build());
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

    private void openReorderCategories() {
        startActivity(Henson.with(getActivity())
                .gotoBringReorderSectionsListChooserActivity()
                .build());
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

    private void openReorderLists() {
        startActivity(Henson.with(getActivity())
                .gotoBringReorderListsActivity()
                .build());
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

    private void openListSettingsLanguage() {
        startActivity(Henson.with(getActivity())
                .gotoBringChangeArticleLanguageListChooserActivity()
                .build());
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

    private void openUserProfile() {
        // The user setup screen is opened for an existing profile and in modal mode, not as
        // first-time setup.
        startActivity(Henson.with(getActivity())
                .gotoBringUserSetupActivity()
                .initialSetup(false)
                .modalMode(true)
                .build());
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

    private void openChangePassword() {
        startActivity(Henson.with(getActivity())
                .gotoBringChangePasswordActivity()
                .build());
        getActivity().overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out);
    }

}
