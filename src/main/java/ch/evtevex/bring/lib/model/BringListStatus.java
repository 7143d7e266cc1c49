/*
 * Lists the states a list can have and parses them from server text case-insensitively; null,
 * empty or unknown text gives null, and "shared" gives SHARED.
 */
package ch.evtevex.bring.lib.model;

public enum BringListStatus {

	UNREGISTERED,

	REGISTERED,

	SHARED,

	INVITATION;

	public static BringListStatus fromServerString(String status) {
		if (status == null || status.isEmpty()) {
			return null;
		}

		for (BringListStatus value : BringListStatus.values()) {
			if (!value.name().equalsIgnoreCase(status)) {
				continue;
			}

			return value;
		}

		return null;
	}
}
