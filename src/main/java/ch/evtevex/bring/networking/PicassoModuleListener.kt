package ch.evtevex.bring.networking

import android.net.Uri
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.home.BringHomeView
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

/**
 * Logs failed image loads. As a binder it only works with a BringHomeView.
 */
class PicassoModuleListener : MviPresenter.ViewIntentBinder, Picasso.Listener {

	override fun onImageLoadFailed(picasso: Picasso, uri: Uri, e: Exception) {
		Timber.e(e, "picasso failed to load image from $uri")
	}
	
	/**
	 * Throws ClassCastException for any other BringMviView.
	 */
	override fun bind(view: BringMviView): Observable<*> {
		return (view as BringHomeView).searchViewStateIntent
	}
}
