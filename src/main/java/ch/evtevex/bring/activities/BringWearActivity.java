/*
 * Shows one shopping list on a watch as a single row of pages, one per item plus a trailing finish
 * page, and lets the user mark items as purchased or recently bought. On start it connects a
 * GoogleApiClient; once connected it registers for messages and sends "/startShopping" with the
 * list uuid. A "/happyShopping" reply loads the list from the Data API, while "/setupNeeded" or a
 * loading timeout shows a toast and closes the activity. The purchaseItems list and the loading
 * flag are shared by the pager adapter, the page indicator and the message handlers, so page
 * count, page content and dot colours all follow them. A five-minute timer finishes the activity
 * unless onStart or an item click restarts it.
 */
package ch.evtevex.bring.activities;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.DismissOverlayView;
import android.support.wearable.view.FragmentGridPagerAdapter;
import android.support.wearable.view.GridPagerAdapter;
import android.support.wearable.view.GridViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helper.BringAmbientSupport;
import ch.evtevex.bring.helper.BringWearLoadingSupport;
import ch.evtevex.bring.model.BringWearItem;
import ch.evtevex.bring.views.BringCirclePageIndicator;
import ch.evtevex.bring.views.BringColoredPageIndicatorDrawer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BringWearActivity extends WearableActivity implements BringAmbientSupport.BringAmbientSupportProvider, BringItemWearFragment.OnBringItemClickedListener, MessageApi.MessageListener, GoogleApiClient.ConnectionCallbacks, BringWearLoadingSupport.LoadingSupportOnTimeoutCallback {

    private static final String TAG = BringWearActivity.class.getSimpleName();

    /**
     * Intent extra key for the uuid of the list to show; the value is sent in "/startShopping",
     * compared with incoming message paths and used to pick the Data API item, so the activity
     * expects the caller to set it.
     */
    public static final String LIST_UUID = "listUuid";

    private GoogleApiClient googleApiClient;

    private BringWearLoadingSupport loadingSupport;

    private BringAmbientSupport ambientSupport;

    private GridPagerAdapter pagerAdapter;

    private GridViewPager pager;

    private BringCirclePageIndicator pageIndicator;

    /**
     * Items in page order: column i shows purchaseItems.get(i), and one more column after them
     * holds the finish page. It is filled and changed by Data API and message callbacks.
     */
    private List<BringWearItem> purchaseItems = new ArrayList<>();
    private DismissOverlayView dismissOverlayView;
    private GestureDetector gestureDetector;

    /**
     * A single thread runs the sleep timer; sleepTimer holds the pending finish task so touchTimer
     * and onStop can cancel it.
     */
    private final ScheduledExecutorService scheduleTaskExecutor = Executors.newScheduledThreadPool(1);
    private ScheduledFuture<?> sleepTimer;

    private String listUuid;

    /**
     * Stays false until the pager receives its window insets; it is handed to each item fragment
     * when that fragment is built.
     */
    private boolean isRoundWatch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bring_wear);
        setAmbientEnabled();

        listUuid = getIntent().getStringExtra(LIST_UUID);
        loadingSupport = new BringWearLoadingSupport(this);
        ambientSupport = new BringAmbientSupport();

        dismissOverlayView = (DismissOverlayView) findViewById(R.id.dismiss);

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent ev) {
                dismissOverlayView.show();
            }
        });

        // Loading is switched on before the adapter exists, so the first layout shows only the
        // loading page.
        loadingSupport.setLoadingState(true);

        pagerAdapter = new FragmentGridPagerAdapter(getFragmentManager()) {

            @Override
            public int getRowCount() {
                return 1;
            }

            @Override
            public int getColumnCount(int row) {
                // While loading there is one page; an empty list gives two (nothing-to-purchase
                // and finish); otherwise one page per item plus the finish page, so 3 items give 4
                // columns with column 3 as the finish page.
                if (loadingSupport.isLoading()) {
                    return 1;
                } else if (purchaseItems.isEmpty()) {
                    return 2;
                } else {
                    return purchaseItems.size() + 1;
                }
            }

            @Override
            public Fragment getFragment(int row, int column) {

                Fragment pageFragment;

                if (loadingSupport.isLoading()) {
                    pageFragment = BringLoadingFragment.newInstance();

                } else if (purchaseItems.isEmpty()) {
                    if (column == 0) {
                        pageFragment = BringNothingToPurchaseFragment.newInstance();
                    } else {
                        pageFragment = BringFinishShoppingFragment.newInstance();
                    }

                } else if (column == purchaseItems.size()) {
                    pageFragment = BringFinishShoppingFragment.newInstance();

                } else {
                    BringWearItem item = purchaseItems.get(column);
                    // Roundness and ambient state are captured when the fragment is built, which
                    // is why ambient changes call notifyDataSetChanged to rebuild the pages.
                    final BringItemWearFragment itemFragment = BringItemWearFragment.newInstance(item, isRoundWatch, isAmbient());

                    pageFragment = itemFragment;
                    // The fragment is returned at once without an icon; the asset is read
                    // asynchronously and the bitmap is set only if the stream decodes, so an
                    // unreadable asset simply leaves the item without an icon.
                    if (item.getAsset() != null) {
                        Wearable.DataApi.getFdForAsset(googleApiClient, item.getAsset())
                                .setResultCallback(new ResultCallback<DataApi.GetFdForAssetResult>() {
                                    @Override
                                    public void onResult(DataApi.GetFdForAssetResult getFdForAssetResult) {
                                        Bitmap bitmap = BitmapFactory.decodeStream(getFdForAssetResult.getInputStream());
                                        if (bitmap != null) {
                                            itemFragment.setIconBitmap(bitmap);
                                        }
                                    }
                                });
                    }
                }

                return pageFragment;
            }

            @Override
            public Drawable getBackgroundForPage(int row, int column) {
                return getResources().getDrawable(R.drawable.background_bring);
            }
        };

        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Log.d(TAG, "onConnectionFailed: " + connectionResult);
                    }
                })
                .addApi(Wearable.API)
                .build();

        pager = (GridViewPager) findViewById(R.id.pager);
        // The listener uses pageIndicator, which is assigned further down; it depends on insets
        // being dispatched after onCreate has finished. On round screens a bottom inset (a flat
        // chin) becomes bottom padding so the dots sit above it, and the dot count is capped at 15
        // when that inset exceeds 20 pixels, else at 10.
        pager.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                isRoundWatch = insets.isRound();
                Log.w(TAG, "isRoundWatch: " + isRoundWatch);

                if (insets.getSystemWindowInsetBottom() > 0 && isRoundWatch) {
                    pageIndicator.setPadding(pageIndicator.getPaddingLeft(), pageIndicator.getPaddingTop(), pageIndicator.getPaddingRight(), insets.getSystemWindowInsetBottom());
                }
                if (isRoundWatch) {
                    if (insets.getSystemWindowInsetBottom() > 20) {
                        pageIndicator.setMaxPages(15);
                    } else {
                        pageIndicator.setMaxPages(10);
                    }
                }

                // Must call through to be sure that the rest of insets are maintained
                view.onApplyWindowInsets(insets);
                return insets;
            }
        });
        pager.setAdapter(pagerAdapter);

        pageIndicator = (BringCirclePageIndicator) findViewById(R.id.pageIndicator);
        pageIndicator.setViewPager(pager);
        // Kept hidden until loadInitialData or reloadData has filled the list and makes it
        // visible.
        pageIndicator.setVisibility(View.INVISIBLE);

        pageIndicator.setPageIndicatorDrawer(new BringColoredPageIndicatorDrawer(this) {

            @Override
            public Paint getPaintForPage(int currentPage) {

                // Pages whose item is in the RECENTLY state get the purchased paints, so those
                // dots are coloured differently from unbought ones.
                if (isPurchasedItem(currentPage)) {
                    return mPaintPagePurchased;
                } else {
                    return mPaintPage;
                }
            }

            @Override
            public Paint getPaintForCurrentPage(int currentPage) {

                if (isPurchasedItem(currentPage)) {
                    return mPaintCurrentPagePurchased;
                } else {
                    return mPaintCurrentPage;
                }
            }

            private boolean isPurchasedItem(int position) {
                boolean purchasedItem = false;
                // During loading, or for the finish and nothing-to-purchase pages (position at or
                // past the list size), there is no item, so the page counts as not purchased.
                if (!loadingSupport.isLoading() && !purchaseItems.isEmpty() && position < purchaseItems.size()) {
                    BringWearItem item = purchaseItems.get(position);
                    if (BringWearItem.BringWearItemState.RECENTLY == item.getState()) {
                        purchasedItem = true;
                    }
                }
                return purchasedItem;
            }
        });

        // Only on releases before Android 5.1 is the screen held on through the pager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            pager.setKeepScreenOn(true);
        }
    }

    @Override
    public BringAmbientSupport getAmbientSupport() {
        return ambientSupport;
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        Log.d(TAG, "onEnterAmbient");
        // Rebuilding the pages lets each fragment pick up the ambient flag; the indicator is
        // hidden while ambient and shown again on exit.
        pagerAdapter.notifyDataSetChanged();

        pageIndicator.setVisibility(View.INVISIBLE);

        super.onEnterAmbient(ambientDetails);
    }

    @Override
    public void onUpdateAmbient() {
        // Passes the periodic ambient update on to ambientSupport before the framework handles it.
        ambientSupport.notifyUpdateAmbient();

        super.onUpdateAmbient();
    }

    @Override
    public void onExitAmbient() {
        Log.d(TAG, "onExitAmbient");
        pagerAdapter.notifyDataSetChanged();

        pageIndicator.setVisibility(View.VISIBLE);

        super.onExitAmbient();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // While the dismiss overlay is showing it takes every touch and false is returned, so the
        // pager never sees them; otherwise, when the gesture detector consumes an event, the
        // normal dispatch is skipped for it.
        if (dismissOverlayView.isShown()) {
            dismissOverlayView.dispatchTouchEvent(ev);
            return false;
        } else {
            return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Cancels any pending timer without interrupting it and schedules finish five minutes from
     * now; the task runs on the executor thread.
     */
    private void touchTimer() {

        if (sleepTimer != null) {
            sleepTimer.cancel(false);
        }
        sleepTimer = scheduleTaskExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 5L, TimeUnit.MINUTES);
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Connecting is asynchronous; the shopping session starts in onConnected.
        googleApiClient.connect();

        touchTimer();
    }

    @Override
    public void onConnected(Bundle bundle) {

        Log.d(TAG, "Connected to Google Api Service");
        // The listener is registered before "/startShopping" is sent so the phone's reply is not
        // missed.
        Wearable.MessageApi.addListener(googleApiClient, this);

        sendMessage("/startShopping", listUuid.getBytes());
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        // Handles replies and item updates. For a path such as "/purchase/abc", split gives ["",
        // "purchase", "abc"], so index 1 is the action and index 2 the list uuid. Messages for
        // other lists are ignored.
        if ("/happyShopping".equals(messageEvent.getPath())) {
            loadInitialData();

        } else if ("/setupNeeded".equals(messageEvent.getPath())) {
            handleSetupNeeded();

        } else if (messageEvent.getPath().startsWith("/purchase") || messageEvent.getPath().startsWith("/recently")) {

            String[] pathSegments = messageEvent.getPath().split("/");
            String action = pathSegments[1];
            String uuid = pathSegments[2];

            if (listUuid.equals(uuid)) {

                final BringWearItem.BringWearItemState state;
                if ("purchase".equals(action)) {
                    state = BringWearItem.BringWearItemState.PURCHASE;
                } else {
                    state = BringWearItem.BringWearItemState.RECENTLY;
                }

                // The payload is the item key, sent by onBringItemClicked as key.getBytes() and
                // decoded here with the same platform default charset.
                String key = new String(messageEvent.getData());

                BringWearItem item = getWearItemByKey(key);
                // A known key only changes that item's state and refreshes the pages on the UI
                // thread; an unknown key means the list has new items, so it is fetched again from
                // the Data API.
                if (item != null) {
                    item.setState(state);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    reloadData();
                }
            }
        }
    }

    /**
     * A loading timeout is handled the same way as a "/setupNeeded" reply.
     */
    @Override
    public void onLoadingTimeout() {
        handleSetupNeeded();
    }

    /**
     * Clears the loading state, posts the toast to the UI thread and closes the activity.
     */
    private void handleSetupNeeded() {
        loadingSupport.setLoadingState(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BringWearActivity.this, getString(R.string.PLEASE_SETUP_BRING), Toast.LENGTH_SHORT).show();
            }
        });
        finish();
    }

    /**
     * Merges fresh data into the current list without dropping existing items or their states.
     * Each new item goes right after the last known item seen before it, or to the front if none
     * was seen. Example: current [A, C], data [A, B, C, D]: A is known, B goes to index 1 giving
     * [A, B, C], C is known, D goes to index 3 giving [A, B, C, D].
     */
    private void reloadData() {

        PendingResult<DataItemBuffer> dataItemPendingResult = Wearable.DataApi.getDataItems(googleApiClient);
        dataItemPendingResult.setResultCallback(new ResultCallback<DataItemBuffer>() {
            @Override
            public void onResult(final DataItemBuffer dataItems) {

                ArrayList<DataMap> values = fetchPurchaseItems(dataItems);
                // The buffer is closed once the maps have been taken out; fetchPurchaseItems reads
                // from a frozen copy of the data item, so the maps outlive the buffer.
                dataItems.close();

                loadingSupport.setLoadingState(false);
                BringWearItem lastWearItem = null;
                // insert new items right after the last already known item
                for (DataMap dataMap : values) {
                    BringWearItem potentialNewItem = BringWearItem.fromDataMap(dataMap);
                    BringWearItem existingWearItem = getWearItemByKey(potentialNewItem.getKey());
                    if (existingWearItem != null) {
                        lastWearItem = existingWearItem;
                        continue;
                    }
                    if (lastWearItem == null) {
                        purchaseItems.add(0, potentialNewItem);
                    } else {
                        purchaseItems.add(purchaseItems.indexOf(lastWearItem) + 1, potentialNewItem);
                    }
                }

                pagerAdapter.notifyDataSetChanged();
                pageIndicator.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Scans every data item and takes the "values" list from the one whose path is
     * "/purchaseItems/<listUuid>"; if several match the last one wins, and if none match an empty
     * list is returned, which leads to the nothing-to-purchase page.
     */
    private ArrayList<DataMap> fetchPurchaseItems(DataItemBuffer dataItems) {

        ArrayList<DataMap> Values = new ArrayList<>();
        for (int i = 0; i < dataItems.getCount(); i++) {
            DataItem dataItem = dataItems.get(i);
            if (("/purchaseItems/" + listUuid).equals(dataItem.getUri().getPath())) {
                // flatShopping Item are in this dataMap object
                DataMap dataMap = DataMapItem.fromDataItem(dataItem.freeze()).getDataMap();
                ArrayList<DataMap> purchaseItems = dataMap.getDataMapArrayList("values");
                Values = purchaseItems;
            }
            Log.i(TAG, "Found data item: " + dataItem.getUri().getPath());
        }
        return Values;
    }

    /**
     * Runs only while still loading, so repeated "/happyShopping" messages after the first load
     * are ignored; unlike reloadData, it replaces the whole list.
     */
    private void loadInitialData() {

        if (loadingSupport.isLoading()) {
            PendingResult<DataItemBuffer> dataItemPendingResult = Wearable.DataApi.getDataItems(googleApiClient);
            dataItemPendingResult.setResultCallback(new ResultCallback<DataItemBuffer>() {
                @Override
                public void onResult(final DataItemBuffer dataItems) {

                    ArrayList<DataMap> values = fetchPurchaseItems(dataItems);
                    dataItems.close();

                    loadingSupport.setLoadingState(false);
                    purchaseItems.clear();
                    for (DataMap dataMap : values) {
                        purchaseItems.add(BringWearItem.fromDataMap(dataMap));
                    }

                    pagerAdapter.notifyDataSetChanged();
                    pageIndicator.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Called by an item fragment when the user changes an item. The indicator is redrawn so its
     * dot colour follows the new state, the change goes to the phone on the same
     * "/<action>/<listUuid>" path that onMessageReceived parses, and the sleep timer restarts.
     */
    @Override
    public void onBringItemClicked(String key, BringWearItem.BringWearItemState state) {
        Log.i(TAG, "item clicked: " + key + " " + state);
        pageIndicator.invalidate();

        BringWearItem item = getWearItemByKey(key);
        item.setState(state);

        String action = state == BringWearItem.BringWearItemState.PURCHASE ? "purchase" : "recently";
        sendMessage("/" + action + "/" + listUuid, key.getBytes());

        touchTimer();
    }

    /**
     * Looks up the connected nodes and sends the message to each one; with no connected node
     * nothing is sent and nothing is retried, and the result callbacks only log the request id.
     */
    private void sendMessage(final String path, final byte[] msg) {
        Log.d(TAG, "trying to send message: " + path + " " + msg);

        Wearable.NodeApi.getConnectedNodes(googleApiClient).setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {
            @Override
            public void onResult(NodeApi.GetConnectedNodesResult result) {
                List<Node> nodes = result.getNodes();

                for (Node node : nodes) {
                    Log.d(TAG, "sending message to node " + node.getDisplayName() + " " + path + " " + msg);
                    PendingResult<MessageApi.SendMessageResult> sendMessageResultPendingResult = Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), path, msg);
                    sendMessageResultPendingResult.setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                        @Override
                        public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                            Log.d(TAG, "message sent with request id: " + sendMessageResult.getRequestId());
                        }
                    });
                }
            }
        });
    }

    /**
     * Linear search that returns the first item whose key equals the given key, or null when no
     * item matches.
     */
    private BringWearItem getWearItemByKey(String key) {
        for (BringWearItem item : purchaseItems) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The listener is removed and the client disconnected only when it is connected. Both timers
     * are cancelled so neither can finish or time out a stopped activity; onStart reconnects and
     * restarts the sleep timer.
     */
    @Override
    protected void onStop() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Wearable.MessageApi.removeListener(googleApiClient, this);
            googleApiClient.disconnect();
        }

        if (sleepTimer != null) {
            sleepTimer.cancel(false);
        }

        loadingSupport.cancelLoadingTimer();
        super.onStop();
    }
}
