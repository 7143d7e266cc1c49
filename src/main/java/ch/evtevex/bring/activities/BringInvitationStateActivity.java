/*
 * Shows a received list invitation and lets the user accept or decline it. onCreate fills the
 * screen from intent extras (list uuid, list name, inviter email, theme key and a disclaimer
 * flag), then starts a list load whose callback is handed the profile picture and the inviter text
 * view. Accepting depends on account state: with a current user the invitation is accepted at
 * once; otherwise the app first logs in with a stored accept token, or creates a user for the
 * invited email, and a callback carries the flow on. Declining always calls the decline API, and
 * only the callback differs by account state.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.callback.InvitationAcceptCallback;
import ch.evtevex.bring.activities.callback.InvitationDeclineCallback;
import ch.evtevex.bring.activities.callback.ListUpdateRequest;
import ch.evtevex.bring.util.AnalyticsTracker;
import ch.evtevex.bring.util.FontUtils;
import ch.evtevex.bring.model.BringTheme;
import ch.evtevex.bring.widgets.BringProfilePictureView;
import ch.evtevex.bring.widgets.LoadingIndicator;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class BringInvitationStateActivity extends BringBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bring_invitation_state);
    overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

    // The title is in this default-font list as well, so the explicit font call for it below has
    // to come after this one to take effect.
    applyDefaultFont(new int[]{R.id.invitationStateFromEmail, R.id.invitationReceivedTitel, R.id.invitationAcceptButton, R.id.invitationDeclineLink});
    FontUtils.applyFont(findViewById(R.id.terms), this, "Museo_Sans_300.otf");
    FontUtils.applyFont(findViewById(R.id.invitationReceivedTitel), this, "Museo_Sans_700.otf");

    final TextView invitedByView = (TextView) findViewById(R.id.invitationStateFromEmail);
    final String listUuid = getIntent().getStringExtra("listUuid");
    final String listName = getIntent().getStringExtra("listName");
    final String fromEmail = getIntent().getStringExtra("fromEmail");

    // The format string takes the inviter email first and the list name second; a missing extra is
    // formatted as the text "null".
    invitedByView.setText(getString(R.string.RECEIVED_INVITATION_FROM, fromEmail, listName));

    final String listTheme = getIntent().getStringExtra("listTheme");
    // The theme is looked up once by the key from the intent and reused for both invitation images
    // and for applyTheme at the end of onCreate.
    BringTheme theme = nordaDexApplication().getThemeManager().getTheme(listTheme);

    ImageView invitationListThemeView = (ImageView) findViewById(R.id.invitationListTheme);
    ImageView invitationListThemeOverlayView = (ImageView) findViewById(R.id.invitationListThemeOverlay);
    invitationListThemeView.setImageResource(theme.getInviteImage());
    invitationListThemeOverlayView.setImageResource(theme.getInviteImageOverlay());

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    BringProfilePictureView picture = (BringProfilePictureView) findViewById(R.id.invitationProfilePicture);
    // The picture starts fully transparent; showProfilePictureAnimation later fades it to alpha 1.
    picture.setAlpha(0);
    // ListUpdateRequest also receives the list uuid, and InvitationDetailsCallback is given the
    // picture view, the inviter text view, the inviter email and the list name.
    nordaDexApplication().getApiClient().loadList(listUuid, new ListUpdateRequest(nordaDexApplication(), listUuid, new InvitationDetailsCallback(this, fromEmail, picture, invitedByView, listName)));
    // The extra defaults to false, so the terms link stays hidden unless the sender sets it.
    boolean showDisclaimer = getIntent().getBooleanExtra("showDisclaimer", false);

    View toc = findViewById(R.id.terms);
    // GONE, unlike INVISIBLE, also frees the space the terms link would take in the layout.
    toc.setVisibility(showDisclaimer ? View.VISIBLE : View.GONE);

    nordaDexApplication().getThemeController().applyTheme(theme);
  }

 /**
  * The move is relative: each call shifts the view another 100 pixels up from where it is, and the
  * alpha ends at 1 to undo the setAlpha(0) from onCreate.
  */
 private void showProfilePictureAnimation(BringProfilePictureView picture) {
    picture.animate().translationYBy(-100).alpha(1);
  }

  /**
   * These values go to the invitation preferences, but acceptInvitation reads its own values from
   * the intent, not from these preferences.
   */
  private void storeInvitationAndAccept(String toEmail, String listUuid, String invitationUuid) {
    getInvitationPreferences().setToEmail(toEmail);
    getInvitationPreferences().setListUuid(listUuid);
    getInvitationPreferences().setInvitationUuid(invitationUuid);
    acceptInvitation();
  }

  @Override
  protected void onResume() {
    // isBlank treats null, empty and whitespace-only ids as missing; the new id is stored before
    // super.onResume runs.
    if (StringUtils.isBlank(nordaDexApplication().getUserSettings().getSessionId())) {
      refreshUserSession();
    }
    super.onResume();
  }

  private void refreshUserSession() {
    nordaDexApplication().getUserSettings().setSessionId(nordaDexApplication().createSessionId(true));
  }

  private void acceptInvitation() {
    LoadingIndicator.getInstance().show(BringInvitationStateActivity.this);

    // All three values come from the intent extras and are passed on to InvitationAcceptCallback
    // along with this activity.
    final String invitationUuid = getIntent().getStringExtra("invitationUuid");
    final String toEmail = getIntent().getStringExtra("toEmail");
    String listUuid = getIntent().getStringExtra("listUuid");
    AnalyticsTracker.trackEvent("ReceivedInvitation", "Accept", BringInvitationStateActivity.this);
    nordaDexApplication().getApiClient().acceptInvitation(invitationUuid, toEmail, new InvitationAcceptCallback(BringInvitationStateActivity.this, invitationUuid, toEmail, listUuid));
  }

  /**
   * With no call to super, the back button does nothing on this screen.
   */
  @Override
  public void onBackPressed() {

  }

  public void onTermsClick(View view) {
    AnalyticsTracker.trackEvent("Welcome", "Terms", this);
    // Example: a default locale of German in any region gives "de" and opens the German terms
    // page; every other language, such as French, keeps the English page.
    String myLang = Locale.getDefault().getLanguage();
    String url = "http://shopping.example/terms/en";

    if (myLang != null && "de".equalsIgnoreCase(myLang)) {
      url = "http://shopping.example/terms/de";
    }
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(i);
  }

  public void onAccept(View view) {

    String inviteEmail = getIntent().getStringExtra("toEmail");
    String currentUser = nordaDexApplication().getUserSettings().getCurrentUser();
    String noAccountAcceptToken = nordaDexApplication().getUserSettings().getAcceptToken();

    // Login is judged only by getCurrentUser being non-null here, while onDecline uses the user
    // uuid and the accept token instead.
    boolean userLoggedIn = currentUser != null;

    if (userLoggedIn) {
      acceptInvitation();
    } else if (noAccountAcceptToken != null) { //User not logged in but with accept token
      // No current user but a stored accept token: log in with that token and the invited email,
      // and AcceptTokenCallback continues from there.
      nordaDexApplication().getApiClient().loginWithAcceptToken(noAccountAcceptToken, inviteEmail, new AcceptTokenCallback(this));
    } else { //User not logged in and without accept token
      // Neither a user nor a token: a user is created for the invited email and
      // AcceptEmailCallback handles the result.
      nordaDexApplication().getApiClient().createUser(inviteEmail, new AcceptEmailCallback(this));
    }
  }


  public void onDecline(View view) {
    LoadingIndicator.getInstance().show(BringInvitationStateActivity.this);
    final String invitationUuid = getIntent().getStringExtra("invitationUuid");
    final String toEmail = getIntent().getStringExtra("toEmail");
    AnalyticsTracker.trackEvent("ReceivedInvitation", "Decline", BringInvitationStateActivity.this);

    String noAccountAcceptToken = nordaDexApplication().getUserSettings().getAcceptToken();
    String currentUser = nordaDexApplication().getUserSettings().getUserUuid();

    // Either an accept token or a user uuid counts as logged in for declining.
    boolean userLoggedIn = noAccountAcceptToken != null || currentUser != null;
    if (userLoggedIn) {
      nordaDexApplication().getApiClient().declineInvitation(invitationUuid, toEmail, new InvitationDeclineCallback(BringInvitationStateActivity.this, invitationUuid, toEmail));
    } else {
      // The API call is the same in both branches; only the callback differs, and DeclineCallback
      // receives just the activity.
      nordaDexApplication().getApiClient().declineInvitation(invitationUuid, toEmail, new DeclineCallback(BringInvitationStateActivity.this));
    }
  }
}
