/*
 * Describes one entry of a template's list, read from JSON by Gson and sent between components as
 * a Parcelable; the parcel constructor reads the four strings and the stock flag in the same order
 * that writeToParcel writes them.
 */
package ch.evtevex.bring.inspirations.model.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item implements Parcelable {

    @Expose
    @SerializedName("spec")
    private String spec;

    @Expose
    @SerializedName("itemId")
    private String itemId;

    @Expose
    @SerializedName("altIcon")
    private String altIcon;

    @Expose
    @SerializedName("altSection")
    private String altSection;

    @Expose
    @SerializedName("stock")
    private boolean stock;

    /**
     * Takes itemId before spec, unlike the field and parcel order, so callers must follow this
     * signature's order when passing arguments.
     */
    public Item(String itemId, String spec, String altIcon, String altSection, boolean stock) {
        this.spec = spec;
        this.itemId = itemId;
        this.altIcon = altIcon;
        this.altSection = altSection;
        this.stock = stock;
    }

    /**
     * Gson can build through this constructor; fields missing from the JSON stay null, and stock
     * stays false.
     */
    public Item() {
    }

    Item(Parcel parcel) {
        this.spec = parcel.readString();
        this.itemId = parcel.readString();
        this.altIcon = parcel.readString();
        this.altSection = parcel.readString();
        // The flag is stored as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        stock = parcel.readByte() != 0;
    }

    public String getSpec() {
        return spec;
    }

    public String getItemId() {
        return itemId;
    }

    public String getAltIcon() {
        return altIcon;
    }

    public String getAltSection() {
        return altSection;
    }

    public boolean isStock() {
        return stock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(spec);
        parcel.writeString(itemId);
        parcel.writeString(altIcon);
        parcel.writeString(altSection);
        parcel.writeByte((byte) (stock ? 1 : 0));
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        public Item createFromParcel(Parcel parcel) {
            return new Item(parcel);
        }

        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
