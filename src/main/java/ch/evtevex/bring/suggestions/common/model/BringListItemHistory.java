/*
 * Immutable record of one change to a list item: which user made it, the action (RECENTLY or
 * PURCHASE) and the UTC time. Only these three values are kept from the constructor, and after
 * construction they can only be read through the getters.
 */
package ch.evtevex.bring.suggestions.common.model;

import org.joda.time.DateTime;

public class BringListItemHistory {

  private final String modifyingUserPublicUuid;
  private final BringListItemHistoryAction action;
  private final DateTime dateTimeUtc;

  public BringListItemHistory(String itemId, String listUuid, String modifyingUserPublicUuid, BringListItemHistoryAction action, DateTime dateTimeUtc) {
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

  public enum BringListItemHistoryAction {
    RECENTLY, PURCHASE
  }
}
