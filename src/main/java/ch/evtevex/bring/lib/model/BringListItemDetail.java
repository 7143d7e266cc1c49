/*
 * Describes the details attached to a list entry: server uuid, list and item ids, a user icon, a
 * user section, image locations and an assignee, plus an optional linked BringItem. All fields are
 * final, and each with-method returns a new copy with one field swapped, so callers must keep the
 * returned object. The linked item is transient, so it is dropped by Java serialization and comes
 * back null. The public factory and constructor also start it as null and set the absolute image
 * uri to an empty string.
 */
package ch.evtevex.bring.lib.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class BringListItemDetail implements Serializable {

	private final String uuid;
	private final String listUuid;
	private final String itemId;
	private final String userIconItemId;
	private final String userSectionId;
	private final String s3ImageUrl;
	private final String localAbsoluteImageUri;
	private final String localRelativeUri;
	/**
	 * Being transient, it is also left out of the reflective toString output.
	 */
	private final transient BringItem bringItem;
	private final String assignedTo;

	public static BringListItemDetail create(final String uuid,
			final String listUuid,
			final String itemId,
			final String userIconItemId,
			final String userSectionId,
			final String s3ImageUrl,
			final String localRelativeUri,
			final String assignedTo) {

		// Gives the same result as the public constructor called with these arguments.
		return new BringListItemDetail(uuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeUri, "", assignedTo, null);
	}

	public static BringListItemDetail createWithLocalImageUri(final String listUuid, final String itemId, final String localRelativeUri) {

		// Leaves uuid empty, so isSynced reports false for this detail and for every copy made
		// from it, since no with-method changes uuid.
		return new BringListItemDetail("", listUuid, itemId, "", "", "", localRelativeUri, "");
	}

	public BringListItemDetail(final String uuid,
			final String listUuid,
			final String itemId,
			final String userIconItemId,
			final String userSectionId,
			final String s3ImageUrl,
			final String localRelativeUri,
			final String assignedTo) {

		this(uuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeUri, "", assignedTo, null);
	}

	/**
	 * Mind the order: localRelativeUri comes before localAbsoluteImageUri here, and both are
	 * Strings, so swapping them still compiles.
	 */
	private BringListItemDetail(final String uuid,
			final String listUuid,
			final String itemId,
			final String userIconItemId,
			final String userSectionId,
			final String s3ImageUrl,
			final String localRelativeUri,
			final String localAbsoluteImageUri,
			final String assignedTo,
			final BringItem bringItem) {
		this.uuid = uuid;
		this.listUuid = listUuid;
		this.s3ImageUrl = s3ImageUrl;
		this.localAbsoluteImageUri = localAbsoluteImageUri;
		this.bringItem = bringItem;
		this.itemId = itemId;
		this.userIconItemId = userIconItemId;
		this.userSectionId = userSectionId;
		this.localRelativeUri = localRelativeUri;
		this.assignedTo = assignedTo;
	}

	public String getUuid() {
		return this.uuid;
	}

	public BringItem nordaDexItem() {
		return this.bringItem;
	}

	public String getListUuid() {
		return this.listUuid;
	}

	public String getUserSectionId() {
		return this.userSectionId;
	}

	/**
	 * Blank means null, empty or whitespace only; in those cases a fixed section name is returned
	 * instead, so lookups always get a non-blank value. Example: "  " yields the fallback, while
	 * "abc" yields abc.
	 */
	public String getUserSectionIdForLookupInBringModel() {
		if (StringUtils.isBlank(this.userSectionId)) {
			return "Eigene Artikel";
		}

		return this.userSectionId;
	}

	/**
	 * Only the uuid decides this; the image and section fields play no part.
	 */
	public boolean isSynced() {
		return StringUtils.isNotBlank(this.uuid);
	}

	public String getItemId() {
		return this.itemId;
	}

	public String getUserIconItemId() {
		return this.userIconItemId;
	}

	public String getS3ImageUrl() {
		return this.s3ImageUrl;
	}

	public String getLocalAbsoluteImageUri() {
		return this.localAbsoluteImageUri;
	}

	public String getLocalRelativeUri() {
		return this.localRelativeUri;
	}

	public String getAssignedTo() {
		return this.assignedTo;
	}

	public BringListItemDetail withBringItem(BringItem newBringItem) {
		return new BringListItemDetail(this.uuid,
				this.listUuid,
				this.itemId,
				this.userIconItemId,
				this.userSectionId,
				this.s3ImageUrl,
				this.localRelativeUri,
				this.localAbsoluteImageUri,
				this.assignedTo,
				newBringItem);
	}

	public BringListItemDetail withLocalAbsoluteImageUri(final String localAbsoluteImageUri) {
		return new BringListItemDetail(this.uuid,
				this.listUuid,
				this.itemId,
				this.userIconItemId,
				this.userSectionId,
				this.s3ImageUrl,
				this.localRelativeUri,
				localAbsoluteImageUri,
				this.assignedTo,
				this.bringItem);
	}

	public BringListItemDetail withLocalRelativeUri(final String localRelativeUri) {
		return new BringListItemDetail(this.uuid,
				this.listUuid,
				this.itemId,
				this.userIconItemId,
				this.userSectionId,
				this.s3ImageUrl,
				localRelativeUri,
				this.localAbsoluteImageUri,
				this.assignedTo,
				this.bringItem);
	}

	/**
	 * Looks only at the relative uri, so a detail with just an absolute uri or an S3 url still
	 * reports false.
	 */
	public boolean hasLocalImage() {
		return StringUtils.isNotBlank(this.localRelativeUri);
	}

	public BringListItemDetail withUserSectionId(String newUserSectionId) {
		return new BringListItemDetail(this.uuid,
				this.listUuid,
				this.itemId,
				this.userIconItemId,
				newUserSectionId,
				this.s3ImageUrl,
				this.localRelativeUri,
				this.localAbsoluteImageUri,
				this.assignedTo,
				this.bringItem);
	}

	public BringListItemDetail withUserIconItemId(String newUserIconItemId) {
		return new BringListItemDetail(this.uuid,
				this.listUuid,
				this.itemId,
				newUserIconItemId,
				this.userSectionId,
				this.s3ImageUrl,
				this.localRelativeUri,
				this.localAbsoluteImageUri,
				this.assignedTo,
				this.bringItem);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Clears the S3 url, relative uri and absolute uri to empty strings while keeping every other
	 * field, so hasLocalImage is false on the result.
	 */
	public BringListItemDetail withNoImageUrls() {
		return new BringListItemDetail(this.uuid,
				this.listUuid,
				this.itemId,
				this.userIconItemId,
				this.userSectionId,
				"",
				"",
				"",
				this.assignedTo,
				this.bringItem);
	}
}
