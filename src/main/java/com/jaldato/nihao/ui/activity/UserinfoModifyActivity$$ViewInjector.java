/*
 * Attaches each view-holding field of UserinfoModifyActivity to the matching view from the layout,
 * and later lets go of them again. inject looks up every id through the ButterKnife Finder against
 * source, casts the view to the field's declared type and assigns it straight into the activity's
 * package-visible fields. reset sets the same fields back to null. inject therefore needs a source
 * whose view tree already holds every listed id, and reset belongs to teardown after the fields
 * are no longer used.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

/**
 * Holds no state of its own; both methods work only on the target passed in, so one pair of calls
 * serves any number of activity instances.
 */
public class UserinfoModifyActivity$$ViewInjector {
    /**
     * findRequiredView fails with an error that quotes the description string (such as "field
     * 'mIvUserPhoto'") when an id is absent, so a layout missing any of these ids stops injection
     * at that line rather than leaving a null field.
     */
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.UserinfoModifyActivity target, Object source) {
        // Each cast must match the real view class in the layout; a view of another type under the
        // same id makes the cast throw a ClassCastException.
        target.mIvUserPhoto = (ImageView) finder.findRequiredView(source, R.id.userinfo_photo_iv, "field 'mIvUserPhoto'");
        target.mTvNickName = (TextView) finder.findRequiredView(source, R.id.userinfo_nickname_tv, "field 'mTvNickName'");
        target.mTvSignture = (TextView) finder.findRequiredView(source, R.id.userinfo_signature_tv, "field 'mTvSignture'");
        target.mTvPhone = (TextView) finder.findRequiredView(source, R.id.userinfo_phone_tv, "field 'mTvPhone'");
        target.mTvNationality = (TextView) finder.findRequiredView(source, R.id.userinfo_nationality_tv, "field 'mTvNationality'");
        target.mTvAge = (TextView) finder.findRequiredView(source, R.id.userinfo_age_tv, "field 'mTvAge'");
        target.mIvMale = (ImageView) finder.findRequiredView(source, R.id.userinfo_gender_male_iv, "field 'mIvMale'");
        target.mIvfeMale = (ImageView) finder.findRequiredView(source, R.id.userinfo_gender_female_iv, "field 'mIvfeMale'");
        target.mTvOccupation = (TextView) finder.findRequiredView(source, R.id.userinfo_occupation_tv, "field 'mTvOccupation'");
        target.mTvHobbies = (TextView) finder.findRequiredView(source, R.id.userinfo_hobbies_tv, "field 'mTvHobbies'");
        // The id is spelled "regin" in both this call and the activity's annotation, and the two
        // must stay in step with the layout.
        target.mTvRegion = (TextView) finder.findRequiredView(source, R.id.userinfo_regin_tv, "field 'mTvRegion'");
        // The toolbar id resolves to the custom DefaultTitleView, and the activity calls its
        // setRightText and listener methods right after the content view is set.
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mLlPhoto = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_photo_ll, "field 'mLlPhoto'");
        target.mLlNickName = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_nickname_ll, "field 'mLlNickName'");
        target.mLlAge = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_age_ll, "field 'mLlAge'");
        target.mLlNationality = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_nationality_ll, "field 'mLlNationality'");
        target.mLlPhone = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_phone_ll, "field 'mLlPhone'");
        target.mLlOccupation = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_occupation_ll, "field 'mLlOccupation'");
        target.mLlHobbies = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_hobbies_ll, "field 'mLlHobbies'");
        target.mLlRegion = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_regin_ll, "field 'mLlRegion'");
        target.mLlEmail = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_email_ll, "field 'mLlEmail'");
        target.mLlSignature = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_signature_ll, "field 'mLlSignature'");
        // The email text view and the sign row use names without the usual prefix, but the lookup
        // follows the same rule as the other fields.
        target.emailTx = (TextView) finder.findRequiredView(source, R.id.userinfo_email_tv, "field 'emailTx'");
        target.mSign = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_sign_ll, "field 'mSign'");
        target.mMyQRCode = (RelativeLayout) finder.findRequiredView(source, R.id.userinfo_my_qr_code_rl, "field 'mMyQRCode'");
        target.mVerification = (LinearLayout) finder.findRequiredView(source, R.id.userinfo_verification_ll, "field 'mVerification'");
        target.mVerificationTv = (TextView) finder.findRequiredView(source, R.id.userinfo_verification_tv, "field 'mVerificationTv'");
    }

    /**
     * Clears the fields in the same order and set that inject fills, so any field added to inject
     * needs a matching line here or its view stays referenced.
     */
    public static void reset(com.jaldato.nihao.ui.activity.UserinfoModifyActivity target) {
        target.mIvUserPhoto = null;
        target.mTvNickName = null;
        target.mTvSignture = null;
        target.mTvPhone = null;
        target.mTvNationality = null;
        target.mTvAge = null;
        target.mIvMale = null;
        target.mIvfeMale = null;
        target.mTvOccupation = null;
        target.mTvHobbies = null;
        target.mTvRegion = null;
        target.mToolBar = null;
        target.mLlPhoto = null;
        target.mLlNickName = null;
        target.mLlAge = null;
        target.mLlNationality = null;
        target.mLlPhone = null;
        target.mLlOccupation = null;
        target.mLlHobbies = null;
        target.mLlRegion = null;
        target.mLlEmail = null;
        target.mLlSignature = null;
        target.emailTx = null;
        target.mSign = null;
        target.mMyQRCode = null;
        target.mVerification = null;
        target.mVerificationTv = null;
    }
}
