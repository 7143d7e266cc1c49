package ch.evtevex.bring.lib.migration;

import android.content.SharedPreferences;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.persistence.dao.BringUserItemDao;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Brings stored data from the version recorded under "migrationVersion" up to the target version,
 * running one numbered step at a time.
 */
public class BringMigrationManager
{
	private final BringUserItemDao userItemDao;
	private final SharedPreferences preferences;
	private final BringUserSettings bringUserSettings;

	private final SectionFromUserItemsToItemDetailsMigration sectionFromUserItemsToItemDetailsMigration;
	private final UserListSettingsMigration userListSettingsMigration;
	private final SecureApiUserMigration secureApiUserMigration;
	private final NewCatalogMigration newCatalogMigration;

	// version, if there is no migration needed for existing users
	private static final int INITIAL_VERSION = 1;

	@Inject
	public BringMigrationManager(
			BringUserItemDao userItemDao,
			SharedPreferences preferences,
			BringUserSettings bringUserSettings,
			SectionFromUserItemsToItemDetailsMigration sectionFromUserItemsToItemDetailsMigration,
			UserListSettingsMigration userListSettingsMigration,
			SecureApiUserMigration secureApiUserMigration,
			NewCatalogMigration newCatalogMigration)
	{
		this.preferences = preferences;
		this.bringUserSettings = bringUserSettings;
		this.sectionFromUserItemsToItemDetailsMigration = sectionFromUserItemsToItemDetailsMigration;
		this.userListSettingsMigration = userListSettingsMigration;
		this.userItemDao = userItemDao;
		this.secureApiUserMigration = secureApiUserMigration;
		this.newCatalogMigration = newCatalogMigration;
	}

	public void migrate()
	{
		Timber.d("Bring! settings before migration: ");
		Timber.d(this.bringUserSettings.getAllSettingsAsString());

		// add migration version, if not set already
		if (!this.preferences.contains("migrationVersion"))
		{
			// without a section column the section migration is not needed anymore
			final int migrationVersion = this.userItemDao.doesBringUserItemsTableHasASectionColumn() ? 0 : INITIAL_VERSION;
			// A fresh record starts at 0 only while the old section column still exists, so step 1
			// runs. Otherwise it starts at 1 and step 1 is skipped.
			this.preferences.edit().putInt("migrationVersion", migrationVersion).commit();
		}

		// start migration, compare current version to target migration version of the app
		final int currentMigrationVersion = this.preferences.getInt("migrationVersion", Integer.MIN_VALUE);
		// Raising this needs a matching case in performMigration. A stored version at or above it
		// makes the step loop run zero times.
		final int targetVersion = 4;
		// Any negative stored value skips migration entirely, including the MIN_VALUE default for
		// a missing entry.
		if (currentMigrationVersion >= 0)
		{
			performMigration(currentMigrationVersion, targetVersion);
		}

		Timber.d("Bring! settings after migration: ");
		Timber.d(this.bringUserSettings.getAllSettingsAsString());
	}

	/**
	 * Redirect migration step to the appropriate migratable, to be executed in the order of version numbers.
	 *
	 * @param currentVersion Migration target from version
	 * @param targetVersion Migration target to version
	 */
	private void performMigration(final int currentVersion, final int targetVersion)
	{
		boolean successful;
		Timber.i("start migration");
		// Each step's version is committed as soon as that step succeeds, so an interrupted run
		// resumes at the next step. A failed step stops the loop and keeps the previous version.
		// The next migrate() call then retries that step, and later steps never run ahead of it.
		for (int version = currentVersion + 1; version <= targetVersion; version++)
		{
			Timber.i("-- migration from version %d to %d", version - 1, version);
			switch (version)
			{
				case 1:
					successful = this.sectionFromUserItemsToItemDetailsMigration.migrate();
					break;
				case 2:
					successful = this.userListSettingsMigration.migrate();
					break;
				case 3:
					successful = this.secureApiUserMigration.migrate();
					break;
				case 4:
					successful = this.newCatalogMigration.migrate();
					break;
				default:
					successful = false;
					break;
			}
			if (successful)
			{
				Timber.i("-- migration step %d successful --> new migration version %d", version, version);
				// if migration step was successful, set new target version and go on with next migration step
				this.preferences.edit().putInt("migrationVersion", version).commit();
			}
			else
			{
				Timber.w("-- migration step %d not successful --> keeping current migration version %d", version, version - 1);
				break;
			}
		}

		Timber.i("migration finished");
	}
}
