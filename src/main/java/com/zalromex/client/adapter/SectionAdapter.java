/*
 * Builds a fast-scroll index over a wrapped FunDapter while forwarding every row call to it
 * unchanged. buildSections runs once in the constructor and again on each notifyDataSetChanged. It
 * fills three lists: each section's letter, the row where that section starts, and each row's
 * section number. The two SectionIndexer lookups read these lists and clamp out-of-range input
 * instead of throwing.
 */
package com.zalromex.client.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.ami.fundapter.FunDapter;
import com.zalromex.client.commond.PingYinUtil;
import com.zalromex.client.commond.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a FunDapter for an indexed list: the sections are the upper-case first letters of the
 * items' pinyin, in list order (the lists come sorted by pinyin). notifyDataSetChanged reads the
 * wrapped list again.
 */
public class SectionAdapter<T> extends BaseAdapter implements SectionIndexer {

	FunDapter<T> adapter;
	List<String> sections = new ArrayList<String>();
	List<Integer> sectionStarts = new ArrayList<Integer>();
	List<Integer> itemSections = new ArrayList<Integer>();

	public SectionAdapter(FunDapter<T> adapter) {
		this.adapter = adapter;
		buildSections();
	}

	/**
	 * Example: rows with pinyin "anhui", "aomen", "beijing" give sections [A, B], sectionStarts
	 * [0, 2] and itemSections [0, 0, 1]. A letter is added only when it differs from the previous
	 * row's letter, so an unsorted list such as A, B, A gives three sections [A, B, A]. An empty
	 * pinyin string goes under "#".
	 */
	void buildSections() {
		sections.clear();
		sectionStarts.clear();
		itemSections.clear();
		for (int i = 0; i < adapter.getCount(); i++) {
			String py = PingYinUtil.getPingYin(StringUtil.toString(adapter.getItem(i)));
			String letter = py.length() > 0 ? py.substring(0, 1).toUpperCase() : "#";
			if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
				sections.add(letter);
				sectionStarts.add(i);
			}
			itemSections.add(sections.size() - 1);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// The wrapped adapter is told first, then the index is rebuilt, then this adapter's own
		// observers are notified. This order means the list view never sees row counts that do not
		// match the sections.
		adapter.notifyDataSetChanged();
		buildSections();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public T getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}

	@Override
	public Object[] getSections() {
		return sections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		if (sectionStarts.isEmpty()) {
			return 0;
		}
		// The index is clamped into range. With two sections, section 5 maps to the start of the
		// last one, and -1 maps to the first. An empty list returns row 0.
		return sectionStarts.get(Math.max(0, Math.min(section, sectionStarts.size() - 1)));
	}

	@Override
	public int getSectionForPosition(int position) {
		if (itemSections.isEmpty()) {
			return 0;
		}
		// This is the same clamping for rows. Asking for a row past the end returns the last row's
		// section.
		return itemSections.get(Math.max(0, Math.min(position, itemSections.size() - 1)));
	}
}
