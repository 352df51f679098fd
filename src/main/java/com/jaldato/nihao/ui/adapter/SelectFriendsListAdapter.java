/*
 * Shows friends in an expandable list grouped by initial letter, with an optional check mark on
 * each row for picking friends. The constructor fills and sorts the grouped list once, and the
 * list view then pulls groups and rows by position through the count and view methods. When
 * checking is enabled, enableCheck allocates one slot per group, and getChildView creates each
 * group's per-row state bytes on first draw, keeps selectedNames in step with them, and applies a
 * select or deselect requested from outside.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.ui.utils.sort.AssortContactPeopleList;
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectFriendsListAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the friends split into letter groups; every group and row lookup in this adapter goes
     * through it.
     */
    private AssortContactPeopleList assortList;
    private Context context;
    private LayoutInflater inflater;
    private List<MessageUserInfo> friends;
    private LanguageComparator_EN languageComparator;
    private ContactPeopleComparator contactComparator;

    private final RequestManager requestManager;
    /**
     * Head image size in pixels, read from a dimension resource; each head image load is resized
     * to this square.
     */
    private final int headImgSize;

    // 记录已创建状态数组的最大group位置
    private int lastGroupPosition = -1;

    // 记录每个条目的选择状态(-1已选过,0未选,1选中)
    public byte[][] checkStates;
    // 是否启用选择(true时根据checkStates显示选择状态)
    private boolean checkable = false;

    /**
     * Usernames shown as already chosen; their rows get state -1 and ignore pending select or
     * deselect requests.
     */
    private List<String> disabledNames;
    /**
     * Usernames currently checked, updated from the state bytes as rows are drawn and by pending
     * requests.
     */
    public List<String> selectedNames;
    /**
     * Callers set this together with selectName or deselectName; the next drawn row whose username
     * matches applies the change and clears the flag.
     */
    public boolean hasPendingCheck = false;
    public String selectName;
    public String deselectName;

    private int position = 0;

    public SelectFriendsListAdapter(Context context, List<MessageUserInfo> friends, RequestManager requestManager, List<String> disabledNames) {
        this.assortList = new AssortContactPeopleList();
        this.languageComparator = new LanguageComparator_EN();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.friends = friends;
        contactComparator = new ContactPeopleComparator();

        this.requestManager = requestManager;

        headImgSize = context.getResources().getDimensionPixelSize(R.dimen.contact_head_img_size);
        this.disabledNames = disabledNames;
        this.selectedNames = new ArrayList<>();
        sortContacts();
    }

    /**
     * An empty nickname is first replaced by the username, so every contact has a nickname to
     * group, sort and take a letter from; the groups are then sorted with the language comparator
     * and each group's members by nickname.
     */
    private void sortContacts() {
        for (MessageUserInfo f : friends) {
            if (TextUtils.isEmpty(f.getCi_nikename())) {
                f.setCi_nikename(f.getCi_username());
            }
            assortList.getGroups().add2(f);
        }
        assortList.getGroups().sort(languageComparator);
        int groupSize = assortList.getGroups().size();
        for (int i = 0; i < groupSize; i++) {
            Collections.sort(assortList.getGroups().getGroupAt(i), contactComparator);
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
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // 如果是新的组,则为新的组创建状态数组
        if (checkStates[groupPosition] == null) {
            lastGroupPosition = Math.max(lastGroupPosition, groupPosition);
            // The array is sized to the group's row count and starts at 0 (unchecked); this relies
            // on enableCheck having allocated checkStates before the first row is drawn.
            checkStates[groupPosition] = new byte[getChildrenCount(groupPosition)];
        }

        ViewHolder vh;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_select_friends, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MessageUserInfo mui = assortList.getGroups().getItem(groupPosition, childPosition);
        String username = mui.getCi_username();

        // The badge icon shows only for contacts of type 2 and is hidden for every other type.
        if (mui.getCi_type() == 2) {
            vh.vIcon.setVisibility(View.VISIBLE);
        }else {
            vh.vIcon.setVisibility(View.GONE);
        }

        // A remark name wins over the nickname when set; for example, remark "Mom" with nickname
        // "Ann" shows "Mom".
        vh.name.setText(!TextUtils.isEmpty(mui.getCr_remark_name()) ? mui.getCr_remark_name() : mui.getCi_nikename());
        vh.info.setText(mui.getCountry_name_en());

        // Sex 1 gets the male icon and any other value the female icon; bounds are set first
        // because setCompoundDrawables draws with the drawable's own bounds.
        if (mui.getCi_sex() == 1) {
            Drawable icon = context.getResources().getDrawable(R.mipmap.icon_male);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            vh.info.setCompoundDrawables(icon, null, null, null);
        } else {
            Drawable icon = context.getResources().getDrawable(R.mipmap.icon_female);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            vh.info.setCompoundDrawables(icon, null, null, null);
        }

        // The head image is center-cropped, cached on disk both as fetched and as resized, forced
        // to headImgSize square, and shows the default image while loading or on error.
        requestManager.load("http://www.image-host.example/" + mui.getCi_header_img())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(headImgSize, headImgSize)
                .placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .into(vh.headImg);

        // INVISIBLE rather than GONE keeps the location's space, so rows line up whether or not a
        // city is known.
        if (!TextUtils.isEmpty(mui.getCity_name_en())) {
            vh.location.setVisibility(View.VISIBLE);
            vh.location.setText(mui.getCity_name_en());
        } else {
            vh.location.setVisibility(View.INVISIBLE);
        }

        // The divider is hidden under the last row of each group.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            vh.line.setVisibility(View.GONE);
        } else {
            vh.line.setVisibility(View.VISIBLE);
        }

        // 赋予数据
        if (checkable) {
            // Disabled users are marked -1 on every draw; other rows take their image from the
            // state byte and add or remove the username in selectedNames to match. A -1 state on a
            // row that is not disabled changes neither the image nor the list.
            if (disabledNames.contains(username)) {
                vh.checkImg.setImageResource(R.mipmap.bg_already_selected);
                checkStates[groupPosition][childPosition] = -1;
            } else if (!disabledNames.contains(username) && checkStates[groupPosition] != null) {
                if (checkStates[groupPosition][childPosition] == 0) {
                    vh.checkImg.setImageResource(R.mipmap.bg_unselected);
                    if (selectedNames.contains(username)) {
                        selectedNames.remove(username);
                    }
                } else if (checkStates[groupPosition][childPosition] == 1) {
                    vh.checkImg.setImageResource(R.mipmap.bg_selected);
                    if (!selectedNames.contains(username)) {
                        selectedNames.add(username);
                    }
                }
            }
        }

        // 处理外部指定的选中或取消选中
        if (hasPendingCheck && !disabledNames.contains(username)) {
            // Only the first matching row drawn applies the request, since the flag is cleared
            // there; this block runs whether or not checking is enabled.
            if (username.equals(selectName)) {
                if (!selectedNames.contains(username)) selectedNames.add(username);
                vh.checkImg.setImageResource(R.mipmap.bg_selected);
                checkStates[groupPosition][childPosition] = 1;
                hasPendingCheck = false;
            } else if (username.equals(deselectName)) {
                selectedNames.remove(username);
                vh.checkImg.setImageResource(R.mipmap.bg_unselected);
                checkStates[groupPosition][childPosition] = 0;
                hasPendingCheck = false;
            }
        }

        return convertView;
    }

    /**
     * 启用选择,按组的数量创建状态数组
     */
    public void enableCheck() {
        // Must run before rows are drawn; the outer array is sized to the current group count,
        // each group's row array stays null until that group's first row is drawn, and calling
        // this again drops all existing states.
        checkStates = new byte[getGroupCount()][];
        this.checkable = true;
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
        GroupViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_letter, null);
            vh = new GroupViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }

        // The letter comes from the first contact's nickname, so each group must hold at least one
        // contact.
        MessageUserInfo mui = assortList.getGroups().getItem(groupPosition, 0);
        vh.tvLetter.setText(assortList.getInitial(mui.getCi_nikename()));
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

    public AssortContactPeopleList getAssortList() {
        return assortList;
    }

    public class GroupViewHolder {
        public GroupViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.letter_tv)
        TextView tvLetter;
    }

    public class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.contact_body)
        RelativeLayout contactItem;
        @InjectView(R.id.contact_people_head_iv)
        ImageView headImg;
        @InjectView(R.id.bottom_v_icon)
        ImageView vIcon;
        @InjectView(R.id.contact_people_name_tv)
        TextView name;
        @InjectView(R.id.contact_people_info_tv)
        TextView info;
        @InjectView(R.id.contact_people_line)
        View line;
        @InjectView(R.id.contact_people_location_tv)
        TextView location;
        @InjectView(R.id.ivCheckState)
        ImageView checkImg;
    }

    /**
     * Orders contacts within a group by nickname ignoring case; for example "ann" sorts before
     * "Bob", since 'a' comes before 'b' once case is folded.
     */
    class ContactPeopleComparator implements Comparator {

        @Override
        public int compare(Object object, Object object2) {
            MessageUserInfo p1 = (MessageUserInfo) object;
            MessageUserInfo p2 = (MessageUserInfo) object2;
            return compareNicknames(p1, p2);
        }

        public int compareNicknames(MessageUserInfo m1, MessageUserInfo m2) {
            return m1.getCi_nikename().compareToIgnoreCase(m2.getCi_nikename());
        }

    }

}
