/*
 * Shows a full-screen list of three gender choices and returns the tapped choice's index to the
 * caller as an activity result. start launches it for a result, and onCreate builds the title bar
 * and list in code. The adapter's click handler puts the index under EXTRA_GENDER, sets RESULT_OK
 * and finishes. The back icon finishes without setting a result.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.Utils;

/**
 * 筛选性别
 */
public class GenderFilterActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    /**
     * Intent extra key under which the chosen index, an int from 0 to 2, is returned.
     */
    public static final String EXTRA_GENDER = "com.jaldato.nihao.gender";
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

        // Order matters because the array index is the value returned: "All" is 0, "Female" is 1
        // and "Male" is 2.
        private String[] genders = new String[]{
                "All",
                "Female",
                "Male"};

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout built in code, so viewType is ignored.
            return new GenderViewHolder(createItemView());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((GenderViewHolder) holder).textView.setText(genders[position]);
            // position is captured on each bind, so tapping the "Female" row puts 1 in the result
            // intent.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_GENDER, position);
                    // The result must be set before finish so the calling activity receives it in
                    // onActivityResult.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Three rows, one for each entry in genders.
            return genders.length;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DefaultTitleView titleView = new DefaultTitleView(this);
        titleView.setTitleText(getString(R.string.gender));
        titleView.setOnClickIconListener(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The title bar is fixed at 56dp, and the list below takes the remaining height.
        linearLayout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(56)));
        linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(linearLayout);
    }

    @Override
    public void onClickLeftIcon(View v) {
        // Leaves without calling setResult, so the caller gets the default canceled result and no
        // extra.
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    /**
     * Builds one row 50dp tall: a label indented from the left and centered vertically, plus a 1dp
     * divider along the bottom.
     */
    final View createItemView() {
        FrameLayout outer = new FrameLayout(this);
        outer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Utils.dpToPx(50)));

        TextView textView = new TextView(this);

        // GenderViewHolder finds the label again by this id, so changing it breaks that lookup.
        textView.setId(R.id.gender_filter_tv_id);
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.tab_unselected_color));

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER_VERTICAL;
        flp.setMargins(Utils.dpToPx(15), 0, 0, 0);
        outer.addView(textView, flp);

        View divingLine = new View(this);
        divingLine.setBackgroundColor(getResources().getColor(R.color.dividing_line));
        FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(1));
        flp2.gravity = Gravity.BOTTOM;
        outer.addView(divingLine, flp2);

        return outer;
    }

    public static class GenderViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public GenderViewHolder(View itemView) {
            super(itemView);
            // Looks up the label by the id set in createItemView once per holder, not on every
            // bind.
            textView = (TextView) itemView.findViewById(R.id.gender_filter_tv_id);
        }
    }

    public static void start(Activity activity, int requestCode) {
        // Launches for a result, and requestCode is the value the caller matches in
        // onActivityResult.
        Intent intent = new Intent(activity, GenderFilterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
