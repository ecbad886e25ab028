package com.zalromex.client.event;

/**
 * What a controller tells its listeners: type (1 start, 2 exception, 3 success, 4 failed), tag
 * (which operation) and an optional payload.
 */
public final class Event {
	private final byte type;
	private final byte tag;
	private final Object obj;

	/**
	 * Private, so every Event comes from create, and its fields never change after construction.
	 */
	private Event(byte type, byte tag, Object obj) {
		this.type = type;
		this.tag = tag;
		this.obj = obj;
	}

	/**
	 * obj is null for an event with no payload.
	 */
	public static Event create(byte type, byte tag) {
		return new Event(type, tag, null);
	}

	public static Event create(byte type, byte tag, Object obj) {
		return new Event(type, tag, obj);
	}

	public byte type() {
		return type;
	}

	public byte tag() {
		return tag;
	}

	public Object obj() {
		return obj;
	}
}
