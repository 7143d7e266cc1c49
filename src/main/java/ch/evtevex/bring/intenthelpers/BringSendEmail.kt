/*
 * Builds mailto intents and shows them through an email chooser started on the given context.
 * Feedback and support mails go to a fixed address, with debug information from
 * DebugInformationHelper appended to the body. The item share mail has no recipient and carries
 * the item key together with its hash.
 */
package ch.evtevex.bring.intenthelpers

import android.content.Context
import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.R
import ch.evtevex.bring.helpers.DebugInformationHelper
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringItem

import com.google.common.base.Charsets
import com.google.common.hash.Hashing

fun sendFeedbackEmail(context: Context,
  userSettings: BringUserSettings) {
  // fromParts puts the address in the scheme-specific part, and ACTION_SENDTO with a mailto URI
  // limits the targets to apps that handle mailto.
  val emailIntentUri = Uri.fromParts(
    "mailto",
    "feedback@listo.example", null
    )
  val emailIntent = Intent(Intent.ACTION_SENDTO, emailIntentUri)
  // The leading blank lines leave room above the debug block for the user's own text.
  emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n${DebugInformationHelper.debugInfo(context, userSettings)}")
  emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Listo!")
  context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_email)))
}

/**
 * Differs from sendFeedbackEmail only in the subject text; the recipient and body are built the
 * same way.
 */
fun sendSupportEmail(context: Context,
  userSettings: BringUserSettings) {
  val emailIntent = Intent(
    Intent.ACTION_SENDTO, Uri.fromParts(
      "mailto",
      "feedback@listo.example", null
      )
    )
  emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Listo! Support")
  emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n${DebugInformationHelper.debugInfo(context, userSettings)}")
  context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_email)))
}

fun sendShareEmail(context: Context,
  item: BringItem) {
  val emailIntent = Intent(
    Intent.ACTION_SENDTO,
    Uri.fromParts("mailto", "", null)
    )
  emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.main_share_dialog_mail_subject))
  // The mail body contains a murmur3 hash of the item key followed by the key itself
  emailIntent.putExtra(
    Intent.EXTRA_TEXT,
    "\n\n${
      context.getString(R.string.main_share_dialog_mail_body,
        Hashing.murmur3_32().hashString(item.key, Charsets.ISO_8859_1).toString(),
        item.key
        )
    }"
    )
  context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_email)))
}
