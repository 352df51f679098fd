/*
 * A bottom sheet dialog that lists strings and returns the tapped one to a listener. Only the
 * two-argument constructor inflates the content, positions the window at the bottom at full width,
 * and finds the cancel text and the list. setList must then be called with the items; it attaches
 * an adapter and makes this dialog the item-click handler. Either a tapped row or the cancel text
 * closes the dialog.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldato.nihao.R;

import java.util.List;

public class SelectedDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {


    private SelectedOnClickListener listener;
    private ListView listView;
    /**
     * The same list the adapter shows, so a row position read here matches the row that was
     * tapped.
     */
    private List<String> mList;

    public void setSelectedOnClickListener(SelectedOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs listView, which is found only by the two-argument constructor; each item is drawn in
     * the cancel_tv text view of item_select.
     */
    public void setList(List<String> list) {
        this.mList = list;
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.item_select, R.id.cancel_tv, mList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Builds no content and leaves listView null, so setList cannot be used with a dialog made
     * this way.
     */
    public SelectedDialog(Context context) {
        super(context);
    }

    public SelectedDialog(Context context, int theme) {
        super(context, theme);
        this.mList = mList;
        setCanceledOnTouchOutside(true);
        // Inflated with no parent and set as the content before the views are looked up, so
        // cancel_tv and the list resolve inside this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        setContentView(view);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.listing_event);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    private void initPopoview() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.BirthdayDialog_anim);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

    }

    public interface SelectedOnClickListener {
        void getSelectStr(String selectStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                SelectedDialog.this.dismiss();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener the tap still closes the dialog, only without reporting the choice.
        if (listener != null) {
            listener.getSelectStr(mList.get(position));
        }
        SelectedDialog.this.dismiss();
    }
}
