/*
 * Registration step where the user picks an avatar, types a nickname, picks a gender and taps
 * next. onClickNext checks the nickname locally, sets the progress button to 50 and posts a
 * uniqueness check to the server. On a success code, proceedToNextPage hands the photo path,
 * nickname and gender to the host activity through OnPassParameterListener. After at least 1500 ms
 * from the request, it moves the activity's ProhibitViewPager to page 1. The progress value acts
 * as a busy flag: clicks are ignored while it is above 0, and the response and presenter callbacks
 * set it back to 0 or -1. The fragment also receives upload and modify results as a
 * ModifyUserInfoView, and those paths use the same delayed reset.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.library.shine.views.ProhibitViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.presenter.ModifyUserInfoPresenter;
import com.jaldato.nihao.presenter.impl.ModifyUserInfoPersenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.BitmapHelper;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ModifyUserInfoView;

import java.util.List;

public class NextUserInfoFragment extends BaseFragment implements
        DefaultTitleView.OnClickIconListener, ModifyUserInfoView {
    @InjectView(R.id.input_username_et)
    EditText mEtUserName;
    /**
     * The same code starts the image selector and is matched in onActivityResult, so both sides
     * must stay equal.
     */
    public static final int REQUEST_CODE_SELECT_IMAGE = 127;
    @InjectView(R.id.userinfo_photo_ll)
    LinearLayout mLlUserPhoto;//头像的容器
    @InjectView(R.id.userinfo_photo_iv)
    ImageView mIvUserPhoto;//头像的布局
    @InjectView(R.id.userinfo_gender_male_iv)
    ImageView mIvMale;//男性布局
    @InjectView(R.id.userinfo_gender_female_iv)
    ImageView mIvFemale;//女性布局
    @InjectView(R.id.sign_up_action_process_btn)
    ActionProcessButton btnActionProcess;//下一步按钮进度
    @InjectView(R.id.sign_up_ripple_next_btn)
    MaterialRippleLayout btnRippleNext;//下一步
    @InjectView(R.id.userinfo_gender_male_tv)
    TextView mTvMale;//男性
    @InjectView(R.id.userinfo_gender_female_tv)
    TextView mTvFemale;//女性
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;//工具栏


    /**
     * Set in onAttach by casting the context, so the host activity must implement
     * OnPassParameterListener.
     */
    private OnPassParameterListener listener;
    private boolean photoUploaded = false;
    /**
     * Full path of the first picked image, null until one is picked; it is passed on as is, even
     * if null.
     */
    private String photoPath;
    private int gender = 1;//1-男 0-女
    private String uploadedPhotoUrl;
    private ModifyUserInfoPresenter presenter;

    /**
     * Created in onViewCreated; proceedToNextPage and onModifyUserInfoSuccess create one if it is
     * still null.
     */
    private Handler handler;

    /**
     * Exceeding this only shows a warning toast; the text field is not cut back.
     */
    private static final int MAX_NICKNAME_LENGTH = 16;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_next_userinfo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mToolBar.setOnClickIconListener(this);
        mToolBar.setLeftImageGone();

        // Built with this fragment as its view, so presenter results come back through the
        // ModifyUserInfoView methods below.
        presenter = new ModifyUserInfoPersenterImpl(this);
        handler = new Handler();

        // The enabled flag is always true here; only the background color tells the user whether
        // the nickname looks ready.
        setNextButtonState(true, R.color.sign_uncheck);

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // For example, with 17 characters the toast shows again on every further change
                // until the text is back to 16 or fewer.
                if (s.length() > MAX_NICKNAME_LENGTH) {
                    showToast(Utils.getStringById(R.string.length_exceeded));
                }
                // One character keeps the gray color; two or more switch it to the primary color.
                if (s.length() > 1) {
                    setNextButtonState(true, R.color.colorPrimary);
                } else {
                    setNextButtonState(true, R.color.sign_uncheck);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.sign_up_ripple_next_btn)
    public void onClickNext() {
        // 0 is idle and -1 is the error state, and both allow a new attempt; 50 means a request is
        // in flight, so repeated taps do nothing.
        if (btnActionProcess.getProgress() <= 0) {
            final CharSequence userName = mEtUserName.getText();
            // TextUtils.isEmpty is true for null and for zero length, so both get the fill-in
            // prompt.
            if (TextUtils.isEmpty(userName)) {
                showToast(Utils.getStringById(R.string.please_fill_in_the_nickname));
            } else if (!Utils.isValidUsername(userName)) {
                showToast(Utils.getStringById(R.string.nickname_not_contain_spaces));
            } else {
                // Progress is raised before the request is sent, so a second tap during the
                // request stops at the guard above.
                btnActionProcess.setProgress(50);
                lastRequestTime = System.currentTimeMillis();
                RequestParams requestParams = new RequestParams();
                requestParams.setPath("customer/isUniqueNikeName.shtml");
                requestParams.putParam("ci_nikename", userName.toString());
                requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
                OkHttpClientManager.postParamsAsync(requestParams, this, LoginBean.class, new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        handleLoginResult((LoginBean) result);
                    }

                    @Override
                    public void onFailure() {
                        // A network failure resets the button at once, with no toast.
                        btnActionProcess.setProgress(0);
                    }


                    public void handleLoginResult(final LoginBean bean) {
                        if (HttpUtils.isSuccessCode(bean.getCode())) {
                            // lastRequestTime is set when the request is sent, so the page switch
                            // waits only for the rest of the 1500 ms.
                            proceedToNextPage();
                            Log.e("onResponse-->", "onResponse");
                        } else {
                            // A rejected nickname waits 500 ms, then resets the button and shows
                            // the server's message.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    btnActionProcess.setProgress(0);
                                    Log.e("message-->", bean.getMessage());
                                    showToast(bean.getMessage());
                                }
                            }, 500);
                        }
                    }
                });
            }
        }
    }

    /**
     * colorId is a color resource id resolved through getResources, so this needs the fragment to
     * be attached.
     */
    final void setNextButtonState(boolean active, int colorId) {
        btnActionProcess.setEnabled(active);
        btnActionProcess.setBackgroundColor(getResources().getColor(colorId));
    }

    @Override
    public void onClickLeftIcon(View v) {

    }

    @Override
    public void onClickRightIcon(View v) {

    }

    long lastRequestTime;

    final void proceedToNextPage() {
        long timeDiff = System.currentTimeMillis() - lastRequestTime;
        // Example: a response 400 ms after the request gives timeDiff 400 and a delay of 1100; a
        // response after 2000 ms gives a delay of 0.
        long delay = timeDiff < 1500 ? 1500 - timeDiff : 0;
        // The values reach the activity at once, before the delayed page switch, so the next page
        // can read them when it appears.
        listener.passParameter(photoPath,
                mEtUserName.getText().toString(),
                gender
        );

        if (handler == null) {
            handler = new Handler();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The views are reset once the fragment is gone, so a late run does nothing.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                btnActionProcess.setProgress(0);
                // The pager is looked up in the activity's layout; if it is missing, only the
                // progress reset takes effect.
                ProhibitViewPager mViewPager = (ProhibitViewPager) activity.findViewById(R.id.registration_process_vp);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(1);
                }
            }
        }, delay);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the interface throws ClassCastException here, when the
        // fragment attaches.
        listener = (OnPassParameterListener) context;
    }

    @OnClick(R.id.userinfo_gender_male_iv)
    public void onClickSexMan() {
        // Only switches images and colors when the choice changes; tapping the gender already
        // selected does nothing.
        if (1 != gender) {
            gender = 1;
            mIvMale.setImageResource(R.mipmap.gender_male_selected);
            mIvFemale.setImageResource(R.mipmap.gender_female);
            mTvMale.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTvFemale.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @OnClick(R.id.userinfo_gender_female_iv)
    public void onClickSexWoman() {
        if (0 != gender) {
            gender = 0;
            mIvMale.setImageResource(R.mipmap.gender_male);
            mIvFemale.setImageResource(R.mipmap.gender_female_selected);
            mTvMale.setTextColor(getResources().getColor(R.color.gray));
            mTvFemale.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or another request code leaves the earlier photo and path
        // untouched.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            //获取选择器返回的数据
            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Only the first entry is used, matching the single-selection mode the selector is
                // started with.
                photoPath = mSelectPath.get(0);
                // The bitmap is decoded sampled to about 50 dp square for the preview only;
                // photoPath still points at the full file.
                Bitmap bitmap = BitmapHelper.decodeFileSampled(photoPath, Utils.dpToPx(50), Utils.dpToPx(50));
                mIvUserPhoto.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 点击选择头像的图片
     */
    @OnClick(R.id.userinfo_photo_ll)
    public void onClickSelectImg() {
        // This fragment is passed as the caller, so the result comes back to onActivityResult here
        // under REQUEST_CODE_SELECT_IMAGE.
        MultiImageSelectorActivity.startForResult(getActivity(), this, REQUEST_CODE_SELECT_IMAGE, 0, MultiImageSelectorActivity.MODE_SINGLE, true, true, null);
    }

    @Override
    public void onUploadUserPhotoSuccess(PictureUploadBean returnBean) {
        // A null bean changes nothing; photoUploaded is set before the item list is checked, so
        // uploadedPhotoUrl can stay null when the list is empty.
        if (returnBean != null) {
            photoUploaded = true;
            List<Pictures> pictures = returnBean.getResult().getItems();
            if (pictures != null && pictures.size() > 0) {
                uploadedPhotoUrl = pictures.get(0).getPicture_original_network_url();
            }
        }
    }

    @Override
    public void onUploadUserPhotoError() {
        photoUploaded = false;
        // Waits 500 ms before resetting and toasting, the same timing as a rejected nickname.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnActionProcess.setProgress(0);
                showToast("上传头像失败");
            }
        }, 500);
    }

    @Override
    public void onModifyUserInfoSuccess() {
        // lastRequestTime is only set when a nickname check is sent. If it is still 0,
        // timeDiff is the whole epoch time and the delay is 0.
        long timeDiff = System.currentTimeMillis() - lastRequestTime;
        long delay = timeDiff < 1500 ? 1500 - timeDiff : 0;
        if (handler == null) {
            handler = new Handler();
        }
        // Makes the same page switch as proceedToNextPage, but without handing any values to the
        // listener.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                btnActionProcess.setProgress(0);
                ProhibitViewPager mViewPager = (ProhibitViewPager) getActivity().findViewById(R.id.registration_process_vp);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(1);
                }
            }
        }, delay);
    }

    @Override
    public void onModifyUserInfoError() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // -1 leaves the button in its error state; onClickNext still accepts a new tap
                // because -1 is at most 0.
                btnActionProcess.setProgress(-1);
            }
        }, 500);
    }


    private void showToast(String text) {
        // All messages, including the length warning, show for 2000 ms with the error icon.
        CustomToast.makeText(getActivity(), text, 2000, R.mipmap.icon_error).show();
    }

    /**
     * fragment 回传参数给activity
     */
    public interface OnPassParameterListener {
        /**
         * sex uses the same encoding as the gender field, 1 for male and 0 for female.
         */
        public void passParameter(String photoPath, String user_name, int sex);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
