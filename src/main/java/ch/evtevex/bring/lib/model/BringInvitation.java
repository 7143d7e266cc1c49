/*
 * Carries an invitation to a list: its uuid, the list uuid, sender and receiver emails, a status,
 * and the list's name and theme. There are no setters and only the default constructor, so every
 * field starts null. Equality, hashing and toString cover the first five fields and leave out name
 * and theme. Two invitations that differ only in name or theme therefore count as equal.
 */
package ch.evtevex.bring.lib.model;

public class BringInvitation {

	private String uuid;
	private String bringListUuid;
	private String fromEmail;
	private String toEmail;
	private InvitationStatus state;
	private String listName;
	private String listTheme;

	public String getUuid() {
		return this.uuid;
	}

	/**
	 * Accessor for the bringListUuid field.
	 */
	public String nordaDexListUuid() {
		return this.bringListUuid;
	}

	public String getFromEmail() {
		return this.fromEmail;
	}

	public String getToEmail() {
		return this.toEmail;
	}

	public InvitationStatus getState() {
		return this.state;
	}

	@Override
	public int hashCode() {
		// Uses the usual 31-multiplier hash over the same five fields that equals compares, and a
		// null field contributes 0.
		int result = this.uuid != null ? this.uuid.hashCode() : 0;
		result = 31 * result + (this.bringListUuid != null ? this.bringListUuid.hashCode() : 0);
		result = 31 * result + (this.fromEmail != null ? this.fromEmail.hashCode() : 0);
		result = 31 * result + (this.toEmail != null ? this.toEmail.hashCode() : 0);
		result = 31 * result + (this.state != null ? this.state.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || this.getClass() != o.getClass()) {
			return false;
		}

		final BringInvitation that = (BringInvitation) o;

		if (this.bringListUuid != null ? !this.bringListUuid.equals(that.bringListUuid) : that.bringListUuid != null) {
			return false;
		}
		if (this.fromEmail != null ? !this.fromEmail.equals(that.fromEmail) : that.fromEmail != null) {
			return false;
		}
		// State is compared by identity rather than equals(), so two nulls match and two distinct
		// instances never do.
		if (this.state != that.state) {
			return false;
		}
		if (this.toEmail != null ? !this.toEmail.equals(that.toEmail) : that.toEmail != null) {
			return false;
		}
		if (this.uuid != null ? !this.uuid.equals(that.uuid) : that.uuid != null) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		return "BringInvitation{"
				+ "uuid='" + this.uuid + '\''
				+ ", bringListUuid='" + this.bringListUuid + '\''
				+ ", fromEmail='" + this.fromEmail + '\''
				+ ", toEmail='" + this.toEmail + '\''
				+ ", state=" + this.state
				+ '}';
	}

	public String getListName() {
		return this.listName;
	}

	public String getListTheme() {
		return this.listTheme;
	}

}
