/*
 * Lets the user pick phone-book entries and invite them by number. onCreate reads every phone row
 * from the Contacts provider into contacts, adding a country code to each number. Only when at
 * least one usable row exists does it build the grouped list, search box, letter index, invite
 * button and presenter. Ticking a child row toggles the adapter's checkedStates cell and keeps
 * selectedPhones in step, and the invite button is clickable only while that list is non-empty.
 * Confirming the dialog joins the numbers into one comma-separated string for the presenter, whose
 * callbacks are ignored once activeActivity is cleared.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.presenter.InviteFriendsPresenter;
import com.jaldato.nihao.presenter.impl.InviteFriendsPresenterImpl;
import com.jaldato.nihao.ui.adapter.MobileContactSortAdapter;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.InviteFriendsDialog;
import com.jaldato.nihao.utils.MobileContact;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.InviteFriendsView;

import java.util.ArrayList;
import java.util.List;

public class MobileContactsForInviteActivity extends BaseActivity
        implements AssortView.OnTouchAssortListener, DefaultTitleView.OnClickIconListener,
        InviteFriendsDialog.OnInviteFriendsListener, InviteFriendsView {
    //手机通讯录邀请 目前默认 +86 中国
    private static final String COUNTRY_CODE = "+86";
    /**
     * addCountryCode checks for COUNTRY_CODE without the space but prepends this form, which has a
     * trailing space.
     */
    private static final String COUNTRY_CODE_PREFIX = "+86 ";

    MobileContactSortAdapter contactAdapter;
    InviteFriendsDialog inviteDialog;

    List<MobileContact> contacts = new ArrayList<>(); //保存读取到的手机号和联系人
    List<MobileContact> filteredContacts = new ArrayList<>(); //保存经过筛选后的(联系人的某些字符包含输入的字符)的contacts
    /**
     * Holds numbers in the form produced by addCountryCode, with no duplicates. The same list
     * object is handed to every adapter built here, including those rebuilt on each search
     * keystroke.
     */
    List<String> selectedPhones = new ArrayList<>(); //保存要邀请的手机号码

    @InjectView(R.id.invite_button_container)
    FrameLayout mInviteButtonContainer;
    @InjectView(R.id.invite_button)
    TextView mInviteButton;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.mobile_contact_list_search_et)
    EditText mSearchEt;
    @InjectView(R.id.mobile_contact_list)
    ExpandableListView mMobileContactList;
    @InjectView(R.id.assort_view)
    AssortView mAssortView;
    @InjectView(R.id.load_progress)
    ProgressBar mLoadProgress;
    @InjectView(R.id.contacts_empty)
    TextView mContactsEmpty;

    /**
     * Set in onCreate and cleared in onDestroy. The presenter callbacks check it, so a result that
     * arrives after destruction starts no activity, toast or dialog.
     */
    private MobileContactsForInviteActivity activeActivity;
    /**
     * Created only when contacts exist, so it stays null on the empty screen and each use is
     * null-checked.
     */
    private InviteFriendsPresenter invitePresenter;
    private MaterialDialog progressDialog;

    private boolean noContacts = false; //本机是否有联系人

    private View footerView; //用来填充footer的透明view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_contact_for_invite);
        activeActivity = this;
        mToolbar.setOnClickIconListener(this);

        inviteDialog = new InviteFriendsDialog(this);

        // Must run before the branch below because it sets noContacts. It also shows and hides
        // mLoadProgress while it reads.
        loadLocalContacts();

        // With no usable contacts, the listeners, adapter, invite button and presenter are never
        // set up, so contactAdapter and invitePresenter stay null.
        if (noContacts) {
            mContactsEmpty.setVisibility(View.VISIBLE);
            mContactsEmpty.setText(getResources().getString(R.string.no_contacts));
        }else {
            mContactsEmpty.setVisibility(View.GONE);

            initListeners();
            initAdapter();
            initInviteButton();

            invitePresenter = new InviteFriendsPresenterImpl(this);
        }
    }

    /**
     * Opens every group of the current adapter. It is called after each setAdapter, and because
     * group clicks are consumed in initListeners the groups then stay open.
     */
    final void expandAllGroups() {
        int groupCount = contactAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mMobileContactList.expandGroup(i);
        }
    }

    public void initListeners() {
        inviteDialog.setInviteFriendsListener(this);

        mAssortView.setOnTouchAssortListener(this);
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_DONE);

        //拦截掉折叠(关闭)expandableListView的事件
        mMobileContactList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                return true;
            }
        });

        //手机通讯联系人点击的监听事件
        mMobileContactList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                //找出选中的联系人
                CheckBox mobileContactCheckBox = (CheckBox) view.findViewById(R.id.item_checkbox);
                // The child item is the key into the adapter's contact map. The MobileContact
                // found there holds the normalised number, which is the form kept in
                // selectedPhones.
                MobileContact contactInMap = contactAdapter.getContactMap()
                        .get(contactAdapter.getChild(groupPosition, childPosition));

                final String selectedPhone = contactInMap.getNumber();
                MyLog.e("onChildClick", "该联系人是 " + selectedPhone);

                // Flips the tick for this exact row. checkedStates is indexed by group and child
                // position of contactAdapter, which is whatever adapter the last search built.
                if (contactAdapter.checkedStates[groupPosition][childPosition]) {
                    contactAdapter.checkedStates[groupPosition][childPosition] = false;
                } else {
                    contactAdapter.checkedStates[groupPosition][childPosition] = true;
                }
                contactAdapter.notifyDataSetChanged();

                if (contactAdapter.checkedStates[groupPosition][childPosition]) {
                    MyLog.e("onCheckedChanged", "Checked");
                    //设置被选择的联系人信息
                    if (!selectedPhones.contains(selectedPhone)) {
                        selectedPhones.add(selectedPhone);
                    }
                } else {
                    MyLog.e("onCheckedChanged", "Unchecked");
                    //设置被选择的联系人信息
                    if (selectedPhones.contains(selectedPhone) && !isPhoneStillChecked(selectedPhone)) {
                        selectedPhones.remove(selectedPhone);
                    }
                }

                // The button state follows selectedPhones after every toggle: an empty list
                // disables it, and one or more numbers enable it.
                if (selectedPhones.size() == 0){
                    MyLog.e("onCheckedChanged", "phoneNumList size is 0");
                    //无联系人选择时
                    setInviteButtonEnabled(false);
                }else {
                    MyLog.e("onCheckedChanged", "phoneNumList size is " + selectedPhones.size());
                    setInviteButtonEnabled(true);
                }

                return false;
            }
        });
    }

    // True if any row still ticked in the current adapter carries this number.
    private boolean isPhoneStillChecked(String phone) {
        // Walks every child of every group of contactAdapter, so it only sees rows present in the
        // current, possibly filtered, adapter.
        for (int g = 0; g < contactAdapter.getGroupCount(); g++) {
            for (int c = 0; c < contactAdapter.getChildrenCount(g); c++) {
                if (contactAdapter.checkedStates[g][c]) {
                    MobileContact other = contactAdapter.getContactMap()
                            .get(contactAdapter.getChild(g, c));
                    if (other != null && phone.equals(other.getNumber())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /*
   * 获取本机通讯录中的联系人
   * */
    public List<MobileContact> loadLocalContacts() {
        // The cursor is closed in finally whatever happens. Any exception while querying or
        // reading, including one from a null cursor, is logged, and the contacts read before it
        // are kept.
        Cursor phones = null;
        try {
            //使用ContentResolver查找联系人数据
            phones = (getContentResolver()).query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            //遍历查询结果，获取系统中所有联系人
            MyLog.e("getMobileContacts", "数据库长度为" + phones.getCount());

            int count = phones.getCount();//通讯录中电话数
            int index = 0;//已读取的电话数

            // The progress bar is shown only when there is at least one phone row to read.
            if (count > 0) {
                mLoadProgress.setVisibility(View.VISIBLE);
            }

            while (phones.moveToNext()) {
                index++;

                //获取联系人电话
                String number = phones.getString(phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER));

                //获取联系人姓名
                String name = phones.getString(phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                //联系人姓名为空
                if (TextUtils.isEmpty(name)) {
                    MyLog.e("getMobileContacts", "联系人姓名为空");
                }

                // Gives the percentage of rows read so far, including rows that are skipped below.
                // Example: with count 200 and index 50, 50 * 100 / 200 gives 25. On the last row
                // index equals count, so the result is 100.
                int progress = index * 100 / count;
                mLoadProgress.setProgress(progress);
                MyLog.e("---------->", "Progress is " + progress);

                //手机号码或者姓名为空就过滤掉
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(name)) {
                    continue;
                }

                //过滤空格
                number = number.replace(" ", "");
                // Spaces are removed first so the startsWith check in addCountryCode sees "+86"
                // directly on a number stored as "+86 12345".
                number = addCountryCode(number);

                MobileContact mobileContact = new MobileContact(name, number);
                // Each phone row becomes its own entry with no de-duplication. A person with two
                // numbers yields two entries, and one number under two names also yields two.
                contacts.add(mobileContact);

            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("getMobileContacts", "获取本机联系人失败");

        } finally {
            if (phones != null) {
                phones.close();
            }
        }

        // Hidden again after the loop or after a failure, so the bar is not left visible.
        if (mLoadProgress != null){
            mLoadProgress.setVisibility(View.GONE);
        }

        // noContacts is true only when no row survived the filters, and onCreate branches on this
        // value.
        if (contacts != null && contacts.size() == 0){
            noContacts = true;
        }else {
            noContacts = false;
        }

        MyLog.e("getMobileContacts", "本机联系人;" + contacts.toString());
        // Returns the same list object the contacts field holds.
        return contacts;
    }

    //初始化Adapter
    public void initAdapter() {
        mMobileContactList.setVisibility(View.VISIBLE);
        mAssortView.setVisibility(View.VISIBLE);
        mSearchEt.setVisibility(View.VISIBLE);

        // The first adapter gets the full contacts list together with the shared selectedPhones
        // list.
        contactAdapter = new MobileContactSortAdapter(this, contacts, selectedPhones);
        mMobileContactList.setAdapter(contactAdapter);

        //首次初始化Adapter做搜索监听的绑定
        bindSearchWatcher();

        //展开所有分组
        expandAllGroups();
    }

    /*
    * 初始化邀请好友按钮
    * 使用footer为了不overlap最底部的一个手机通讯录联系人
    * */
    public void initInviteButton() {
        //使它透明，便于最底部滚动条的推上
        footerView =  LayoutInflater.from(this).inflate(R.layout.item_transparent_footer, null);

        if (mInviteButtonContainer != null){
            mInviteButtonContainer.setVisibility(View.VISIBLE);
        }

        //邀请好友button的点击事件
        mInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inviteDialog != null) {
                    inviteDialog.show();
                }
            }
        });

        //初始化时邀请button不能点击
        mInviteButton.setClickable(false);

        //添加透明的footer底部view
        mMobileContactList.addFooterView(footerView);
    }

    //设置邀请button颜色、可点击性
    public void setInviteButtonEnabled(boolean enabled) {
        if (enabled) {
            mInviteButton.setClickable(true);
            // setBackground exists from API 16 (Jelly Bean). Older versions get a plain colour
            // instead of the drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mInviteButton.setBackground(getResources().getDrawable(R.drawable.bg_invite_button_clickable));
            } else {
                mInviteButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        } else {
            mInviteButton.setClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mInviteButton.setBackground(getResources().getDrawable(R.drawable.bg_invite_button_not_clickable));
            } else {
                mInviteButton.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        }
    }

    /**
     * 搜索联系人的EditView监听
     */
    public void bindSearchWatcher() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //拿到输入搜索框的字符
                String filterStr = charSequence.toString();

                // The same filteredContacts list is cleared and refilled on each change rather
                // than replaced.
                filteredContacts.clear();

                //遍历筛选联系人的某些字符是否包含输入的字符
                for (MobileContact contact : contacts) {
                    // Matches the name only, as a case-insensitive substring, and never the
                    // number. An empty box matches every contact because indexOf of an empty
                    // string is 0. Typing "li" keeps both "Lily" and "Ali".
                    if (contact.getName().toLowerCase().indexOf(filterStr.toLowerCase()) != -1) {//模糊匹配联系人的名字
                        filteredContacts.add(contact);
                    }
                }

                // A fresh adapter replaces contactAdapter on every change. Later row clicks and
                // isPhoneStillChecked then index this adapter's rows, while selectedPhones is
                // carried over as the same list.
                contactAdapter = new MobileContactSortAdapter(MobileContactsForInviteActivity.this, filteredContacts, selectedPhones);
                mMobileContactList.setAdapter(contactAdapter);

                //使mExpandableListView展开
                expandAllGroups();

                // With no match, the list is hidden rather than shown empty. mContactsEmpty is not
                // used here.
                if (filteredContacts.size() == 0) {
                    //找不到联系人时隐藏列表
                    if (mMobileContactList != null){
                        mMobileContactList.setVisibility(View.GONE);
                    }
                } else {
                    if (mMobileContactList != null){
                        mMobileContactList.setVisibility(View.VISIBLE);
                    }
                    //获取到搜索的结果
                    MyLog.e("Search Contact", "" + filteredContacts.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //目前默认中国区域  +86
    public String addCountryCode(String number) {
        //已经存在不需要添加
        if (number.startsWith(COUNTRY_CODE)) {
            return number;
        } else {
            number = COUNTRY_CODE_PREFIX + number;
            return number;
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    //跳转到该activity的通用静态方法
    public static void start(Context context) {
        // Carries no extras, because this screen reads everything it needs from the device's
        // contacts.
        Intent starter = new Intent(context, MobileContactsForInviteActivity.class);
        context.startActivity(starter);
    }

    /**
     * A-Z某个字母被选取时的联动回调
     */
    @Override
    public void onTouchAssortListener(String string) {
        //当选中到某个字母后，ExpandableListView选中相应的分组
        int position = contactAdapter.getPinyinList().getGroups().indexOf(string);
        if (position != -1) {
            mMobileContactList.setSelectedGroup(position);
        }
    }

    @Override
    public void onTouchAssortUP() {

    }

    //快捷邀请手机联系人的成功回调接口
    @Override
    public void onInviteMobileContactSuccess() {
        // Opens the sent-confirmation screen and finishes this one, so going back does not return
        // to the picker.
        if (activeActivity != null){
            //到邀请发送成功的展示页面
            InvitationSentActivity.start(MobileContactsForInviteActivity.this);
            finish();
        }
    }

    @Override
    public void onInviteMobileContactFailed() {
        if (activeActivity != null){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.invite_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClickOk() {
        // Returns early on an empty list, which also keeps the substring below from being given a
        // negative end index.
        if (selectedPhones.size() == 0) {
            return;
        }

        StringBuilder phoneNumberList = new StringBuilder();
        for (String number : selectedPhones) {
            phoneNumberList.append(number).append(",");
        }

        String phoneNumberListStr = phoneNumberList.toString();
        //去掉最后一个逗号
        phoneNumberListStr = phoneNumberListStr.substring(0, phoneNumberListStr.length() - 1);
        MyLog.e("onClickOK", "邀请的号码是 " + phoneNumberListStr);

        //执行邀请接口
        if (invitePresenter != null){
            invitePresenter.inviteMobileContact(phoneNumberListStr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before activeActivity is cleared, and callbacks that arrive
        // later find activeActivity null and do nothing.
        if (invitePresenter != null){
            invitePresenter.destroy();
        }

        activeActivity = null;
    }


    //通过邀请接口,等待的dialog
    @Override
    public void showProgress() {
        if (activeActivity != null) {
            // A new indeterminate dialog is built on each call and stored in progressDialog, which
            // hideProgress dismisses.
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.indeterminate_loading_text)
                    .progress(true, 0)
                    .show();
        }
    }

    @Override
    public void hideProgress() {
        if (activeActivity != null && progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
