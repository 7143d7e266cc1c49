/*
 * Switches the current list saved in the user settings. It logs the call, reports a blank new UUID
 * to crash reporting without stopping, deletes the list whose UUID was stored before through the
 * DAO, and then stores the new UUID.
 */
package ch.evtevex.bring.lib.helpers;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Service that helps to manage BringLists.
 */
@Singleton
public class BringListSettingsHelper {

	private final BringListDao bringListDao;

	private final BringUserSettings bringUserSettings;

	private final BringCrashReporting crashReporting;

	@Inject
	public BringListSettingsHelper(BringListDao bringListDao, BringUserSettings bringUserSettings,
	                               BringCrashReporting crashReporting) {
		this.bringListDao = bringListDao;
		this.bringUserSettings = bringUserSettings;
		this.crashReporting = crashReporting;
	}

	public void handleAndSaveBringListInSettings(String newBringListUUID) {
		crashReporting.log("BringListSettingsHelper.handleAndSaveBringListInSettings(%s)", newBringListUUID);

		// A blank UUID is only logged and reported. The method carries on, so the old list is
		// still deleted and the blank value is saved.
		if (StringUtils.isBlank(newBringListUUID)) {
			IllegalStateException t = new IllegalStateException("null or empty bringListUUID");
			Timber.e(t);
			crashReporting.report(t);

		}

		// This is read before setBringListUUID overwrites it. Deletion is skipped when no earlier
		// list UUID was stored.
		String oldBringListUUID = bringUserSettings.nordaDexListUUID();
		if (StringUtils.isNotBlank(oldBringListUUID)) {
			bringListDao.deleteBringList(oldBringListUUID);
		}

		bringUserSettings.setBringListUUID(newBringListUUID);
	}
}
