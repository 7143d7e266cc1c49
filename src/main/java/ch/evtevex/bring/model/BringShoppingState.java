/*
 * Read-only snapshot of a list's shopping state, built from a Wearable DataItem by reading the
 * purchase count, item order and list status from its DataMap.
 */
package ch.evtevex.bring.model;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;

import java.util.ArrayList;
import java.util.List;

public class BringShoppingState {
  private int purchaseCount;
  private List<String> itemOrder = new ArrayList<String>();
  private String listStatus;

  public int getPurchaseCount() {
    return purchaseCount;
  }

  public List<String> getItemOrder() {
    return itemOrder;
  }

  public String getListStatus() {
    return listStatus;
  }

  public static BringShoppingState fromDataItem(DataItem dataItem) {
    BringShoppingState bringShoppingState = new BringShoppingState();
    DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
    // Missing keys fall back to DataMap defaults: 0 for the count and null for the status and the
    // item order, which replaces the empty list set at construction.
    bringShoppingState.purchaseCount = dataMapItem.getDataMap().getInt("purchaseCount");
    bringShoppingState.itemOrder = dataMapItem.getDataMap().getStringArrayList("itemOrder");
    bringShoppingState.listStatus = dataMapItem.getDataMap().getString("listStatus");
    return bringShoppingState;
  }

}
