/*
 * Declares the screen's four input streams, carrying a stock drawable id or a custom image uri
 * where a choice is made, while states arrive through render.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import android.net.Uri;

import ch.evtevex.bring.base.activities.base.BringMvpView;

import io.reactivex.Observable;

interface BringTemplateSelectImageView extends BringMvpView<BringTemplateSelectImageViewState> {

	Observable<Boolean> initIntent$();

	Observable<Integer> stockImageSelectedIntent$();

	Observable<Uri> customImageSelectedUriIntent$();

	Observable<Boolean> deleteImageIntent$();
}
