/*
 * Holds a notification's text, action URI string, type name and optional section id; only the
 * section id can change after construction.
 */
package fwfm.app.modules.notificationManager;

public class Notification {

	private final String explanation;
	private final String action;
	private final String type;
	private String sectionId;

	public Notification(String explanation, String action, String type) {
		this.explanation = explanation;
		this.action = action;
		this.type = type;
	}

	public Notification(String explanation, String action, String type, String sectionId) {
		this.explanation = explanation;
		this.action = action;
		this.type = type;
		this.sectionId = sectionId;
	}

	public String getExplanation() {
		return explanation;
	}

	public String getAction() {
		return action;
	}

	public String getType() {
		return type;
	}

	public String getSectionId() {
		return sectionId;
	}

	/**
	 * Changing the section id changes equals and hashCode, so an item altered while queued stops
	 * matching an equal item built earlier.
	 */
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Notification that = (Notification) o;

		if (explanation != null ? !explanation.equals(that.explanation) : that.explanation != null) return false;
		if (action != null ? !action.equals(that.action) : that.action != null) return false;
		if (type != null ? !type.equals(that.type) : that.type != null) return false;
		return sectionId != null ? sectionId.equals(that.sectionId) : that.sectionId == null;

	}

	@Override
	public int hashCode() {
		// Combines the same four fields with the multiplier 31, counting null as 0, so it stays
		// consistent with equals.
		int result = explanation != null ? explanation.hashCode() : 0;
		result = 31 * result + (action != null ? action.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (sectionId != null ? sectionId.hashCode() : 0);
		return result;
	}
}
