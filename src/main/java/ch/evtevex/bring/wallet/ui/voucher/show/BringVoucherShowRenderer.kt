/*
 * Fills a voucher screen from a BringVoucher, covering its texts, image, card colour, scannable
 * code and validity dates. Views whose source value is null or blank are hidden. The delete button
 * opens a confirmation dialog whose OK button pushes true into the given relay through
 * ConfirmDeleteVoucherCallback. The terms button opens the voucher link. A failure while drawing
 * the code is caught, so the rest of the screen still renders.
 */
package ch.evtevex.bring.wallet.ui.voucher.show

import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import ch.evtevex.bring.R
import ch.evtevex.bring.base.common.underlineify
import ch.evtevex.bring.base.common.showErrorToast
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.toHtml
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.databinding.ViewVoucherShowBinding
import ch.evtevex.bring.wallet.renderCodeIntoImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import org.joda.time.format.DateTimeFormat

/**
 * Day and month are not zero-padded, and the year has two digits.
 */
private val datePattern = DateTimeFormat.forPattern("d.M.yy")

fun ViewVoucherShowBinding.renderVoucher(
  crashReporting: BringCrashReporting,
  picasso: Picasso,
  voucher: BringVoucher,
  confirmDeleteVoucher: PublishRelay<Boolean>,
) {
  tvCode.text = voucher.code
  tvDiscount.text = voucher.discount
  tvDiscount.isVisible = voucher.discount.isNotNullOrBlank()
  tvVoucherName.text = voucher.name
  tvVoucherDescription.text = voucher.description?.toHtml()
  tvVoucherDescription.isVisible = voucher.description.isNotNullOrBlank()
  btnTermsAndConditions.text = voucher.linkText
  // The button shows only when both its label and its link are present, so a link-less voucher
  // offers nothing to click.
  btnTermsAndConditions.isVisible = voucher.linkText.isNotNullOrBlank() && voucher.link.isNotNullOrBlank()
  btnTermsAndConditions.underlineify()
  cvVoucherContainer.setCardBackgroundColor(voucher.backgroundColor)

  // With no URL, Picasso is not called and the image view keeps whatever it held before.
  if (voucher.imageUrl.isNotNullOrBlank()) {
    picasso.load(voucher.imageUrl).into(ivVoucherImage)
  }

  btnVoucherDelete.setOnClickListener {
    // Ask before deleting; the relay only fires on confirmation
    MaterialDialog(root.context).show {
      message(R.string.WALLET_VOUCHER_DELETE_CONFIRMATION)
      positiveButton(android.R.string.ok, click = ConfirmDeleteVoucherCallback(confirmDeleteVoucher))
      negativeButton(android.R.string.cancel)
    }
  }
  btnTermsAndConditions.setOnClickListener {
    root.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(voucher.link)))
  }

  // Any throwable from drawing the code hides the code view and shows a toast instead of ending
  // the render.
  try {
    ivCode.renderCodeIntoImageView(voucher.code, voucher.codeType, crashReporting)
  } catch (t: Throwable) {
    ivCode.isVisible = false
    ivCode.context.showErrorToast(R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED)
  }

  voucher.validityState.label?.let {
    tvValidityState.setText(it)
    tvValidityState.setTextColor(ContextCompat.getColor(root.context, voucher.validityState.color))
  }
  // A validity state without a label hides the view, so its colour resource is never looked up.
  tvValidityState.isVisible = voucher.validityState.label != null

  val from = voucher.validFrom?.toString(datePattern)
  // The last valid day is the day before validTo
  val to = voucher.validTo?.minusDays(1)?.toString(datePattern)
  val validityLabel = tvValidity.context.getString(R.string.WALLET_VOUCHER_VALIDITY)
  // With only validTo set, the end day alone follows the label: if validTo falls on the 10th, the
  // 9th is shown.
  val validityString = when {
    from != null && to != null -> "$validityLabel $from - $to"
    from != null -> "$validityLabel $from"
    to != null -> "$validityLabel $to"
    else -> null
  }

  tvValidity.text = validityString
  tvValidity.isGone = validityString == null
}
