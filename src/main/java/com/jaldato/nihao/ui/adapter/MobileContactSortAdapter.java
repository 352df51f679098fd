/*
 * Feeds an expandable list of phone contacts with one check box per contact, grouped and ordered
 * through AssortPinyinList. The constructor keys each contact by name in contactMap and hands the
 * keys to the groups. It sorts the groups and the names in them, sizes checkedStates to match, and
 * presets the boxes from groupNames. getChildView turns a group and child position into a key,
 * then into a contact through contactMap, and reads the box from checkedStates. checkedStates is
 * sized only in the constructor and indexed by sorted positions, so it matches the groups only as
 * they were built there.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.utils.sort.AssortPinyinList;
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;
import com.jaldato.nihao.utils.MobileContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileContactSortAdapter extends BaseExpandableListAdapter {
	
	private LayoutInflater inflater;
	private List<MobileContact> contacts = new ArrayList<MobileContact>();
	private List<String> groupNames = new ArrayList<>();
	private AssortPinyinList pinyinList = new AssortPinyinList();
	private MobileContactComparator contactComparator;
	private LanguageComparator_EN englishComparator = new LanguageComparator_EN();
	/**
	 * Cleared at the end of the first sortContacts run.
	 */
	private boolean firstLoad = true;
	/**
	 * Maps a row key, either the name or "name number" for a repeated name, to its contact. A
	 * child row is only a string, and this map is the way back to the contact.
	 */
	private Map<String, MobileContact> contactMap;
	/**
	 * One array per group and one flag per child, in the sorted order. Callers may read and flip
	 * the flags, and getChildView shows them on the check boxes.
	 */
	public boolean[][] checkedStates;


	public MobileContactSortAdapter(Context context, List<MobileContact> contacts, List<String> groupNames) {
		this.inflater = LayoutInflater.from(context);
		this.contacts = contacts;
		this.groupNames = groupNames;
		contactComparator = new MobileContactComparator();
		contactMap = new HashMap<String, MobileContact>();
		sortContacts();

		// This must come after sortContacts, because the group and child counts are read from
		// pinyinList.
		checkedStates = new boolean[getGroupCount()][];

		for (int x = 0; x< getGroupCount(); x++) {
			checkedStates[x] = new boolean[getChildrenCount(x)];
		}

		// mark contacts whose number is already in the given list as checked
		for (int x = 0; x < getGroupCount(); x++) {
			for (int i = 0 ; i < getChildrenCount(x); i++) {
				// Children are contact names, which are mapped back to contacts through
				// contactMap.
				MobileContact contact = getContactMap().get(getChild(x,i));
				// If groupNames is null or empty, every box starts unchecked. Otherwise a box is
				// checked when groupNames holds the contact's number, e.g. groupNames ["123"]
				// checks the row of a contact whose number is 123.
				if (groupNames != null && groupNames.size() > 0) {
					if (groupNames.contains(contact.getNumber())) {
						checkedStates[x][i] = true;
					} else {
						checkedStates[x][i] = false;
					}
				} else {
					checkedStates[x][i] = false;
				}
			}

		}
	}

	private void sortContacts() {
		for (MobileContact contact : contacts) {
			String contactName = contact.getName();
			// A name another contact already has is keyed with the number too, so each contact
			// keeps its own row. contactMap is filled only on the first call. Later calls add
			// names to the groups without touching the map.
			if (contactMap.containsKey(contactName)) {
				// Example: contacts Ann/111, Ann/222 and Ann/333 get the keys "Ann", "Ann 222" and
				// "Ann 333". Only the plain name is tested, so each later duplicate is keyed by
				// its own number.
				contactName += " " + contact.getNumber();
			}
			if (firstLoad) {
				contactMap.put(contactName, contact);
			}
			// The key goes into the groups, not the bare name, so child strings match the keys of
			// contactMap.
			pinyinList.getGroups().add2(contactName);
		}
		firstLoad = false;
		// The groups are ordered first, then the names inside each group, both with
		// LanguageComparator_EN.
		pinyinList.getGroups().sort(englishComparator);
		int groupCount = pinyinList.getGroups().size();
		for(int i = 0;i < groupCount; i++) {
			Collections.sort(pinyinList.getGroups().getGroupAt(i), englishComparator);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return pinyinList.getGroups().getItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled. A row is inflated and its holder stored in the tag only when there is
		// no view to reuse.
		if (convertView == null) { 
			convertView = inflater.inflate(R.layout.item_invite_mobile_contact, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String key = pinyinList.getGroups().getItem(groupPosition, childPosition);
		MobileContact contact = contactMap.get(key);
		// The tag holds the row's key, so a check box can be traced back to its contact.
		holder.checkBox.setTag(key);
		// Both branches set the box, because a recycled row still shows the previous row's state.
		if (checkedStates[groupPosition][childPosition]) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		// Shows the contact's own name, so a duplicate row displays without the number that was
		// added to its key.
		holder.contactName.setText(contact.getName());

		// The divider is hidden under the last row of a group and shown under the others.
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			holder.dividerLine.setVisibility(View.GONE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return pinyinList.getGroups().getGroupAt(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return pinyinList.getGroups().getGroupAt(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return pinyinList.getGroups().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		//load the group view if necessary
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_group_letter, null);
			holder = new GroupViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// The letter comes from the group's first name. Item 0 is read, so a group that is shown
		// must hold at least one name.
		holder.tvLetter.setText(AssortPinyinList.getInitial(pinyinList.getGroups().getItem(groupPosition,0)));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public AssortPinyinList getPinyinList(){
		return pinyinList;
	}

	public Map<String, MobileContact> getContactMap() {
		return contactMap;
	}

	class MobileContactComparator implements Comparator {
		@Override
		public int compare(Object lhs, Object rhs) {
			MobileContact lCont = (MobileContact) lhs;
			MobileContact rCont = (MobileContact) rhs;
			return compareContacts(lCont, rCont);
		}

		/**
		 * Orders contacts by name ignoring case, e.g. "ann" and "Ann" compare as equal.
		 */
		public int compareContacts(MobileContact c1, MobileContact c2) {
			return c1.getName().compareToIgnoreCase(c2.getName());
		}
	}

	public class ViewHolder {
		@InjectView(R.id.item_contact_name)
		TextView contactName;
		@InjectView(R.id.item_checkbox)
		CheckBox checkBox;
		@InjectView(R.id.bottom_divider_line)
		View dividerLine;

		public ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}

	public class GroupViewHolder{

		@InjectView(R.id.letter_tv)
		TextView tvLetter;

		public GroupViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}

}
