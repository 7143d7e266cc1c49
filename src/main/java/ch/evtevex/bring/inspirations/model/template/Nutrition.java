/*
 * Carries a template's calories and fat strings from JSON and across parcels; only calories has a
 * getter, but both values are parceled.
 */
package ch.evtevex.bring.inspirations.model.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nutrition implements Parcelable {

    @Expose
    @SerializedName("calories")
    private String calories;

    @Expose
    @SerializedName("fat")
    private String fat;

    public Nutrition(String calories, String fat) {
        this.calories = calories;
        this.fat = fat;
    }

    public Nutrition() {
    }

    /**
     * Must read in the same order that writeToParcel writes, calories then fat; either may be
     * null, since writeString accepts null.
     */
    Nutrition(Parcel parcel) {
        this.calories = parcel.readString();
        this.fat = parcel.readString();
    }

    public String getCalories() {
        return calories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(calories);
        parcel.writeString(fat);
    }

    public static final Creator<Nutrition> CREATOR = new Creator<Nutrition>() {
        public Nutrition createFromParcel(Parcel parcel) {
            return new Nutrition(parcel);
        }

        public Nutrition[] newArray(int size) {
            return new Nutrition[size];
        }
    };
}
