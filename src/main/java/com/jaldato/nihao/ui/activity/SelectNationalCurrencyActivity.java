/*
 * Lets the user pick a currency code and returns it as the "currency" result extra. onCreate
 * parses two JSON asset files with Gson into a full list and a common list. The common list is
 * shown in a RecyclerView inside a list header, and the full list is grouped below in an
 * expandable list with every group open. Tapping a common item or a grouped child sets the result
 * and finishes. Pressing enter in the search box filters the full list by code substring and
 * rebuilds the grouped adapter, removing the header while the search term is non-empty.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NationalCurrencyBean;
import com.jaldato.nihao.ui.adapter.CommonCurencyAdapter;
import com.jaldato.nihao.ui.adapter.NationalCurrencySortAdapter;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectNationalCurrencyActivity extends BaseActivity implements View.OnKeyListener, ExpandableListView.OnChildClickListener, CommonCurencyAdapter.OnItemClickListener, AssortView.OnTouchAssortListener,DefaultTitleView.OnClickIconListener {
    @InjectView(R.id.nationality_list_elv)
    ExpandableListView mNationalityListElv;
    @InjectView(R.id.nationality_search_et)
    EditText mSearchEt;
    @InjectView(R.id.assort_view)
    AssortView assortView;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    /**
     * Holds everything parsed in onCreate; each search filters from it and never changes it.
     */
    private List<NationalCurrencyBean> allCurrencies = new ArrayList<>();
    /**
     * Reused for every search: it is cleared and refilled, then handed to a new adapter.
     */
    private List<NationalCurrencyBean> searchResults = new ArrayList<>();
    private List<NationalCurrencyBean> commonCurrencies = new ArrayList<>();
    private CommonCurencyAdapter commonAdapter;
    private NationalCurrencySortAdapter sortAdapter;
    /**
     * Inflated once; onKey removes it and adds it back as the search term changes.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_national_currency);
        headerView = getLayoutInflater().inflate(R.layout.header_national_currency, null, false);
        RecyclerView currencyListRv = (RecyclerView) headerView.findViewById(R.id.restaurants_list_rv);
        mToolbar.setOnClickIconListener(this);
        mSearchEt.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Searching runs from this key listener when enter is released, not from an editor-action
        // callback.
        mSearchEt.setOnKeyListener(this);

        String jsonCurrencyCodes = Utils.readAssetFile("country_currency_codes.txt");
        String commonCurrencyCodes = Utils.readAssetFile("common_currency_codes.txt");
        Gson gson = new Gson();
        // Each asset is expected to hold a JSON array of currency objects.
        NationalCurrencyBean[] currencies = gson.fromJson(jsonCurrencyCodes, NationalCurrencyBean[].class);
        NationalCurrencyBean[] ncurrencies = gson.fromJson(commonCurrencyCodes, NationalCurrencyBean[].class);
        for (NationalCurrencyBean country : currencies) {
            allCurrencies.add(country);
        }
        for (NationalCurrencyBean ncountry : ncurrencies){
            commonCurrencies.add(ncountry);
        }
        commonAdapter = new CommonCurencyAdapter(this,commonCurrencies);
        commonAdapter.setOnItemClickListener(this);
        sortAdapter = new NationalCurrencySortAdapter(this, allCurrencies);
        currencyListRv.setLayoutManager(new LinearLayoutManager(this));
        currencyListRv.setAdapter(commonAdapter);
        // The header goes in before the adapter is set, the same order the search branch restores.
        mNationalityListElv.addHeaderView(headerView);
        mNationalityListElv.setAdapter(sortAdapter);
        mNationalityListElv.setOnChildClickListener(this);
        mNationalityListElv.setOnGroupClickListener(new NationalCurrencyGroupClickBlocker(this));
        assortView.setOnTouchAssortListener(this);
        expandAllGroups();
    }

    private void expandAllGroups() {
        int count = sortAdapter.getGroupCount();
        for (int position = 0; position < count; position++) {
            mNationalityListElv.expandGroup(position);
        }
    }
    public static void startForResult(Activity context, int callingCode) {
        Intent intent = new Intent(context, SelectNationalCurrencyActivity.class);
        context.startActivityForResult(intent, callingCode);
    }
    @Override
    public void onTouchAssortListener(String letter) {
        // Relies on a letter's position in getSortedList matching its group position in the list.
        int index = sortAdapter.getSortedList().indexOf(letter);
        if (index!=-1){
            mNationalityListElv.setSelectedGroup(index);
        }
    }

    @Override
    public void onTouchAssortUP() {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The grouped adapter's child is cast to String, and that string is sent back as the code.
        String selectedCurrency = (String) sortAdapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent();
        intent.putExtra("currency", selectedCurrency);
        setResult(RESULT_OK, intent);
        finish();
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of enter triggers a search, so one key press runs one search rather
        // than two.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            String searchTerm = mSearchEt.getText().toString();
            searchResults.clear();
            for (NationalCurrencyBean country : allCurrencies) {
                // Case-insensitive substring match on the code. "usd" matches "USD", and an empty
                // term matches every entry because indexOf of an empty string is 0, which restores
                // the full list.
                if (country.getCountry_currency_code().toLowerCase().indexOf(searchTerm.toLowerCase()) != -1) {
                    searchResults.add(country);
                }
            }
            // A non-empty term removes the header. An empty term adds it back only when no header
            // is present, so it is never added twice.
            if (!TextUtils.isEmpty(searchTerm)) {
                mNationalityListElv.removeHeaderView(headerView);
            } else if (mNationalityListElv.getHeaderViewsCount() == 0) {
                // The adapter is cleared first; older platform versions reject headers added while one is set.
                mNationalityListElv.setAdapter((ExpandableListAdapter) null);
                mNationalityListElv.addHeaderView(headerView);
            }
            rebuildSortAdapter(searchResults);
            Utils.hideKeyboard(this, v);
        }

        // Returning false lets the EditText still handle the key itself.
        return false;
    }
    /**
     * setAdapter leaves every group collapsed, so expandAllGroups runs again after each rebuild.
     */
    private void rebuildSortAdapter(List<NationalCurrencyBean> list) {
        sortAdapter = new NationalCurrencySortAdapter(this, list);
        mNationalityListElv.setAdapter(sortAdapter);
        expandAllGroups();
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void onItemClick(NationalCurrencyBean object, int position) {
        // The code is read from the common adapter's list at position, not from the object
        // argument.
        String selectedCurrency = commonAdapter.getCurrencies().get(position).getCountry_currency_code();
        Intent intent = new Intent();
        intent.putExtra("currency", selectedCurrency);
        setResult(RESULT_OK, intent);
        finish();
    }
}
