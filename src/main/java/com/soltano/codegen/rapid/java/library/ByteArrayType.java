package com.soltano.codegen.rapid.java.library;

/**
 * Binary data with its MIME type, such as an image a web service returned.
 */
public class ByteArrayType implements RapidType {

	private final byte[] bytes;
	private final String mimeType;

	public ByteArrayType(byte[] bytes, String mimeType) {
		this.bytes = bytes;
		this.mimeType = mimeType;
	}

	public byte[] toByteArray() {
		// Returns the stored array itself, so changes to it show through.
		return bytes;
	}

	public String getMIMEType() {
		return mimeType;
	}
}
