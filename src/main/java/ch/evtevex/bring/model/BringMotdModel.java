/*
 * Picks a message of the day for a given date from messages read out of a raw XML resource. The
 * first getMotd call fills two maps through loadMessages. One map holds fixed messages keyed by
 * "dd.MM" date, and the other holds message lists keyed by weekday name. getMotd then tries the
 * exact date, then a random entry for the weekday, and finally falls back to a string resource.
 * The maps are instance state kept for later calls, so the parse normally runs once per instance.
 */
package ch.evtevex.bring.model;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import ch.evtevex.bring.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

// message of the day model
public class BringMotdModel {

    private static final String TAG = BringMotdModel.class.getName();
    /**
     * Formats only day and month, so a key like "24.12" matches that date in every year; the Dates
     * keys in the XML must use this two-digit, dot-separated form.
     */
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd.MM");

    // day of week --> messages
    private Map<String, List<String>> days = new HashMap<String, List<String>>();

    // date --> message
    private Map<String, String> dates = new HashMap<String, String>();

    private Context context;

    public BringMotdModel(Context context) {
        this.context = context;
    }

    private String getDateAsString(DateTime date) {
        return date.toString(dateTimeFormatter);
    }

    private String getDayAsString(DateTime date) {
        // Maps Joda's ISO weekday (1 = Monday to 7 = Sunday) to the exact key text expected under
        // Days in the XML; the switch covers all seven values, so the null start value is not
        // returned for a valid DateTime.
        String day = null;
        switch (date.getDayOfWeek()) {
            case DateTimeConstants.MONDAY:
                day = "Montag";
                break;
            case DateTimeConstants.TUESDAY:
                day = "Dienstag";
                break;
            case DateTimeConstants.WEDNESDAY:
                day = "Mittwoch";
                break;
            case DateTimeConstants.THURSDAY:
                day = "Donnerstag";
                break;
            case DateTimeConstants.FRIDAY:
                day = "Freitag";
                break;
            case DateTimeConstants.SATURDAY:
                day = "Samstag";
                break;
            case DateTimeConstants.SUNDAY:
                day = "Sonntag";
                break;
        }
        return day;
    }

    /**
     * Walks the XML once, using two flags to know whether it is inside the Days or the Dates
     * section; the last "key" text read names the weekday or date that the following tags belong
     * to. Under Days, a key sets the weekday, an array starts a new list for it and each string is
     * appended, so a string must come after the array for its weekday. Under Dates, a key sets the
     * date and the next string becomes its message. Tags other than key, array and string are
     * passed over.
     */
    private void loadMessages() throws IOException, XmlPullParserException {
        Resources r = context.getResources();
        InputStream is = r.openRawResource(R.raw.motd);
        try {

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);

        XmlPullParser xpp = factory.newPullParser();

        String key = null;
        String date = null;

        boolean parsingDays = false;
        boolean parsingDates = false;

        // A null encoding lets the parser detect the encoding itself.
        xpp.setInput(is, null);

        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (xpp.getName().equals("key")) {
                    // nextText consumes the text and moves to the key's end tag, so the next call
                    // to next() continues after it.
                    String dictKey = xpp.nextText();
                    if ("Days".equals(dictKey)) {
                        parsingDays = true;
                        parsingDates = false;
                    }
                    else if ("Dates".equals(dictKey)) {
                        parsingDays = false;
                        parsingDates = true;
                    }
                    else if (parsingDays) {
                        key = dictKey;
                    }
                    else if (parsingDates) {
                        date = dictKey;
                    }
                }
                else if (xpp.getName().equals("array")) {
                    if (parsingDays) {
                        // Replaces any list already stored for this weekday, so a repeated weekday
                        // keeps only its last array.
                        days.put(key, new ArrayList<String>());
                    }
                }
                else if (xpp.getName().equals("string")) {
                    if (parsingDays) {
                        days.get(key).add(xpp.nextText());
                    } else if (parsingDates) {
                        dates.put(date, xpp.nextText());
                    }
                }
            }
            eventType = xpp.next();
        }
        } finally {
            // Closes the raw resource stream both on a normal end and when parsing throws.
            is.close();
        }
    }

    public String getMotd(DateTime date) {
        // Loads when either map is empty; a failed parse is only logged, and lookups then run on
        // whatever was put into the maps before the failure.
        if (days.isEmpty() || dates.isEmpty()) {
            try {
                loadMessages();
            } catch (XmlPullParserException e) {
                Log.e(TAG, "Error parsing motd xml: " + e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, "Error parsing motd xml: " + e.getMessage());
            }
        }

        // Example: a date of 24 December gives the key "24.12"; a date entry wins over any weekday
        // message.
        String motd = dates.get(getDateAsString(date));
        if (motd == null) {
            List<String> listForDay = days.get(getDayAsString(date));

            if (listForDay != null && !listForDay.isEmpty()) {
                // Shuffling the stored list and taking its first element picks a random message;
                // it also leaves the cached list reordered for later calls.
                Collections.shuffle(listForDay);
                motd = listForDay.iterator().next();
            }
            else {
                // Used when the weekday has no list or an empty one, including when loading
                // failed.
                motd = context.getResources().getString(R.string.THANK_YOU);
            }
        }
        return motd;
    }

}
