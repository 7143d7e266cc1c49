/*
 * Shows the plus purchase screen with tryout, three-month and one-year options, or only a redeem
 * button when the intent carries a gift. onCreate reads the extras "shouldSetupUser", "gift" and
 * "userEmail". It builds a PurchaseHelper with this activity as its PurchaseCallback, sets the
 * price views invisible and asks the backend service for purchase info. It then adapts buttons and
 * texts to the gift, the feature checker and the registered users. Billing results come back
 * through the callback methods, and onActivityResult offers each activity result to the helper
 * before the base class.
 */
package ch.evtevex.bring.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.helpers.FontUtils;
import ch.evtevex.bring.helpers.PurchaseCallback;
import ch.evtevex.bring.helpers.PurchaseHelper;
import ch.evtevex.bring.helpers.PurchaseSetupListener;
import ch.evtevex.bring.model.BringFeature;
import ch.evtevex.bring.model.BringFeature.BringFeatureType;
import ch.evtevex.bring.model.BringGift;
import ch.evtevex.bring.model.BringProduct.BringProductType;
import ch.evtevex.bring.model.BringUser;
import ch.evtevex.bring.views.BringProfilePicturesStackView;
import ch.evtevex.bring.widgets.AlertDialogBuilder;
import ch.evtevex.bring.widgets.LoadingIndicator;
import ch.evtevex.bring.widgets.Toaster;

import java.util.List;

import org.joda.time.format.DateTimeFormat;

public class BringPurchaseActivity extends BringBaseActivity implements
        PurchaseCallback {

    final static String logTag = BringPurchaseActivity.class.getSimpleName();

    PurchaseHelper purchaseHelper;

    final View.OnClickListener tryoutClickListener = new PurchaseTryoutClickListener(
            this);
    final View.OnClickListener threeMonthClickListener = new PurchaseThreeMonthClickListener(
            this);
    final View.OnClickListener yearClickListener = new PurchaseYearClickListener(
            this);

    /**
     * Attached only in gift mode, where the redeem button is the single visible action.
     */
    private final View.OnClickListener redeemClickListener = new PurchaseRedeemClickListener(
            this);

    /**
     * Taken from the "shouldSetupUser" extra (default false) and read by createSetupListener,
     * which returns null when it is false, so callers must accept a null listener.
     */
    private boolean setupUser;
    String userEmail;

    /**
     * A non-null gift switches onCreate into redeem mode, hides the purchase buttons and the plus
     * view, and retitles the screen.
     */
    BringGift gift;

    TextView priceOneYearView;

    TextView descriptionOneYearView;

    TextView discountAmountView;

    ImageView discountBackground;

    TextView priceThreeMonthView;

    TextView descriptionThreeMonthView;

    // a setup listener is only needed when the user has to be set up
    final PurchaseSetupListener createSetupListener() {
        return setupUser ? new PurchaseSetupCallback(this) : null;
    }

    @Override
    public void onSetupFinished(PurchaseHelper purchaseHelper) {
        // Setup only prepares the helper; inventory is queried next, with a listener bound to both
        // this activity and the helper that finished setup.
        purchaseHelper.queryInventory(new PurchaseSetupResultListener(this,
                purchaseHelper));
    }

    @Override
    public void onGiftRedeemed(PurchaseHelper purchaseHelper, BringGift gift) {
        // RESULT_OK is set before finish so a caller that started this screen for a result, such
        // as BringRedeemGiftActivity with request code 1, sees the success.
        setResult(Activity.RESULT_OK);
        LoadingIndicator.getInstance().hide();
        Toaster.show(this, getString(R.string.GIFT_REDEEMED), 0);
        finish();
    }

    @Override
    public void onProductPurchased(PurchaseHelper purchaseHelper,
            BringProductType productId) {
        setResult(Activity.RESULT_OK);
        LoadingIndicator.getInstance().hide();
        // The tryout product finishes without the thanks screen; any other product opens
        // BringThanksActivity first, and both paths finish this activity.
        if (BringProductType.BRING_PRODUCT_PLUS_TRYOUT != productId) {
            // paid purchase: show the thanks screen
            startActivity(new Intent(this, BringThanksActivity.class));
        }
        finish();
    }

    @Override
    public void onSetupFailed(PurchaseHelper purchaseHelper) {
        BringUtils.showError(this, getString(R.string.ERROR));
    }

    @Override
    public void onPurchaseFailed(PurchaseHelper purchaseHelper,
            BringProductType productId) {
        BringUtils.showError(this, getString(R.string.ERROR));
    }

    @Override
    public void onPurchaseError(PurchaseHelper purchaseHelper) {
        // The only button is a negative one with no listener, so the dialog just dismisses and the
        // user stays on this screen.
        new AlertDialogBuilder(this).setMessage(R.string.INAPP_PURCHASE_ERROR)
                .setNegativeButton(R.string.ALL_RIGHT, null).show();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
            Intent data) {
        // Results not meant for billing must still reach super; the helper decides by its own
        // request codes.
        Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode + ","
                + data);
        // IABUtil code
        if (purchaseHelper == null) {
            // Returns without calling super, so while no helper exists no result reaches the base
            // class.
            return;
        }

        if (!purchaseHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by IABUtil, should be handled by parent
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(logTag, "onActivityResult handled by IABUtil.");
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the event is tracked and then finish closes the
        // screen.
        AnalyticsTracker.trackEvent("PurchaseView", "Back", this);

        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bring_purchase);
        applyDefaultFont(R.id.purchaseTitle, R.id.purchaseFeature1,
                R.id.purchaseFeature2, R.id.purchaseFeature3,
                R.id.purchaseFeature4, R.id.purchaseFeature5,
                R.id.purchaseFeature6, R.id.purchaseTogether1,
                R.id.purchaseTogether2, R.id.purchasePrice3Mt,
                R.id.purchasePrice1Yr, R.id.purchaseDesc3Mt,
                 R.id.purchaseDesc1Yr,
                R.id.purchaseButtonTryout, R.id.bringPlusTitle, R.id.bringPlusUntil, R.id.bringPlusExpiry);
        // The two price views get a heavier weight on top of the default font applied just above.
        FontUtils.setFont(findViewById(R.id.purchasePrice3Mt), this,
                "Museo_Sans_700.otf");
        FontUtils.setFont(findViewById(R.id.purchasePrice1Yr), this,
                "Museo_Sans_700.otf");
        g().b(true);
        g().a(true);

        purchaseHelper = new PurchaseHelper(this,
                nordaDexApplication(), this);

        // Extras are read after the helper is created; setupUser stays false until this line.
        setupUser = getIntent().getBooleanExtra("shouldSetupUser", false);
        gift = getIntent().getParcelableExtra("gift");
        userEmail = getIntent().getStringExtra("userEmail");

        discountAmountView = (TextView) findViewById(R.id.discountAmount);
        discountBackground = (ImageView) findViewById(R.id.discountBackground);

        priceThreeMonthView = (TextView) findViewById(R.id.purchasePrice3Mt);
        descriptionThreeMonthView = (TextView) findViewById(R.id.purchaseDesc3Mt);

        priceOneYearView = (TextView) findViewById(R.id.purchasePrice1Yr);
        descriptionOneYearView = (TextView) findViewById(R.id.purchaseDesc1Yr);

        // INVISIBLE rather than GONE keeps the layout space, so the screen does not shift when
        // prices are shown later.
        priceThreeMonthView.setVisibility(View.INVISIBLE);
        descriptionThreeMonthView.setVisibility(View.INVISIBLE);

        priceOneYearView.setVisibility(View.INVISIBLE);
        descriptionOneYearView.setVisibility(View.INVISIBLE);

        // Purchase info loads asynchronously; the PurchaseResultListener gets a reference to this
        // activity.
        nordaDexApplication().getBackendService().loadPurchaseInfo(new PurchaseResultListener(this));

        if (gift != null) {
            TextView title = (TextView) findViewById(R.id.purchaseTitle);
            // Only the three-month and one-year SKUs change the title; any other product type
            // leaves the layout's default title.
            BringProductType type = BringProductType.fromSku(gift
                    .getProductId());
            switch (type) {
            case BRING_PRODUCT_PLUS_3MT:
                title.setText(R.string.GIFT_3M_TEXT);
                break;
            case BRING_PRODUCT_PLUS_1YR:
                title.setText(R.string.GIFT_1Y_TEXT);
                break;
            }
            findViewById(R.id.purchaseButtonTryout).setVisibility(View.GONE);
            findViewById(R.id.purchaseButton3Mt).setVisibility(View.GONE);
            findViewById(R.id.purchaseButton1Yr).setVisibility(View.GONE);

            findViewById(R.id.purchaseButtonRedeem).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.purchaseButtonRedeem).setOnClickListener(
                    redeemClickListener);
        } else {
            // Without a gift, the tryout button shows only when the feature checker reports the
            // plus feature.
            findViewById(R.id.purchaseButtonTryout).setVisibility(
                    nordaDexApplication().getFeatureChecker().hasFeature(BringFeatureType.BRING_FEATURE_PLUS) ? View.VISIBLE
                            : View.GONE);
        }

        List<BringUser> registeredOtherUsers = nordaDexApplication().getUserManager().getRegisteredUsers();
        BringUser currentUser = nordaDexApplication().getUserManager().getCurrentUser();

        TextView purchaseTogether1 = (TextView) findViewById(R.id.purchaseTogether1);
        TextView purchaseTogether2 = (TextView) findViewById(R.id.purchaseTogether2);

        // The shared-purchase texts need at least one registered other user and a current user
        // with an email; otherwise both lines are hidden. Two or more users pick the multi-user
        // text, exactly one picks the single-user text, and both name the current user.
        if (registeredOtherUsers.size() <= 0 || currentUser == null
                || currentUser.getEmail() == null) {
            purchaseTogether1.setVisibility(View.GONE);
            purchaseTogether2.setVisibility(View.GONE);
        } else {
            if (registeredOtherUsers.size() > 1) {
                purchaseTogether1
                        .setText(getString(
                                R.string.BRING_PLUS_PURCHASE_TEXT_1_MULTI_USER,
                                currentUser.getName()));
            } else {
                purchaseTogether1
                        .setText(getString(
                                R.string.BRING_PLUS_PURCHASE_TEXT_1_SINGLE_USER,
                                currentUser.getName()));
            }

            // The picture stack is filled only in the branch where the text is shown.
            BringProfilePicturesStackView stack = (BringProfilePicturesStackView) findViewById(R.id.profilePicturesStack);
            stack.setUsers(registeredOtherUsers);
        }

        if (gift != null
                || nordaDexApplication().getFeatureChecker().hasFeature(BringFeatureType.BRING_FEATURE_PLUS)
                || nordaDexApplication().getFeatureChecker().getFeatureCount(BringFeatureType.BRING_FEATURE_PLUS) <= 0) {
            // hide the bring plus view for a gift, an active plus feature
            // or a non-positive plus feature count
            findViewById(R.id.purchaseBringPlusView).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superHandled;
        switch (item.getItemId()) {
        // The action bar home button goes through onBackPressed so it is tracked the same way as
        // the back key.
        case android.R.id.home:
            onBackPressed();
            superHandled = true;
            break;
        default:
            superHandled = super.onOptionsItemSelected(item);
        }
        return superHandled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the expiry date is refreshed after returning from another
        // screen. Without a stored plus feature, the expiry text keeps whatever it had before.
        // mediumDate formats in the default locale.
        BringFeature bringPlusFeature = nordaDexApplication().getFeatureStore().getFeature(
                BringFeatureType.BRING_FEATURE_PLUS);
        if (bringPlusFeature != null) {
            TextView textView = (TextView) findViewById(R.id.bringPlusExpiry);
            textView.setText(DateTimeFormat.mediumDate().print(
                    bringPlusFeature.getExpiry()));
        }
    }
}
