/*
 * Shows category items in a three-column grid. newInstance stores the items in the fragment
 * arguments and onCreate reads them back. onViewCreated then builds the RecyclerView with a grid
 * layout, divider decorations and an adapter over those items that gets Glide bound to this
 * fragment. The fragment also registers itself as the adapter's item click listener.
 */
package com.jaldato.nihao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.ui.adapter.ListingCategoryGridAdapter;
import com.jaldato.nihao.ui.utils.DividerGridItemDecoration;

import java.util.ArrayList;

public class ListingCategoryGridFragment extends BaseFragment implements
        ListingCategoryGridAdapter.OnItemClickListener {

    /**
     * Key shared by newInstance and onCreate; both must use this constant.
     */
    private static final String ITEMS_KEY = "com.jaldato.nihao.itemsEntity";

    @InjectView(R.id.listing_service_sort_list_rv)
    RecyclerView rvSortList;

    ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> items;

    public static Fragment newInstance(ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> items) {
        Fragment fragment = new ListingCategoryGridFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ITEMS_KEY, items);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view exists, so onViewCreated can hand the list straight to the adapter.
        items = getArguments().getParcelableArrayList(ITEMS_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_sort, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A span count of 3 means 7 items fill rows of 3, 3 and 1.
        rvSortList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Glide.with(this) ties the adapter's image requests to this fragment's lifecycle.
        ListingCategoryGridAdapter adapter = new ListingCategoryGridAdapter(getActivity(), items, Glide.with(this));
        adapter.setOnItemClickListener(this);

        rvSortList.setAdapter(adapter);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout of itself.
        rvSortList.setHasFixedSize(true);
        rvSortList.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        rvSortList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onItemClick(int position, int number, String title) {
    }
}
