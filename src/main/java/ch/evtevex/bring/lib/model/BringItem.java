/*
 * Represents one list item with a key, display name, specification, section and flags. It also
 * keeps a normalized form of the name, derived by the shared transformer. The two-argument
 * constructor and setName both refresh nameNormalized, while the no-argument constructor leaves it
 * and key null. Identity rests only on key and userItem, so items with the same key but different
 * names or specifications are equal.
 */
package ch.evtevex.bring.lib.model;

import ch.evtevex.bring.core.listcontent.model.ItemNameNormalizedTransformer;
import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class BringItem implements Serializable {

	private String key;
	private String name;
	private String specification;
	private DateTime lastModification;
	private boolean userItem;
	private boolean newItem;
	private BringSection section;
	private String nameNormalized;
	private String userIconItemId;
	private boolean hasItemDetailImage;

	public BringItem() {
		super();
	}

	public BringItem(String itemId, String name, String specification) {
		this.key = itemId;
		this.name = name;
		this.specification = specification;
		this.nameNormalized = ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(name);
	}

	/**
	 * Stamps lastModification with the current time; there is no setter, so this is the only
	 * method that changes it after construction.
	 */
	public void touch() {
		this.lastModification = new DateTime();
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getNameNormalized() {
		return this.nameNormalized;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
		// Recomputed from the new name so the two fields do not drift apart.
		this.nameNormalized = ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(this.getName());
	}

	public String getSpecification() {
		return this.specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public DateTime getLastModification() {
		return this.lastModification;
	}

	public boolean isUserItem() {
		return this.userItem;
	}

	public void setUserItem(boolean userItem) {
		this.userItem = userItem;
	}

	public boolean isNewItem() {
		return this.newItem;
	}

	public void setNewItem(boolean isNewItem) {
		this.newItem = isNewItem;
	}

	public BringSection getSection() {
		return this.section;
	}

	public void setSection(BringSection section) {
		this.section = section;
	}

	@Override
	public int hashCode() {

		// Requires key to be non-null, as does equals. Example: a key hashing to 10 gives 311 for
		// a user item and 310 otherwise, which agrees with equals also checking userItem.
		return this.key.hashCode() * 31 + (this.userItem ? 1 : 0);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || this.getClass() != o.getClass()) {
			return false;
		}

		final BringItem item = (BringItem) o;
		if (this.userItem != item.userItem) {
			return false;
		}
		return this.key.equals(item.key);
	}

	@Override
	public String toString() {
		return String.format("BringItem{key='%s', name='%s', specification='%s', lastModification=%s, "
						+ "userItem=%s, newItem=%s, section=%s}",
				this.key,
				this.name,
				this.specification,
				this.lastModification,
				this.userItem,
				this.newItem,
				this.section != null
						? StringUtils.defaultIfBlank(this.section.getKey(), "n/a")
						: "n/a");
	}

	public String getUserIconItemId() {
		return this.userIconItemId;
	}

	public void setUserIconItemId(String userIconItemId) {
		this.userIconItemId = userIconItemId;
	}

	public boolean hasUserIconItemId() {
		return StringUtils.isNotBlank(this.userIconItemId);
	}

	public void setHasItemDetailImage(boolean hasItemDetailImage) {
		this.hasItemDetailImage = hasItemDetailImage;
	}

	public boolean hasItemDetailImage() {
		return this.hasItemDetailImage;
	}

}
