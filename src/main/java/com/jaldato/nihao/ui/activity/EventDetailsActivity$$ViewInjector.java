/*
 * Binds the views of EventDetailsActivity's layout into its fields, wires two click handlers, and
 * can clear those fields again. inject looks each id up through the finder and casts the result to
 * the field's type. The finder gets a text naming the field and method, so a missing required view
 * can be reported by name. reset sets the same fields back to null. The two nested listeners hold
 * the activity and forward clicks on the update image and the participants row to its methods.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class EventDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EventDetailsActivity target, Object source) {
        target.mHostTv = (TextView) finder.findRequiredView(source, R.id.event_host_tv_id, "field 'mHostTv'");
        target.mTopImgsLayout = (FrameLayout) finder.findRequiredView(source, R.id.event_details_top_id, "field 'mTopImgsLayout'");
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.event_details_title_id, "field 'mTitleTv'");
        target.mTimeTv = (TextView) finder.findRequiredView(source, R.id.event_time_tv_id, "field 'mTimeTv'");
        target.mAddressTv = (TextView) finder.findRequiredView(source, R.id.event_place_tv_id, "field 'mAddressTv'");
        target.mRegisteredTv = (TextView) finder.findRequiredView(source, R.id.event_register_tv_id, "field 'mRegisteredTv'");
        target.mDetailsTv = (TextView) finder.findRequiredView(source, R.id.event_details_info_id, "field 'mDetailsTv'");
        target.mSponsorTv = (TextView) finder.findRequiredView(source, R.id.event_sponsor_tv_id, "field 'mSponsorTv'");
        target.message = (Button) finder.findRequiredView(source, R.id.event_details_btn_id, "field 'message'");
        // This view serves both a field and a click method, so one lookup is kept in a local, cast
        // for the field and given the listener.
        View view = finder.findRequiredView(source, R.id.event_details_update, "field 'updBtn' and method 'updateDetails'");
        target.updBtn = (ImageView) view;
        view.setOnClickListener(new UpdateDetailsClick(target));
        target.actionBar = (DefaultTitleView) finder.findRequiredView(source, R.id.xiaobar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.event_participants, "field 'mParticipantLl' and method 'participants'");
        target.mParticipantLl = (LinearLayout) view;
        view.setOnClickListener(new ParticipantsClick(target));
        target.mAddressLL = (LinearLayout) finder.findRequiredView(source, R.id.event_address_ll, "field 'mAddressLL'");
        target.tempImgContainer = (ImageView) finder.findRequiredView(source, R.id.event_share_img_container, "field 'tempImgContainer'");
    }

    /**
     * Nulls each field that inject assigned, dropping the activity's view references; the
     * listeners set in inject stay attached to the views.
     */
    public static void reset(EventDetailsActivity target) {
        target.mHostTv = null;
        target.mTopImgsLayout = null;
        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mAddressTv = null;
        target.mRegisteredTv = null;
        target.mDetailsTv = null;
        target.mSponsorTv = null;
        target.message = null;
        target.updBtn = null;
        target.actionBar = null;
        target.mParticipantLl = null;
        target.mAddressLL = null;
        target.tempImgContainer = null;
    }

    /**
     * Forwards a click on the update image to updateDetails, passing along the clicked view.
     */
    static final class UpdateDetailsClick implements View.OnClickListener {
        final EventDetailsActivity activity;

        UpdateDetailsClick(EventDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.updateDetails(view);
        }
    }

    /**
     * Forwards a click on the participants row to onParticipantsClick, which takes no view.
     */
    static final class ParticipantsClick implements View.OnClickListener {
        final EventDetailsActivity activity;

        ParticipantsClick(EventDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onParticipantsClick();
        }
    }
}
