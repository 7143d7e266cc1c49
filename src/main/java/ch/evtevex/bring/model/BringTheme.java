/*
 * Describes a list theme (key, placeholder name, several int image fields, a base color, an expiry
 * date and a country list) plus a nested BringThemeActivator with settings for inline and
 * fullscreen presentation. Both classes implement Parcelable so they can pass through Android
 * Parcels. writeToParcel writes the fields in a fixed order, and the package-private Parcel
 * constructor reads them back in exactly that order, with the theme writing its activator as a
 * nested Parcelable. Themes compare and hash by key alone.
 */
package ch.evtevex.bring.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BringTheme implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild a theme from a Parcel; the
     * static block below sets it.
     */
    public static final Parcelable.Creator<BringTheme> CREATOR;

    private String key;
    private String placeholderName;
    private BringThemeActivator themeActivator;

    private int createListImage;
    private int themeImage;
    private int headerImage;
    private int inviteImage;
    private int inviteImageOverlay;
    private int baseColor;

    private DateTime expiryDate;
    /**
     * Initialized here so the Parcel constructor can read straight into it with readStringList.
     */
    private List<String> countryRestriction = new ArrayList<String>();


    static {
        CREATOR = new Parcelable.Creator<BringTheme>() {
            @Override
            public BringTheme createFromParcel(Parcel source) {
                return new BringTheme(source);
            }

            @Override
            public BringTheme[] newArray(int size) {
                return new BringTheme[size];
            }
        };
    }

    public BringTheme() {

    }

    /**
     * Each read must match writeToParcel in type and position; reading one field out of order
     * shifts every later value.
     */
    BringTheme(Parcel in) {
        this.key = in.readString();
        this.placeholderName = in.readString();
        this.createListImage = in.readInt();
        this.themeImage = in.readInt();
        this.headerImage = in.readInt();
        this.inviteImage = in.readInt();
        this.inviteImageOverlay = in.readInt();
        this.baseColor = in.readInt();
        // Passing this class loader lets the Parcel find the activator's CREATOR when unpacking
        // the nested Parcelable.
        this.themeActivator = in.readParcelable(BringThemeActivator.class.getClassLoader());
        // The expiry date travels as a Java-serialized Joda DateTime; the cast relies on
        // writeToParcel having written that field at this position.
        this.expiryDate = (DateTime) in.readSerializable();
        // Appends the strings to the list created by the field initializer.
        in.readStringList(countryRestriction);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            }
            else {
                BringTheme theme = (BringTheme) o;
                // Only key decides equality, matching hashCode, so two themes with the same key
                // are equal even if their images or expiry differ.
                if (!key.equals(theme.key)) {
                    result = false;
                }
            }
        }
        return result;
    }

    public int getBaseColor() {
        return baseColor;
    }

    public List<String> getCountryRestriction() {
        // Returns the stored list itself, so a caller that changes it changes this theme.
        return countryRestriction;
    }

    public int getCreateListImage() {
        return createListImage;
    }

    public DateTime getExpiryDate() {
        return expiryDate;
    }

    public int getHeaderImage() {
        return headerImage;
    }

    public int getInviteImage() {
        return inviteImage;
    }

    public int getInviteImageOverlay() {
        return inviteImageOverlay;
    }

    public String getKey() {
        return key;
    }

    public String getPlaceholderName() {
        return placeholderName;
    }

    public BringThemeActivator getThemeActivator() {
        return themeActivator;
    }

    public int getThemeImage() {
        return themeImage;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }


    public void setCountryRestriction(List<String> countryRestriction) {
        // Stores the given reference, not a copy; a later writeToParcel writes whatever the list
        // holds at that time.
        this.countryRestriction = countryRestriction;
    }

    public void setCreateListImage(int createListImage) {
        this.createListImage = createListImage;
    }

    public void setExpiryDate(DateTime expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setHeaderImage(int headerImage) {
        this.headerImage = headerImage;
    }

    public void setInviteImage(int inviteImage) {
        this.inviteImage = inviteImage;
    }

    public void setInviteImageOverlay(int inviteImageOverlay) {
        this.inviteImageOverlay = inviteImageOverlay;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPlaceholderName(String placeholderName) {
        this.placeholderName = placeholderName;
    }

    public void setThemeActivator(BringThemeActivator themeActivator) {
        this.themeActivator = themeActivator;
    }

    public void setThemeImage(int themeImage) {
        this.themeImage = themeImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format read back by BringTheme(Parcel); add or move a field
        // in both places together.
        dest.writeString(this.key);
        dest.writeString(this.placeholderName);
        dest.writeInt(this.createListImage);
        dest.writeInt(this.themeImage);
        dest.writeInt(this.headerImage);
        dest.writeInt(this.inviteImage);
        dest.writeInt(this.inviteImageOverlay);
        dest.writeInt(this.baseColor);
        // flags is passed through so the activator is written with the same write flags as the
        // theme.
        dest.writeParcelable(this.themeActivator, flags);
        dest.writeSerializable(this.expiryDate);
        dest.writeStringList(countryRestriction);
    }

    /**
     * Holds extra settings attached to a theme: a day count, a promoted flag, inline activator
     * texts, and fullscreen title, text, button and image values. It is parcelled on its own by
     * the same rule of writing and reading in one order.
     */
    public static class BringThemeActivator implements Parcelable {

        /**
         * As with the outer class, Android finds this CREATOR by name when the theme reads it
         * through readParcelable.
         */
        public static final Parcelable.Creator<BringThemeActivator> CREATOR;

        private int fireAfterDays;
        private boolean promoted;
        private boolean inlineFeature;
        private String inlineActivator;
        private String inlineActivatorListname;
        private boolean fullscreenFeature;
        private String fullscreenTitle;
        private String fullscreenText;
        private String fullscreenButton;
        private int fullscreenImage;
        private int fullscreenBackground;

        static {
            CREATOR = new Parcelable.Creator<BringThemeActivator>() {
                public BringThemeActivator createFromParcel(Parcel source) {
                    return new BringThemeActivator(source);
                }

                public BringThemeActivator[] newArray(int size) {
                    return new BringThemeActivator[size];
                }
            };
        }

        public BringThemeActivator() {

        }

        BringThemeActivator(Parcel in) {
            this.fireAfterDays = in.readInt();
            // Booleans travel as single bytes, and any non-zero byte reads as true. The order here
            // is inlineFeature, fullscreenFeature, promoted, which differs from the field
            // declaration order but matches writeToParcel.
            this.inlineFeature = in.readByte() != 0;
            this.fullscreenFeature = in.readByte() != 0;
            this.promoted = in.readByte() != 0;
            this.inlineActivator = in.readString();
            this.inlineActivatorListname = in.readString();
            this.fullscreenTitle = in.readString();
            this.fullscreenText = in.readString();
            this.fullscreenButton = in.readString();
            this.fullscreenImage = in.readInt();
            this.fullscreenBackground = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getFireAfterDays() {
            return fireAfterDays;
        }

        public int getFullscreenBackground() {
            return fullscreenBackground;
        }

        public String getFullscreenButton() {
            return fullscreenButton;
        }

        public int getFullscreenImage() {
            return fullscreenImage;
        }

        public String getFullscreenText() {
            return fullscreenText;
        }

        public String getFullscreenTitle() {
            return fullscreenTitle;
        }

        public String getInlineActivator() {
            return inlineActivator;
        }

        public String getInlineActivatorListname() {
            return inlineActivatorListname;
        }

        public boolean isFullscreenFeature() {
            return fullscreenFeature;
        }

        public boolean isInlineFeature() {
            return inlineFeature;
        }

        public boolean isPromoted() {
            return promoted;
        }

        public void setFireAfterDays(int fireAfterDays) {
            this.fireAfterDays = fireAfterDays;
        }

        /**
         * The parameter name differs from the field; it sets fullscreenBackground.
         */
        public void setFullscreenBackground(int fullscreenBackgroundImage) {
            this.fullscreenBackground = fullscreenBackgroundImage;
        }

        public void setFullscreenButton(String fullscreenButton) {
            this.fullscreenButton = fullscreenButton;
        }

        public void setFullscreenFeature(boolean fullscreenFeature) {
            this.fullscreenFeature = fullscreenFeature;
        }

        public void setFullscreenImage(int fullscreenImage) {
            this.fullscreenImage = fullscreenImage;
        }

        public void setFullscreenText(String fullscreenText) {
            this.fullscreenText = fullscreenText;
        }

        public void setFullscreenTitle(String fullscreenTitle) {
            this.fullscreenTitle = fullscreenTitle;
        }

        public void setInlineActivator(String inlineActivator) {
            this.inlineActivator = inlineActivator;
        }

        public void setInlineActivatorListname(String inlineActivatorListname) {
            this.inlineActivatorListname = inlineActivatorListname;
        }

        public void setInlineFeature(boolean inlineFeature) {
            this.inlineFeature = inlineFeature;
        }

        public void setPromoted(boolean promoted) {
            this.promoted = promoted;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.fireAfterDays);
            // Writes 1 for true and 0 for false, read back by the != 0 checks in the Parcel
            // constructor.
            dest.writeByte((byte) (this.inlineFeature ? 1 : 0));
            dest.writeByte((byte) (this.fullscreenFeature ? 1 : 0));
            dest.writeByte((byte) (this.promoted ? 1 : 0));
            dest.writeString(this.inlineActivator);
            dest.writeString(this.inlineActivatorListname);
            dest.writeString(this.fullscreenTitle);
            dest.writeString(this.fullscreenText);
            dest.writeString(this.fullscreenButton);
            // The two ints follow the strings here, matching the last two reads in
            // BringThemeActivator(Parcel).
            dest.writeInt(this.fullscreenImage);
            dest.writeInt(this.fullscreenBackground);
        }

    }

}
