/*
 * Creates and migrates the app's SQLite database. On first open, onCreate runs every statement in
 * ACTIVE_TABLE_CREATE_STATEMENTS inside one transaction. On a version bump, onUpgrade steps
 * through each version between the stored one and the new one and applies the changes filed under
 * that number. The addColumn and createTable helpers let later steps skip work when a column or
 * table already exists. A fresh install gets its schema only from the statement list, and an
 * existing install gets it only from the steps, so a schema change needs both a list entry and a
 * step under the bumped DATABASE_VERSION.
 */
package ch.evtevex.bring.persistence.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import timber.log.Timber

/**
 * Passes a null cursor factory, so the framework's default cursors are used, and opens the file
 * named by DATABASE_NAME at DATABASE_VERSION.
 */
class DatabaseOpenHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null,
        DATABASE_VERSION) {

	/**
	 * Adds a column only when it is missing. It learns which columns the table has from the column
	 * names of a one-row query, not from the schema tables. Only columnName is checked;
	 * createStatement is run as given, so the caller has to keep the two consistent.
	 * columnAddCallback receives the same database and runs only when the statement was executed.
	 */
	fun addColumn(database: SQLiteDatabase, tableName: String, columnName: String,
			createStatement: String, columnAddCallback: (SQLiteDatabase) -> Unit = {}) {
		// LIMIT 0,1 means offset 0 and at most one row. The cursor still reports every column name
		// when the table is empty, so the check works on empty tables too. tableName is spliced
		// into the SQL text rather than bound.
		val checkQuery = database.rawQuery("SELECT * FROM $tableName LIMIT 0,1;", arrayOf())
		// getColumnIndex returns -1 for a name the cursor does not have, and only that case
		// triggers the ALTER.
		if (checkQuery.getColumnIndex(columnName) == -1) {
			database.execSQL(createStatement)
			columnAddCallback(database)
		}
		// The cursor is closed after the statement and callback have run, whichever branch was
		// taken.
		checkQuery.close()
	}

	/**
	 * Creates a table only when sqlite_master lists no table of that exact name. The callback
	 * takes no arguments, so callers capture db themselves, as the index-creating lambdas below
	 * do. When the table already exists, the callback is skipped too, so its indexes are not
	 * re-created.
	 */
	fun createTable(database: SQLiteDatabase, tableName: String, createStatement: String, tableCreateCallback: () -> Unit = {}) {
		val checkQuery = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='$tableName';", arrayOf())
		// A count of 0 means no row matched the type and name filter, so the table is absent.
		if (checkQuery.count == 0) {
			database.execSQL(createStatement)
			tableCreateCallback()
		}
		checkQuery.close()
	}

	@Suppress("LongMethod", "NestedBlockDepth", "ComplexMethod")
	override fun onUpgrade(db: SQLiteDatabase, currentVersion: Int, newVersion: Int) {
		Timber.i("current version: $currentVersion --- newVersion: $newVersion")
		// The range is inclusive at both ends. Starting at currentVersion + 1 keeps the step for
		// the stored version from running again.
		for (tempVersion in currentVersion + 1..newVersion) {
			Timber.i("Upgrading from version ${tempVersion - 1} to $tempVersion")
			when (tempVersion) {
				// Step 15 creates the queue table for pending requests, with location columns
				// already included.
				15 -> db.execSQL(
						"CREATE TABLE PENDING_REQUESTS ( id integer PRIMARY KEY AUTOINCREMENT, uuid varchar(255), " +
								"listUuid varchar(255), senderDeviceToken varchar(255), purchase varchar(255), recently " +
								"varchar(255), remove varchar(255), specification varchar(255), retryCount integer, latitude " +
								"REAL, longitude REAL, altitude REAL, accuracy REAL);")
				// Step 16 adds the FEATURES table and two plus-related columns to the existing
				// USER table. The plain ALTERs have no existence check.
				16 -> {
					db.execSQL(
							"CREATE TABLE FEATURES ( id integer PRIMARY KEY AUTOINCREMENT, featureId varchar(255), userUuid varchar(" + "255), expiry integer, softExpiry integer);")
					db.execSQL("ALTER TABLE USER ADD COLUMN plus_expiry integer;")
					db.execSQL("ALTER TABLE USER ADD COLUMN plus_tryout integer;")
				}
				// Step 18 creates the list, membership and item tables, then rebuilds
				// NOTIFICATIONS. Dropping it discards every stored notification row before the new
				// layout is created.
				18 -> {
					db.execSQL(
							"CREATE TABLE USER_LIST ( listUuid varchar(255) PRIMARY KEY NOT NULL, listName varchar(255) NOT NULL, " + "listTheme" + " varchar(255) NOT NULL);")
					db.execSQL(
							"CREATE TABLE LIST_USER ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, " + "publicUserUuid varchar(255) NOT NULL);")
					db.execSQL(
							"CREATE TABLE BRING_LIST_PURCHASE_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, uuid varchar(255) NOT " + "NULL, listUuid varchar(255) " + "NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, specification varchar(255) , " + "lastModification integer, userItem integer NOT NULL, newItem integer);")
					db.execSQL(
							"CREATE TABLE BRING_LIST_RECENTLY_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, uuid varchar(255) NOT " + "NULL, listUuid varchar(255) " + "NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, specification varchar(255) , " + "lastModification integer, userItem integer NOT NULL);")
					db.execSQL("DROP TABLE NOTIFICATIONS")
					db.execSQL(
							"CREATE TABLE NOTIFICATIONS ( uuid varchar(255) primary key NOT NULL, timestamp integer, listUuid " + "varchar(255), type varchar(255), sender_uuid varchar(255), " + "sender_name varchar(255), message " + "varchar(255), recipient_device varchar(255));")
				}
				// Step 19 adds the ADS table with one free-form TEXT column.
				19 -> db.execSQL("CREATE TABLE ADS ( id integer PRIMARY KEY AUTOINCREMENT, data TEXT);")
				// Step 20 adds ITEM_DETAILS without a uniqueness rule; step 45 later enforces one
				// row per item and list.
				20 -> db.execSQL(
						"CREATE TABLE ITEM_DETAILS ( id integer PRIMARY KEY AUTOINCREMENT, itemDetailUuid varchar(255), " + "listUuid varchar(255), itemId varchar(255), userIconItemId varchar(255), " + "userSectionId varchar(255), s3ImageUrl varchar(255), localRelativeImageUri varchar(255), assignedTo varchar(255));")
				// Step 22 is an unguarded ALTER, run only on the path through version 22.
				22 -> {
					db.execSQL("ALTER TABLE BRING_LIST_PURCHASE_ITEMS ADD COLUMN newItem INTEGER;")
					Timber.i("added \"newItem\" column to table BRING_LIST_PURCHASE_ITEMS")
				}
				// Step 24 creates RECOMMENDATIONS; steps 42 and 43 later drop and re-create it
				// with the same layout.
				24 -> db.execSQL(
						"CREATE TABLE RECOMMENDATIONS ( " +
								"id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
								"name TEXT NOT NULL, " +
								"attribution TEXT, " +
								"articleLanguage TEXT(100) NOT NULL, " +
								"recommendationItemId TEXT(100) NOT NULL, " +
								"identification TEXT NOT NULL, " +
								"validFrom TEXT(100), " +
								"validTo TEXT(100) " +
								");")
				// Step 25 creates MESSAGE. shownOnRun defaults to -1 and sortOrder to 0, so rows
				// inserted without them get those values.
				25 -> db.execSQL(
						"CREATE TABLE MESSAGE ( " +
								"_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
								" identifier TEXT NOT NULL, " +
								"configuration TEXT NOT NULL, " +
								"creationDate INTEGER NOT NULL, " +
								"dismissalDate INTEGER, " +
								"shownOnRun INTEGER DEFAULT -1, " +
								"shownOnDate INTEGER, " +
								"sortOrder INTEGER DEFAULT 0" +
								");")
				// Step 26 gives the location columns a default of 0, so existing rows read 0
				// instead of null.
				26 -> {
					db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN latitude REAL DEFAULT 0;")
					db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN longitude REAL DEFAULT 0;")
					db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN altitude REAL DEFAULT 0;")
					db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN accuracy REAL DEFAULT 0;")
				}
				// Step 27 checks for the column inline the same way addColumn does, so a MESSAGE
				// table that already has shownOnRun is left as is.
				27 -> {
					val cursor = db.rawQuery("SELECT * FROM MESSAGE", arrayOf())
					if (cursor.getColumnIndex("shownOnRun") == -1) {
						db.execSQL("ALTER TABLE MESSAGE ADD COLUMN shownOnRun INTEGER DEFAULT -1;")
					}
					cursor.close()
				}
				// Step 28 adds shownOnDate only when it is missing, then backfills it. Rows with
				// shownOnRun above 0 get the upgrade moment in milliseconds since the epoch. Rows
				// still at the -1 default keep a null date. Because the UPDATE sits inside the
				// check, an existing shownOnDate is never overwritten.
				28 -> {
					val cursor = db.rawQuery("SELECT * FROM MESSAGE", arrayOf())
					if (cursor.getColumnIndex("shownOnDate") == -1) {
						Timber.i("column shownOnDate not found --> adding it")
						db.execSQL("ALTER TABLE MESSAGE ADD COLUMN shownOnDate INTEGER;")
						db.execSQL("UPDATE MESSAGE SET shownOnDate = ${System.currentTimeMillis()} WHERE shownOnRun > 0;")
					}
					cursor.close()
				}
				// Step 29 keys BUNDLES by identifier, so each identifier can hold only one data
				// row.
				29 -> db.execSQL("CREATE TABLE BUNDLES ( identifier TEXT(255) PRIMARY KEY NOT NULL, data TEXT);")
				// Step 30 creates the partner-list link table with no index beyond the row id.
				30 -> db.execSQL(
						"CREATE TABLE LINKED_PARTNER_LISTS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT " +
								"NULL, partnerListId varchar(255) NOT NULL, partnerListName TEXT NOT NULL, isLinked integer NOT " +
								"NULL, origin varchar(255) NOT NULL);")
				// Step 31 creates LOYALTY_CARDS keyed by uuid, with every column NOT NULL.
				31 -> db.execSQL(
						"CREATE TABLE LOYALTY_CARDS ( " +
								"uuid varchar(255) PRIMARY KEY NOT NULL, " +
								"name varchar(255) NOT NULL, " +
								"code TEXT NOT NULL, " +
								"codeType varchar(255) NOT NULL, " +
								"retailer varchar(255) NOT NULL, " +
								"backgroundColor varchar(255) NOT NULL, " +
								"logoImage TEXT NOT NULL, " +
								"showOnMain integer NOT NULL, " +
								"cardOrder integer NOT NULL" +
								");"
				)
				// Step 32 uses addColumn, so any of the three tables that already has uuid is
				// skipped. Existing rows in the others get '' as their uuid.
				32 -> {
					addColumn(db, "PENDING_REQUESTS", "uuid", "ALTER TABLE PENDING_REQUESTS ADD COLUMN uuid VARCHAR(255) DEFAULT '';")
					addColumn(db, "BRING_LIST_PURCHASE_ITEMS", "uuid", "ALTER TABLE BRING_LIST_PURCHASE_ITEMS ADD COLUMN uuid VARCHAR(255) DEFAULT '';")
					addColumn(db, "BRING_LIST_RECENTLY_ITEMS", "uuid", "ALTER TABLE BRING_LIST_RECENTLY_ITEMS ADD COLUMN uuid VARCHAR(255) DEFAULT '';")
				}
				// Step 33 guards against a MESSAGE table that already carries sortOrder, such as
				// one created by step 25.
				33 -> addColumn(db, "MESSAGE", "sortOrder", "ALTER TABLE MESSAGE ADD COLUMN sortOrder INTEGER DEFAULT 0;")
				// Step 34 guards against a FEATURES table that already carries softExpiry, such as
				// one created by step 16.
				34 -> addColumn(db, "FEATURES", "softExpiry", "ALTER TABLE FEATURES ADD COLUMN softExpiry INTEGER DEFAULT 0;")
				// Step 35 creates the catalog tables. The indexes are built only when each table
				// is created here. The unique index makes a second row with the same sectionId and
				// articleLanguage fail on insert.
				35 -> {
					createTable(db, "SECTIONS", "CREATE TABLE SECTIONS ( id integer PRIMARY KEY AUTOINCREMENT, " +
							"sectionName varchar(255) NOT NULL, sectionId varchar(255) NOT NULL, " +
							"sectionValidFrom varchar(255), sectionValidTo varchar(255), isDefaultCatalogSection TINYINT, " +
							"promotedSectionPosition INTEGER, promotedSectionOrder INTEGER, " +
							"articleLanguage varchar(255) NOT NULL, sectionHeaderUrl TEXT, origin varchar(255) NOT NULL);") {
						db.execSQL("CREATE INDEX SECTIONS_sectionId_index on SECTIONS (sectionId);")
						db.execSQL("CREATE INDEX SECTIONS_articleLanguage_index on SECTIONS (articleLanguage);")
						db.execSQL("CREATE UNIQUE INDEX SECTIONS_sectionId_articleLanguage_uindex on SECTIONS (sectionId," + " articleLanguage);")
					}
					createTable(db, "ITEMS", "CREATE TABLE ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, " +
							"itemName varchar(255) NOT NULL, itemId varchar(255) NOT NULL, " +
							"itemValidFrom varchar(255), itemValidTo varchar(255), specification varchar(255) NOT NULL, " +
							"icon varchar(255) NOT NULL, articleLanguage varchar(255) NOT NULL, origin" +
							" varchar(255) NOT NULL);") {
						db.execSQL("CREATE INDEX ITEMS_itemId_index on ITEMS (itemId);")
						db.execSQL("CREATE INDEX ITEMS_articleLanguage_index on ITEMS (articleLanguage);")
						db.execSQL("CREATE UNIQUE INDEX ITEMS_itemId_articleLanguage_uindex on ITEMS (itemId, articleLanguage);")
					}
				}
				// Step 36 drops the table first, so createTable's existence check always finds it
				// absent and the table is rebuilt empty every time. The ON DELETE CASCADE on
				// section_id only takes effect when SQLite foreign key enforcement is on for the
				// connection.
				36 -> {
					db.execSQL("DROP TABLE IF EXISTS SECTION_ITEM")
					createTable(db, "SECTION_ITEM", "CREATE TABLE SECTION_ITEM ( id integer constraint SECTION_ITEM_pk " +
							"PRIMARY KEY AUTOINCREMENT, section_id integer NOT NULL references SECTIONS on delete cascade," +
							" itemId varchar(255) NOT NULL);") {
						db.execSQL("CREATE UNIQUE INDEX ITEMS_section_id_itemId_uindex on SECTION_ITEM (section_id, itemId);")
					}
				}
				// Step 37 uses the same drop-then-create pattern as step 36 for both icon and
				// translation tables, so any rows they held are discarded.
				37 -> {
					db.execSQL("DROP TABLE IF EXISTS ITEMICONS")
					createTable(db, "ITEMICONS", "CREATE TABLE ITEMICONS ( id integer PRIMARY KEY AUTOINCREMENT, " +
							"itemId varchar(255) NOT NULL, iconId varchar(255) NOT NULL, icon TEXT, " +
							"articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT NULL);") {
						db.execSQL("CREATE UNIQUE INDEX ITEMICONS_itemId_articleLanguage_uindex on ITEMICONS (itemId, " +
								"articleLanguage);")
					}
					db.execSQL("DROP TABLE IF EXISTS ITEMTRANSLATIONS")
					createTable(db, "ITEMTRANSLATIONS", "CREATE TABLE ITEMTRANSLATIONS ( id integer PRIMARY KEY " +
							"AUTOINCREMENT, itemId varchar(255) NOT NULL, itemName varchar(255) NOT NULL, " +
							"articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT NULL);") {
						db.execSQL("CREATE UNIQUE INDEX ITEMTRANSLATIONS_itemId_articleLanguage_uindex on ITEMTRANSLATIONS " +
								"(itemId, articleLanguage);")
					}
				}
				// Step 38 defaults promotedSectionOrder to -1 for existing rows. Tables created by
				// step 35 already have the column and are skipped.
				38 -> addColumn(db, "SECTIONS", "promotedSectionOrder", "ALTER TABLE SECTIONS ADD COLUMN promotedSectionOrder INTEGER DEFAULT " +
						"-1;")
				// Step 39's unique index allows only one spotlight per itemId and sectionId pair.
				39 -> createTable(db, "SPOTLIGHTS", "CREATE TABLE SPOTLIGHTS ( " +
						"id integer PRIMARY KEY AUTOINCREMENT, " +
						" activeFrom VARCHAR(255), " +
						" activeTo VARCHAR(255), " +
						" campaign VARCHAR(255), " +
						" itemId VARCHAR(255) NOT NULL, " +
						" sectionId VARCHAR(255) NOT NULL, " +
						" title VARCHAR(255)" +
						"); ") {
					db.execSQL("CREATE UNIQUE INDEX SPOTLIGHTS_itemId_sectionId_uindex on SPOTLIGHTS (itemId, sectionId);")
				}
				// Step 40 creates VOUCHERS keyed by uuid, with no extra indexes.
				40 -> createTable(db, "VOUCHERS", "CREATE TABLE VOUCHERS ( " +
						"uuid VARCHAR(255) PRIMARY KEY NOT NULL, " +
						"validFrom VARCHAR(255), " +
						"validTo VARCHAR(255), " +
						"campaign VARCHAR(255), " +
						"code TEXT NOT NULL, " +
						"codeType VARCHAR(255) NOT NULL, " +
						"isAd INTEGER NOT NULL, " +
						"name VARCHAR(255) NOT NULL, " +
						"showOnMain INTEGER NOT NULL, " +
						"description VARCHAR(255), " +
						"discount VARCHAR(255), " +
						"retailer VARCHAR(255), " +
						"imageUrl VARCHAR(255), " +
						"thumbImageUrl VARCHAR(255), " +
						"linkText VARCHAR(255), " +
						"link VARCHAR(255), " +
						"voucherOrder INTEGER NOT NULL, " +
						"backgroundColor INTEGER NOT NULL" +
						");")
				// Step 41 skips SECTIONS tables that step 35 already built with sectionHeaderUrl.
				41 -> addColumn(db, "SECTIONS", "sectionHeaderUrl", "ALTER TABLE SECTIONS ADD COLUMN sectionHeaderUrl TEXT;")
				// Both 42 and 43 land here. An upgrade from 41 therefore drops and re-creates
				// RECOMMENDATIONS twice, and the table ends up empty either way. After the DROP,
				// createTable always finds the table absent.
				42, 43 -> {
					db.execSQL("DROP TABLE RECOMMENDATIONS")
					createTable(db, "RECOMMENDATIONS", "CREATE TABLE RECOMMENDATIONS ( " +
							"id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
							"name TEXT NOT NULL, " +
							"attribution TEXT, " +
							"articleLanguage TEXT(100) NOT NULL, " +
							"recommendationItemId TEXT(100) NOT NULL, " +
							"identification TEXT NOT NULL, " +
							"validFrom TEXT(100), " +
							"validTo TEXT(100) " +
							");")
				}
				// Step 44 creates SECTION_RESTRICTIONS with all columns nullable and no index.
				44 -> createTable(db, "SECTION_RESTRICTIONS", "CREATE TABLE SECTION_RESTRICTIONS ( " +
						"id integer PRIMARY KEY AUTOINCREMENT, " +
						"sectionId varchar(255), " +
						"theme varchar(255), " +
						"origin varchar(255)" +
						");"
				)
				// Step 45 removes duplicates before adding the unique index; in the reverse order,
				// the index creation would fail on existing duplicates. For each (itemId,
				// listUuid) group, only the row with the highest rowid survives. For example,
				// rowids 3 and 7 for the same item and list leave only 7. GROUP BY puts null
				// values into one group, so only one row with a null itemId per listUuid is kept.
				45 -> {
					db.execSQL("DELETE FROM ITEM_DETAILS WHERE rowid NOT IN (SELECT MAX(rowid) FROM ITEM_DETAILS GROUP BY itemId," + "listUuid)")
					db.execSQL("CREATE UNIQUE INDEX ITEM_DETAILS_itemId_listUuid_uindex on ITEM_DETAILS (itemId, listUuid);")
				}
				else -> Unit
			}
		}
	}

	/**
	 * Runs the whole current schema in list order, so each table is created before the indexes
	 * that follow it. If any statement throws, endTransaction runs without
	 * setTransactionSuccessful, everything is rolled back, and the exception propagates.
	 */
	override fun onCreate(db: SQLiteDatabase) {
		Timber.i("creating fresh database")
		db.beginTransaction()
		try {
			for (createStatement in ACTIVE_TABLE_CREATE_STATEMENTS) {
				db.execSQL(createStatement)
			}
			db.setTransactionSuccessful()
		} finally {
			db.endTransaction()
		}
	}

	/**
	 * Holds the schema list, the database name and version, and a shared nullable instance slot.
	 */
	companion object {
		@JvmField
		val ACTIVE_TABLE_CREATE_STATEMENTS: Array<String> = arrayOf(
				"CREATE TABLE USER ( public_uuid varchar(255) primary key NOT NULL, " +
						"email varchar(255), name varchar(255), photo_path varchar(255), push_enabled integer NOT NULL, " +
						"plus_expiry integer, plus_tryout integer);",
				"CREATE TABLE NOTIFICATIONS ( uuid varchar(255) primary key NOT NULL, timestamp integer, listUuid " +
						"varchar(255), type varchar(255), sender_uuid varchar(255), sender_name varchar(255), message " +
						"varchar(255), recipient_device varchar(255));",
				"CREATE TABLE BRING_LIST ( uuid varchar(255) PRIMARY KEY NOT NULL, status varchar(255) NOT NULL);",
				"CREATE TABLE PENDING_REQUESTS ( id integer PRIMARY KEY AUTOINCREMENT, uuid varchar(255), " +
						"listUuid varchar(255), senderDeviceToken varchar(255), purchase varchar(255), recently varchar" +
						"(255), remove varchar(255), specification varchar(255), retryCount integer, latitude REAL, " +
						"longitude REAL, altitude REAL, accuracy REAL);",
				"CREATE TABLE FEATURES ( id integer PRIMARY KEY AUTOINCREMENT, featureId varchar(255), userUuid " +
						"varchar(255), expiry integer, softExpiry integer);",
				"CREATE TABLE USER_LIST ( listUuid varchar(255) PRIMARY KEY NOT NULL, listName varchar(255) NOT NULL," +
						" listTheme varchar(255) NOT NULL);",
				"CREATE TABLE LIST_USER ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, " +
						"publicUserUuid varchar(255) NOT NULL);",
				"CREATE TABLE BRING_LIST_PURCHASE_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, uuid varchar(255) NOT " +
						"NULL, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, " +
						"specification varchar(255) , lastModification integer, userItem integer NOT NULL," +
						" newItem integer);",
				"CREATE TABLE BRING_LIST_RECENTLY_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, uuid varchar(255) NOT " +
						"NULL, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, " +
						"specification varchar(255) , lastModification integer, userItem integer NOT NULL);",
				"CREATE TABLE ADS ( id integer PRIMARY KEY AUTOINCREMENT, data TEXT);",
				"CREATE TABLE ITEM_DETAILS ( id integer PRIMARY KEY AUTOINCREMENT, " +
						"itemDetailUuid varchar(255), " +
						"listUuid varchar(255), " +
						"itemId varchar(255), " +
						"userIconItemId varchar(255), " +
						"userSectionId varchar(255), " +
						"s3ImageUrl varchar(255), " +
						"localRelativeImageUri varchar(255), " +
						"assignedTo varchar(255)" +
						");",
				"CREATE TABLE RECOMMENDATIONS ( " +
						"id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
						"name TEXT NOT NULL, " +
						"attribution TEXT, " +
						"articleLanguage TEXT(100) NOT NULL, " +
						"recommendationItemId TEXT(100) NOT NULL, " +
						"identification TEXT NOT NULL, " +
						"validFrom TEXT(100), " +
						"validTo TEXT(100) " +
						");",
				"CREATE TABLE MESSAGE ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  identifier TEXT NOT NULL," +
						" configuration TEXT NOT NULL, creationDate INTEGER NOT NULL, dismissalDate INTEGER, shownOnRun " +
						"INTEGER DEFAULT -1, shownOnDate INTEGER, sortOrder INTEGER DEFAULT 0);",
				"CREATE TABLE BUNDLES ( identifier TEXT(255) PRIMARY KEY NOT NULL, data TEXT);",
				"CREATE TABLE LINKED_PARTNER_LISTS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT " +
						"NULL, partnerListId varchar(255) NOT NULL, partnerListName TEXT NOT NULL, isLinked integer NOT " +
						"NULL, origin varchar(255) NOT NULL);",
				"CREATE TABLE LOYALTY_CARDS ( uuid varchar(255) PRIMARY KEY NOT NULL, name varchar(255) NOT NULL, code " +
						"TEXT NOT NULL, codeType varchar(255) NOT NULL, retailer varchar(255) NOT NULL, backgroundColor " +
						"varchar(255) NOT NULL, logoImage TEXT NOT NULL, showOnMain integer NOT NULL, cardOrder integer " +
						"NOT NULL);",
				"CREATE TABLE VOUCHERS ( uuid VARCHAR(255) PRIMARY KEY NOT NULL, validFrom VARCHAR(255), validTo VARCHAR" +
						"(255), campaign VARCHAR(255), code TEXT NOT NULL, codeType VARCHAR(255) NOT NULL, isAd INTEGER " +
						"NOT NULL, name VARCHAR(255) NOT NULL, showOnMain INTEGER NOT NULL, description VARCHAR(255), " +
						"discount VARCHAR(255), retailer VARCHAR(255), imageUrl VARCHAR(255), thumbImageUrl VARCHAR(255), " +
						"linkText VARCHAR(255), link VARCHAR(255), voucherOrder INTEGER NOT NULL, backgroundColor INTEGER " +
						"NOT NULL);",
				"CREATE TABLE ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, itemName varchar(255) NOT NULL, itemId " +
						"varchar(255) NOT NULL, itemValidFrom varchar(255), itemValidTo varchar(255), specification " +
						"varchar(255) NOT NULL, icon varchar(255) NOT NULL, articleLanguage varchar(255) NOT NULL, origin " +
						"varchar(255) NOT NULL);",
				"CREATE TABLE SECTIONS ( id integer PRIMARY KEY AUTOINCREMENT, sectionName varchar(255) NOT NULL, " +
						"sectionId varchar(255) NOT NULL, sectionValidFrom varchar(255), sectionValidTo varchar(255), " +
						"isDefaultCatalogSection TINYINT, promotedSectionPosition INTEGER, promotedSectionOrder INTEGER, " +
						"articleLanguage varchar(255) NOT NULL, sectionHeaderUrl TEXT, origin varchar(255) NOT NULL);",
				"CREATE TABLE SECTION_ITEM ( id integer constraint SECTION_ITEM_pk PRIMARY KEY AUTOINCREMENT, " +
						"section_id integer NOT NULL references SECTIONS on delete cascade, itemId varchar(255) NOT NULL);",
				"CREATE INDEX ITEMS_articleLanguage_index on ITEMS (articleLanguage);",
				"CREATE INDEX SECTIONS_sectionId_index on SECTIONS (sectionId);",
				"CREATE INDEX SECTIONS_articleLanguage_index on SECTIONS (articleLanguage);",
				"CREATE INDEX ITEMS_itemId_index on ITEMS (itemId);",
				"CREATE UNIQUE INDEX SECTIONS_sectionId_articleLanguage_uindex on SECTIONS (sectionId, articleLanguage);",
				"CREATE UNIQUE INDEX ITEMS_itemId_articleLanguage_uindex on ITEMS (itemId, articleLanguage);",
				"CREATE UNIQUE INDEX ITEMS_section_id_itemId_uindex on SECTION_ITEM (section_id, itemId);",
				"CREATE TABLE ITEMICONS ( id integer PRIMARY KEY AUTOINCREMENT, itemId varchar(255) NOT NULL, iconId " +
						"varchar(255) NOT NULL, icon TEXT, articleLanguage varchar(255) NOT NULL, origin varchar(255) " +
						"NOT NULL);",
				"CREATE UNIQUE INDEX ITEMICONS_itemId_articleLanguage_uindex on ITEMICONS (itemId, articleLanguage);",
				"CREATE TABLE ITEMTRANSLATIONS ( id integer PRIMARY KEY AUTOINCREMENT, itemId varchar(255) NOT NULL, " +
						"itemName varchar(255) NOT NULL, articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT " +
						"NULL);",
				"CREATE UNIQUE INDEX ITEMTRANSLATIONS_itemId_articleLanguage_uindex on ITEMTRANSLATIONS (itemId," +
						" articleLanguage);",
				"CREATE TABLE SPOTLIGHTS ( " +
						"id integer PRIMARY KEY AUTOINCREMENT, " +
						" activeFrom VARCHAR(255), " +
						" activeTo VARCHAR(255), " +
						" campaign VARCHAR(255), " +
						" itemId VARCHAR(255) NOT NULL, " +
						" sectionId VARCHAR(255) NOT NULL, " +
						" title VARCHAR(255)" +
						"); ",
				"CREATE UNIQUE INDEX SPOTLIGHTS_itemId_sectionId_uindex on SPOTLIGHTS (itemId, sectionId);",
				"CREATE TABLE SECTION_RESTRICTIONS ( " +
						"id integer PRIMARY KEY AUTOINCREMENT, " +
						"sectionId varchar(255), " +
						"theme varchar(255), " +
						"origin varchar(255)" +
						");",
				"CREATE UNIQUE INDEX ITEM_DETAILS_itemId_listUuid_uindex on ITEM_DETAILS (itemId, listUuid);"
		)

		// bump version number when making database schema changes
		private const val DATABASE_VERSION = 45

		/**
		 * Passed to the SQLiteOpenHelper constructor as the database file name, with no extension
		 * added.
		 */
		private const val DATABASE_NAME = "bring"

		@JvmField
		var sInstance: DatabaseOpenHelper? = null
	}
}
