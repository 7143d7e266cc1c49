/*
 * Keeps a Facebook SDK AppEventsLogger, supplied at construction, in a private final field.
 */
package ch.evtevex.bring.helpers;

import com.facebook.appevents.AppEventsLogger;

public class BringFacebookAppEventsLogger {
	private final AppEventsLogger appEventsLogger;

	public BringFacebookAppEventsLogger(final AppEventsLogger appEventsLogger) {
		this.appEventsLogger = appEventsLogger;
	}
}
