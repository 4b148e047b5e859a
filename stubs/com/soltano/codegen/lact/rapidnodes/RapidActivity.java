// Host stand-in: an activity of a process in the designer's logic tree.
package com.soltano.codegen.lact.rapidnodes;

import java.util.Map;

public class RapidActivity {

	private final String activityName;
	private final String activityType;
	private final Map<String, String> attributes;

	public RapidActivity(String activityName, String activityType, Map<String, String> attributes) {
		this.activityName = activityName;
		this.activityType = activityType;
		this.attributes = attributes;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getActivityType() {
		return activityType;
	}

	/** @return the activity's attribute of that name, or null */
	public String getAttribute(String name) {
		return attributes.get(name);
	}
}
