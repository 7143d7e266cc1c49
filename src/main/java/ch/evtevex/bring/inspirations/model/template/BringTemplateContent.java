/*
 * Holds one recipe template, read from JSON by Gson under the @SerializedName keys and passed
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must keep
 * the same field order: seven strings from author to time, then nutrition, then the items list,
 * and recipeUrl last. The ingredients list is filled only from JSON and is never parceled.
 * copyIngredientsToItems moves its entries into items, which is the list that is parceled,
 * returned by getItems and checked by isValidTemplate.
 */
package ch.evtevex.bring.inspirations.model.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class BringTemplateContent implements Parcelable {

    /**
     * Not final because the ten-argument constructor, the parcel constructor and
     * copyIngredientsToItems each replace the whole list.
     */
    @Expose
    @SerializedName("items")
    private List<Item> items = new ArrayList<>();
    /**
     * No parcel carries this list, so after a parcel round trip it is back to the empty list from
     * this initializer.
     */
    @Expose
    @SerializedName("ingredients")
    private final List<Item> ingredients = new ArrayList<>();

    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("linkOutUrl")
    private String linkOutUrl;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("tagline")
    private String tagline;
    @Expose
    @SerializedName("yield")
    private String yield;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("nutrition")
    private Nutrition nutrition;
    @Expose
    @SerializedName("recipeUrl")
    private String recipeUrl;

    public BringTemplateContent() {
    }

    /**
     * Reads values back in exactly the order writeToParcel writes them; a swapped pair would put,
     * for example, the name into the tagline without any error.
     */
    protected BringTemplateContent(Parcel in) {
        this.author = in.readString();
        this.linkOutUrl = in.readString();
        this.imageUrl = in.readString();
        this.name = in.readString();
        this.tagline = in.readString();
        this.yield = in.readString();
        this.time = in.readString();

        this.nutrition = in.readParcelable(Nutrition.class.getClassLoader());
        // A fresh list is needed because readList adds to an existing list; the Item class loader
        // lets the parcel rebuild entries through Item.CREATOR.
        this.items = new ArrayList<>();
        in.readList(items, Item.class.getClassLoader());
        this.recipeUrl = in.readString();
    }

    /**
     * Keeps the given list itself without copying it, so later changes by the caller show up in
     * this template.
     */
    public BringTemplateContent(String name, List<Item> items, String author, String linkOutUrl, String recipeUrl, String imageUrl, String tagLine, String yield, String time, Nutrition nutrition) {
        this.author = author;
        this.linkOutUrl = linkOutUrl;
        this.recipeUrl = recipeUrl;
        this.imageUrl = imageUrl;
        this.name = name;
        this.tagline = tagLine;
        this.yield = yield;
        this.time = time;
        this.nutrition = nutrition;
        this.items = items;
    }

    public String getRecipeUrl() {
        return recipeUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getLinkOutUrl() {
        return linkOutUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getTagline() {
        return tagline;
    }

    public String getYield() {
        return yield;
    }

    public String getTime() {
        return time;
    }

    public Nutrition getNutrition() {
        return nutrition;
    }

    /**
     * Returns the live list, so a caller that changes it changes this template.
     */
    public List<Item> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.author);
        parcel.writeString(this.linkOutUrl);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.tagline);
        parcel.writeString(this.yield);
        parcel.writeString(this.time);

        // Nutrition may be null, because writeParcelable records the null and readParcelable
        // returns null.
        parcel.writeParcelable(this.nutrition, flags);
        parcel.writeList(this.items);
        parcel.writeString(this.recipeUrl);
    }

    public static final Creator<BringTemplateContent> CREATOR = new Creator<BringTemplateContent>() {
        public BringTemplateContent createFromParcel(Parcel source) {
            return new BringTemplateContent(source);
        }

        public BringTemplateContent[] newArray(int size) {
            return new BringTemplateContent[size];
        }
    };

    /**
     * Replaces items with a new list holding the same Item objects as ingredients; the earlier
     * items are dropped, not merged.
     */
    public void copyIngredientsToItems() {
        if (ingredients != null) {
            items = Lists.newArrayList(ingredients);
        }
    }

    @Override public String toString() {
        return new ToStringBuilder(this)
                .append("author", author)
                .append("linkOutUrl", linkOutUrl)
                .append("recipeUrl", recipeUrl)
                .append("imageUrl", imageUrl)
                .append("name", name)
                .append("tagline", tagline)
                .append("yield", yield)
                .append("time", time)
                .append("nutrition", nutrition)
                .append("items", items)
                .append("ingredients", ingredients)
                .toString();
    }

    /**
     * True only when name has a non-whitespace character and items has at least one entry; for
     * example, name "  " with three items gives false, because isNotBlank treats null, empty and
     * whitespace alike.
     */
    public boolean isValidTemplate() {
        return StringUtils.isNotBlank(name) && !items.isEmpty();
    }
}
