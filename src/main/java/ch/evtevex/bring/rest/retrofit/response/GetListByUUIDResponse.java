/*
 * Holds a list's status, uuid and its purchase and recently items. Both item lists start as empty
 * lists, so the getters return no null unless a setter is given one; status is kept as a plain
 * string.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringListContentResponse.BringItemResponse;

import com.google.common.collect.Lists;

import java.util.List;

public class GetListByUUIDResponse {

    private String status;
    private String uuid;
    /**
     * Guava's newArrayList gives a mutable empty list, so items can be added without a setter
     * call.
     */
    private List<BringItemResponse> purchase = Lists.newArrayList();
    private List<BringItemResponse> recently = Lists.newArrayList();

    public List<BringItemResponse> getPurchase() {
        return purchase;
    }

    public List<BringItemResponse> getRecently() {
        return recently;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPurchase(List<BringItemResponse> purchase) {
        this.purchase = purchase;
    }

    public void setRecently(List<BringItemResponse> recently) {
        this.recently = recently;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
