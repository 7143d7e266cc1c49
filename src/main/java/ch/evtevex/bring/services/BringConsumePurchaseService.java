package ch.evtevex.bring.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ch.evtevex.bring.billing.BillingClient;
import ch.evtevex.bring.billing.BillingException;
import ch.evtevex.bring.billing.PurchaseDetails;
import ch.evtevex.bring.billing.PurchaseInventory;
import ch.evtevex.bring.model.BringProduct.BringProductType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BringConsumePurchaseService extends IntentService {

	static final String logTag = BringConsumePurchaseService.class.getSimpleName();

	public BringConsumePurchaseService() {
		super(BringConsumePurchaseService.class.getSimpleName());
	}

	/**
	 * re-schedules retry with (2^tries) * 1000 extra time
	 *
	 * @param in original intent
     */
	final void scheduleRetry(Intent in) {
		// A missing extra counts as try 1. The delay doubles per try: try 1 waits 2000 ms and
		// stores 2, then try 2 waits 4000 ms.
		int tries = in.getIntExtra("numberOfTries", 1);
		int addedMillis = (int)(Math.pow(2, tries)) * 1000;
		Intent retryIntent = new Intent(in);
		retryIntent.putExtra("numberOfTries", ++tries);

		Log.d(logTag, "Scheduling retry of purchase consume: " + in + " (number of tries: " + (tries - 1) + ")");
		// Request code 0 with FLAG_UPDATE_CURRENT means a pending retry's PendingIntent gets the
		// newest extras. The alarm set with it replaces any earlier one, so at most one retry is
		// waiting.
		PendingIntent retryPendingIntent = PendingIntent.getService(getApplicationContext(), 0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time and does not wake the device, so a retry can fire late.
		alarmManager.set(AlarmManager.RTC, (new Date()).getTime() + addedMillis, retryPendingIntent);
	}

	/**
	 * searches for a matching purchase from all Bring products. if it finds it, it will be consumed.
	 *
	 * @param in original intent
	 * @param orderId order id of searched Bring Product
	 * @param bc billing client used for the inventory query and the consume
     * @throws BillingException
     */
	final void consumeMatchingPurchase(final Intent in, final String orderId, final BillingClient bc) throws BillingException {
		// Every known product SKU is queried, because the order id alone does not say which
		// product was bought.
		List<String> packageNames = new ArrayList<>();
		for (BringProductType product : BringProductType.values()) {
			packageNames.add(product.getSku());
		}

		PurchaseInventory inventory = bc.queryInventory(false, packageNames);
		for (String packageName : packageNames) {

			// Skip products without a purchase
			if (!inventory.hasPurchase(packageName)) {
				continue;
			}

			PurchaseDetails purchase = inventory.getPurchase(packageName);
			// Only the first purchase with this order id is consumed. If none matches, nothing is
			// consumed and no retry is scheduled here.
			if (orderId.equals(purchase.getOrderId())) {
				bc.consumeAsync(purchase, new PurchaseConsumeCallback(this, orderId, in));
				break;
			}
		}
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		final String orderId = intent.getStringExtra("orderId");
		Log.d(logTag, "Attempting to consume purchase orderId: " + orderId);

		// Attempt to consume purchase
		final BillingClient billingClient = new BillingClient(getApplicationContext());
		// Setup finishes asynchronously, and the consume continues in the callback.
		billingClient.startSetup(new BillingConnectionCallback(this, intent, orderId, billingClient));
	}
}
