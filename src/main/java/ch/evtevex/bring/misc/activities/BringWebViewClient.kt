/*
 * Decides which links a WebView opens itself: both framework callbacks feed one private check,
 * each acting only on the API levels where the framework calls it. Any URL containing the deeplink
 * host goes to the app's URL opener instead of the page; other URLs load normally.
 */
package ch.evtevex.bring.misc.activities

import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper

import timber.log.Timber

class BringWebViewClient : WebViewClient() {

	override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
		return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			shouldOverrideUrlLoading(view, Uri.parse(url))
		} else {
			false
		}
	}

	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			shouldOverrideUrlLoading(view, request.url)
		} else {
			false
		}
	}

	private fun shouldOverrideUrlLoading(view: WebView, url: Uri): Boolean {
		Timber.i("shouldOverrideUrlLoading: $url")
		// This is a substring match, so the host text anywhere in the URL, even in a query
		// parameter, triggers the handoff.
		if (url.toString().contains("deeplink.shoplist.example")) {
			Timber.i("found bring deeplink (dynamic or bring://) --> trigger intent open URI: $url")
			BringOpenUrlHelper.openUrl(view.context, url)
			return true
		}
		return false
	}
}
