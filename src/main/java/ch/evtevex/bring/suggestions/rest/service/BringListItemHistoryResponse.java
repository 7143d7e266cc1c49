/*
 * Read-only holder for a history entry response. With no setters, only the no-arg constructor plus
 * reflection can fill its fields, and action stays a raw string.
 */
package ch.evtevex.bring.suggestions.rest.service;

import org.joda.time.DateTime;

public class BringListItemHistoryResponse {

	private String listUuid;
	private String listId;
	private String action;
	private String publicUserUuid;
	private DateTime dateTimeUtc;

	public BringListItemHistoryResponse() {
	}

	public String getListUuid() {
		return listUuid;
	}

	public String getListId() {
		return listId;
	}

	public String getAction() {
		return action;
	}

	public String getPublicUserUuid() {
		return publicUserUuid;
	}

	public DateTime getDateTimeUtc() {
		return dateTimeUtc;
	}

}
