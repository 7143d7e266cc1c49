package ch.evtevex.bring.lib.rest.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Collection of remote endpoints used to update content of bring list.
 */
public interface RetrofitBringListItemUpdateService {

	/**
	 * Update bring list items.
	 *
	 * @param listUuid
	 * 		the list uuid
	 * @param purchase
	 * 		the purchase items
	 * @param recently
	 * 		the recent items
	 * @param specification
	 * 		the specification
	 * @param remove
	 * 		the items to remove
	 * @param latitude
	 * 		the latitude
	 * @param longitude
	 * 		the longitude
	 * @param altitude
	 * 		the altitude
	 * @param accuracy
	 * 		the accuracy
	 * @param senderUuid
	 * 		the sender uuid
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@Headers({"Accept: application/ch.evtevex.bring.bringlist-v2+json"})
	@PUT("bringlists/{uuid}")
	Call<Void> updateBringList(@Path("uuid") String listUuid,
	                           @Field("purchase") String purchase,
	                           @Field("recently") String recently,
	                           @Field("specification") String specification,
	                           @Field("remove") String remove,
	                           @Header("X-BRING-LATITUDE") double latitude,
	                           @Header("X-BRING-LONGITUDE") double longitude,
	                           @Header("X-BRING-ALTITUDE") double altitude,
	                           @Header("X-BRING-ACCURACY") double accuracy,
	                           @Field("sender") String senderUuid);

}
