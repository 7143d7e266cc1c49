package ch.evtevex.bring.base.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.base.R

/**
 * The kinds of toast dialog that [BringToastService] shows: the image, the default message and,
 * where the kind has one, the title. A caller may pass its own message instead of the default.
 */
enum class ToastDialogType(
	@DrawableRes val drawable: Int,
	@StringRes val message: Int,
	@StringRes val title: Int?
) {
	GENERIC_SUCCESS(R.drawable.ic_success_dialog, R.string.OK_GREAT, R.string.NOTICE_SUCCESS_TITLE),
	GENERIC_ERROR(R.drawable.ic_error_dialog, R.string.NOTICE_ERROR_TEXT, R.string.NOTICE_ERROR_TITLE),
	GENERIC_OFFLINE(R.drawable.ic_offline_dialog, R.string.ERROR_NETWORK, R.string.NOTICE_ERROR_TITLE),
	RADISH_SUCCESS(R.drawable.ic_radish_success_dialog, R.string.OK_GREAT, null),
	RADISH_ERROR(R.drawable.ic_radish_error_dialog, R.string.NOTICE_ERROR_TEXT, null),
	LOCK_OPEN(R.drawable.pocket_lock_unlocked, R.string.OK_GREAT, null)
}
