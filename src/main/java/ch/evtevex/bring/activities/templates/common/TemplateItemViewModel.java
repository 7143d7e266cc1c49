/*
 * Describes one template item as a value that can be written to and rebuilt from an Android Parcel
 * and shown as a selectable row. Subclasses supply the attributes; isUserItem defaults to false,
 * and the two alt flags are computed from altSection and altIcon. Rebuilding from a parcel goes
 * through ImmutableTemplateItemViewModel's builder, so the result is always that class.
 */
package ch.evtevex.bring.activities.templates.common;

import android.os.Parcel;
import android.os.Parcelable;

import ch.evtevex.bring.views.recyclerview.SelectableBringItemRenderable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.immutables.value.Value;

@Value.Immutable
public abstract class TemplateItemViewModel implements Parcelable, SelectableBringItemRenderable {

	public static final Parcelable.Creator<TemplateItemViewModel> CREATOR = new Parcelable.Creator<TemplateItemViewModel>() {
		@Override
		public TemplateItemViewModel createFromParcel(Parcel parcel) {
			// Reads values in exactly the order writeToParcel writes them; moving one field on
			// either side shifts every later read. The string setters reject null, so a null
			// written string makes this throw, and a flag byte other than 1 reads as false.
			return ImmutableTemplateItemViewModel.builder()
			                .itemId(parcel.readString())
			                .name(parcel.readString())
			                .nameNormalized(parcel.readString())
			                .spec(parcel.readString())
			                .altSection(parcel.readString())
			                .altIcon(parcel.readString())
			                .isSelected(parcel.readByte() == 1)
			                .sectionKey(parcel.readString())
			                .isUserItem(parcel.readByte() == 1)
			                .build();
		}

		@Override
		public TemplateItemViewModel[] newArray(int size) {
			return new TemplateItemViewModel[size];
		}
	};

	/**
	 * The key is the item id, so two items with the same id share a key.
	 */
	public String getKey() {
		return getItemId();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getItemId());
		dest.writeString(getName());
		dest.writeString(getNameNormalized());
		dest.writeString(getSpec());
		dest.writeString(getAltSection());
		dest.writeString(getAltIcon());
		// Flags are stored as one byte each, 1 for true and 0 for false.
		dest.writeByte((byte) (isSelected() ? 1 : 0));
		dest.writeString(sectionKey());
		dest.writeByte((byte) (isUserItem() ? 1 : 0));
	}

	@Override
	public String toString() {
		// Uses the runtime class's short name as the prefix, e.g.
		// ImmutableTemplateItemViewModel[itemId=a,name=Milk,...].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("itemId", getItemId())
		                                                                   .append("name", getName())
		                                                                   .append("nameNormalized", getNameNormalized())
		                                                                   .append("spec", getSpec())
		                                                                   .append("altSection", getAltSection())
		                                                                   .append("altIcon", getAltIcon())
		                                                                   .append("sectionKey", sectionKey())
		                                                                   .append("isSelected", isSelected())
		                                                                   .append("isUserItem", isUserItem())
		                                                                   .toString();
	}

	public abstract String getItemId();

	@Override
	public abstract String getName();

	public abstract String getNameNormalized();

	public abstract String getSpec();

	public abstract String getAltSection();

	public abstract String getAltIcon();

	public abstract String sectionKey();

	@Override
	public abstract boolean isSelected();

	@Value.Default
	public boolean isUserItem() {
		return false;
	}

	/**
	 * True only when altSection has a non-whitespace character: "" and " " give false, "x" gives
	 * true; hasAltIcon below applies the same rule to altIcon.
	 */
	@Value.Derived
	public boolean hasAltSection() {
		return StringUtils.isNotBlank(getAltSection());
	}

	@Value.Derived
	public boolean hasAltIcon() {
		return StringUtils.isNotBlank(getAltIcon());
	}

}
