package com.zalromex.client.event;

/**
 * What a controller passes to its observers: a tag and the data it concerns.
 */
public class ObData {
	private final byte tag;
	private final Object data;

	/**
	 * Private, so instances come only from create, and tag and data never change afterwards.
	 */
	private ObData(byte tag, Object data) {
		this.tag = tag;
		this.data = data;
	}

	public static ObData create(byte tag, Object data) {
		return new ObData(tag, data);
	}

	public byte tag() {
		return tag;
	}

	public Object data() {
		return data;
	}
}
