/*
 * Sends each SQLBrite log message to Timber at debug level, tagging it SQLBrite just before
 * logging.
 */
package ch.evtevex.bring.persistence.dagger;

import com.squareup.sqlbrite2.SqlBrite;

import timber.log.Timber;

public final class BringPersistenceModuleSqlBriteLogger implements SqlBrite.Logger {
    @Override
    public void log(final String message) {
        Timber.Forest.tag("SQLBrite");
        Timber.Forest.d(message);
    }
}
