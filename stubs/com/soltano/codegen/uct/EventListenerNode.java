// Host stand-in: an event of a widget that behavior rules listen to, in the concept tree.
package com.soltano.codegen.uct;

import java.util.List;

public class EventListenerNode extends UCTNode {

	private final String eventClass;

	public EventListenerNode(String eventClass) {
		this.eventClass = eventClass;
	}

	public String getEventClass() {
		return eventClass;
	}

	public List<BehaviorInvocation> getBehaviors() {
		return childrenOf(BehaviorInvocation.class);
	}
}
