// Host stand-in: a behavior rule's call of a process in the concept tree.
package com.soltano.codegen.uct;

import com.soltano.codegen.lact.rapidnodes.RapidProcess;

import java.util.Map;

public class BehaviorInvocation extends UCTNode {

	private final RapidProcess process;
	private final Map<String, String> params;

	public BehaviorInvocation(RapidProcess process, Map<String, String> params) {
		this.process = process;
		this.params = params;
	}

	public RapidProcess getProcessToInvoke() {
		return process;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
