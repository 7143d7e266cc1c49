/*
 * Declares the Retrofit call that registers a device by form-posting its email, device token, push
 * service, app version and badge status.
 */
package ch.evtevex.bring.rest.retrofit.service;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RetrofitBringDeviceService {

	/**
	 * The callback receives the raw Response, so no parsed body comes back from this call.
	 */
	@FormUrlEncoded
	@POST("/bringdevices")
	void createBringDevice(@Field("email") String email, @Field("deviceToken") String deviceToken, @Field("pushService") String pushService, @Field("appVersion") String appVersion, @Field("badgeStatus") String badgeStatus, Callback<Response> getCartItemListCallback);

}
