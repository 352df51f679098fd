/*
 * An overlay view that inflates the showcase layout into itself and offers just two operations:
 * setting the background resource of the guide image and setting the click listener on its button.
 * Both fields are bound by ButterKnife in the constructor and cleared when the view leaves its
 * window.
 */
package com.jaldato.nihao.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;

public class MaterialShowcaseView extends FrameLayout {

    @InjectView(R.id.ivGuideBg)
    ImageView mIvGuideBg;

    @InjectView(R.id.btnGuideGotIt)
    ImageButton mBtnGuideGotIt;

    public MaterialShowcaseView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View child = inflater.inflate(R.layout.layout_material_showcase, this);
        ButterKnife.inject(this, child);
    }

    public void setImageBackgroundResource(int resID) {
        mIvGuideBg.setBackgroundResource(resID);
    }

    public void setButtonOnClickListener(OnClickListener l) {
        mBtnGuideGotIt.setOnClickListener(l);
    }

    /**
     * After this reset both bound fields are null, so setImageBackgroundResource and
     * setButtonOnClickListener only find their views before the view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //释放资源
        ButterKnife.reset(this);
    }
}
