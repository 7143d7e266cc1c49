/*
 * Holds a list's status, uuid and its purchase and recently item lists. Unlike the other list
 * holders, both item lists start null, so callers must check for null before iterating when the
 * setters were never called.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.model.BringItem;
import ch.evtevex.bring.model.BringListStatus;

import java.util.List;

public class BringListResponse {

    private BringListStatus status;
    /**
     * The explicit null matches the default for a String field.
     */
    private String uuid = null;

    private List<BringItem> purchase;
    private List<BringItem> recently;

    public List<BringItem> getPurchase() {
        return purchase;
    }

    public List<BringItem> getRecently() {
        return recently;
    }

    public BringListStatus getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPurchase(List<BringItem> purchase) {
        this.purchase = purchase;
    }

    public void setRecently(List<BringItem> recently) {
        this.recently = recently;
    }

    public void setStatus(BringListStatus status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Null lists are printed as "null"; otherwise each list's own toString is used.
        return "BringListResponse{" + "uuid='" + uuid + '\'' + ", status=" + status + ", purchase=" + purchase + ", recently=" + recently
                + '}';
    }
}
