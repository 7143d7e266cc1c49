/*
 * Moves an SQLite schema forward one version at a time and holds the statements that build the
 * current schema in one pass. onUpgrade visits every version from the one after the stored version
 * up to the target, and a when block runs the DDL for that step. Early steps call execSQL
 * directly, while later ones go through three private wrappers that hand the work to shared
 * SQLiteDatabase extension functions. Steps run in ascending order, so a later step can rely on
 * what earlier steps built: PENDING_REQUESTS is created in step 15, gains columns in steps 26 and
 * 32, and is renamed in step 51.
 */
package ch.evtevex.bring.persistence.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.common.persistence.dao.DatabaseOpenHelper
import ch.evtevex.common.persistence.dao.addColumn
import ch.evtevex.common.persistence.dao.createTable
import ch.evtevex.common.persistence.dao.dropTable
import timber.log.Timber

/**
 * SQLite helper class which upgrades the database schema version by version.
 */
class BringDatabaseOpenHelper(context: Context) : DatabaseOpenHelper(context) {

    /**
     * Forwards to the shared addColumn extension and also passes this helper along with the table,
     * the column name and the full ALTER statement. Steps 32, 33, 34, 38, 41 and 51 add columns
     * through it rather than calling execSQL directly.
     */
    private fun addColumn(db: SQLiteDatabase, table: String, newColumn: String, alterSql: String) =
        db.addColumn(this, table, newColumn, alterSql)

    /**
     * Forwards to the shared createTable extension, wrapping sqlStmts in a block for it. The
     * default no-op lets callers leave the block out. Callers put follow-up statements for the new
     * table in the block, such as its index creation.
     */
    private fun createTable(db: SQLiteDatabase, table: String, createSql: String, sqlStmts: () -> Unit = {}) =
        db.createTable(table, createSql) { sqlStmts() }

    /**
     * Forwards to the shared dropTable extension. Steps 42/43, 48, 49 and 50 use it, and every
     * step except 50 recreates the table right after.
     */
    private fun dropTable(db: SQLiteDatabase, table: String) = db.dropTable(table)

    /**
     * currentVersion is the version stored in the database and newVersion is the target. Only
     * versions strictly above currentVersion are applied, so a step is never repeated for a
     * database that already reached it.
     */
    public override fun onUpgrade(db: SQLiteDatabase, currentVersion: Int, newVersion: Int) {
        // Logs the whole upgrade range once, before any step runs.
        Timber.Forest.i("current version: " + currentVersion + " --- newVersion: " + newVersion)

        // The range is inclusive at both ends. Going from 44 to 46 runs step 45 and then step 46,
        // each bringing the schema from version - 1 to version. If currentVersion is equal to or
        // above newVersion, the range is empty and nothing runs.
        for (version in currentVersion + 1..newVersion) {
            // Logs each single step so a failing step can be found in the log.
            Timber.Forest.i("Upgrading from version " + (version - 1) + " to " + version)
            // The when has no else branch. A version with no case here, such as 17, 21 or 23,
            // changes nothing and is only logged.
            when (version) {
                // Step 15 creates the queue table for pending list changes. Step 51 later renames
                // it to PENDING_LIST_CHANGE_REQUESTS, so every step before 51 must use the old
                // name.
                15 -> db.execSQL("CREATE TABLE PENDING_REQUESTS ("
                        + " id integer PRIMARY KEY AUTOINCREMENT,"
                        + " listUuid varchar(255), senderDeviceToken varchar(255),"
                        + " purchase varchar(255), recently varchar(255), remove varchar(255), specification varchar(255), retryCount integer,);")

                // Step 16 creates FEATURES with softExpiry already present and extends USER with
                // two plus-related columns.
                16 -> {
                    db.execSQL(
                        "CREATE TABLE FEATURES ("
                                + " id integer PRIMARY KEY AUTOINCREMENT,"
                                + " featureId varchar(255), userUuid varchar(255), expiry integer,"
                                + " softExpiry integer);"
                    )
                    // ADD COLUMN with no default gives existing USER rows NULL in both new
                    // columns.
                    db.execSQL("ALTER TABLE USER ADD COLUMN plus_expiry integer;")
                    db.execSQL("ALTER TABLE USER ADD COLUMN plus_tryout integer;")
                }
                // Step 18 creates the list, membership and item tables and rebuilds NOTIFICATIONS
                // with a uuid primary key.
                18 -> {
                    db.execSQL("CREATE TABLE USER_LIST (" +
                        " listUuid varchar(255) PRIMARY KEY NOT NULL," +
                        " listName varchar(255) NOT NULL, listTheme varchar(255) NOT NULL);")
                    db.execSQL("CREATE TABLE LIST_USER (" +
                        " id integer PRIMARY KEY AUTOINCREMENT," +
                        " listUuid varchar(255) NOT NULL, publicUserUuid varchar(255) NOT NULL);")
                    db.execSQL("CREATE TABLE BRING_LIST_PURCHASE_ITEMS (" +
                        " id integer PRIMARY KEY AUTOINCREMENT," +
                        " uuid varchar(255) NOT NULL, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL," +
                        " name varchar(255) NOT NULL, specification varchar(255) , attributes TEXT , lastModification integer," +
                        " userItem integer NOT NULL, newItem integer);")
                    db.execSQL("CREATE TABLE BRING_LIST_RECENTLY_ITEMS (" +
                        " id integer PRIMARY KEY AUTOINCREMENT," +
                        " uuid varchar(255) NOT NULL, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL," +
                        " name varchar(255) NOT NULL, specification varchar(255) , attributes TEXT , lastModification integer," +
                        " userItem integer NOT NULL);")
                    // The table is dropped before being recreated because CREATE TABLE fails on an
                    // existing name. All stored notification rows are lost in this step.
                    db.execSQL("DROP TABLE NOTIFICATIONS")
                    db.execSQL("CREATE TABLE NOTIFICATIONS (" +
                        " uuid varchar(255) primary key NOT NULL, timestamp integer, listUuid varchar(255)," +
                        " type varchar(255), sender_uuid varchar(255), sender_name varchar(255)," +
                        " message varchar(255), recipient_device varchar(255));")
                }
                // Step 19 creates ADS as a single TEXT data column keyed by an autoincrement id.
                19 -> db.execSQL("CREATE TABLE ADS ( id integer PRIMARY KEY AUTOINCREMENT, data TEXT);")
                // Step 20 creates ITEM_DETAILS without any uniqueness. Step 45 later removes
                // duplicates and adds a unique index on itemId plus listUuid.
                20 -> db.execSQL("CREATE TABLE ITEM_DETAILS ( id integer PRIMARY KEY AUTOINCREMENT, itemDetailUuid varchar(255), listUuid varchar(255), itemId varchar(255), userIconItemId varchar(255), userSectionId varchar(255), s3ImageUrl varchar(255), localRelativeImageUri varchar(255), assignedTo varchar(255));")
                // Step 22 adds newItem to BRING_LIST_PURCHASE_ITEMS.
                22 -> {
                    db.execSQL("ALTER TABLE BRING_LIST_PURCHASE_ITEMS ADD COLUMN newItem INTEGER;")
                    Timber.Forest.i("added \"newItem\" column to table BRING_LIST_PURCHASE_ITEMS")
                }
                // Step 24 creates RECOMMENDATIONS. Steps 42, 43 and 48 later drop it and recreate
                // it with the same column list.
                24 -> db.execSQL("CREATE TABLE RECOMMENDATIONS ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, attribution TEXT, recommendationItemId TEXT(100) NOT NULL, identification TEXT NOT NULL, activeFrom TEXT(100), activeTo TEXT(100) );")
                // Step 25 creates MESSAGE with shownOnRun defaulting to -1 and sortOrder to 0.
                // Because of this, steps 27 and 33 may find those columns already present.
                25 -> db.execSQL(
                    "CREATE TABLE MESSAGE ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  identifier TEXT NOT NULL, configuration TEXT NOT NULL, creationDate INTEGER NOT NULL, dismissalDate INTEGER, shownOnRun INTEGER DEFAULT -1, shownOnDate INTEGER, sortOrder INTEGER DEFAULT 0);",
                )

                // Step 26 adds four location columns to the pending request queue. DEFAULT 0 gives
                // queued rows that already exist 0 instead of NULL in each one.
                26 -> {
                    db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN latitude REAL DEFAULT 0;")
                    db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN longitude REAL DEFAULT 0;")
                    db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN altitude REAL DEFAULT 0;")
                    db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN accuracy REAL DEFAULT 0;")
                }
                // Step 27 selects from MESSAGE only to read its column names. getColumnIndex
                // returns -1 when a column is absent. A MESSAGE table created by step 25 already
                // has shownOnRun, and SQLite rejects ADD COLUMN for a name that exists, so the
                // check keeps the step from failing.
                27 -> {
                    val cursor = db.rawQuery("SELECT * FROM MESSAGE", arrayOf())
                    if (cursor.getColumnIndex("shownOnRun") == -1) {
                        db.execSQL("ALTER TABLE MESSAGE ADD COLUMN shownOnRun INTEGER DEFAULT -1;")
                    }
                    // The cursor is opened only to inspect columns and is closed once the check
                    // and any ALTER are done.
                    cursor.close()
                }
                // Step 28 uses the same column check as step 27, this time for shownOnDate, which
                // step 25 also already creates.
                28 -> {
                    val cursor = db.rawQuery("SELECT * FROM MESSAGE", arrayOf())
                    if (cursor.getColumnIndex("shownOnDate") == -1) {
                        Timber.Forest.i("column shownOnDate not found --> adding it")
                        db.execSQL("ALTER TABLE MESSAGE ADD COLUMN shownOnDate INTEGER;")
                        // Messages already shown (shownOnRun above 0) are stamped with the current
                        // time in epoch milliseconds, because no real date exists for them. Rows
                        // still at the -1 default keep shownOnDate NULL. For example, a row with
                        // shownOnRun 3 gets the upgrade time, and a row with -1 stays NULL.
                        db.execSQL(
                            "UPDATE MESSAGE SET shownOnDate = " + System.currentTimeMillis() + " WHERE shownOnRun > 0;",
                        )
                    }
                    cursor.close()
                }
                // Step 29 creates BUNDLES, keyed by its text identifier, so each identifier holds
                // at most one data row.
                29 -> db.execSQL("CREATE TABLE BUNDLES ( identifier TEXT(255) PRIMARY KEY NOT NULL, data TEXT);")
                // Step 30 creates LINKED_PARTNER_LISTS, and step 50 drops it again.
                30 -> db.execSQL("CREATE TABLE LINKED_PARTNER_LISTS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, partnerListId varchar(255) NOT NULL, partnerListName TEXT NOT NULL, isLinked integer NOT NULL, origin varchar(255) NOT NULL);")

                // Step 31 creates LOYALTY_CARDS, keyed by uuid, with every column NOT NULL.
                31 -> db.execSQL(
                    "CREATE TABLE LOYALTY_CARDS ( uuid varchar(255) PRIMARY KEY NOT NULL, name varchar(255) NOT NULL," +
                            " code TEXT NOT NULL, codeType varchar(255) NOT NULL, retailer varchar(255) NOT NULL," +
                            " backgroundColor varchar(255) NOT NULL, logoImage TEXT NOT NULL, showOnMain integer NOT NULL, cardOrder integer NOT NULL);"
                )

                // Step 32 adds a uuid column to the queue and to both item tables. Existing rows
                // receive the DEFAULT given in each statement.
                32 -> {
                    addColumn(db, "PENDING_REQUESTS", "uuid", "ALTER TABLE PENDING_REQUESTS ADD COLUMN uuid VARCHAR(255) DEFAULT '';")
                    addColumn(db, "BRING_LIST_PURCHASE_ITEMS", "uuid", "ALTER TABLE BRING_LIST_PURCHASE_ITEMS ADD COLUMN uuid VARCHAR(255) DEFAULT '';")
                    addColumn(db, "BRING_LIST_RECENTLY_ITEMS", "uuid", "ALTER TABLE BRING_LIST_RECENTLY_ITEMS ADD COLUMN uuid VARCHAR(255) DEFAULT '';")
                }
                // Step 33 adds sortOrder to MESSAGE through the wrapper. Existing messages get 0.
                33 -> {
                    addColumn(db, "MESSAGE", "sortOrder", "ALTER TABLE MESSAGE ADD COLUMN sortOrder INTEGER DEFAULT 0;")
                }
                // Step 34 adds softExpiry to FEATURES with default 0.
                34 -> {
                    addColumn(db, "FEATURES", "softExpiry", "ALTER TABLE FEATURES ADD COLUMN softExpiry INTEGER DEFAULT 0;")
                }
                // Step 35 creates the catalog tables SECTIONS and ITEMS, each with lookup indexes
                // and a unique index.
                35 -> {
                    createTable(
                        db, "SECTIONS",
                        "CREATE TABLE SECTIONS ( id integer PRIMARY KEY AUTOINCREMENT, sectionName varchar(255) NOT NULL, sectionId varchar(255) NOT NULL, sectionValidFrom varchar(255), sectionValidTo varchar(255), isDefaultCatalogSection TINYINT, promotedSectionPosition INTEGER, promotedSectionOrder INTEGER, articleLanguage varchar(255) NOT NULL, sectionHeaderUrl TEXT, origin varchar(255) NOT NULL);"
                    ) {
                        // The two single-column indexes support lookups by sectionId and by
                        // articleLanguage.
                        db.execSQL("CREATE INDEX SECTIONS_sectionId_index on SECTIONS (sectionId);")
                        db.execSQL("CREATE INDEX SECTIONS_articleLanguage_index on SECTIONS (articleLanguage);")
                        // There is at most one SECTIONS row per sectionId and articleLanguage
                        // pair. A second insert of the same pair violates this index.
                        db.execSQL("CREATE UNIQUE INDEX SECTIONS_sectionId_articleLanguage_uindex on SECTIONS (sectionId, articleLanguage);")
                    }
                    createTable(
                        db, "ITEMS",
                        "CREATE TABLE ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, itemName varchar(255) NOT NULL, itemId varchar(255) NOT NULL, itemValidFrom varchar(255), itemValidTo varchar(255), specification varchar(255) NOT NULL, icon varchar(255) NOT NULL, articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT NULL);",
                        {
                            // ITEMS gets the same index layout as SECTIONS, keyed on itemId
                            // instead of sectionId.
                            db.execSQL("CREATE INDEX ITEMS_articleLanguage_index on ITEMS (articleLanguage);")
                            db.execSQL("CREATE INDEX ITEMS_itemId_index on ITEMS (itemId);")
                            // There is at most one ITEMS row per itemId and articleLanguage pair.
                            db.execSQL("CREATE UNIQUE INDEX ITEMS_itemId_articleLanguage_uindex on ITEMS (itemId, articleLanguage);")
                        },
                    )
                }
                // Step 36 removes any existing SECTION_ITEM first with IF EXISTS, so the step
                // works whether or not the table is present, and then creates it fresh.
                36 -> {
                    db.execSQL("DROP TABLE IF EXISTS SECTION_ITEM")
                    // section_id references SECTIONS without naming a column, which in SQLite
                    // points at the parent's primary key id. The ON DELETE CASCADE only takes
                    // effect on connections that have enabled foreign key enforcement.
                    createTable(
                        db,
                        "SECTION_ITEM",
                        "CREATE TABLE SECTION_ITEM ( id integer constraint SECTION_ITEM_pk PRIMARY KEY AUTOINCREMENT, section_id integer NOT NULL references SECTIONS on delete cascade, itemId varchar(255) NOT NULL);"
                    ) {
                        // The unique index allows each itemId only once per section.
                        db.execSQL("CREATE UNIQUE INDEX ITEMS_section_id_itemId_uindex on SECTION_ITEM (section_id, itemId);")
                    }
                }
                // Step 37 rebuilds ITEMICONS and ITEMTRANSLATIONS from scratch using the same
                // drop-if-exists and create pattern as step 36. Any rows they held are discarded.
                37 -> {
                    db.execSQL("DROP TABLE IF EXISTS ITEMICONS")
                    createTable(
                        db,
                        "ITEMICONS",
                        "CREATE TABLE ITEMICONS ( id integer PRIMARY KEY AUTOINCREMENT, itemId varchar(255) NOT NULL, iconId varchar(255) NOT NULL, icon TEXT, articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT NULL);"
                    ) {
                        // There is at most one icon row per itemId and articleLanguage pair.
                        db.execSQL("CREATE UNIQUE INDEX ITEMICONS_itemId_articleLanguage_uindex on ITEMICONS (itemId, articleLanguage);")
                    }

                    db.execSQL("DROP TABLE IF EXISTS ITEMTRANSLATIONS")
                    createTable(
                        db,
                        "ITEMTRANSLATIONS",
                        "CREATE TABLE ITEMTRANSLATIONS ( id integer PRIMARY KEY AUTOINCREMENT, itemId varchar(255) NOT NULL, itemName varchar(255) NOT NULL, articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT NULL);"
                    ) {
                        // There is at most one translated name per itemId and articleLanguage
                        // pair.
                        db.execSQL("CREATE UNIQUE INDEX ITEMTRANSLATIONS_itemId_articleLanguage_uindex on ITEMTRANSLATIONS (itemId, articleLanguage);")
                    }
                }
                // Step 38 adds promotedSectionOrder to SECTIONS with default -1. This column also
                // appears in step 35's CREATE statement.
                38 -> {
                    addColumn(db, "SECTIONS", "promotedSectionOrder", "ALTER TABLE SECTIONS ADD COLUMN promotedSectionOrder INTEGER DEFAULT -1;")
                }
                // Step 39 creates SPOTLIGHTS with a unique index, so each item appears at most
                // once per section.
                39 -> {
                    createTable(
                        db, "SPOTLIGHTS",
                        "CREATE TABLE SPOTLIGHTS ( id integer PRIMARY KEY AUTOINCREMENT, " +
                                " activeFrom VARCHAR(255), " +
                                " activeTo VARCHAR(255), " +
                                " campaign VARCHAR(255), " +
                                " itemId VARCHAR(255) NOT NULL, " +
                                " sectionId VARCHAR(255) NOT NULL, " +
                                " title VARCHAR(255)); ",
                        { db.execSQL("CREATE UNIQUE INDEX SPOTLIGHTS_itemId_sectionId_uindex on SPOTLIGHTS (itemId, sectionId);") },
                    )
                }
                // Step 40 creates VOUCHERS, keyed by uuid. Its block is left out, so no index is
                // made.
                40 -> {
                    createTable(
                        db, "VOUCHERS",
                        "CREATE TABLE VOUCHERS ( uuid VARCHAR(255) PRIMARY KEY NOT NULL, validFrom VARCHAR(255), validTo VARCHAR(255), campaign VARCHAR(255), code TEXT NOT NULL, codeType VARCHAR(255) NOT NULL, isAd INTEGER NOT NULL, name VARCHAR(255) NOT NULL, showOnMain INTEGER NOT NULL, description VARCHAR(255), discount VARCHAR(255), retailer VARCHAR(255), imageUrl VARCHAR(255), thumbImageUrl VARCHAR(255), linkText VARCHAR(255), link VARCHAR(255), voucherOrder INTEGER NOT NULL, backgroundColor INTEGER NOT NULL);"
                    )
                }
                // Step 41 adds sectionHeaderUrl to SECTIONS with no default, so existing rows get
                // NULL.
                41 -> {
                    addColumn(db, "SECTIONS", "sectionHeaderUrl", "ALTER TABLE SECTIONS ADD COLUMN sectionHeaderUrl TEXT;")
                }
                // Versions 42 and 43 share one branch. An upgrade across both drops and recreates
                // RECOMMENDATIONS twice with the same definition, and each pass discards its rows.
                42, 43 -> {
                    dropTable(db, "RECOMMENDATIONS")
                    createTable(
                        db,
                        "RECOMMENDATIONS",
                        "CREATE TABLE RECOMMENDATIONS ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, attribution TEXT, recommendationItemId TEXT(100) NOT NULL, identification TEXT NOT NULL, activeFrom TEXT(100), activeTo TEXT(100) );",
                    )
                }
                // Step 44 creates SECTION_RESTRICTIONS with only nullable text columns and no
                // index.
                44 -> {
                    createTable(
                        db, "SECTION_RESTRICTIONS",
                        "CREATE TABLE SECTION_RESTRICTIONS ( id integer PRIMARY KEY AUTOINCREMENT," +
                                " sectionId varchar(255)," +
                                " theme varchar(255)," +
                                " origin varchar(255));",
                    )
                }
                // Step 45 keeps only the row with the highest rowid in each itemId and listUuid
                // group. For example, rows 3 and 7 with the same pair leave only row 7. This must
                // run before the unique index is created, because creating the index fails while
                // duplicates remain. GROUP BY puts NULL keys into one group, so rows that both
                // have a NULL in the key are also reduced to one.
                45 -> {
                    // remove duplicate entries - keep latest one
                    db.execSQL(
                        "DELETE FROM ITEM_DETAILS WHERE rowid NOT IN (" +
                                "SELECT MAX(rowid) FROM ITEM_DETAILS GROUP BY itemId,listUuid)"
                    )
                    // create a unique index over itemId + listUuid so this must be unique
                    db.execSQL("CREATE UNIQUE INDEX ITEM_DETAILS_itemId_listUuid_uindex on ITEM_DETAILS (itemId, listUuid);")
                }
                // Step 46 uses plain execSQL instead of the createTable wrapper and adds no index,
                // so several assignments may share a toggleId.
                46 -> {
                    db.execSQL(
                        "CREATE TABLE FEATURE_TOGGLE_ASSIGNMENTS ( id integer PRIMARY KEY AUTOINCREMENT," +
                                " toggleId varchar(255) NOT NULL," +
                                " featureId varchar(255) NOT NULL," +
                                " featureScope varchar(255) NOT NULL," +
                                " toggleStateId VARCHAR(255), " +
                                " toggleStateName VARCHAR(255), " +
                                " tracking TEXT, " +
                                " assignment TEXT, " +
                                " payload TEXT);"
                    )
                }
                // Step 47 creates DISCOUNTS with a UNIQUE uuid of up to 36 characters. Steps 49
                // recreates it with the same definition.
                47 -> {
                    createTable(
                        db,
                        "DISCOUNTS",
                        "CREATE TABLE DISCOUNTS ( id integer PRIMARY KEY AUTOINCREMENT, " +
                                " uuid VARCHAR(36) UNIQUE, " +
                                " providerId VARCHAR(255), " +
                                " providerDiscountId TEXT, " +
                                " name TEXT, " +
                                " mappingItemId TEXT, " +
                                " newItemId TEXT, " +
                                " tag TEXT, " +
                                " existingItemSpec TEXT, newItemSpec TEXT," +
                                " activeFrom TEXT NULL, " +
                                " activeTo TEXT NULL); ",
                    )
                }
                // Step 48 rebuilds RECOMMENDATIONS and adds RECOMMENDATIONS_IN_SEARCH, which has
                // the identical column list.
                48 -> {
                    dropTable(db, "RECOMMENDATIONS")
                    createTable(
                        db,
                        "RECOMMENDATIONS",
                        "CREATE TABLE RECOMMENDATIONS ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, attribution TEXT, recommendationItemId TEXT(100) NOT NULL, identification TEXT NOT NULL, activeFrom TEXT(100), activeTo TEXT(100) );",
                    )
                    createTable(
                        db,
                        "RECOMMENDATIONS_IN_SEARCH",
                        "CREATE TABLE RECOMMENDATIONS_IN_SEARCH ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, attribution TEXT, recommendationItemId TEXT(100) NOT NULL, identification TEXT NOT NULL, activeFrom TEXT(100), activeTo TEXT(100) );",
                    )
                }
                // Step 49 drops DISCOUNTS and recreates it unchanged, which empties the table.
                49 -> {
                    dropTable(db, "DISCOUNTS")
                    createTable(
                        db,
                        "DISCOUNTS",
                        "CREATE TABLE DISCOUNTS ( id integer PRIMARY KEY AUTOINCREMENT, " +
                                " uuid VARCHAR(36) UNIQUE, " +
                                " providerId VARCHAR(255), " +
                                " providerDiscountId TEXT, " +
                                " name TEXT, " +
                                " mappingItemId TEXT, " +
                                " newItemId TEXT, " +
                                " tag TEXT, " +
                                " existingItemSpec TEXT, newItemSpec TEXT," +
                                " activeFrom TEXT NULL, " +
                                " activeTo TEXT NULL); ",
                    )
                }
                // Step 50 only drops the table, with no recreate.
                50 -> dropTable(db, "LINKED_PARTNER_LISTS")
                // Step 51 gives both item tables an attributes column, renames the pending queue
                // and creates a second queue for attribute changes.
                51 -> {
                    // Both item tables get the column through the wrapper, using the DEFAULT
                    // written in each statement.
                    addColumn(db, "BRING_LIST_PURCHASE_ITEMS", "attributes", "ALTER TABLE BRING_LIST_PURCHASE_ITEMS ADD COLUMN attributes TEXT DEFAULT [];")
                    addColumn(db, "BRING_LIST_RECENTLY_ITEMS", "attributes", "ALTER TABLE BRING_LIST_RECENTLY_ITEMS ADD COLUMN attributes TEXT DEFAULT [];")
                    // The rename must come before the next line, which already addresses the table
                    // by its new name. All queued rows move over with the rename.
                    db.execSQL("ALTER TABLE PENDING_REQUESTS RENAME TO PENDING_LIST_CHANGE_REQUESTS")
                    // Rows already queued get timestamp 0.
                    addColumn(db, "PENDING_LIST_CHANGE_REQUESTS", "timestamp", "ALTER TABLE PENDING_LIST_CHANGE_REQUESTS ADD COLUMN timestamp integer DEFAULT 0;")
                    // The new queue uses the same definition as the
                    // PENDING_ATTRIBUTE_CHANGE_REQUESTS entry in ACTIVE_TABLE_CREATE_STATEMENTS.
                    createTable(
                        db, "PENDING_ATTRIBUTE_CHANGE_REQUESTS", "CREATE TABLE PENDING_ATTRIBUTE_CHANGE_REQUESTS ("
                                + " id integer PRIMARY KEY AUTOINCREMENT,"
                                + " timestamp integer,"
                                + " uuid varchar(255),"
                                + " itemId varchar(255),"
                                + " listUuid varchar(255),"
                                + " operation varchar(255),"
                                + " attribute TEXT);",
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A mutable, nullable holder for one helper instance. It is null until some code assigns
         * it.
         */
        @JvmField
        var sInstance: BringDatabaseOpenHelper? = null

        /**
         * CREATE statements for the current tables and their indexes, meant to be run in array
         * order. SECTIONS comes before SECTION_ITEM, which references it, and each index statement
         * follows the CREATE of its table, so that order works on an empty database.
         */
        @JvmField
        val ACTIVE_TABLE_CREATE_STATEMENTS = arrayOf(
            "CREATE TABLE USER ( public_uuid varchar(255) primary key NOT NULL, email varchar(255), name varchar(255), photo_path varchar(255), push_enabled integer NOT NULL, plus_expiry integer, plus_tryout integer);",
            "CREATE TABLE NOTIFICATIONS ( uuid varchar(255) primary key NOT NULL, timestamp integer, listUuid varchar(255), type varchar(255), sender_uuid varchar(255), sender_name varchar(255), message varchar(255), recipient_device varchar(255));",
            "CREATE TABLE BRING_LIST ( uuid varchar(255) PRIMARY KEY NOT NULL, status varchar(255) NOT NULL);",
            "CREATE TABLE PENDING_LIST_CHANGE_REQUESTS ("
                    + " id integer PRIMARY KEY AUTOINCREMENT,"
                    + " timestamp integer,"
                    + " uuid varchar(255),"
                    + " listUuid varchar(255),"
                    + " purchase varchar(255),"
                    + " recently varchar(255),"
                    + " remove varchar(255),"
                    + " specification varchar(255),"
                    + " retryCount integer,"
                    + " latitude REAL,"
                    + " longitude REAL,"
                    + " altitude REAL,"
                    + " accuracy REAL"
                    + ");",
            "CREATE TABLE PENDING_ATTRIBUTE_CHANGE_REQUESTS ("
                    + " id integer PRIMARY KEY AUTOINCREMENT,"
                    + " timestamp integer,"
                    + " uuid varchar(255),"
                    + " itemId varchar(255),"
                    + " listUuid varchar(255),"
                    + " operation varchar(255),"
                    + " attribute TEXT"
                    + ");",
            "CREATE TABLE USER_LIST ( listUuid varchar(255) PRIMARY KEY NOT NULL, listName varchar(255) NOT NULL, listTheme varchar(255) NOT NULL);",
            "CREATE TABLE LIST_USER ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, publicUserUuid varchar(255) NOT NULL);",
            "CREATE TABLE BRING_LIST_PURCHASE_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, uuid varchar(255) NOT NULL, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, specification varchar(255) , attributes TEXT , lastModification integer, userItem integer NOT NULL, newItem integer);",
            "CREATE TABLE BRING_LIST_RECENTLY_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, uuid varchar(255) NOT NULL, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, specification varchar(255) , attributes TEXT , lastModification integer, userItem integer NOT NULL);",
            "CREATE TABLE ADS ( id integer PRIMARY KEY AUTOINCREMENT, data TEXT);",
            "CREATE TABLE ITEM_DETAILS ( id integer PRIMARY KEY AUTOINCREMENT, itemDetailUuid varchar(255), listUuid varchar(255), itemId varchar(255), userIconItemId varchar(255), userSectionId varchar(255), s3ImageUrl varchar(255), localRelativeImageUri varchar(255), assignedTo varchar(255));",
            "CREATE TABLE RECOMMENDATIONS ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, attribution TEXT, recommendationItemId TEXT(100) NOT NULL, identification TEXT NOT NULL, activeFrom TEXT(100), activeTo TEXT(100) );",
            "CREATE TABLE RECOMMENDATIONS_IN_SEARCH ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, attribution TEXT, recommendationItemId TEXT(100) NOT NULL, identification TEXT NOT NULL, activeFrom TEXT(100), activeTo TEXT(100) );",
            "CREATE TABLE MESSAGE ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  identifier TEXT NOT NULL, configuration TEXT NOT NULL, creationDate INTEGER NOT NULL, dismissalDate INTEGER, shownOnRun INTEGER DEFAULT -1, shownOnDate INTEGER, sortOrder INTEGER DEFAULT 0);",
            "CREATE TABLE BUNDLES ( identifier TEXT(255) PRIMARY KEY NOT NULL, data TEXT);",
            "CREATE TABLE LINKED_PARTNER_LISTS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, partnerListId varchar(255) NOT NULL, partnerListName TEXT NOT NULL, isLinked integer NOT NULL, origin varchar(255) NOT NULL);",
            "CREATE TABLE LOYALTY_CARDS ( uuid varchar(255) PRIMARY KEY NOT NULL, name varchar(255) NOT NULL," +
                    " code TEXT NOT NULL, codeType varchar(255) NOT NULL, retailer varchar(255) NOT NULL," +
                    " backgroundColor varchar(255) NOT NULL, logoImage TEXT NOT NULL, showOnMain integer NOT NULL, cardOrder integer NOT NULL);",
            "CREATE TABLE VOUCHERS ( uuid VARCHAR(255) PRIMARY KEY NOT NULL, validFrom VARCHAR(255), validTo VARCHAR(255), campaign VARCHAR(255), code TEXT NOT NULL, codeType VARCHAR(255) NOT NULL, isAd INTEGER NOT NULL, name VARCHAR(255) NOT NULL, showOnMain INTEGER NOT NULL, description VARCHAR(255), discount VARCHAR(255), retailer VARCHAR(255), imageUrl VARCHAR(255), thumbImageUrl VARCHAR(255), linkText VARCHAR(255), link VARCHAR(255), voucherOrder INTEGER NOT NULL, backgroundColor INTEGER NOT NULL);",
            "CREATE TABLE ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, itemName varchar(255) NOT NULL, itemId varchar(255) NOT NULL, itemValidFrom varchar(255), itemValidTo varchar(255), specification varchar(255) NOT NULL, icon varchar(255) NOT NULL, articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT NULL);",
            "CREATE TABLE SECTIONS ( id integer PRIMARY KEY AUTOINCREMENT, sectionName varchar(255) NOT NULL, sectionId varchar(255) NOT NULL, sectionValidFrom varchar(255), sectionValidTo varchar(255), isDefaultCatalogSection TINYINT, promotedSectionPosition INTEGER, promotedSectionOrder INTEGER, articleLanguage varchar(255) NOT NULL, sectionHeaderUrl TEXT, origin varchar(255) NOT NULL);",
            "CREATE TABLE SECTION_ITEM ( id integer constraint SECTION_ITEM_pk PRIMARY KEY AUTOINCREMENT, section_id integer NOT NULL references SECTIONS on delete cascade, itemId varchar(255) NOT NULL);",
            "CREATE INDEX ITEMS_articleLanguage_index on ITEMS (articleLanguage);",
            "CREATE INDEX SECTIONS_sectionId_index on SECTIONS (sectionId);",
            "CREATE INDEX SECTIONS_articleLanguage_index on SECTIONS (articleLanguage);",
            "CREATE INDEX ITEMS_itemId_index on ITEMS (itemId);",
            "CREATE UNIQUE INDEX SECTIONS_sectionId_articleLanguage_uindex on SECTIONS (sectionId, articleLanguage);",
            "CREATE UNIQUE INDEX ITEMS_itemId_articleLanguage_uindex on ITEMS (itemId, articleLanguage);",
            "CREATE UNIQUE INDEX ITEMS_section_id_itemId_uindex on SECTION_ITEM (section_id, itemId);",
            "CREATE TABLE ITEMICONS ( id integer PRIMARY KEY AUTOINCREMENT, itemId varchar(255) NOT NULL, iconId varchar(255) NOT NULL, icon TEXT, articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT NULL);",
            "CREATE UNIQUE INDEX ITEMICONS_itemId_articleLanguage_uindex on ITEMICONS (itemId, articleLanguage);",
            "CREATE TABLE ITEMTRANSLATIONS ( id integer PRIMARY KEY AUTOINCREMENT, itemId varchar(255) NOT NULL, itemName varchar(255) NOT NULL, articleLanguage varchar(255) NOT NULL, origin varchar(255) NOT NULL);",
            "CREATE UNIQUE INDEX ITEMTRANSLATIONS_itemId_articleLanguage_uindex on ITEMTRANSLATIONS (itemId, articleLanguage);",
            "CREATE TABLE SPOTLIGHTS ( id integer PRIMARY KEY AUTOINCREMENT, " +
                    " activeFrom VARCHAR(255), " +
                    " activeTo VARCHAR(255), " +
                    " campaign VARCHAR(255), " +
                    " itemId VARCHAR(255) NOT NULL, " +
                    " sectionId VARCHAR(255) NOT NULL, " +
                    " title VARCHAR(255)); ",
            "CREATE UNIQUE INDEX SPOTLIGHTS_itemId_sectionId_uindex on SPOTLIGHTS (itemId, sectionId);",
            "CREATE TABLE SECTION_RESTRICTIONS ( id integer PRIMARY KEY AUTOINCREMENT," +
                    " sectionId varchar(255)," +
                    " theme varchar(255)," +
                    " origin varchar(255));",
            "CREATE UNIQUE INDEX ITEM_DETAILS_itemId_listUuid_uindex on ITEM_DETAILS (itemId, listUuid);",
            "CREATE TABLE DISCOUNTS ( id integer PRIMARY KEY AUTOINCREMENT, " +
                    " uuid VARCHAR(36) UNIQUE, " +
                    " providerId VARCHAR(255), " +
                    " providerDiscountId TEXT, " +
                    " name TEXT, " +
                    " mappingItemId TEXT, " +
                    " newItemId TEXT, " +
                    " tag TEXT, " +
                    " existingItemSpec TEXT, newItemSpec TEXT," +
                    " activeFrom TEXT NULL, " +
                    " activeTo TEXT NULL); ",
            "CREATE TABLE FEATURES ( id integer PRIMARY KEY AUTOINCREMENT," +
                    " featureId varchar(255), userUuid varchar(255), expiry integer, softExpiry integer);",

        )
    }
}
