/*
 * Screen for paying a utility bill: the user picks a city, a fee type and a paying company, enters
 * an account code, then queries the account. Each choice goes through the presenter, whose answers
 * arrive in setPayType, setMoenyType and ifCount. The first two open a single-choice dialog whose
 * selection updates cityId and payProjectId, or selectedPayUnit. The query button is enabled only
 * while a company list (payUtils) is held and the code field is non-empty. Picking a new city or
 * loading fee types drops that list and disables the button. A successful query opens
 * ServletLeftActivity with the collected selections.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.PayTypeBean;
import com.jaldato.nihao.bean.gson.PayUtilsBean;
import com.jaldato.nihao.bean.gson.ServiceAccountBean;
import com.jaldato.nihao.presenter.ServlerPresenter;
import com.jaldato.nihao.presenter.impl.ServletPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.ServletView;

/**
 * 缴纳水电费
 */
public class LifeServiceActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        DefaultTitleView.OnClickIconListener, ServletView {
    /**
     * Request code used when opening LocationActivity from the address row.
     */
    public static final int REQUEST_CODE_LOCATION = 1212;
    public static final int REQUEST_CODE_SERVICE = 1998;
    @InjectView(R.id.toolbar) DefaultTitleView actionBar;
    // 当前城市Id
    String cityId = "v1961";
    // 当前省Id
    String provinceId = "v1955";
    /**
     * Fee project sent with the company lookup. The fee-type dialog replaces it, along with
     * cityId, when the user picks an entry.
     */
    String payProjectId = "c2681";
    @InjectView(R.id.service_hangzhou) TextView addresView;
    @InjectView(R.id.service_waterrate) TextView moenyView;
    @InjectView(R.id.service_company) TextView companyViews;
    @InjectView(R.id.service_code) EditText codeViews;

    /**
     * Last fee-type list. The dialog callback reads it by the selected index, so it must be set
     * before that dialog opens.
     */
    PayTypeBean payType;
    /**
     * Company list from the last lookup. Null means no usable list, and then afterTextChanged
     * keeps the query button disabled.
     */
    PayUtilsBean payUtils;
    ServlerPresenter presenter;
    String provinceName = "";
    @InjectView(R.id.service_hangzhou_ll) LinearLayout addresLl;// 城市选择
    @InjectView(R.id.service_waterrate_ll) LinearLayout waterrateLl;// 费用类型
    @InjectView(R.id.service_company_ll) LinearLayout companyLl;// 燃气公司
    @InjectView(R.id.service_code_ll) LinearLayout codeLl;// 用户编码
    @InjectView(R.id.service_id) Button message;// 查询
    /**
     * Set in onCreate and cleared in onDestroy. The presenter callbacks check it and skip UI work
     * once the screen is gone.
     */
    private LifeServiceActivity hostActivity;
    /**
     * Derived from the fee-type label on each query, then reused when ifCount opens the result
     * screen.
     */
    String payTypeCode;
    /**
     * Progress dialog for a running account query. ifCount dismisses it, and onDestroy dismisses
     * it if it still exists.
     */
    MaterialDialog dialog;

    /**
     * color is a resource id, not a color value. It is loaded as a drawable and set as the button
     * background, and resources is fetched lazily on first use.
     */
    private void setButtonState(int color, boolean Clickable) {
        message.setClickable(Clickable);
        if (null == resources) {
            resources = getResources();
        }
        Drawable drawable = resources.getDrawable(color);
        message.setBackgroundDrawable(drawable);
    }

    private Resources resources;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_left_service);
        hostActivity = this;
        initViews();
        // The presenter is given this activity, which implements ServletView.
        presenter = new ServletPresenterImpl(this);
    }

    private void initViews() {
        actionBar.setOnClickIconListener(this);
        addresLl.setOnClickListener(this);
        waterrateLl.setOnClickListener(this);
        companyLl.setOnClickListener(this);
        codeViews.addTextChangedListener(this);
        // The query starts grey and unclickable. setMoenyType and afterTextChanged re-evaluate it
        // later.
        setButtonState(R.color.bkg_color_gray, false);
        message.setOnClickListener(this);
    }

    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, LifeServiceActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.service_company_ll:
                // The lookup uses the current city, province and fee project, so earlier choices
                // decide which companies are requested.
                presenter.getcompany(cityId, provinceId, payProjectId);
                break;
            case R.id.service_id:

                String code = codeViews.getText().toString();
                // Without a chosen company the click does nothing. setMoenyType resets
                // selectedPayUnit on each lookup, so a company must be picked from the latest
                // list.
                if (null == selectedPayUnit) {
                    break;
                }

                String PayUnitName = selectedPayUnit.PayUnitName;
                String cityid = selectedPayUnit.CityId;
                String PayUnitId = selectedPayUnit.PayUnitId;
                String money = moenyView.getText().toString();
                // Maps the shown fee-type label to a code: the gas label gives "003", the water
                // label "001", and anything else, including an empty label, gives "002".
                if (money.equals("燃气费")) {
                    payTypeCode = "003";
                } else if (money.equals("水费")) {
                    payTypeCode = "001";
                } else {
                    payTypeCode = "002";
                }

                // City and unit ids come from the chosen company, while the province id comes from
                // the activity's own field.
                presenter.selBol(code, PayUnitName, payTypeCode, "2", cityid, PayUnitId, provinceId);

                // Kept in a field so that ifCount can close it when the answer arrives.
                dialog = new MaterialDialog.Builder(this).content(R.string.indeterminate_creating_text)
                        .progress(true, 0).show();
                break;
            case R.id.service_hangzhou_ll:
                // 跳转到LocationActivity
                LocationActivity.start(this, REQUEST_CODE_LOCATION);
                break;

            case R.id.service_waterrate_ll:
                // 根据城市获取缴费类型
                presenter.getPayType(cityId, provinceId);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a list with editableIndex preselected and writes the chosen text into changeIng. If
     * changeIng is the fee-type label, the chosen index picks cityId and payProjectId from
     * payType. For any other view it picks selectedPayUnit from payUtils. The name array must
     * therefore follow the order of the list it indexes.
     */
    private void showSingleChoiceDialog(final int editableIndex, CharSequence[] name, final TextView changeIng) {
        new MaterialDialog.Builder(this).items(name)
                .itemsCallbackSingleChoice(editableIndex, new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        changeIng.setText(text);
                        if (changeIng.getId() == R.id.service_waterrate) {
                            cityId = payType.Data.PayProject.get(which).CityId;
                            payProjectId = payType.Data.PayProject.get(which).PayProjectId;
                        } else {
                            selectedPayUnit = payUtils.Data.PayUnit.get(which);
                        }
                        // Returning true lets the dialog accept the selection.
                        return true;
                    }
                }).positiveText("OK").negativeText(R.string.cancel).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) { // 是否选择，没选择就不会继续
            // The extras city_name, provid_name, city_id and provid_id are read from the picker's
            // reply.
            String cityName = data.getStringExtra("city_name");
            addresView.setText(cityName);
            provinceName = data.getStringExtra("provid_name");
            // 得到city和provid的id
            cityId = data.getStringExtra("city_id");
            provinceId = data.getStringExtra("provid_id");
            MyLog.e("LeftServiceActivity", "provid_id--->" + provinceId + "city_id--->" + cityId);
            // A new city makes the company list stale, so the list and both labels are cleared and
            // the query is disabled.
            payUtils = null;
            companyViews.setText("");
            moenyView.setText("");
            setButtonState(R.color.bkg_color_gray, false);
        }
    }

    @Override
    public void setPayType(PayTypeBean type) {

        if (null != hostActivity) {
            if (type != null) {

                // Labels are built in PayProject order, so the index the dialog reports maps
                // straight back into payType.
                CharSequence[] name = new CharSequence[type.Data.PayProject.size()];
                for (int i = 0; i < type.Data.PayProject.size(); i++) {
                    name[i] = type.Data.PayProject.get(i).PayProjectName;
                }
                payType = type;
                showSingleChoiceDialog(0, name, moenyView);
                // Loading fee types drops the old company list and disables the query until a new
                // lookup and a code restore it.
                payUtils = null;
                companyViews.setText("");
                setButtonState(R.color.bkg_color_gray, false);
            } else {
                Toast.makeText(this, "你所在城市没有开通", Toast.LENGTH_SHORT).show();
            }
        }
    }

    PayUtilsBean.data.panyUnit selectedPayUnit;

    @Override
    public void setMoenyType(PayUtilsBean moeny) {
        if (null != hostActivity) {
            // Cleared first so a company from an earlier lookup is not reused.
            selectedPayUnit = null;
            if (moeny != null) {
                CharSequence[] name = new CharSequence[moeny.Data.PayUnit.size()];
                for (int i = 0; i < moeny.Data.PayUnit.size(); i++) {
                    name[i] = moeny.Data.PayUnit.get(i).PayUnitName;
                }
                showSingleChoiceDialog(0, name, companyViews);
            } else {
                Toast.makeText(this, "暂时查询不了", Toast.LENGTH_SHORT).show();
            }
            // The list is stored even when null. afterTextChanged is then called directly so the
            // button reflects the new list and the current code at once.
            payUtils = moeny;
            afterTextChanged(codeViews.getText());
        }
    }

    @Override
    public void ifCount(ServiceAccountBean bolean) {
        if (null != hostActivity) {
            // Closes the progress dialog opened by the query click before acting on the reply.
            dialog.dismiss();
            // Code 500 shows a retry message. Otherwise only a Msg of "success" opens the result
            // screen, and any other reply just closes the dialog.
            if (bolean.Code == 500.0d) {
                Toast.makeText(this, "User's code not correct,please try agian.", Toast.LENGTH_SHORT).show();
            } else if (bolean.Msg.equals("success")) {

                // The fee-type label is passed twice, in the third and tenth positions. cityId
                // comes from the activity, while the province and unit ids come from the chosen
                // company.
                ServletLeftActivity.start(this,
                        bolean,
                        moenyView.getText().toString(),
                        companyViews.getText().toString(),
                        selectedPayUnit.ProvinceId,
                        cityId,
                        selectedPayUnit.PayUnitId,
                        payTypeCode,
                        addresView.getText().toString(),
                        moenyView.getText().toString(),
                        provinceName);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        MyLog.e("TAG", "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        MyLog.e("TAG", "onTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        MyLog.e("TAG", "afterTextChanged");
        // Reads the field itself, not s, so the direct call from setMoenyType behaves the same
        // way. For example, with a list loaded and the code "123" the button turns blue and
        // clickable. Emptying the field greys it out again.
        if (payUtils != null && !codeViews.getText().toString().equals("")) {

            setButtonState(R.color.blue, true);
        } else {
            setButtonState(R.color.bkg_color_gray, false);
        }

    }

    @Override
    protected void onDestroy() {
        // hostActivity is cleared before teardown so callbacks arriving during or after
        // destruction skip their UI work. A progress dialog that is still held is then dismissed.
        hostActivity = null;
        super.onDestroy();
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
