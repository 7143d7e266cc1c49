/*
 * Base Retrofit callback for calls whose errors are reported through a BringErrorCallback. 2xx
 * responses reach handleSuccessful, while error responses and transport failures go to
 * RetrofitErrorDispatcher as the raw error body or the throwable.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.networking.retrofit.BringErrorCallback;
import ch.evtevex.bring.networking.retrofit.RetrofitErrorDispatcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public abstract class RetrofitHandlerWithBringErrorCodes<T> implements Callback<T> {
    /**
     * May be null, in which case failures are only logged and error responses are dropped.
     */
    private final BringErrorCallback callback;

    public RetrofitHandlerWithBringErrorCodes(BringErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            handleSuccessful(call, response, response.body());
        }
        else {
            handleUnsuccessful(call, response);
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        Timber.e(throwable, "failure in network call");
        if (callback != null) {
            RetrofitErrorDispatcher.dispatchRetrofitException(throwable, callback);
        }
    }

    protected abstract void handleSuccessful(Call<T> call, Response<T> response, T body);

    /**
     * Overridable default that hands the error body to the dispatcher as is.
     */
    protected void handleUnsuccessful(Call<T> call, Response<T> response) {
        if (callback != null) {
            RetrofitErrorDispatcher.dispatchError(response.errorBody(), callback);
        }
    }
}
