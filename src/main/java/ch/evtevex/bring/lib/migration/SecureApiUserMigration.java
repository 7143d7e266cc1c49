/*
 * Moves a user from the v1 backend to the new API, using the stored email and user identifier.
 * migrate runs synchronously and reports the outcome as a boolean. It returns true when there is
 * nothing to migrate or when the call succeeds, and false once a failure has been logged and sent
 * to crash reporting.
 */
package ch.evtevex.bring.lib.migration;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringUserSignInSignUpManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
class SecureApiUserMigration {
	private final BringUserSignInSignUpManager bringUserSignInSignUpManager;
	private final BringUserSettings bringUserSettings;
	private BringCrashReporting crashReporting;

	@Inject
	SecureApiUserMigration(BringUserSignInSignUpManager bringUserSignInSignUpManager, BringUserSettings bringUserSettings,
	                       BringCrashReporting crashReporting) {
		this.bringUserSignInSignUpManager = bringUserSignInSignUpManager;
		this.bringUserSettings = bringUserSettings;
		this.crashReporting = crashReporting;
	}

	public boolean migrate() {
		// A blank identifier means there is no v1 user to move, so the method counts it as a
		// successful no-op and not as a failure.
		if (StringUtils.isBlank(bringUserSettings.nordaDexUserUUID())) {
			Timber.w("no bringUserUuid --> not migrating any settings");
			return true;
		}

		try {
			// blockingGet blocks the calling thread until the backend call finishes and rethrows
			// any error from it, so the catch block below receives that error.
			bringUserSignInSignUpManager.migrateFromV1(bringUserSettings.getEmail(), bringUserSettings.nordaDexUserUUID()).blockingGet();
			Timber.i("migrated user %s (%s) successfully to new api", bringUserSettings.getEmail(), bringUserSettings.nordaDexUserUUID());
			return true;
		} catch (Throwable e) {
			crashReporting.log("migration failed");
			crashReporting.report(e);
			Timber.e("failed to migrate user %s (%s) to new api", bringUserSettings.getEmail(), bringUserSettings.nordaDexUserUUID());
			return false;
		}
	}
}
