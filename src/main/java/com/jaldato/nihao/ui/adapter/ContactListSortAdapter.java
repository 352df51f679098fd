/*
 * Shows contacts in an expandable list grouped by initial letter. The constructor fills in missing
 * nicknames and gives every contact to an AssortContactPeopleList. It then orders the groups with
 * LanguageComparator_EN and the members of each group by nickname, ignoring case. From then on,
 * every group and child lookup goes through assortList, not the original list. Rows reuse a
 * convertView's tagged holder. A child row shows the display name, the country, a gender icon, the
 * avatar, an optional city and a divider. A group header shows the initial of its first member.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.ui.utils.sort.AssortContactPeopleList;
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListSortAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MessageUserInfo> contacts;
    private ContactPeopleComparator peopleComparator;
    private final RequestManager requestManager;
    /**
     * Holds the grouped contacts; groups and items are read back from it by index.
     */
    private AssortContactPeopleList assortList = new AssortContactPeopleList();
    private LanguageComparator_EN languageComparator = new LanguageComparator_EN();
    /**
     * Avatar decode size in pixels, taken from a dimension resource and used for both width and
     * height.
     */
    private final int headImgSize;

    public ContactListSortAdapter(Context context, List<MessageUserInfo> contacts, RequestManager requestManager) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        peopleComparator = new ContactPeopleComparator();
        this.requestManager = requestManager;
        headImgSize = context.getResources().getDimensionPixelSize(R.dimen.contact_head_img_size);
        // Runs last, after peopleComparator exists, because the per-group sort uses it.
        sortContacts();
    }

    /**
     * Works in three passes: fill in names and group the contacts, order the groups, then order
     * the members within each group.
     */
    private void sortContacts() {
        for (MessageUserInfo contact : contacts) {
            // 昵称为空则用用户名
            if(TextUtils.isEmpty(contact.getCi_nikename())){
                // Writes back into the caller's MessageUserInfo objects. The fallback name
                // therefore stays in place and is what grouping, sorting and the header letter all
                // read.
                contact.setCi_nikename(contact.getCi_username());
            }
            assortList.getGroups().add2(contact);
        }
        // Groups are put in order by LanguageComparator_EN.
        assortList.getGroups().sort(languageComparator);
        int groupSize = assortList.getGroups().size();
        for (int i = 0; i < groupSize; i++) {
            // compareToIgnoreCase needs a non-null nickname on both sides; the username fallback
            // above supplies one.
            Collections.sort(assortList.getGroups().getGroupAt(i), peopleComparator);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return assortList.getGroups().getItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact_people, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so that a recycled convertView reuses views it has
            // already looked up.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageUserInfo contactPeopleItem = assortList.getGroups().getItem(groupPosition, childPosition);

        // Type 2 shows the badge and every other type hides it, which also resets a recycled row.
        if(contactPeopleItem.getCi_type()==2){
            holder.mVIcon.setVisibility(View.VISIBLE);
        }else{
            holder.mVIcon.setVisibility(View.GONE);
        }

        // 备注名为空则用用户昵称
        if (TextUtils.isEmpty(contactPeopleItem.getCr_remark_name())) {
            holder.name.setText(contactPeopleItem.getCi_nikename());
        }else{
            holder.name.setText(contactPeopleItem.getCr_remark_name());
        }

        holder.info.setText(contactPeopleItem.getCountry_name_en());
        Drawable leftDrawable;
        // Sex 1 gets the male icon; any other value falls through to the female icon.
        if (contactPeopleItem.getCi_sex() == 1) {
            leftDrawable= context.getResources().getDrawable(R.mipmap.icon_male);
            // setCompoundDrawables needs explicit bounds, so they are set to the drawable's
            // minimum size.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            holder.info.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            leftDrawable= context.getResources().getDrawable(R.mipmap.icon_female);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            holder.info.setCompoundDrawables(leftDrawable, null, null, null);
        }

        // The avatar path is appended to a fixed base address. Every cache variant is kept on
        // disk, the image is decoded as a headImgSize square and center-cropped, and the default
        // male image shows while loading or on error.
        requestManager.load("http://www.media-server.example/" + contactPeopleItem.getCi_header_img())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(headImgSize, headImgSize)
                .placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .into(holder.headImg);

        if (!TextUtils.isEmpty(contactPeopleItem.getCity_name_en())) {
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText(contactPeopleItem.getCity_name_en());
        } else {
            // INVISIBLE rather than GONE keeps the space the city would take in the row.
            holder.location.setVisibility(View.INVISIBLE);
        }

        // The last child of a group hides its divider; in a group of 3 children, that is the child
        // at index 2.
        if (childPosition == getChildrenCount(groupPosition)-1) {
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return assortList.getGroups().getGroupAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assortList.getGroups().getGroupAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return assortList.getGroups().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_letter, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The header letter comes from the group's first member, so each group must hold at least
        // one contact. After sorting, that member has the alphabetically first nickname.
        MessageUserInfo contactPeopleItem = assortList.getGroups().getItem(groupPosition, 0);
        String letter = assortList.getInitial(contactPeopleItem.getCi_nikename());
        holder.tvLetter.setText(letter);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's listener.
        return true;
    }

    /**
     * Returns the same grouped structure the adapter reads from.
     */
    public AssortContactPeopleList getAssortList() {
        return assortList;
    }

    public class ViewHolder {
        @InjectView(R.id.contact_people_head_iv)
        ImageView headImg;
        @InjectView(R.id.bottom_v_icon)
        ImageView mVIcon;
        @InjectView(R.id.contact_people_name_tv)
        TextView name;
        @InjectView(R.id.contact_people_info_tv)
        TextView info;
        @InjectView(R.id.contact_people_line)
        View line;
        @InjectView(R.id.contact_people_location_tv)
        TextView location;

        public ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

    public class GroupViewHolder {
        @InjectView(R.id.letter_tv)
        TextView tvLetter;

        public GroupViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Raw Comparator, so compare casts both arguments to MessageUserInfo.
     */
    class ContactPeopleComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByNickname((MessageUserInfo) lhs, (MessageUserInfo) rhs);
        }

        public int compareByNickname(MessageUserInfo contactPeopleItem, MessageUserInfo contactPeopleItem2) {
            // Case-insensitive ordering: "alice" sorts before "Bob". Equal nicknames compare as 0,
            // and Collections.sort keeps such contacts in their existing order.
            return contactPeopleItem.getCi_nikename().compareToIgnoreCase(contactPeopleItem2.getCi_nikename());
        }
    }
}
