/*
 * Carries one item change for a list (list uuid, sender device token, purchase, recently, remove
 * and specification strings) together with an optional id and a retry counter. Callers create it
 * with the full constructor or via setters, call increaseRetryCount on each failed attempt, and
 * can compare getRetryCount against MAX_RETRY_COUNT.
 */
package ch.evtevex.bring.rest.retrofit.requests;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SelectBringItemRequestData {

	/**
	 * Upper bound offered to callers; nothing in this class checks retryCount against it.
	 */
	public static final int MAX_RETRY_COUNT = 15;

	/**
	 * Boxed so it stays null until setId is called; the full constructor does not set it.
	 */
	private Integer id;

	private String listUuid;
	private String senderDeviceToken;
	private String purchase;
    private String recently;
	private String remove;
	private String specification;

	/**
	 * Starts at 0 for both constructors; after 15 calls to increaseRetryCount it equals
	 * MAX_RETRY_COUNT.
	 */
	private int retryCount = 0;

	public SelectBringItemRequestData() {
	}

	public SelectBringItemRequestData(String listUuid, String senderDeviceToken, String purchase, String recently, String remove,
			String specification) {
		// Object's constructor; id and retryCount keep their defaults, null and 0.
		super();
		this.listUuid = listUuid;
		this.senderDeviceToken = senderDeviceToken;
		this.purchase = purchase;
        this.recently = recently;
		this.remove = remove;
		this.specification = specification;
	}

	public Integer getId() {
		return id;
	}

	public String getListUuid() {
		return listUuid;
	}

	public String getPurchase() {
		return purchase;
	}

    public String getRecently() {
        return recently;
    }

    public String getRemove() {
		return remove;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public String getSenderDeviceToken() {
		return senderDeviceToken;
	}

	public String getSpecification() {
		return specification;
	}

	public void increaseRetryCount() {
		retryCount++;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setListUuid(String listUuid) {
		this.listUuid = listUuid;
	}

	public void setPurchase(String purchase) {
		this.purchase = purchase;
	}

    public void setRecently(String recently) {
        this.recently = recently;
    }

    public void setRemove(String remove) {
		this.remove = remove;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setSenderDeviceToken(String senderDeviceToken) {
		this.senderDeviceToken = senderDeviceToken;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	@Override
	public String toString() {
		// Reflection prints every field, including id and retryCount, so new fields appear here
		// without edits.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
	}

}
