/*
 * Keeps messages, each a JSON configuration under an identifier, in the MESSAGE table and tracks
 * when they were shown and dismissed. Statements come from the MessageEntityModel and
 * BringMessageEntity factory and are compiled against the plain SQLiteDatabase, but every write
 * runs through BriteDatabase with the table name, so its observers of MESSAGE are notified.
 * dismissMessage writes the current time into dismissalDate; once that is set,
 * addOrUpdateIfNotAlreadyDismissed leaves the row's configuration unchanged and deleteExcept never
 * deletes it.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.lib.persistence.MessageEntityModel;

import com.google.common.collect.Lists;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

@Singleton
public class BringMessageDao
{
	private final BriteDatabase briteDatabase;
	private final SQLiteDatabase database;

	@Inject
	public BringMessageDao(BriteDatabase briteDatabase, SQLiteDatabase database)
	{
		this.briteDatabase = briteDatabase;
		this.database = database;
	}

	public List<BringMessageEntity> getAllNotAlreadyDismissed()
	{
		SqlDelightStatement query = BringMessageEntity.Companion.getFACTORY().select_all_active();
		// Reads go straight to SQLiteDatabase; the finally block closes the cursor even when
		// mapping a row throws.
		Cursor cursor = database.rawQuery(query.statement, null);

		try {
			List<BringMessageEntity> result = Lists.newArrayList();

			while (cursor.moveToNext()) {
				BringMessageEntity resultItem = BringMessageEntity.Companion.getFACTORY().select_all_activeMapper().map(cursor);
				result.add(resultItem);
			}

			return result;

		} finally {
			cursor.close();
		}
	}

	public void addOrUpdateIfNotAlreadyDismissed(String identifier, String jsonConfig)
	{
		// The lookup and the insert or update share one transaction, so they commit together or
		// not at all.
		BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
		try {
			final SqlDelightStatement query = BringMessageEntity.Companion.getFACTORY().select_by_identifier(identifier);
			final Cursor cursor = briteDatabase.query(query.statement, identifier);

			try {
				// No row means a fresh insert; otherwise the first row is read and its
				// configuration replaced only while dismissalDate is null or 0.
				if (cursor.getCount() == 0) {

					addMessage(identifier, jsonConfig);

				} else {
					cursor.moveToNext();

					final BringMessageEntity messageEntity = BringMessageEntity.Companion.getFACTORY().select_by_identifierMapper().map(cursor);

					if (messageEntity.dismissalDate() == null || messageEntity.dismissalDate() == 0L) {
						updateMessageConfig(identifier, jsonConfig);
					}

				}
			} finally {
				cursor.close();
			}

			// Without markSuccessful, end() rolls the transaction back, so an exception anywhere
			// above discards the write.
			transaction.markSuccessful();
		} finally {
			transaction.end();
		}
	}

	public void dismissMessage(String identifier)
	{
		final MessageEntityModel.Update_date_dismissed update = new MessageEntityModel.Update_date_dismissed(database);
		update.bind(DateTime.now().getMillis(), identifier);

		briteDatabase.executeUpdateDelete("MESSAGE", update.program);
	}

	public void setShownRunAndDate(String identifier, Long shownOnRun, Long shownPeriod)
	{
		final MessageEntityModel.Update_shown_on_run update = new MessageEntityModel.Update_shown_on_run(database);
		update.bind(shownOnRun, shownPeriod, identifier);

		briteDatabase.executeUpdateDelete("MESSAGE", update.program);
	}

	public void deleteAll()
	{
		final MessageEntityModel.Delete_all delete = new MessageEntityModel.Delete_all(database);

		briteDatabase.executeUpdateDelete("MESSAGE", delete.program);
	}

	public void deleteExcept(List<String> messageIdsToKeep)
	{
		// quotes inside an identifier are doubled so the SQL literal stays intact
		List<String> identifiersInQuotes = Lists.transform(messageIdsToKeep, input -> "'" + StringUtils.replace(input, "'", "''") + "'");
		// Deletes only undismissed rows with a non-empty identifier outside the list; for example,
		// ids [a, b'c] give identifier NOT IN ('a', 'b''c'). Dismissed rows and rows with an empty
		// identifier are always kept.
		String whereClause = String.format("(dismissalDate IS NULL OR dismissalDate = '') AND identifier <>'' AND identifier NOT IN (%s)",
				StringUtils.join(identifiersInQuotes, ", "));


		briteDatabase.delete("MESSAGE", whereClause);
	}

	private void updateMessageConfig(String identifier, String jsonConfig)
	{
		MessageEntityModel.Update_configuration update = new MessageEntityModel.Update_configuration(database);
		// Replacing the configuration also stamps the current time in milliseconds alongside it.
		update.bind(jsonConfig, DateTime.now().getMillis(), identifier);

		briteDatabase.executeUpdateDelete("MESSAGE", update.program);
	}

	private void addMessage(String identifier, String jsonConfig)
	{
		final MessageEntityModel.Insert_row insert = new MessageEntityModel.Insert_row(database);
		insert.bind(identifier, jsonConfig, DateTime.now().getMillis());

		briteDatabase.executeUpdateDelete("MESSAGE", insert.program);
	}

}
