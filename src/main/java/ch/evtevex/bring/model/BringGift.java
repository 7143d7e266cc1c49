/*
 * Gift record that Android can pass as a Parcelable. Its six string fields are written as one
 * array and read back by index in the same order.
 */
package ch.evtevex.bring.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BringGift implements Parcelable {
	
	/**
	 * Static field that Android looks up to rebuild gifts from a parcel or allocate typed arrays.
	 */
	public static final Parcelable.Creator CREATOR = new Creator() {
		
		@Override
		public BringGift createFromParcel(Parcel source) {
			return new BringGift(source);
		}
		
		@Override
		public BringGift[] newArray(int size) {
			return new BringGift[size];
		}
	};
	
	private String uuid;
	private String productId;
	private String recipientEmail;
	private String senderEmail;
	private String senderName;
	private String state;
	
	/**
	 * Empty constructor for building a gift through the setters.
	 */
	public BringGift() {
		
	}
	
	/**
	 * Reads a six-element array. The index order must match writeToParcel: 0 uuid, 1 productId, 2
	 * recipientEmail, 3 senderEmail, 4 senderName, 5 state.
	 */
	public BringGift(Parcel source) {
		String[] mData = new String[6];
		source.readStringArray(mData);
		this.uuid = mData[0];
		this.productId = mData[1];
		this.recipientEmail = mData[2];
		this.senderEmail = mData[3];
		this.senderName = mData[4];
		this.state = mData[5];
	}
	
	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public String getRecipientEmail() {
		return recipientEmail;
	}
	
	public String getSenderEmail() {
		return senderEmail;
	}
	
	public String getSenderName() {
		return senderName;
	}
	
	public String getState() {
		return state;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public void setRecipientEmail(String recipientEmail) {
		this.recipientEmail = recipientEmail;
	}
	
	public void setSenderEmail(String senderEmail) {
		this.senderEmail = senderEmail;
	}
	
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 * NOTE: Order matters, you must give the same sequence when marshaling/unmarshaling
	 */
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding or reordering a field here requires the same change in the Parcel constructor and
		// its array size.
		String[] mData = { this.uuid, this.productId, this.recipientEmail, this.senderEmail, this.senderName, this.state };
		dest.writeStringArray(mData);
	}
	
}
