package com.jaldato.nihao.ui.adapter;

import android.content.Context;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.bean.gson.NationalityBean;
import com.jaldato.nihao.ui.utils.sort.AssortPinyinList;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list of country names grouped by initial. A name-to-id map lets callers turn a
 * chosen name back into a country id. The grouping, sorting, rows and id map are the city
 * list's: each country goes in as a city with the country's English name and id.
 */
public class NationalitySortAdapter extends LiveCitySortAdapter {

    public NationalitySortAdapter(Context context, List<NationalityBean.ResultEntity.ItemsEntity> countries) {
        super(context, asCities(countries));
    }

    private static List<AllCityBean.ResultEntity.ItemsEntity> asCities(List<NationalityBean.ResultEntity.ItemsEntity> countries) {
        List<AllCityBean.ResultEntity.ItemsEntity> cities = new ArrayList<AllCityBean.ResultEntity.ItemsEntity>();
        for (NationalityBean.ResultEntity.ItemsEntity country : countries) {
            AllCityBean.ResultEntity.ItemsEntity city = new AllCityBean.ResultEntity.ItemsEntity();
            city.setCity_name_en(country.getCountry_name_en());
            city.setCity_id(country.getCountry_id());
            cities.add(city);
        }
        return cities;
    }

    /**
     * The name must be a country_name_en from the list; an unknown name throws on unboxing.
     */
    public int getCountryId(String name) {
        return getCityId(name);
    }

    public AssortPinyinList getAssortList() {
        return getPinyinList();
    }
}
