/*
 * Shows profile services in a RecyclerView grid, each as an icon and a name, and reports taps with
 * the row's position and the service ID. The adapter itself is the click listener for every row
 * view. Binding stores the position as the view's tag, and onClick reads that tag back to look up
 * the service. Taps are ignored until a listener is set.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.ProfileService;

import java.util.ArrayList;

public class ProfileCategoryGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final Context context;
    private final ArrayList<ProfileService> services;
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(int position, int id);
    }

    public ProfileCategoryGridAdapter(Context context, ArrayList<ProfileService> services){
        this.context = context;
        // A null list becomes an empty one, so getItemCount and onClick never read a null list.
        this.services = services==null?new ArrayList<ProfileService>():services;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createProfileHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProfileHolder((ProfileListViewHolder) holder, position);
    }

    public ProfileListViewHolder createProfileHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_profile_service,parent,false);
        // Every row shares this adapter as its click listener. The position it needs comes from
        // the tag set in bindProfileHolder.
        view.setOnClickListener(this);
        return new ProfileListViewHolder(view);
    }

    public void bindProfileHolder(ProfileListViewHolder holder, int position){
        // The tag is rewritten on each bind, so a recycled view reports the position it currently
        // shows.
        holder.itemView.setTag(position);
        holder.tvName.setText(services.get(position).getServiceName());
        holder.ivIcon.setImageResource(services.get(position).getServiceImageID());
    }


    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            int position = (Integer)v.getTag();
            listener.onItemClick(position,services.get(position).getID());
        }
    }


    public static class ProfileListViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.profile_service_image)
        ImageView ivIcon;
        @InjectView(R.id.profile_service_name)
        TextView tvName;


        public ProfileListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
