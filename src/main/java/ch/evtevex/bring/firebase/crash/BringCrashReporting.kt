package ch.evtevex.bring.firebase.crash

import javax.inject.Inject

import timber.log.Timber

/**
 * Wraps the firebase crash api.
 */
class BringCrashReporting @Inject constructor(private val bringFirebaseCrash: BringFirebaseCrash) {

    /**
     * use this method for logging crashreports.
     * logs of a crashreport can be helpful to track what happened.
     *
     * @param format gets parsed via [String.format]
     * @param args these objects are used in the parsing of [format]
     */
    fun log(format: String, vararg args: Any?) {
        // Without args the text is sent verbatim, so a literal % in a plain message is never
        // treated as a format specifier.
        if (args.size == 0) {
            bringFirebaseCrash.crashlytics.log(format)
        } else {
            // only format the string if arguments are passed
            bringFirebaseCrash.crashlytics.log(saveStringFormat(format, *args))
        }
        // This always goes through saveStringFormat, so a message that fails to format still logs
        // the fallback text instead of throwing.
        Timber.d("log to crashreporting: ${saveStringFormat(format, *args)}")
    }

    /**
     * logs the message and reports the throwable to crash reporting.
     *
     * @param throwable cause of the considered problem
     * @param message gets parsed via [String.format]
     * @param args these objects are used in the parsing of [message]
     */
    fun logAndReport(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.e(throwable, message, *args)
        log(message, *args)
        report(throwable)
    }

    /**
     * logs the message and reports the throwable to crash reporting.
     *
     * @param tag tag for timber
     * @param throwable cause of the considered problem
     * @param message gets parsed via [String.format]
     * @param args these objects are used in the parsing of [message]
     */
    fun logAndReport(tag: String, throwable: Throwable, message: String, vararg args: Any?) {
        // A Timber tag applies only to the next log call, so it must directly precede Timber.e.
        Timber.tag(tag)
        Timber.e(throwable, message, *args)
        log(message, *args)
        report(throwable)
    }

    /**
     * reports the throwable as a non-fatal to crash reporting.
     *
     * @param t cause of the considered problem
     */
    fun report(t: Throwable) {
        bringFirebaseCrash.crashlytics.recordException(t)
    }

    companion object {
        @JvmStatic
        fun saveStringFormat(format: String, vararg args: Any?): String {
            // Catches any Throwable, so a bad pattern or mismatched args never makes logging
            // throw. It returns the raw format and args instead.
            return try {
                String.format(format, *args)
            } catch (throwable: Throwable) {
                "invalid format string: $format args: ${args.contentToString()}"
            }
        }
    }
}
