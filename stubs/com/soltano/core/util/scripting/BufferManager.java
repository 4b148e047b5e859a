// Host stand-in: the named buffers of one generation run.
package com.soltano.core.util.scripting;

import java.util.HashMap;
import java.util.Map;

public class BufferManager {

	private final Map<String, BufferWriter> buffers = new HashMap<String, BufferWriter>();

	/** @return the buffer of that name, created empty on first use */
	public BufferWriter getWriter(String name) {
		return buffers.computeIfAbsent(name, k -> new BufferWriter());
	}

	public void clearBuffers() {
		buffers.clear();
	}
}
