/*
 * Carries one item-history entry from the statistics REST service: the list identifiers, the
 * user's public id, the UTC time and the action as a raw string.
 */
package ch.evtevex.bring.suggestions.common.rest.service;

import org.joda.time.DateTime;

public class BringListItemHistoryResponse {

  private String listUuid;
  private String listId;
  /**
   * The action stays free text here and is not checked against BringListItemHistoryAction.
   */
  private String action;
  private String publicUserUuid;
  private DateTime dateTimeUtc;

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
