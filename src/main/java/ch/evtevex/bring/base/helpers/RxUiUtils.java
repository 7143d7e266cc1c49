package ch.evtevex.bring.base.helpers;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public final class RxUiUtils
{
	/**
	 * @param editText the edittext
	 *
	 * @return an observable emitting the text of the edittext when:
	 *         1) the "done" button of the softkeyboard is pressed
	 *         2) the edittext loses focus
	 *         The softkeyboard is hidden on every emission.
	 */
	public static Observable<String> watchEdittextFocusAndDone(final EditText editText)
	{

		// share() keeps a single subscription to the focus listener and editor actions for all
		// subscribers. Pressing Done and then losing focus emits the text twice.
		return Observable.merge(watchEdittextDone(editText), watchEdittextFocusChange(editText)).share()
				.doOnNext(value -> UiUtil.hideSoftKeyboard(editText.getContext(), editText.getWindowToken()));
	}

	public static Observable<String> watchEdittextFocusChange(final EditText editText)
	{
		// Replaces any focus listener already set on the view; the listener is removed when the
		// subscriber disposes.
		return Observable.create(e -> {
			editText.setOnFocusChangeListener((v, hasFocus) -> {
				if (!hasFocus)
				{
					e.onNext(editText.getText().toString());
				}
			});
			e.setCancellable(() -> editText.setOnFocusChangeListener(null));
		});
	}

	public static Observable<String> watchEdittextDone(final EditText editText)
	{
		// Only IME_ACTION_DONE is treated as handled; other editor actions fall through to default
		// handling.
		return RxTextView.editorActions(
				editText,
				actionId -> actionId == EditorInfo.IME_ACTION_DONE).flatMap(actionId -> Observable.just(editText
				.getText().toString()));
	}

}
