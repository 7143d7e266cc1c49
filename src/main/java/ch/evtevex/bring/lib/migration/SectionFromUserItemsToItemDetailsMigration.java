/*
 * Moves each item's section out of the old USER_BRING_ITEMS table into per-list item details. It
 * then rebuilds that table with only a key column and re-adds every collected key. Reads, inserts
 * and the rebuild all run in one BriteDatabase transaction, and syncing item details for each list
 * happens only after the commit. migrate() returns true on every path that completes.
 */
package ch.evtevex.bring.lib.migration;

import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringListItemDetail;
import ch.evtevex.bring.lib.model.BringUserItem;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserItemDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserListDao;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;

import com.google.common.base.Optional;
import com.google.common.collect.Sets;
import com.squareup.sqlbrite2.BriteDatabase;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

class SectionFromUserItemsToItemDetailsMigration
{
	private final BringUserItemDao userItemDao;
	private final BringUserListDao userListDao;
	private final BringListItemDetailDao bringListItemDetailDao;
	private final BringLocalListItemDetailStore bringLocalListItemDetailStore;
	private final BriteDatabase briteDatabase;

	@Inject
	SectionFromUserItemsToItemDetailsMigration(BringUserListDao userListDao, BringUserItemDao userItemDao, BringListItemDetailDao bringListItemDetailDao,
			BringLocalListItemDetailStore bringLocalListItemDetailStore,
			BriteDatabase briteDatabase)
	{
		this.userListDao = userListDao;
		this.userItemDao = userItemDao;
		this.bringListItemDetailDao = bringListItemDetailDao;
		this.bringLocalListItemDetailStore = bringLocalListItemDetailStore;
		this.briteDatabase = briteDatabase;

	}

	private final BringUserItemMapperWithNameSpecificationAndSection bringUserItemMapperWithNameSpecificationAndSection = new BringUserItemMapperWithNameSpecificationAndSection();

	public boolean migrate()
	{
		// With no section column the table already has its new form. Returning true lets
		// BringMigrationManager record step 1 and move on.
		if (!this.userItemDao.doesBringUserItemsTableHasASectionColumn()) // table Doesn't have a Section column --> no migration
		{
			return true;
		}

		final BriteDatabase.Transaction transaction = this.briteDatabase.newTransaction();

		final List<BringUserList> userLists = this.userListDao.getAll();
		// A set keeps each key once. An item seen in the first read and again on every list pass
		// is still re-added only once.
		final Set<String> itemKeys = Sets.newHashSet();
		for (final BringUserItem bringUserItem : this.getAllUserItemsOldWithNameSpecificationAndSection())
		{
			itemKeys.add(bringUserItem.getKey());
		}
		for (final BringUserList list : userLists)
		{
			// The old table is read again for every list, so each item is checked once per list.
			// With no lists no item details are added, but the keys above are still kept.
			for (final BringUserItem bringUserItem : this.getAllUserItemsOldWithNameSpecificationAndSection())
			{
				itemKeys.add(bringUserItem.getKey());
				// Keys are collected before this check, so items in this section keep their key
				// even though they get no item detail.
				if (StringUtils.equalsIgnoreCase(bringUserItem.getSection(), "Eigene Artikel"))
				{
					continue;
				}

				Timber.d("migrating bringUserItem %s [list %s] to itemdetails", bringUserItem.getKey(), list.getListUuid());
				// An item detail is added only if none exists for this list and key, so running
				// the step again adds no duplicates.
				if (!this.bringListItemDetailDao
						.nordaDexListItemDetailForListUuidAndItemKey(list.getListUuid(), bringUserItem.getKey())
						.blockingGet()
						.isPresent())
				{

					this.bringListItemDetailDao.addBringListItemDetail(new BringListItemDetail(
							"",
							list.getListUuid(),
							bringUserItem.getKey(),
							"",
							bringUserItem.getSection(),
							"",
							"",
							""));
					Timber.d("item detail added to database");
				}
				else
				{
					Timber.d("item detail already exists --> skipping");
				}
			}
		}

		// The drop must follow every read of the old table, because that query needs the name,
		// specification and section columns that the new table lacks.
		this.briteDatabase.execute("DROP TABLE USER_BRING_ITEMS");
		this.briteDatabase.execute("CREATE TABLE USER_BRING_ITEMS ( key varchar(255) primary key  NOT NULL);");

		for (final String key : itemKeys)
		{
			final BringUserItem newUserItem = new BringUserItem();
			newUserItem.setKey(key);
			this.userItemDao.addUserItem(newUserItem);
		}

		// Only after markSuccessful does end commit the drop, the rebuild and the inserts.
		transaction.markSuccessful();
		transaction.end();

		// Syncing runs after the commit. A failure for one list is logged and skipped, and it
		// leaves the result unchanged.
		for (final BringUserList list : userLists)
		{
			try
			{
				Timber.d("synced %s", this.bringLocalListItemDetailStore.syncAllItemDetails(list.getListUuid()).blockingFirst().getItemId());
			}
			catch (final Throwable e)
			{
				Timber.e(e, "failed to sync");
			}
		}

		return true;
	}

	/**
	 * Valid only while USER_BRING_ITEMS still has its old columns.
	 */
	private List<BringUserItem> getAllUserItemsOldWithNameSpecificationAndSection()
	{
		final Cursor cursor = this.briteDatabase.query("SELECT key, name, specification, section from USER_BRING_ITEMS");
		return this.bringUserItemMapperWithNameSpecificationAndSection.mapAll(cursor);
	}
}
