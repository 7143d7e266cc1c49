/*
 * Shows a received invitation to join a shared list and lets the user accept or decline it.
 * onCreate reads the invitation from intent extras, finishes at once when no list UUID is given,
 * and otherwise sets the theme images and the disclaimer. onStart writes the invitation text and
 * loads the inviter's profile picture. onAccept first makes sure there is an account: it reuses a
 * stored email, completes registration for a stored user UUID, or creates a new user, and then
 * calls accept. onDecline declines through the invitation service, and when neither a user UUID
 * nor a list UUID is stored it runs anonymous onboarding before opening the main view.
 */
package ch.evtevex.bring.activities.invitations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.activities.actions.AcceptInvitationAction;
import ch.evtevex.bring.activities.actions.DeclineInvitationAction;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper;
import ch.evtevex.bring.base.views.BringProfilePictureView;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringAnonymousOnboarder;
import ch.evtevex.bring.helpers.BringThemeManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringTheme;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.services.BringInvitationManager;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.ui.R;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BringInvitationStateActivity extends BringBaseActivity {

	/**
	 * These are copied from intent extras in onCreate, and accept and loadProfileImage read them.
	 * onAccept and onDecline read the same extras again from the intent instead of using these
	 * fields.
	 */
	private String	invitationUuid;
	private String	toEmail;
	private String	listUuid;
	private String	listName;
	private String	fromEmail;

	/**
	 * These are filled by the members binding before onCreate, which already uses crashReporting,
	 * bringThemeManager and bringAdManager.
	 */
	@Inject BringInvitationService bringInvitationService;
	@Inject BringLocalListStore bringLocalListStore;
	@Inject BringLocalUserStore bringLocalUserStore;
	@Inject BringAdManager bringAdManager;
	@Inject BringUserSettings bringUserSettings;
	@Inject BringThemeManager bringThemeManager;
	@Inject BringAnonymousOnboarder bringAnonymousOnboarder;
	@Inject BringAppsFlyerTracker appsFlyerTracker;
	@Inject BringCrashReporting crashReporting;
	@Inject BringFirebaseAnalyticsTracker firebaseAnalyticsTracker;
	@Inject BringGoogleAnalyticsTracker googleAnalyticsTracker;
	@Inject BringInvitationManager invitationManager;
	@Inject Picasso picasso;

	public void onAccept(final View v) {
		final String toEmail = this.getIntent().getStringExtra("toEmail");

		final String userEmail = this.bringUserSettings.getEmail();
		final String bringUserUUID = this.bringUserSettings.nordaDexUserUUID();

		// Three cases apply. A stored email accepts at once. A stored user UUID without an email
		// completes registration using the invited address. With neither stored, a new user is
		// created for that address.
		if (userEmail != null) {
			this.accept();

		} else if (bringUserUUID != null) {
			final BringInvitationStateActivity activity = this;
			// Results are observed on the main thread because successfulCreatedUserAndAccept shows
			// a progress dialog. The subscription is registered through addDisposable.
			this.addDisposable(this.bringLocalUserStore.completeRegistration(bringUserUUID, toEmail)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							user -> activity
									.successfulCreatedUserAndAccept(user.getEmail(), user.getPublicUuid(), user.getUuid()),
							error -> {
								BringToastKt.showErrorToast(activity, activity.getString(R.string.ERROR));
							}));

		} else {
			final BringInvitationStateActivity activity = this;
			this.addDisposable(this.bringLocalUserStore.createUser(toEmail).observeOn(AndroidSchedulers.mainThread())
					.subscribe(user -> {
						// Signup completion is tracked only here, when a brand-new user is
						// created, and not when an existing registration is completed.
						activity.appsFlyerTracker.trackNormalSignupComplete();
						activity.firebaseAnalyticsTracker.trackNormalSignupComplete();
						activity
								.successfulCreatedUserAndAccept(user.getEmail(), user.getPublicUuid(), user.getUuid());

					}, e -> BringToastKt.showErrorToast(activity, activity.getString(R.string.ERROR))));
		}

	}

	public void onDecline(final View v) {

		// The progress dialog opens before either branch runs. In the anonymous branch, every
		// outcome below dismisses it.
		this.showProgressDialog();
		final String invitationUuid = this.getIntent().getStringExtra("invitationUuid");
		final String toEmail = this.getIntent().getStringExtra("toEmail");
		this.googleAnalyticsTracker.trackEvent("ReceivedInvitation", "Decline");

		// When neither a user UUID nor a list UUID is stored, the device has no account to return
		// to. After the decline, anonymous onboarding runs so the main view has something to show.
		if ((this.bringUserSettings.nordaDexUserUUID() == null)
				&& (this.bringUserSettings.nordaDexListUUID() == null)) {
			this.bringInvitationService.declineInvitation(invitationUuid, toEmail,
					new BringInvitationService.OnDeclineInvitationCallback() {

						@Override
						public void onSuccess() {
							BringInvitationStateActivity.this.addDisposable(
									BringInvitationStateActivity.this.bringAnonymousOnboarder
											.performAnonymousOnBoarding()
											.observeOn(AndroidSchedulers.mainThread())
											.subscribe(result -> {
												BringInvitationStateActivity.this.dismissProgressDialog();
												// Code 1 opens the main view, 2 shows the offline
												// toast and 3 the generic error toast. Any other
												// value only closes the dialog and keeps this screen
												// open.
												switch (result.getResult()) {

													case 1:
														// onboarding done: open the main view in a fresh task
														final Intent intent = new Intent(
																BringInvitationStateActivity.this,
																BringMainViewActivity.class);
														// NEW_TASK together with CLEAR_TASK makes the main
														// view the only activity in the task. With finish()
														// also called, nothing can return the user to this
														// invitation.
														intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
														BringInvitationStateActivity.this.startActivity(intent);
														BringInvitationStateActivity.this.finish();
														break;
													case 2:
														BringToastKt.showOfflineToast(
																BringInvitationStateActivity.this);
														break;
													case 3:
														BringToastKt.showGenericErrorToast(
																BringInvitationStateActivity.this);
														break;
													default:
														break;
												}

											},
													e -> {
														BringInvitationStateActivity.this.dismissProgressDialog();
														BringToastKt.showGenericErrorToast(
																BringInvitationStateActivity.this);
													}));

						}

						@Override
						public void onFailure(final BringErrorCode errorCode) {
							BringInvitationStateActivity.this.dismissProgressDialog();
							BringToastKt.showErrorToast(BringInvitationStateActivity.this, R.string.ERROR);
						}
					});

		} else {

			// Users who already have a stored user or list UUID just decline, and
			// DeclineInvitationAction handles the response.
			this.bringInvitationService.declineInvitation(invitationUuid, toEmail,
					new DeclineInvitationAction(this, invitationUuid, toEmail));

		}

	}

	public void onTermsClick(final View v) {
		this.googleAnalyticsTracker.trackEvent("Welcome", "Terms");

		// Only the language code "de", compared case-insensitively, selects the German terms page.
		// Any other code, for example "fr", keeps the English URL.
		final String locale = Locale.getDefault().getLanguage();
		String termsUrl = "http://nordadex.com/terms/en";
		if ((locale != null) && "de".equalsIgnoreCase(locale)) {
			termsUrl = "http://nordadex.com/terms/de";
		}

		BringOpenUrlHelper.openUrl(this, termsUrl);
	}

	@Override
	protected void onResume() {
		// A null, empty or whitespace-only release-notes version triggers startIntro. startIntro
		// stores the current version, so later resumes skip this step.
		if (StringUtils.isBlank(this.bringUserSettings.getShownReleaseNotesVersion())) {
			this.startIntro();
		}
		super.onResume();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.invitationUuid = this.getIntent().getStringExtra("invitationUuid");
		this.toEmail = this.getIntent().getStringExtra("toEmail");

		this.listUuid = this.getIntent().getStringExtra("listUuid");
		this.listName = this.getIntent().getStringExtra("listName");
		this.fromEmail = this.getIntent().getStringExtra("fromEmail");

		// finish() does not stop this method, so the return is needed to skip inflating the layout
		// and the theme lookups that follow.
		if (this.listUuid == null) {
			this.finish();
			this.crashReporting.log("BringInvitationStateActivity opened without a list UUID");
			return;
		}

		this.setContentView(R.layout.activity_invitation);
		this.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
				ch.evtevex.bring.base.R.anim.anim_out);

		final String theme = this.getIntent().getStringExtra("listTheme");
		// The key comes straight from the "listTheme" extra and may be null if that extra is
		// missing. The returned theme is used without a null check.
		final BringTheme bringTheme = this.bringThemeManager.getThemeByKey(theme);

		((ImageView) this.findViewById(ch.evtevex.bring.R.id.invitationListTheme))
				.setImageResource(bringTheme.getInviteImage());
		((ImageView) this.findViewById(ch.evtevex.bring.R.id.invitationListThemeOverlay))
				.setImageResource(bringTheme.getInviteImageOverlay());

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The extra defaults to false, so the disclaimer is hidden unless the launcher asks for
		// it.
		final boolean showDisclaimer = this.getIntent().getBooleanExtra("showDisclaimer", false);
		this.findViewById(R.id.invitationDisclaimer).setVisibility(showDisclaimer ? View.VISIBLE : View.GONE);

		this.bringAdManager.trackInvitationImpression(bringTheme);

	}

	@Override
	protected void onStart() {
		super.onStart();
		this.loadProfileImage();
	}

	/**
	 * This runs on every onStart. The text first shows the raw fromEmail and is replaced once the
	 * inviter's user record loads.
	 */
	private void loadProfileImage() {
		final BringProfilePictureView profileImage = (BringProfilePictureView) this
				.findViewById(R.id.invitationProfilePicture);
		final BringInvitationStateActivity activity = this;
		// The picture is reset to invisible at zero offset each time, so the animation that
		// follows always starts from the same place.
		profileImage.setAlpha(0f);
		profileImage.setTranslationY(0f);

		final TextView invitationText = (TextView) this.findViewById(R.id.invitationText);
		invitationText.setText(this.getString(R.string.invitationText, this.fromEmail, this.listName));

		this.addDisposable(this.invitationManager.loadUserForProfilePicture(this.listUuid, this.fromEmail)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(bringUser -> {

					activity.setInvitationtext(invitationText, this.listName, bringUser);

					// Picasso's success and error callbacks both animate, and so does a failed
					// user lookup, so the picture view always fades in, even with no image.
					this.picasso.load(this.invitationManager.getProfilePicureUrl(bringUser.getPublicUuid()))
							.into(profileImage, new Callback() {
								@Override
								public void onSuccess() {
									BringInvitationStateActivity.this.animateProfilePicture(profileImage);
								}

								@Override
								public void onError(final Exception e) {
									BringInvitationStateActivity.this.animateProfilePicture(profileImage);
								}
							});
				}, error -> activity.animateProfilePicture(profileImage)));

		this.crashReporting.log("BringInvitationStateActivity.onCreate() listUuid: %s", this.listUuid);

	}

	private void setInvitationtext(final TextView invitationText, final String listName, final BringUser bringUser) {
		final String userStr = StringUtils.isNotBlank(bringUser.getName())
				? String.format("%s (%s)", bringUser.getName(), bringUser.getEmail())
				: bringUser.getEmail();
		invitationText.setText(this.getString(R.string.invitationText, userStr, listName));
	}

	private void startIntro() {
		this.bringUserSettings.setShownReleaseNotesVersion(this.nordaDexApplication().getVersionNameWithoutHotfix());
	}

	final void animateProfilePicture(final BringProfilePictureView profilePicture) {
		// translationYBy is relative to the current offset, which loadProfileImage resets to 0.
		// The view therefore ends 100 pixels higher and fully opaque.
		profilePicture.animate().translationYBy(-100f).alpha(1f);
	}

	/**
	 * The empty body, with no call to super, makes the back button do nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		// prevents from getting back to invites
	}

	/**
	 * The new account's email and UUIDs are saved to user settings, and then the acceptance
	 * starts.
	 */
	private void successfulCreatedUserAndAccept(final String email, final String publicUUID, final String uuid) {
		this.bringUserSettings.setEmail(email);
		this.bringUserSettings.setBringUserPublicUUID(publicUUID);
		this.bringUserSettings.setBringUserUUID(uuid);
		this.accept();
	}

	/**
	 * accept uses the fields set in onCreate, not the intent extras. AcceptInvitationAction
	 * handles the outcome of the request.
	 */
	private void accept() {
		this.showProgressDialog();
		this.googleAnalyticsTracker.trackEvent("ReceivedInvitation", "Accept");

		this.bringLocalListStore.acceptInvitationForBringList(this.invitationUuid, this.toEmail, this.listUuid,
				new AcceptInvitationAction(this, this.invitationUuid, this.toEmail, this.listUuid));
	}

	@Override
	protected String getScreenTrackingName() {
		// This is the screen name the base class uses for tracking.
		return "/ReceivedInvitationView";
	}

}
