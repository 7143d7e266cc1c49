/*
 * Copies six user fields from a source BringUser onto a target: push flag, name, email, photo
 * path, plus expiry and plus tryout. It sets only the fields that differ and reports whether
 * anything changed, comparing through the null-aware isEqual.
 */
package ch.evtevex.bring.core.rest.service;

import ch.evtevex.bring.core.model.BringUser;

class BringUserSynchronizer {

	/**
	 * Returns true if at least one setter was called. Both users must be non-null, and the source
	 * is only read.
	 */
	public boolean sync(BringUser source, BringUser target) {

		boolean hasChanged = false;

		if (!isEqual(source.getPushEnabled(), target.getPushEnabled())) {
			target.setPushEnabled(source.getPushEnabled());
			hasChanged = true;
		}

		if (!isEqual(source.getName(), target.getName())) {
			target.setName(source.getName());
			hasChanged = true;
		}

		if (!isEqual(source.getEmail(), target.getEmail())) {
			target.setEmail(source.getEmail());
			hasChanged = true;
		}

		if (!isEqual(source.getPhotoPath(), target.getPhotoPath())) {
			target.setPhotoPath(source.getPhotoPath());
			hasChanged = true;
		}

		if (!isEqual(source.getPlusExpiry(), target.getPlusExpiry())) {
			target.setPlusExpiry(source.getPlusExpiry());
			hasChanged = true;
		}

		if (!isEqual(source.getPlusTryOut(), target.getPlusTryOut())) {
			target.setPlusTryOut(source.getPlusTryOut());
			hasChanged = true;
		}

		return hasChanged;
	}

	/**
	 * Two nulls count as equal, and one null against a value counts as unequal; otherwise equals
	 * decides. For example, (null, "a") gives false and (null, null) gives true.
	 */
	boolean isEqual(Object first, Object second) {
		if (first == null && second != null) {
			return false;
		}
		if (first != null && second == null) {
			return false;
		}
		else if (first == null) {
			return true;
		}
		return first.equals(second);
	}

}
