/*
 * Declares the asynchronous Retrofit calls for notifications. One call posts a notification for a
 * list with a type and sender. The others read notifications by UUID, or by device token and list.
 */
package ch.evtevex.bring.rest.retrofit.service;

import ch.evtevex.bring.lib.rest.retrofit.response.FindNotificationsForDeviceTokenResponse;
import ch.evtevex.bring.rest.retrofit.response.NotificationResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RetrofitBringNotificationService {

	@FormUrlEncoded
	@POST("/notifications")
	public void push(@Field("bringListUuid") String listId, @Field("type") String type, @Field("sender") String sender, Callback<Response> response);

	@GET("/notifications/{uuid}")
	public void getNotifications(@Path("uuid") String userId, Callback<NotificationResponse> response);

	/**
	 * Device token and list UUID are both sent as query parameters rather than in the path.
	 */
	@GET("/notifications/")
	public void findNotificationsForDeviceToken(@Query("deviceToken") String deviceToken, @Query("listUuid") String listUUId, Callback<FindNotificationsForDeviceTokenResponse> response);

}
