package ch.evtevex.bring.lib.rest.retrofit.service;

import ch.evtevex.bring.lib.rest.retrofit.response.FindNotificationsForDeviceTokenResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.NotificationResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Collection of remote endpoints associated to push notifications.
 */
public interface RetrofitBringNotificationService {

	/**
	 * Find notification for device token call.
	 *
	 * @param deviceToken
	 * 		the device token
	 * @param listUuid
	 * 		the list uuid
	 *
	 * @return the call
	 */
	@GET("notifications/")
	Call<FindNotificationsForDeviceTokenResponse> findNotificationsForDeviceToken(@Query("deviceToken") String deviceToken, @Query("listUuid") String listUuid);

	/**
	 * Gets notifications for a notification uuid
	 *
	 * @param notificationUuid the notification uuid
	 *
	 * @return the call
	 */
	@GET("notifications/{uuid}")
	Call<NotificationResponse> getNotifications(@Path("uuid") String notificationUuid);

	/**
	 * Push message to a list call.
	 *
	 * @param uuid
	 * 		list uuid that will receive the message
	 * @param message
	 * 		predefined message key
	 * @param senderUuid
	 * 		the sender uuid
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@POST("notifications")
	Call<Void> pushCall(@Field("bringListUuid") String uuid,
	                    @Field("type") String message,
	                    @Field("sender") String senderUuid);

	/**
	 * Push message to a list call.
	 *
	 * @param uuid
	 * 		list uuid that will receive the message
	 * @param message
	 * 		predefined message key
	 * @param senderUuid
	 * 		the sender uuid
	 *
	 * @return an observable for the call
	 */
	@FormUrlEncoded
	@POST("notifications")
	Observable<Response<Void>> push(@Field("bringListUuid") String uuid,
	                                @Field("type") String message,
	                                @Field("sender") String senderUuid);
}
