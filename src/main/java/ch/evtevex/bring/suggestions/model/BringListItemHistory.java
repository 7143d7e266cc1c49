/*
 * Immutable record of one action on a list item, either RECENTLY or PURCHASE, together with the
 * user who made it and when.
 */
package ch.evtevex.bring.suggestions.model;

import org.joda.time.DateTime;

public class BringListItemHistory {

	public enum BringListItemHistoryAction {
		RECENTLY,
		PURCHASE
	}

	private final String listUuid;
	private final String itemKey;
	private final String modifyingUserPublicUuid;
	private final BringListItemHistoryAction action;
	/**
	 * The timestamp is kept as supplied; the constructor neither converts it to UTC nor checks any
	 * field for null.
	 */
	private final DateTime dateTimeUtc;

	public BringListItemHistory(String listUuid, String itemKey, String modifyingUserPublicUuid, BringListItemHistoryAction action, DateTime dateTimeUtc) {
		this.listUuid = listUuid;
		this.itemKey = itemKey;
		this.modifyingUserPublicUuid = modifyingUserPublicUuid;
		this.action = action;
		this.dateTimeUtc = dateTimeUtc;
	}

	public String getModifyingUserPublicUuid() {
		return modifyingUserPublicUuid;
	}

	public BringListItemHistoryAction getAction() {
		return action;
	}

	public DateTime getDateTimeUtc() {
		return dateTimeUtc;
	}
}
