/*
 * Copies profile fields from the first user onto the second wherever they differ, and reports
 * whether anything was overwritten.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.model.BringUser;

class BringUserSynchronizer {

	/**
	 * Null-aware equality: two nulls are equal, exactly one null is unequal, and otherwise the
	 * first argument's equals decides.
	 */
	boolean isEqual(Object a, Object b){
		if (a == null && b != null){
			return false;
		}
		if (a != null && b == null){
			return false;
		}
		// Reached only when both are null, because the two one-null cases have already returned.
		if (a == null){
			return true;
		}
		return a.equals(b);
	}

	/**
	 * Compares six fields one by one and overwrites each differing field on the second user, even
	 * with null. Returns false only if all six already match, so a changed name alone returns
	 * true.
	 */
	public boolean sync(BringUser bringUser, BringUser bringSyncDBUser) {
		boolean userChanged = false;
		
		if (!isEqual(bringUser.getPushEnabled(),bringSyncDBUser.getPushEnabled())){
			bringSyncDBUser.setPushEnabled(bringUser.getPushEnabled());
			userChanged = true;
		}

		if (!isEqual(bringUser.getName(), bringSyncDBUser.getName())){
			bringSyncDBUser.setName(bringUser.getName());
			userChanged = true;
		}
		
		if (!isEqual(bringUser.getEmail(), bringSyncDBUser.getEmail())){
			bringSyncDBUser.setEmail(bringUser.getEmail());
			userChanged = true;
		}

		if (!isEqual(bringUser.getPhotoPath(), bringSyncDBUser.getPhotoPath())){
			bringSyncDBUser.setPhotoPath(bringUser.getPhotoPath());
			userChanged = true;
		}
		if (!isEqual(bringUser.getPlusExpiry(), bringSyncDBUser.getPlusExpiry())){
			bringSyncDBUser.setPlusExpiry(bringUser.getPlusExpiry());
			userChanged = true;
		}

		if (!isEqual(bringUser.getPlusTryOut(), bringSyncDBUser.getPlusTryOut())){
			bringSyncDBUser.setPlusTryOut(bringUser.getPlusTryOut());
			userChanged = true;
		}
		return userChanged;
	}

}
