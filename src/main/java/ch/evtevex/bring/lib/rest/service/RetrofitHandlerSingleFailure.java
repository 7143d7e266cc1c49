/*
 * Base Retrofit callback that sends each outcome to one of two hooks. A 2xx response goes to
 * handleSuccessful with its body, and a non-2xx response or a transport failure goes to
 * handleGenericFailure with a message.
 */
package ch.evtevex.bring.lib.rest.service;

import android.annotation.SuppressLint;

import ch.evtevex.bring.utils.extensions.Optional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Like {@link RetrofitHandlerWithBringErrorCodes} but handles only one failure type
 */
public abstract class RetrofitHandlerSingleFailure<T> implements Callback<T> {

    protected RetrofitHandlerSingleFailure() {}

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            handleSuccessful(call, response, response.body());
        }
        else {
            // Example: a 404 reply yields "HTTP error: 404" with no throwable, since the call
            // itself completed.
            handleGenericFailure(String.format("HTTP error: %d", response.code()), Optional.<Throwable>absent());
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        // Transport failures carry the throwable, and its localized message may be null.
        handleGenericFailure(throwable.getLocalizedMessage(), Optional.of(throwable));
    }

    protected abstract void handleSuccessful(Call<T> call, Response<T> response, T response2);

    protected abstract void handleGenericFailure(String failureString, Optional<Throwable> optionalThrowable);
}
