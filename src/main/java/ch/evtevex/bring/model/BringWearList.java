/*
 * Summary of one shopping list read from a Wearable DataMap, holding its uuid, name, theme
 * identifier, open purchase count and status.
 */
package ch.evtevex.bring.model;

import com.google.android.gms.wearable.DataMap;

public class BringWearList {
  private String listName;
  private String listUuid;
  private String listTheme;
  private int purchaseCount;
  private String listStatus;

  public String getListUuid() {
    return listUuid;
  }

  public String getListName() {
    return listName;
  }

  public String getListTheme() {
    return listTheme;
  }

  public int getPurchaseCount() {
    return purchaseCount;
  }

  public String getListStatus() {
    return listStatus;
  }

  /**
   * No key is checked, so absent keys leave the strings null and the purchase count 0, and the
   * object can be partly empty.
   */
  public static BringWearList fromDataMap(DataMap dataMap) {
    BringWearList bringWearList = new BringWearList();
    bringWearList.listUuid = dataMap.getString("listUuid");
    bringWearList.listName = dataMap.getString("listName");
    bringWearList.listTheme = dataMap.getString("listTheme");
    bringWearList.purchaseCount = dataMap.getInt("purchaseCount");
    bringWearList.listStatus = dataMap.getString("listStatus");
    return bringWearList;
  }
}
