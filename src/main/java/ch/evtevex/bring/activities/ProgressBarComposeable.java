/*
 * Wraps an RxJava Single so that a progress dialog shows while it runs, and an error toast appears
 * if it fails. Every UI step is posted to a Handler on the main looper, whatever thread the Single
 * signals on. Each transformer gets its own instance, whose weak dialog reference is set at
 * subscribe time and cleared by `dismiss` on success, dispose or error.
 */
package ch.evtevex.bring.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.widgets.BringProgressDialog;

import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class ProgressBarComposeable {
   private WeakReference<Dialog> progressDialog;
   private Handler handler = new Handler(Looper.getMainLooper());

	public static <T> SingleTransformer<T, T> progressBarAndErrorToastSingle2(Context context) {
		return new ProgressBarComposeable().progressBarAndErrorToastFuncSingle2(context);
	}

	private <T> SingleTransformer<T, T> progressBarAndErrorToastFuncSingle2(Context context) {
		return single -> single
				.doOnSubscribe((Disposable d) -> handler.post(() -> {
					progressDialog = new WeakReference<>(BringProgressDialog.showInstance(context));
				}))
				.doOnSuccess((T result) -> handler.post(this::dismiss))
				.doOnDispose(() -> handler.post(this::dismiss))
				.doOnError(e -> handler.post(() -> {
					dismiss();
					// An `IOException` counts as having no connection and gets the offline toast.
					// Any other throwable gets the generic error toast.
					if (e instanceof IOException) {
						BringToastKt.showOfflineToast(context);
					} else {
						BringToastKt.showGenericErrorToast(context);
					}
				}));
	}

   private void dismiss() {
	   if(progressDialog.get() != null) {
		   progressDialog.get().dismiss();
	   }
       progressDialog.clear();
   }
}
