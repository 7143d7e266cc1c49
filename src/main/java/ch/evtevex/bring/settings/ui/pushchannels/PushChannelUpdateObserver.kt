/*
 * Final receiver of a push channel update. A result of false, or an error, shows a toast dialog: a
 * generic error when the device is online, or an offline notice when it is not. A result of true
 * is only logged. If the host activity does not implement BringToastDialogHandler, the user sees
 * nothing.
 */
package ch.evtevex.bring.settings.ui.pushchannels

import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.lib.push.BringPushChannel

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

import timber.log.Timber

class PushChannelUpdateObserver(private val fragment: BringPushChannelsFragment, private val channel: BringPushChannel) :
	SingleObserver<Any> {

	/**
	 * The Disposable is not kept, so this observer cannot cancel the request.
	 */
	override fun onSubscribe(d: Disposable) {

	}

	override fun onSuccess(response: Any) {
		if (!(response as Boolean)) {
			// Connectivity is checked when the result arrives, not when the switch was toggled.
			if (fragment.bringNetworkUtil.isConnected) {
				(fragment.activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR)
			} else {
				(fragment.activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
			}
		} else {
			Timber.i("""pushchannel $channel successfully updated""")
		}
	}

	/**
	 * Errors get the same online and offline toast choice as a false result.
	 */
	override fun onError(e: Throwable) {
		if (fragment.bringNetworkUtil.isConnected) {
			(fragment.activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR)
		} else {
			(fragment.activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
		}
	}
}
