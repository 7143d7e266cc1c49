/*
 * Presents a received gift with the sender's name and email and hands redemption to
 * BringPurchaseActivity. The gift, "shouldSetupUser" and "userEmail" extras are passed on
 * unchanged under the same keys. The purchase screen is started with request code 1, and RESULT_OK
 * from it is passed up by this screen finishing with RESULT_OK too.
 */
package ch.evtevex.bring.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.FontUtils;
import ch.evtevex.bring.model.BringGift;

public class BringRedeemGiftActivity extends BringBaseActivity {

    private final static String logTag = BringRedeemGiftActivity.class
            .getSimpleName();

    private BringGift gift;

    private boolean shouldSetupUser;

    private String userEmail;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
            Intent data) {
        // Request code 1 is the one used by onOpenClicked; a result other than OK leaves this
        // screen open so the user can try again.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "gift" extra is required: onCreate dereferences it for the text below.
        gift = getIntent().getParcelableExtra("gift");
        shouldSetupUser = getIntent().getBooleanExtra("shouldSetupUser", false);
        userEmail = getIntent().getStringExtra("userEmail");

        setContentView(R.layout.activity_bring_redeem_gift);
        applyDefaultFont(new int[] {
                R.id.giftTitle, R.id.giftText, R.id.giftRedeemButton
        });
        FontUtils.setFont(findViewById(R.id.giftTitle), this,
                "Museo_Sans_700.otf");

        TextView text = (TextView) findViewById(R.id.giftText);
        // GIFT_RECEIVED is formatted with the sender name as the first argument and the sender
        // email as the second.
        text.setText(getString(R.string.GIFT_RECEIVED, gift.getSenderName(),
                gift.getSenderEmail()));
    }

    public void onOpenClicked(View view) {
        Intent purchaseIntent = new Intent(this, BringPurchaseActivity.class);
        purchaseIntent.putExtra("gift", gift);
        purchaseIntent.putExtra("shouldSetupUser", shouldSetupUser);
        purchaseIntent.putExtra("userEmail", userEmail);
        // Started for a result so onActivityResult can close this screen once the gift is
        // redeemed.
        startActivityForResult(purchaseIntent, 1);
    }

}
