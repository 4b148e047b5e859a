// Host stand-in: a process of the designer's logic tree: its activities, run in order.
package com.soltano.codegen.lact.rapidnodes;

import java.util.List;

public class RapidProcess {

	private final String activityName;
	private final List<RapidActivity> activities;

	public RapidProcess(String activityName, List<RapidActivity> activities) {
		this.activityName = activityName;
		this.activities = activities;
	}

	public String getActivityName() {
		return activityName;
	}

	public List<RapidActivity> getActivities() {
		return activities;
	}
}
