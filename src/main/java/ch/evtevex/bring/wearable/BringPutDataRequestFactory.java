/*
 * Turns list and item model objects into Wearable Data Layer payloads. It builds urgent
 * PutDataRequests for the /state path, plus per-item and per-list DataMaps that the synchronizer
 * collects into arrays. Item maps carry the icon as a PNG Asset, and a drawable that is not a
 * BitmapDrawable is first rendered into a bitmap. All methods are static and keep no state.
 */
package ch.evtevex.bring.wearable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import ch.evtevex.bring.helpers.BringItemDecorationsProvider;
import ch.evtevex.bring.lib.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringListStatus;
import ch.evtevex.bring.lib.model.BringTheme;
import ch.evtevex.bring.lib.model.BringUserList;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

class BringPutDataRequestFactory {

    /**
     * Uses the same /state path as createClearStateRequest, so each call replaces the previous
     * state item. bringListStatus and bringTheme must be non-null because their name and key are
     * read directly.
     */
    public static PutDataRequest createStateRequest(String listUuid, List<BringItem> purchaseItems,
                                                    BringListStatus bringListStatus, BringTheme bringTheme,
                                                    ArrayList<DataMap> lists) {
        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/state");
        putDataMapRequest.getDataMap().putDataMapArrayList("lists", lists);
        putDataMapRequest.getDataMap().putString("currentListUuid", listUuid);
        // The count is the size of the given list, so three items give 3.
        putDataMapRequest.getDataMap().putInt("currentPurchaseCount", purchaseItems.size());
        putDataMapRequest.getDataMap().putString("currentListStatus", bringListStatus.name());
        putDataMapRequest.getDataMap().putString("currentTheme", bringTheme.getKey());

        return putDataMapRequest.asPutDataRequest().setUrgent();
    }

    /**
     * An empty map at /state replaces the earlier state item, which then holds no keys at all.
     */
    public static PutDataRequest createClearStateRequest() {
        PutDataMapRequest request = PutDataMapRequest.create("/state");
        return request.asPutDataRequest().setUrgent();
    }

    /**
     * Summary for one list, stored in the "lists" array of /state. The count is the size of the
     * given items, and the status is stored by its enum name.
     */
    public static DataMap createDataMap(BringUserList input, List<BringItem> listPurchaseItems, BringListStatus bringListStatus) {
        DataMap dataMap = new DataMap();
        dataMap.putString("listUuid", input.getListUuid());
        dataMap.putString("listName", input.getListName());
        dataMap.putString("listTheme", input.getListTheme());
        dataMap.putInt("purchaseCount", listPurchaseItems.size());
        dataMap.putString("listStatus", bringListStatus.name());
        return dataMap;
    }

    public static DataMap createDataMap(BringIconLoader iconLoader,
                                        BringItemDecorationsProvider bringItemDecorationsProvider, BringItem bringItem,
                                        boolean state, boolean newItem, String listUuid) {

        DataMap dataMap = new DataMap();
        dataMap.putString("name", bringItem.getName());
        dataMap.putString("specification", bringItem.getSpecification());
        dataMap.putString("key", bringItem.getKey());
        // The boolean state is stored as an int: 1 for true, 0 for false.
        dataMap.putInt("state", state ? 1 : 0);
        // Decorations are looked up in the BROWSE context. Only whether an item-detail image
        // exists is kept.
        dataMap.putBoolean("hasItemDetailImage", bringItemDecorationsProvider.getDecorationsForListAndBringItem(listUuid,
                bringItem, BringItemDecorationsProvider.BringItemDecorationContext.BROWSE)
                .hasDecorator(BringItemDecorationsProvider.BringItemDecoration.ITEM_DETAIL_IMAGE));

        dataMap.putBoolean("new", newItem);

        Drawable itemIcon = iconLoader.loadIcon(bringItem.getKey());
        // Items without an icon get no "icon" key, so readers must treat it as optional.
        if (itemIcon != null) {
            Bitmap iconbitmap = drawableToBitmap(itemIcon);
            Asset asset = createAssetFromBitmap(iconbitmap);
            dataMap.putAsset("icon", asset);
        }
        return dataMap;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is, without drawing it again.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are rendered at their intrinsic size into a new ARGB_8888 bitmap.
        // createBitmap throws for a drawable whose intrinsic width or height is -1 or 0.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw. The default bounds are empty, and drawing with them
        // would leave the bitmap blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static Asset createAssetFromBitmap(Bitmap bitmap) {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored. The whole encoded image is held in
        // memory before the Asset is created from the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        return Asset.createFromBytes(byteStream.toByteArray());
    }


}
