package ch.evtevex.bring.lib.rest.retrofit.service;

import ch.evtevex.bring.lib.rest.retrofit.response.BringGeoLookupResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.DeviceIPResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Collection of remote endpoints related to bring devices.
 */
public interface RetrofitBringDeviceService {

	/**
	 * Register bring device.
	 *
	 * @param email
	 * 		the email
	 * @param userUuid
	 * 		the user uuid
	 * @param deviceToken
	 * 		the device token
	 * @param oldDeviceToken
	 * 		the old device token
	 * @param pushService
	 * 		the push service
	 * @param appVersion
	 * 		the app version
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@POST("bringdevices")
	Single<String> createBringDevice(@Field("email") String email,
	                                 @Field("userUuid") String userUuid,
	                                 @Field("deviceToken") String deviceToken,
	                                 @Field("oldDeviceToken") String oldDeviceToken,
	                                 @Field("pushService") String pushService,
	                                 @Field("appVersion") String appVersion);

	/**
	 * Find out geo data for current user.
	 *
	 * @return the single containing the {@link BringGeoLookupResponse lookup information}
	 */
	@GET("v2/bringdevices/geo")
	Single<BringGeoLookupResponse> geoLookup();

	/**
	 * Find out public ip for this device.
	 *
	 * @return the response
	 */
	@GET("v2/bringdevices/ip")
	Single<Response<DeviceIPResponse>> getMyPublicIP();
}
