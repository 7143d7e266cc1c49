/*
 * Opens an email compose screen through a chooser in three variants. The feedback and support
 * mails go to one fixed address and differ only in subject. Their body is the debug information
 * from DebugInformationHelper, placed under four blank lines. The share mail has no set recipient
 * and fills a localized message with an item key and a hash of that key.
 */
package ch.evtevex.bring.settings.intenthelpers

import android.content.Context
import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.model.BringItem
import ch.evtevex.bring.settings.R

import com.google.common.base.Charsets
import com.google.common.hash.Hashing

fun sendFeedbackEmail(context: Context, userSettings: BringUserSettings) {
    // ACTION_SENDTO with a mailto URI matches only apps that handle mailto links, which keeps
    // other share targets out of the chooser.
    context.startActivity(
            Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null)).apply {
                        // The newlines put the debug block below an empty area where the user can
                        // type.
                        putExtra(Intent.EXTRA_TEXT, "\n\n\n\n" + DebugInformationHelper.debugInfo(context, userSettings))
                        putExtra(Intent.EXTRA_SUBJECT, "Feedback App!")
                    }, context.getString(R.string.SEND_EMAIL)))
}

fun sendSupportEmail(context: Context, userSettings: BringUserSettings) {
    context.startActivity(
            Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null)).apply {
                        putExtra(Intent.EXTRA_SUBJECT, "App! Support")
                        putExtra(Intent.EXTRA_TEXT, "\n\n\n\n" + DebugInformationHelper.debugInfo(context, userSettings))
                    }, context.getString(R.string.SEND_EMAIL)))
}

fun sendShareEmail(context: Context, item: BringItem) {
    context.startActivity(
            Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)).apply {
                        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.SHAREABLE_MAIL_SUBJECT))
                        // The murmur3_32 hash is computed over the key's ISO-8859-1 bytes, and
                        // Guava's HashCode.toString turns it into lowercase hex. The hash fills
                        // the first format argument and the raw key the second.
                        putExtra(Intent.EXTRA_TEXT,
                                "\n\n" + context.getString(R.string.SHAREABLE_MESSAGE,
                                        Hashing.murmur3_32().hashString(item.key, Charsets.ISO_8859_1).toString(),
                                        item.key)
                        )
                    }, context.getString(R.string.SEND_EMAIL)))
}
