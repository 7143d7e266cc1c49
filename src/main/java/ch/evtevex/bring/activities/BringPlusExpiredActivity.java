/*
 * Shown when a plus membership has expired. The renew text depends on the membership's members and
 * owner, a stack view shows the members' profile pictures, renew opens the purchase screen and
 * closes this one, and "use alone" asks for confirmation in a dialog whose two buttons have their
 * own listeners.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.util.AnalyticsTracker;
import ch.evtevex.bring.util.FontUtils;
import ch.evtevex.bring.model.BringUser;
import ch.evtevex.bring.views.BringProfilePicturesStackView;
import ch.evtevex.bring.widgets.AlertDialogBuilder;

import java.util.List;

public class BringPlusExpiredActivity extends BringBaseActivity {
  @SuppressWarnings("unused")
  private static final String TAG = BringPlusExpiredActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_bring_plus_expired);
    applyDefaultFont(R.id.expiredText, R.id.expiredRenew1, R.id.expiredRenew2, R.id.expiredRenewButton, R.id.expiredUseAlone);

    FontUtils.applyFont(findViewById(R.id.expiredTitle), this, "Museo_Sans_700.otf");
    final List<BringUser> members = nordaDexApplication().getMembership().getMembers();
    final BringUser owner = nordaDexApplication().getMembership().getOwner();

    final TextView renew1 = (TextView) findViewById(R.id.expiredRenew1);
    // No members or no owner gives the generic text, more than one member the multi-member text,
    // and exactly one the single-member text; for example three members with an owner gives the
    // multi-member text with the owner's name. The owner check comes first, so getName is only
    // called on a non-null owner.
    if (members.size() == 0 || owner == null) {
      renew1.setText(R.string.BRING_PLUS_EXPIRED_RENEW_1_NO_MEMBERS);
    } else if (members.size() > 1) {
      renew1.setText(getString(R.string.BRING_PLUS_EXPIRED_RENEW_1_MULTI_MEMBER, owner.getName()));
    } else {
      renew1.setText(getString(R.string.BRING_PLUS_EXPIRED_RENEW_1_SINGLE_MEMBER, owner.getName()));
    }

    final BringProfilePicturesStackView stack = (BringProfilePicturesStackView) findViewById(R.id.profilePicturesStack);
    stack.setUsers(members);

    final TextView useAlone = (TextView) findViewById(R.id.expiredUseAlone);
    // The whole existing text is wrapped in a SpannableString and underlined from 0 to its length.
    SpannableString ss = new SpannableString(useAlone.getText());
    ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
    useAlone.setText(ss);
  }

  public void onRenewClicked(final View view) {
    AnalyticsTracker.trackEvent("PlusExpiredView", "Renew", this);
    startActivity(new Intent(this, BringPurchaseActivity.class));
    // Finishing means back from the purchase screen does not return here.
    finish();
  }

  public void onUseAloneClicked(final View view) {
    AnalyticsTracker.trackEvent("PlusExpiredView", "Alone", this);

    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    // Both buttons have listeners, so "No" runs PlusExpiredAloneListener rather than just closing
    // the dialog.
    builder.setMessage(R.string.USE_ALONE_EXPIRED).setPositiveButton(R.string.YES, new PlusExpiredRenewListener(this)).setNegativeButton(R.string.NO_CHANGED_MIND, new PlusExpiredAloneListener(this)).show();
  }
}
