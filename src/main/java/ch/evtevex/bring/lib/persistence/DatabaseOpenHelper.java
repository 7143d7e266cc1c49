/*
 * Creates and migrates the app's SQLite database, named "bring", at schema version 31. A shared
 * instance is handed out through a synchronized factory that keeps only the application context.
 * On a fresh install onCreate runs every statement in ACTIVE_TABLE_CREATE_STATEMENTS. On an
 * existing database onUpgrade steps through each version from oldVersion + 1 to newVersion and
 * applies that version's changes in turn. Versions 27 and 28 first check whether their column
 * already exists before altering the MESSAGE table.
 */
package ch.evtevex.bring.lib.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Lazily created and then reused for the life of the process; only getInstance assigns it.
     */
    private static DatabaseOpenHelper sInstance;

    protected DatabaseOpenHelper(final Context context) {
        // The version 31 must equal the highest case in onUpgrade; raising it without adding a
        // case leaves existing databases unchanged for that step.
        super(context, "bring", null, 31);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a helper.
     */
    public static synchronized DatabaseOpenHelper getInstance(final Context context) {
        if (sInstance == null) {
            // Storing the application context rather than the caller's context keeps the
            // long-lived singleton from holding an Activity.
            sInstance = new DatabaseOpenHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * onCreate runs these in array order on a brand-new database, and onUpgrade is not called
     * then. This array alone therefore decides the tables that new installs start with, while
     * existing installs get theirs from the upgrade steps.
     */
    private final String[] ACTIVE_TABLE_CREATE_STATEMENTS = {
        "CREATE TABLE USER_BRING_ITEMS ( key varchar(255) primary key  NOT NULL);",
	    "CREATE TABLE USER ( public_uuid varchar(255) primary key NOT NULL, email varchar(255), name varchar(255), photo_path varchar(255), push_enabled integer NOT NULL, plus_expiry integer, plus_tryout integer);",
	    "CREATE TABLE NOTIFICATIONS ( uuid varchar(255) primary key NOT NULL, timestamp integer, listUuid varchar(255), type varchar(255), sender_uuid varchar(255), sender_name varchar(255), message varchar(255), recipient_device varchar(255));",
	    "CREATE TABLE BRING_LIST ( uuid varchar(255) PRIMARY KEY NOT NULL, status varchar(255) NOT NULL);",
	    "CREATE TABLE PENDING_REQUESTS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255), senderDeviceToken varchar(255), purchase varchar(255), recently varchar(255), remove varchar(255), specification varchar(255), retryCount integer, latitude REAL, longitude REAL, altitude REAL, accuracy REAL);",
	    "CREATE TABLE FEATURES ( id integer PRIMARY KEY AUTOINCREMENT, featureId varchar(255), userUuid varchar(255), expiry integer);",
		"CREATE TABLE USER_LIST ( listUuid varchar(255) PRIMARY KEY NOT NULL, listName varchar(255) NOT NULL, listTheme varchar(255) NOT NULL);",
		"CREATE TABLE LIST_USER ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, publicUserUuid varchar(255) NOT NULL);",
		"CREATE TABLE BRING_LIST_PURCHASE_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, specification varchar(255) , lastModification integer, userItem integer NOT NULL, newItem integer);",
		"CREATE TABLE BRING_LIST_RECENTLY_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, specification varchar(255) , lastModification integer, userItem integer NOT NULL);",
		"CREATE TABLE ADS ( id integer PRIMARY KEY AUTOINCREMENT, data TEXT);",
		"CREATE TABLE ITEM_DETAILS ( id integer PRIMARY KEY AUTOINCREMENT, itemDetailUuid varchar(255), listUuid varchar(255), itemId varchar(255), userIconItemId varchar(255), userSectionId varchar(255), s3ImageUrl varchar(255), localRelativeImageUri varchar(255), assignedTo varchar(255));",
        "CREATE TABLE TEMPLATE (\n"
		+ "    _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
		+ "    uuid TEXT(100) NOT NULL,\n"
		+ "    name TEXT NOT NULL,\n"
		+ "    author TEXT NOT NULL,\n"
		+ "    imageUrl TEXT NOT NULL,\n"
		+ "    linkOutUrl TEXT NOT NULL,\n"
		+ "    contentVersion INTEGER NOT NULL,\n"
		+ "    contentSrcUrl TEXT NOT NULL,\n"
		+ "    importCount INTEGER NOT NULL,\n"
		+ "    type TEXT(255) NOT NULL,\n"
		+ "    modificationDateUtc TEXT NOT NULL,\n"
		+ "    promotionConfig TEXT NOT NULL,\n"
		+ "    position INTEGER NOT NULL\n"
		+ ")",
	    "CREATE TABLE RECOMMENDATIONS (\n"
		+ "    _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
		+ "    listUuid TEXT(100) NOT NULL,\n"
		+ "    articleLanguage TEXT(10) NOT NULL,\n"
		+ "    recommendations TEXT NOT NULL\n"
		+ "\n"
		+ "\n"
		+ ")",
	    "CREATE TABLE MESSAGE (\n"
		+ "    _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
		+ "    identifier TEXT(255) NOT NULL,\n"
		+ "    configuration TEXT NOT NULL,\n"
		+ "    creationDate INTEGER NOT NULL,\n"
		+ "    dismissalDate INTEGER NULL,\n"
		+ "    shownOnRun INTEGER DEFAULT -1,\n"
		+ "    shownOnDate INTEGER NULL\n"
		+ ")",
	    "CREATE TABLE BUNDLES ( identifier TEXT(255) PRIMARY KEY NOT NULL, data TEXT);",
	    "CREATE TABLE LINKED_PARTNER_LISTS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, partnerListId varchar(255) NOT NULL, partnerListName TEXT NOT NULL, isLinked integer NOT NULL, origin varchar(255) NOT NULL);",
	    "CREATE TABLE LOYALTY_CARDS ( uuid varchar(255) PRIMARY KEY NOT NULL, name varchar(255) NOT NULL, code TEXT NOT NULL, codeType varchar(255) NOT NULL, retailer varchar(255) NOT NULL, backgroundColor varchar(255) NOT NULL, logoImage TEXT NOT NULL, showOnMain integer NOT NULL, cardOrder integer NOT NULL);",
	};

    @Override
    public void onCreate(final SQLiteDatabase db) {
        Timber.i("creating fresh database");

        for (final String statement : ACTIVE_TABLE_CREATE_STATEMENTS) {
            // Each statement runs in turn; any SQL error propagates out of onCreate.
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Timber.i("current version: %d --- newVersion: %d", oldVersion, newVersion);

        // Each intermediate version is applied once and in order. For example, oldVersion 28 and
        // newVersion 31 run steps 29, 30 and 31, creating BUNDLES, LINKED_PARTNER_LISTS and
        // LOYALTY_CARDS. Step numbers without a matching case do nothing.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            Timber.i("Upgrading from version %d to %d", i - 1, i);

            switch (i) {
                // Steps start at 15; a database older than version 14 gets no case for its earlier
                // steps.
                case 15:
                    db.execSQL("CREATE TABLE PENDING_REQUESTS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255), senderDeviceToken varchar(255), purchase varchar(255), recently varchar(255), remove varchar(255), specification varchar(255), retryCount integer, latitude REAL, longitude REAL, altitude REAL, accuracy REAL);");
                    break;
                case 16:
                    db.execSQL("CREATE TABLE FEATURES ( id integer PRIMARY KEY AUTOINCREMENT, featureId varchar(255), userUuid varchar(255), expiry integer);");
                    // Both columns are nullable, so existing USER rows are kept and read back as
                    // null.
                    db.execSQL("ALTER TABLE USER ADD COLUMN plus_expiry integer;");
                    db.execSQL("ALTER TABLE USER ADD COLUMN plus_tryout integer;");
                    break;
                case 17:
                    db.execSQL("ALTER TABLE USER_BRING_ITEMS ADD COLUMN section varchar(255);");
                    // Every existing row gets the same fixed section value, because the new column
                    // would otherwise be null.
                    db.execSQL("UPDATE USER_BRING_ITEMS SET section = 'Eigene Artikel';");
                    break;
                case 18:
                    db.execSQL("CREATE TABLE USER_LIST ( listUuid varchar(255) PRIMARY KEY NOT NULL, listName varchar(255) NOT NULL, listTheme varchar(255) NOT NULL);");
                    db.execSQL("CREATE TABLE LIST_USER ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, publicUserUuid varchar(255) NOT NULL);");
                    db.execSQL("CREATE TABLE BRING_LIST_PURCHASE_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, specification varchar(255) , lastModification integer, userItem integer NOT NULL, newItem integer);");
                    db.execSQL("CREATE TABLE BRING_LIST_RECENTLY_ITEMS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, key varchar(255) NOT NULL, name varchar(255) NOT NULL, specification varchar(255) , lastModification integer, userItem integer NOT NULL);");
                    // NOTIFICATIONS is dropped and recreated, so any stored notification rows are
                    // lost at this step.
                    db.execSQL("DROP TABLE NOTIFICATIONS");
	                db.execSQL("CREATE TABLE NOTIFICATIONS ( uuid varchar(255) primary key NOT NULL, timestamp integer, listUuid varchar(255), type varchar(255), sender_uuid varchar(255), sender_name varchar(255), message varchar(255), recipient_device varchar(255));");
                    break;
                case 19:
                    db.execSQL("CREATE TABLE ADS ( id integer PRIMARY KEY AUTOINCREMENT, data TEXT);");
                    break;
	            case 20:
		            db.execSQL("CREATE TABLE ITEM_DETAILS ( id integer PRIMARY KEY AUTOINCREMENT, itemDetailUuid varchar(255), listUuid varchar(255), itemId varchar(255), userIconItemId varchar(255), userSectionId varchar(255), s3ImageUrl varchar(255), localRelativeImageUri varchar(255), assignedTo varchar(255));");
		            break;
	            // Steps 21 and 23 change nothing, but the version still advances through them.
	            case 21:
			            break;
	            case 22:
					// Existing purchase rows get null in the new column because no default is
					// given.
					db.execSQL("ALTER TABLE BRING_LIST_PURCHASE_ITEMS ADD COLUMN newItem INTEGER;");
					Timber.i("added \"newItem\" column to table %s", "BRING_LIST_PURCHASE_ITEMS");
		            break;
	            case 23:
		            break;
	            case 24:
                    db.execSQL("CREATE TABLE RECOMMENDATIONS (\n"
                            + "    _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                            + "    listUuid TEXT(100) NOT NULL,\n"
                            + "    articleLanguage TEXT(10) NOT NULL,\n"
                            + "    recommendations TEXT NOT NULL\n"
                            + "\n"
                            + "\n"
                            + ")");
		            break;

	            case 25:
					db.execSQL("CREATE TABLE MESSAGE (\n"
						+ "    _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
						+ "    identifier TEXT(255) NOT NULL,\n"
						+ "    configuration TEXT NOT NULL,\n"
						+ "    creationDate INTEGER NOT NULL,\n"
						+ "    dismissalDate INTEGER NULL,\n"
						+ "    shownOnRun INTEGER DEFAULT -1,\n"
						+ "    shownOnDate INTEGER NULL\n"
						+ ")");
		            break;
	            case 26:
	            	// The DEFAULT 0 fills these columns in for requests that were already queued.
	            	db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN latitude REAL DEFAULT 0;");
	            	db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN longitude REAL DEFAULT 0;");
	            	db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN altitude REAL DEFAULT 0;");
	            	db.execSQL("ALTER TABLE PENDING_REQUESTS ADD COLUMN accuracy REAL DEFAULT 0;");
		            break;
	            case 27:
		            // SELECT * is run only to read the table's column names from the cursor;
		            // getColumnIndex returns -1 when a column is absent.
		            final Cursor cursor = db.rawQuery("SELECT * FROM MESSAGE", new String[0]);
		            if (cursor.getColumnIndex("shownOnRun") != -1) {
			            // If the column is already present, the ALTER would fail on a duplicate
			            // column, so it is skipped and an exception is reported to Crashlytics
			            // instead of being thrown.
			            Crashlytics.logException(new IllegalStateException("tried to update database "));
		            } else {
			            db.execSQL("ALTER TABLE MESSAGE ADD COLUMN shownOnRun INTEGER DEFAULT -1;");
		            }
		            // The cursor is closed in both branches; an exception from execSQL would skip
		            // this close.
		            cursor.close();
		            break;
	            case 28:
		            final Cursor cursor2 = db.rawQuery("SELECT * FROM MESSAGE", new String[0]);
		            if (cursor2.getColumnIndex("shownOnDate") != -1) {
			            Crashlytics.logException(new IllegalStateException("tried to update database "));
		            } else {
			            Timber.i("column shownOnDate not found --> adding it");
			            db.execSQL("ALTER TABLE MESSAGE ADD COLUMN shownOnDate INTEGER;");
		            	// Messages already shown (shownOnRun > 0) get the upgrade time as their
		            	// shown date, since the real date is not stored anywhere; the others keep
		            	// null.
		            	db.execSQL("UPDATE MESSAGE SET shownOnDate = "+ System.currentTimeMillis() + " WHERE shownOnRun > 0;");
		            }
		            cursor2.close();
		            break;
	            case 29:
					db.execSQL("CREATE TABLE BUNDLES ( identifier TEXT(255) PRIMARY KEY NOT NULL, data TEXT);");
	            	break;
	            case 30:
					db.execSQL("CREATE TABLE LINKED_PARTNER_LISTS ( id integer PRIMARY KEY AUTOINCREMENT, listUuid varchar(255) NOT NULL, partnerListId varchar(255) NOT NULL, partnerListName TEXT NOT NULL, isLinked integer NOT NULL, origin varchar(255) NOT NULL);");
		            break;
	            case 31:
					// Must stay identical to the LOYALTY_CARDS statement in
					// ACTIVE_TABLE_CREATE_STATEMENTS, so that upgraded and fresh databases end up
					// with the same table.
					db.execSQL("CREATE TABLE LOYALTY_CARDS ( uuid varchar(255) PRIMARY KEY NOT NULL, name varchar(255) NOT NULL, code TEXT NOT NULL, codeType varchar(255) NOT NULL, retailer varchar(255) NOT NULL, backgroundColor varchar(255) NOT NULL, logoImage TEXT NOT NULL, showOnMain integer NOT NULL, cardOrder integer NOT NULL);");
	            	break;
            }
        }
    }

}
