/*
 * Share dialog pinned to the bottom of the screen at full width. The constructor inflates the
 * layout, binds views with ButterKnife, then runs initView, which sets click handling and window
 * attributes. Taps on the weixin, weixin-moments and discover rows go through onClick to the
 * OnShareClickListener and then close the dialog, while the cancel row only closes it.
 * hiddenDiscoverShare removes the discover row. configureSharePlatform keeps the given media in
 * mShareMedias.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog implements View.OnClickListener {
    @InjectView(R.id.share_nihao_discover_layout_id)
    View mDiscoverShare;

    /**
     * Items per row; configureSharePlatform uses it as the grid column count, and a square cell is
     * the screen width divided by it, e.g. 1080 / 4 = 270 pixels.
     */
    private static int NUMBERS_PER_LINE = 4;
    private OnShareClickListener mShareClickListener;
    private SHARE_MEDIA[] mShareMedias;
    public ShareDialog(Context context) {
        super(context, R.style.dialog_untransparent);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(contentView);
        // Injection must come before initView, which calls setOnClickListener on mDiscoverShare
        // and would hit a null field otherwise.
        ButterKnife.inject(this, contentView);
        initView(contentView);

    }
    public void setShareClickListener(OnShareClickListener listener){
        mShareClickListener = listener;
    }

    private void initView(View contentView) {
        View wxView = contentView.findViewById(R.id.share_weixin_layout_id);
        View pyView = contentView.findViewById(R.id.share_weixin_moments_layout_id);
        wxView.setOnClickListener(this);
        pyView.setOnClickListener(this);
        // The discover row is wired here rather than through @OnClick, so it shares the
        // dispatch-then-dismiss path of the other two rows.
        mDiscoverShare.setOnClickListener(this);
        Window window = getWindow();
        // Changes to these attributes take effect only once setAttributes writes them back below;
        // BOTTOM gravity with MATCH_PARENT width makes the dialog span the bottom edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Dispatches by view id, and a listener must be set before any of the three rows is tapped,
     * since it is called without a null check. Every id, matched or not, ends in dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_weixin_layout_id:
                mShareClickListener.onWeixinShare();
                break;
            case R.id.share_weixin_moments_layout_id:
                mShareClickListener.onMomentsShare();
                break;
            case R.id.share_nihao_discover_layout_id:
                mShareClickListener.onDiscoverShare();
                break;
        }
        dismiss();
    }


    /**
     * GONE rather than INVISIBLE, so the row also gives up its space in the layout.
     */
    public void hiddenDiscoverShare(){
        mDiscoverShare.setVisibility(View.GONE);
    }

    private class ShareAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mShareMedias.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SHARE_MEDIA sharePlatform = mShareMedias[position];
            View container = new View(getContext());
            container.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
            int itemWidth = Utils.getScreenWidth() / NUMBERS_PER_LINE;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth);
            container.setLayoutParams(params);

            ImageView imgV = new ImageView(getContext());
            return null;
        }
    }

    /**
     * Bound by ButterKnife to the cancel view; unlike onClick it calls no listener and only closes
     * the dialog.
     */
    @OnClick({R.id.share_cancel})
    public void onCancelClick(View view){
        dismiss();
    }

    /**
     * The varargs array is stored as given, so a call with no arguments stores an empty array
     * rather than null.
     */
    public void configureSharePlatform(SHARE_MEDIA... sharePlatform){
        this.mShareMedias = sharePlatform;
        final GridView gridView = new GridView(getContext());
        gridView.setNumColumns(NUMBERS_PER_LINE);
    }


    /**
     * Callbacks for the three share rows; each fires just before the dialog dismisses itself.
     */
    public interface OnShareClickListener{
        void onWeixinShare();
        void onMomentsShare();
        void onDiscoverShare();
    }

}
