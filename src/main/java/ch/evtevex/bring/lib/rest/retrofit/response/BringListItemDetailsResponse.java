/*
 * Immutable set of seven strings describing one item's details within a list: its own UUID, the
 * owning list's UUID, an item id, a user icon item id, a user section id, an image URL and an
 * assignee. Each getter returns its field unchanged.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

public class BringListItemDetailsResponse {
	private final String uuid;
	private final String listUuid;
	private final String itemId;
	private final String userIconItemId;
	private final String userSectionId;
	private final String imageUrl;
	private final String assignedTo;
	
	/**
	 * Arguments are stored in the order given, and all seven are Strings, so swapping two of them
	 * still compiles but silently mixes up the fields.
	 */
	public BringListItemDetailsResponse(String uuid, String listUuid, String itemId, String userIconItemId, String userSectionId, String imageUrl, String assignedTo) {
		this.uuid = uuid;
		this.listUuid = listUuid;
		this.itemId = itemId;
		this.userIconItemId = userIconItemId;
		this.userSectionId = userSectionId;
		this.imageUrl = imageUrl;
		this.assignedTo = assignedTo;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public String getListUuid() {
		return listUuid;
	}
	
	public String getItemId() {
		return itemId;
	}
	
	public String getUserIconItemId() {
		return userIconItemId;
	}
	
	public String getUserSectionId() {
		return userSectionId;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public String getAssignedTo() {
		return assignedTo;
	}
}
