/*
 * Shows a list of ProfileService items as a four-column grid and reports taps as a broadcast.
 * newInstance stores the list in the argument bundle, onCreate reads it back, and onViewCreated
 * hands it to a ProfileCategoryGridAdapter with this fragment as the click listener. Each click
 * sends an intent carrying the tapped service id, leaving the reaction to whatever receiver
 * registered for the action.
 */
package com.jaldato.nihao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.ProfileService;
import com.jaldato.nihao.ui.adapter.ProfileCategoryGridAdapter;

import java.util.ArrayList;

public class ProfileCategoryGridFragment extends BaseFragment implements ProfileCategoryGridAdapter.OnItemClickListener {

    /**
     * Key under which newInstance stores the list and onCreate reads it back; both must use the
     * same value.
     */
    private static final String PROFILE_ITEMS_KEY = "com.jaldato.nihao.profileItemsEntity";

    @InjectView(R.id.listing_service_sort_list_rv)
    RecyclerView rvSortList;

    ArrayList<ProfileService> services;

    public static ProfileCategoryGridFragment newInstance(ArrayList<ProfileService> itemsEntity) {
        ProfileCategoryGridFragment profileCategoryGridFragment = new ProfileCategoryGridFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(PROFILE_ITEMS_KEY, itemsEntity);
        profileCategoryGridFragment.setArguments(bundle);
        return profileCategoryGridFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        services = getArguments().getParcelableArrayList(PROFILE_ITEMS_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_sort, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Four columns; the adapter is built with the list read in onCreate, so the arguments must
        // be in place before the view is created.
        rvSortList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ProfileCategoryGridAdapter adapter = new ProfileCategoryGridAdapter(getActivity(), services);
        adapter.setOnItemClickListener(this);
        rvSortList.setAdapter(adapter);
        rvSortList.setHasFixedSize(true);
        rvSortList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onItemClick(int position, int profileServiceId) {
        Intent intent = new Intent();
        // The receiver must register for this exact action string and read the id under the key
        // profile_service_id; the fragment itself does not navigate.
        intent.setAction("com.jaldato.nihao.ui.fragment.ProfileBroadcastReceiver");
        intent.putExtra("profile_service_id", profileServiceId);
        getActivity().sendBroadcast(intent);
    }

}
