package com.zalromex.client.adapter;

import com.ami.fundapter.FunDapter;

/**
 * The wash point list's indexed adapter; it indexes like SectionAdapter.
 */
public class WashCarClientAdapter<T> extends SectionAdapter<T> {

	/**
	 * Adds nothing; the sections are already built in the SectionAdapter constructor.
	 */
	public WashCarClientAdapter(FunDapter<T> adapter) {
		super(adapter);
	}
}
