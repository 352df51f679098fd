// Stand-in for the emojicon library (com.rockerhieu.emojicon): a grid of emoji; a tap hands the emoji to the activity.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Always shows the fixed U+1F600 to U+1F64F block, unlike the emojicon library's grid fragment,
 * which shows the emoji set it is created with; a tap is passed to the parent fragment's or
 * activity's listener, if either implements it.
 */
public class EmojiconGridFragment extends Fragment {

    /** Implemented by the activity (or the parent fragment) that receives the emoji. */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    /** The Unicode "Emoticons" block, U+1F600 to U+1F64F. */
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Emojicon> emojicons = new ArrayList<>();
        for (int codePoint = FIRST; codePoint <= LAST; codePoint++) {
            emojicons.add(new Emojicon(codePoint));
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<Emojicon>(getActivity(), 0, emojicons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = convertView != null ? (TextView) convertView : new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setTextSize(24);
                text.setPadding(0, 8, 0, 8);
                text.setText(getItem(position).getEmoji());
                return text;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OnEmojiconClickedListener listener = null;
                if (getParentFragment() instanceof OnEmojiconClickedListener) {
                    listener = (OnEmojiconClickedListener) getParentFragment();
                } else if (getActivity() instanceof OnEmojiconClickedListener) {
                    listener = (OnEmojiconClickedListener) getActivity();
                }
                if (listener != null) {
                    listener.onEmojiconClicked(emojicons.get(position));
                }
            }
        });
        return grid;
    }
}
