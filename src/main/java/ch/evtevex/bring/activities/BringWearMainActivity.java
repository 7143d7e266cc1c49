/*
 * Shows the user's shopping lists on a watch as a two-dimensional pager: one row per list, with a
 * summary card in column 0 and action cards that fire pending intents at
 * BringWearableListenerService. The activity connects a GoogleApiClient in onStart; once connected
 * it registers itself as a data listener and calls reload, which asks each connected node for its
 * "/state" data item, rebuilds the lists field from that item's "lists" DataMap array and sorts
 * it. Until the first successful reload the pager holds a single loading page. A loading timeout
 * or a missing "lists" array closes the activity with a setup hint.
 */
package ch.evtevex.bring.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.support.wearable.view.FragmentGridPagerAdapter;
import android.support.wearable.view.GridPagerAdapter;
import android.support.wearable.view.GridViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helper.BringWearLoadingSupport;
import ch.evtevex.bring.helper.BringWearThemeManager;
import ch.evtevex.bring.model.BringWearList;
import ch.evtevex.bring.service.BringWearableListenerService;
import ch.evtevex.bring.views.BringCirclePageIndicator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BringWearMainActivity extends Activity implements BringListWearFragment.OnBringListClickedListener, BringWearLoadingSupport.LoadingSupportOnTimeoutCallback, GoogleApiClient.ConnectionCallbacks, DataApi.DataListener {
	
	private static final String TAG = BringWearMainActivity.class.getSimpleName();

	private GoogleApiClient googleApiClient;
	
	/**
	 * Replaced with a new list on each successful reload rather than mutated in place; the
	 * anonymous adapter reads it on every row, column and background request, so an empty list
	 * yields a single setup card.
	 */
	private List<BringWearList> lists = new ArrayList<>();
	
	private GridPagerAdapter pagerAdapter;
	
	private GridViewPager pager;
	
	private BringCirclePageIndicator pageIndicator;

	private BringWearLoadingSupport loadingSupport;
	
	private BringWearThemeManager themeManager = new BringWearThemeManager();
	
	/**
	 * Set by the window insets listener and passed to each summary fragment as it is built, so
	 * summary fragments created before the insets arrive get false.
	 */
	private boolean isRoundWatch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bring_wear_main);
		
		loadingSupport = new BringWearLoadingSupport(this);
		// Stays in the loading state until reload receives a "lists" array or onLoadingTimeout
		// fires.
		loadingSupport.setLoadingState(true);
		
		googleApiClient = new GoogleApiClient.Builder(this)
									 .addConnectionCallbacks(this)
									 .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
											@Override
											public void onConnectionFailed(ConnectionResult result) {
												Log.d(BringWearMainActivity.TAG, "onConnectionFailed: " + result);
											}
									})
									.addApi(Wearable.API)
									.build();
		
		pagerAdapter = new FragmentGridPagerAdapter(getFragmentManager()) {
		    @Override
		    public int getRowCount() {
		        // An empty list still reports one row so the setup card has a place to show.
		        return lists.isEmpty() ? 1 : lists.size();
		    }

		    @Override
		    public int getColumnCount(int row) {
		    	// Empty gives one column; a null or "SHARED" status gives four (summary plus three
		    	// actions); any other status gives two (summary plus the open-list action). For
		    	// example, a list with status "SHARED" has columns 0 to 3.
		    	return lists.isEmpty() ? 1 : lists.get(row).getListStatus() == null || "SHARED".equals(lists.get(row).getListStatus()) ? 4 : 2;
		    }

		    @Override
		    public Fragment getFragment(int row, int column) {
		    	Fragment f = null;
		    	if (lists.isEmpty()) {
		    		f = CardFragment.create("Ups", getString(R.string.PLEASE_SETUP_BRING), R.drawable.ic_launcher);
		    	} else {
		    		BringWearList l = lists.get(row);
		    		
		    		if (column == 0) {
		    			// Purchase count 0 or less picks NO_ITEMS_TO_PURCHASE, exactly 1 picks
		    			// ONE_ITEM_TO_PURCHASE, and for example 5 picks ITEMS_TO_PURCHASE
		    			// formatted with 5.
		    			int itemCount = l.getPurchaseCount();
		    			String listState = getString(R.string.ITEMS_TO_PURCHASE, itemCount);

		    			if (itemCount < 1) {
		    				listState = getString(R.string.NO_ITEMS_TO_PURCHASE);
		    			} else if (itemCount == 1) {
		    				listState = getString(R.string.ONE_ITEM_TO_PURCHASE, itemCount);
		    			}

		    			f = BringListWearFragment.newInstance(l.getListUuid(), l.getListName(), listState, isRoundWatch);
		    			
		    		} else {
		    			Intent intent = new Intent(BringWearMainActivity.this, BringWearableListenerService.class);
						intent.putExtra("listUuid", l.getListUuid());
						// PendingIntent matching ignores extras, so only this data path makes the
						// intents for different lists distinct.
						intent.setData(new Uri.Builder().path(l.getListUuid()).build());

		    			switch (column) {
		    			case 1:
		    				intent.setAction("startShopping");
    		    			// Each action uses its own request code (104, 105, 106).
    		    			// The intent data holds the listUuid, so each row keeps its own pending
    		    			// intent. FLAG_CANCEL_CURRENT only replaces one for the same list.
    		    			PendingIntent startShoppingIntent = PendingIntent.getService(getApplicationContext(), 104, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    		    			f = BringActionFragment.newInstance(R.drawable.ic_full_open_list, BringWearMainActivity.this.getString(R.string.OPEN_LIST), startShoppingIntent);
    		    			break;
    		    		case 2:
    		    			intent.setAction("sendGoingShopping");
    		    			PendingIntent sendGoingShoppingIntent = PendingIntent.getService(getApplicationContext(), 105, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    		    			f = BringActionFragment.newInstance(R.drawable.ic_full_going_shopping, BringWearMainActivity.this.getString(R.string.SAY_GOING_SHOPPING), sendGoingShoppingIntent);
    		    			break;
    		    		case 3:
    		    			intent.setAction("sendShoppingDone");
    		    			PendingIntent sendShoppingDoneIntent = PendingIntent.getService(getApplicationContext(), 106, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    		    			f = BringActionFragment.newInstance(R.drawable.ic_full_shopping_done, BringWearMainActivity.this.getString(R.string.SAY_SHOPPING_DONE), sendShoppingDoneIntent);
    		    			break;
		    			default:
		    				// Not reached while getColumnCount caps a row at four columns.
		    				throw new IllegalArgumentException("Can't find fragment for column " + column);
		    			}
		    		}
		    	}
		    	
		        return f;
		    }
		    
		    @Override
		    public Drawable getBackgroundForRow(int row) {
		    	Drawable bgDrawable = null;
		    	
		    	if (lists.isEmpty()) {
		    		bgDrawable = getResources().getDrawable(R.drawable.background);
		    	} else {
		    		BringWearList list = lists.get(row);
		    		// A result of zero or less means the theme manager has no drawable for this
		    		// theme name, so the default background is used.
		    		int theme = themeManager.getTheme(list.getListTheme());
		    		if (theme > 0) {
		    			bgDrawable = getResources().getDrawable(theme);
		    		} else {
		    			bgDrawable = getResources().getDrawable(R.drawable.background);
		    		}
		    	}
		    	
		    	return bgDrawable;
		    }
			
		};
		
		pager = (GridViewPager) findViewById(R.id.mainPager);
		pager.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				// Runs when the system dispatches insets; a round screen with a bottom inset gets
				// the page indicator lifted above that inset.
				isRoundWatch = insets.isRound();
				
				Log.w(BringWearMainActivity.TAG, "isRoundWatch: " + isRoundWatch);
				
				if (insets.getSystemWindowInsetBottom() > 0 && isRoundWatch) {
					pageIndicator.setPadding(pageIndicator.getPaddingLeft(), pageIndicator.getPaddingTop(), pageIndicator.getPaddingRight(), insets.getSystemWindowInsetBottom());
				}
				
				// Setting a listener replaces the view's own inset handling, so it is called here
				// to keep it.
				v.onApplyWindowInsets(insets);
				
				return insets;
			}
		});
		
		// Placeholder adapter with one loading page; the first reload(true) swaps in pagerAdapter.
		pager.setAdapter(new FragmentGridPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getFragment(int row, int column) {
            	return BringLoadingFragment.newInstance();
            }

            @Override
            public int getRowCount() {
                return 1;
            }

            @Override
            public int getColumnCount(int row) {
                return 1;
            }
        });
		
		pageIndicator = (BringCirclePageIndicator) findViewById(R.id.pageIndicator);
		pageIndicator.setViewPager(pager);
	}

	@Override
	public void onLoadingTimeout() {
		// The toast goes through runOnUiThread so it shows whichever thread delivers this
		// callback.
		loadingSupport.setLoadingState(false);
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(BringWearMainActivity.this, getString(R.string.PLEASE_SETUP_BRING), Toast.LENGTH_SHORT).show();
			}
		});
		
		finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each start reconnects, and onConnected then re-adds the data listener that onStop
		// removed.
		googleApiClient.connect();
	}
	
	@Override
	protected void onStop() {
		// Listener removal and disconnect happen only on a connected client; a client still
		// connecting is left as is.
		if (googleApiClient != null && googleApiClient.isConnected()) {
			Wearable.DataApi.removeListener(googleApiClient, this);
			googleApiClient.disconnect();
		}
		super.onStop();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Wearable.DataApi.addListener(googleApiClient, this);
		
		// Passing true makes the first reload replace the placeholder adapter; later reloads only
		// notify.
		reload(true);
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {
		// Any data change, whatever its path, triggers a full reload of every node's state.
		reload(false);
	}
	
	private void reload(final boolean updatePagerWithNewAdapter) {
		Wearable.NodeApi.getConnectedNodes(googleApiClient).setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {

			@Override
			public void onResult(NodeApi.GetConnectedNodesResult dataItems) {
				// Each connected node is queried on its own; every response carrying a "lists"
				// array replaces the field, so with several nodes the last response wins. With no
				// nodes, or a node without a "/state" item, nothing changes and the loading
				// timeout decides.
				List<Node> nodes = dataItems.getNodes();
				for (Node node : nodes) {
				    Uri uri = new Uri.Builder()
				            .scheme("wear")
				            .authority(node.getId())
				            .path("/state")
				            .build();
				    
				    Wearable.DataApi.getDataItem(googleApiClient, uri).setResultCallback(new ResultCallback<DataApi.DataItemResult>() {

						@Override
						public void onResult(DataApi.DataItemResult dataItemResult) {
							if (dataItemResult.getDataItem() != null) {
								// freeze gives a copy that stays usable apart from the result's
								// buffer.
								DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItemResult.getDataItem().freeze());
								ArrayList<DataMap> mapArrayList = dataMapItem.getDataMap().getDataMapArrayList("lists");
								
								if (mapArrayList != null) {
									//reset lists for refresh
									lists = new ArrayList<>();
									
									for (DataMap m : mapArrayList) {
										BringWearList list = BringWearList.fromDataMap(m);
										lists.add(list);
									}

									// A list with a purchase count of 0 sorts after a list with
									// items, and Collections.sort is stable, so other lists keep
									// their order; for example counts [0, 3, 2] become [3, 2, 0].
									Collections.sort(lists, new Comparator<BringWearList>() {

										@Override
										public int compare(BringWearList lhs, BringWearList rhs) {
											int result = 0;
											
											if (lhs.getPurchaseCount() == 0) {
												result = Integer.MAX_VALUE;
											} else if (rhs.getPurchaseCount() == 0) {
												result = Integer.MIN_VALUE;
											}
											
											return result;
										}
										
									});
									
									loadingSupport.setLoadingState(false);

									// The real adapter is installed only on the reload requested
									// from onConnected; data-change reloads refresh the adapter
									// already in place.
									if (updatePagerWithNewAdapter) {
										pager.setAdapter(pagerAdapter);
									} else {
										pagerAdapter.notifyDataSetChanged();
									}
								} else {
									// A "/state" item without "lists" is taken to mean no lists
									// are set up, so the activity ends with a hint.
									loadingSupport.setLoadingState(false);
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(BringWearMainActivity.this, getString(R.string.PLEASE_SETUP_BRING), Toast.LENGTH_SHORT).show();
										}
									});
									
									finish();
								}
							}
						}
					});
				}
			}
		});
	}
	
	@Override
	public void onBringListClicked(String key) {
		try {
			Intent intent = new Intent(BringWearMainActivity.this, BringWearableListenerService.class);
			intent.putExtra("listUuid", key);
			intent.setAction("startShopping");
			// This uses request code 104 and the "startShopping" action, like column 1, but without
			// intent data, so tapping the card opens the list and leaves the rows' pending intents.
			PendingIntent startShoppingIntent = PendingIntent.getService(getApplicationContext(), 104, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// Fires the pending intent at once with the same intent as fill-in; a cancelled
			// pending intent is only logged.
			startShoppingIntent.send(this, 0, intent);
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}
}
