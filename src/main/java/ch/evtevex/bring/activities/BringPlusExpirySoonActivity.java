/*
 * Warns that a plus membership is about to expire. The days left come from the intent and are
 * formatted with a singular or plural unit into one of three texts chosen by members and owner;
 * the members' pictures are shown in a stack, and renew opens the purchase screen while dismiss
 * only closes this one.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.util.AnalyticsTracker;
import ch.evtevex.bring.util.FontUtils;
import ch.evtevex.bring.model.BringUser;
import ch.evtevex.bring.views.BringProfilePicturesStackView;

import java.util.List;

public class BringPlusExpirySoonActivity extends BringBaseActivity {
  @SuppressWarnings("unused")
  private static final String TAG = BringPlusExpirySoonActivity.class.getSimpleName();
  private int daysRemaining;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra gives 0 days.
    daysRemaining = getIntent().getIntExtra("daysRemaining", 0);

    setContentView(R.layout.activity_bring_plus_expiry_soon);
    applyDefaultFont(R.id.expirySoonTitle, R.id.expirySoonText, R.id.expirySoonRenewButton, R.id.expirySoonDismissButton);

    FontUtils.applyFont(findViewById(R.id.expirySoonTitle), this, "Museo_Sans_700.otf");
    final List<BringUser> members = nordaDexApplication().getMembership().getMembers();
    final BringUser owner = nordaDexApplication().getMembership().getOwner();

    String days;
    // Only counts above 1 use the plural unit: 5 gives the plural, while 1 and 0 both use the
    // singular.
    if (this.daysRemaining > 1) {
      days = getString(R.string.BRING_PLUS_DAYS);
    } else {
      days = getString(R.string.BRING_PLUS_DAY);
    }
    final TextView text = (TextView) findViewById(R.id.expirySoonText);

    // Same three cases as the expired screen; every text gets the count and the unit, and the
    // member texts add the owner's name.
    if (members.size() == 0 || owner == null) {
      text.setText(getString(R.string.BRING_PLUS_EXPIRY_SOON_TEXT_NO_MEMBERS, daysRemaining, days));
    } else if (members.size() > 1) {
      text.setText(getString(R.string.BRING_PLUS_EXPIRY_SOON_TEXT_MULTI_USER, daysRemaining, days, owner.getName()));
    } else {
      text.setText(getString(R.string.BRING_PLUS_EXPIRY_SOON_TEXT_SINGLE_USER, daysRemaining, days, owner.getName()));
    }

    final BringProfilePicturesStackView stack = (BringProfilePicturesStackView) findViewById(R.id.profilePicturesStack);
    stack.setUsers(members);
  }

  public void onDismissClicked(final View view) {
    AnalyticsTracker.trackEvent("PlusExpirySoonView", "Dismiss", this);
    // Dismissing only closes this screen, after tracking the event.
    finish();
  }

  public void onRenewClicked(final View view) {
    Intent intent = new Intent(this, BringPurchaseActivity.class);
    AnalyticsTracker.trackEvent("PlusExpirySoonView", "Renew", this);
    startActivity(intent);
    // Finishing means back from the purchase screen does not return here.
    finish();
  }
}
