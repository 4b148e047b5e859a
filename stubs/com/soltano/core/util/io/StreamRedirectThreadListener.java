// Host stand-in: hears each line a StreamRedirectThread passes on.
package com.soltano.core.util.io;

public abstract class StreamRedirectThreadListener {

	public abstract void dataRecieved(String data);
}
