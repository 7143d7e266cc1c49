/*
 * One shopping item as carried in a Wearable DataMap, holding a key, name, specification, icon
 * asset, a new flag and a two-valued purchase state that the enum can toggle. After fromDataMap
 * builds the object, the state is the only field that can change.
 */
package ch.evtevex.bring.model;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;

public class BringWearItem {
  private String key;
  private String name;
  private String specification;
  private BringWearItemState state;
  private Asset asset;
  private boolean isNew;

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

  public String getSpecification() {
    return specification;
  }

  public BringWearItemState getState() {
    return state;
  }

  public void setState(BringWearItemState state) {
    this.state = state;
  }

  public Asset getAsset() {
    return asset;
  }

  public boolean isNew() {
    return isNew;
  }

  @Override
  public String toString() {
    // Throws NullPointerException if state is null; objects built by fromDataMap always have a
    // state, because itemState either returns a value or throws.
    return key + " " + state.name();
  }

  public static BringWearItem fromDataMap(DataMap dataMap) {
    BringWearItem bringWearItem = new BringWearItem();
    bringWearItem.key = dataMap.getString("key");
    bringWearItem.name = dataMap.getString("name");
    // The stored int maps 1 to PURCHASE and 0 to RECENTLY, so a missing key reads as 0 and becomes
    // RECENTLY, and any other number throws IllegalArgumentException.
    bringWearItem.state = BringWearItemState.itemState(dataMap.getInt("state"));
    bringWearItem.specification = dataMap.getString("specification");
    bringWearItem.asset = dataMap.getAsset("icon");
    bringWearItem.isNew = dataMap.getBoolean("new");
    return bringWearItem;
  }

  public enum BringWearItemState {
    PURCHASE(1), RECENTLY(0);

    private int id;

    BringWearItemState(int id) {
      this.id = id;
    }

    public BringWearItemState toggle() {
      return (this == PURCHASE) ? RECENTLY : PURCHASE;
    }

    public int getId() {
      return id;
    }

    public static BringWearItemState itemState(int id) {
      for (BringWearItemState itemState : values()) {
        if (itemState.id == id)
          return itemState;
      }
      throw new IllegalArgumentException(id + " is not a id in BringWearItemState");
    }
  }
}
