/*
 * Immutable, parcelable description of one template import, passed to the import activity as an
 * intent extra. Each of the three factory methods fixes an import type code (0 deeplink, 1 push, 2
 * share) and fills only the fields that path uses. The is... predicates let the activity branch on
 * that code. Fields are written to and read back from a Parcel in one fixed order, and equals and
 * hashCode compare the same five fields.
 */
package ch.evtevex.bring.activities.templates.templateimport;

import android.os.Parcel;
import android.os.Parcelable;

import ch.evtevex.bring.activities.templates.BringTemplateViewModelType;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BringTemplateImportParameters implements Parcelable {
	private final long jsonVersion;

	private final BringTemplateViewModelType templateType;

	private final String contentSrcUrl;

	private final String templateUuid;

	/**
	 * Set to 0, 1 or 2 by the factories; any other value makes all three is... checks return
	 * false.
	 */
	private final int importType;

	private BringTemplateImportParameters(final long jsonVersion, final BringTemplateViewModelType templateType, final String contentSrcUrl, final String templateUuid, int importType) {
		this.jsonVersion = jsonVersion;
		this.templateType = templateType;
		// A null URL becomes an empty string here, so factory-built objects return a non-null URL.
		this.contentSrcUrl = StringUtils.defaultString(contentSrcUrl);
		this.templateUuid = templateUuid;
		this.importType = importType;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; changing one order without
	 * the other shifts every later field.
	 */
	private BringTemplateImportParameters(Parcel in) {
		this.jsonVersion = in.readLong();
		// The type travels as its enum name and is rebuilt through
		// BringTemplateViewModelType.from.
		this.templateType = BringTemplateViewModelType.from(in.readString());
		this.contentSrcUrl = in.readString();
		this.templateUuid = in.readString();
		this.importType = in.readInt();
	}

	public static BringTemplateImportParameters forDeeplinkImport(final long jsonVersion, final BringTemplateViewModelType templateType, final String contentSrcUrl) {
		// Deeplink imports carry the JSON version and no template UUID.
		return new BringTemplateImportParameters(jsonVersion, templateType, contentSrcUrl, "", 0);
	}

	public static BringTemplateImportParameters forTemplatePush(final String templateUuid, final BringTemplateViewModelType templateType, final String contentSrcUrl) {
		return new BringTemplateImportParameters(0L, templateType, contentSrcUrl, templateUuid, 1);
	}

	public static BringTemplateImportParameters forShareUrl(final String contentSrcUrl) {
		// forShareUrl fixes the type to RECIPE and the version to 0.
		return new BringTemplateImportParameters(0L, BringTemplateViewModelType.RECIPE, contentSrcUrl, "", 2);
	}

	public BringTemplateViewModelType getTemplateType() {
		return this.templateType;
	}

	public String getContentSrcUrl() {
		return this.contentSrcUrl;
	}

	public boolean isDeeplinkImport() {
		return this.importType == 0;
	}

	public boolean isTemplatePushImport() {
		return this.importType == 1;
	}

	public long getJsonVersion() {
		return this.jsonVersion;
	}

	public boolean isShareImport() {
		return this.importType == 2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.jsonVersion);
		// templateType must be non-null here, because its name is written.
		dest.writeString(this.templateType.name());
		dest.writeString(this.contentSrcUrl);
		dest.writeString(this.templateUuid);
		dest.writeInt(this.importType);
	}

	public static final Parcelable.Creator<BringTemplateImportParameters> CREATOR = new Parcelable.Creator<BringTemplateImportParameters>() {
		@Override
		public BringTemplateImportParameters createFromParcel(final Parcel in) {
			return new BringTemplateImportParameters(in);
		}

		@Override
		public BringTemplateImportParameters[] newArray(final int size) {
			return new BringTemplateImportParameters[size];
		}
	};

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, so equal objects get equal hash codes; 17 and 37
		// are the builder's starting value and multiplier.
		return new HashCodeBuilder(17, 37).append(this.jsonVersion).append(this.templateType).append(this.contentSrcUrl).append(this.templateUuid).append(this.importType).toHashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so a subclass instance never equals a base-class instance.
		if (this.getClass() != obj.getClass()) {
			return false;
		}

		final BringTemplateImportParameters other = (BringTemplateImportParameters) obj;
		return new EqualsBuilder().append(this.jsonVersion, other.jsonVersion)
		                          .append(this.importType, other.importType)
		                          .append(this.templateType, other.templateType)
		                          .append(this.contentSrcUrl, other.contentSrcUrl)
		                          .append(this.templateUuid, other.templateUuid)
		                          .isEquals();
	}

	public String getTemplateUuid() {
		return this.templateUuid;
	}
}
