/*
 * Shows one picture full screen, using a PhotoView for pictures under the size bounds and a
 * SubsamplingScaleImageView for larger ones, with a progress label and an error image for network
 * loads. The Pictures bean goes into the fragment arguments in newInstance and is read back in
 * onCreate. initViews then picks the source: a local file path if one is set, otherwise the
 * original or big network image depending on the original size. Network loads report back through
 * updateProgress, showLoadError and onImageLoaded. A tap on either viewer closes the activity, and
 * a long press offers a save whose result arrives in onPictureSaved.
 */
package com.jaldato.nihao.ui.fragment;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.OnSavePictureListener;
import com.jaldato.library.shine.listener.FrescoImageListener;
import com.jaldato.library.subscaleview.ImageSource;
import com.jaldato.library.subscaleview.SubsamplingScaleImageView;
import com.jaldato.library.subscaleview.utils.BitmapFileUtils;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.utils.BitmapHelper;
import com.jaldato.nihao.utils.Constants;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LargePictureFragment extends BaseFragment implements
        View.OnLongClickListener, OnSavePictureListener, FrescoImageListener {

    @InjectView(R.id.large_picture_subsampling_iv)
    SubsamplingScaleImageView mLargePictureIv;

    @InjectView(R.id.large_picture_iv)
    PhotoView mPhotoView;

    @InjectView(R.id.large_picture_progress)
    ProgressView mProgressView;

    @InjectView(R.id.large_picture_progress_tv)
    TextView mProgressTv;

    @InjectView(R.id.large_picture_load_error_iv)
    ImageView mLoadErrorIv;

    @InjectView(R.id.rlLargePicParent)
    RelativeLayout rlLargePicParent;


    /**
     * Key under which newInstance stores the Pictures and onCreate reads it back; both must use
     * this same constant.
     */
    private static final String PICTURES_KEY = "com.jaldato.nihao.pictures";

    /**
     * Set in onCreate from the arguments and read without a null check by initViews and the save
     * dialog, so the fragment has to be created through newInstance.
     */
    Pictures pictures;
    /**
     * Created lazily the first time the save item is chosen.
     */
    Handler handler;

    public static Fragment newInstance(Pictures pictures) {
        LargePictureFragment fragment = new LargePictureFragment();
        Bundle args = new Bundle();
        args.putParcelable(PICTURES_KEY, pictures);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pictures = getArguments().getParcelable(PICTURES_KEY);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_large_picture, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Both viewers close the hosting activity on tap, whichever one ends up showing the
        // picture.
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                getActivity().finish();
            }
        });

        mLargePictureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // These dimensions decide which viewer is used below: for a local file they are the
        // sampled size of the file against the screen, for network images the size the bean
        // reports.
        int pictureHeight, pictureWidth;
        String picUrl = null;
        if (!TextUtils.isEmpty(pictures.getLoca_picture())) {
            picUrl = pictures.getLoca_picture();
            // Index 0 is the width and index 1 the height, as the next two lines read them.
            int[] pictureSize = BitmapHelper.getSampledImageSize(picUrl, Utils.getScreenWidth(), Utils.getScreenHeight());
            pictureWidth = pictureSize[0];
            pictureHeight = pictureSize[1];
        } else {
            // The threshold is 1024 * 512 = 524,288: an original size of 400,000 loads the
            // original URL and dimensions, while 600,000 switches to the big image.
            if (pictures.getPicture_original_size() < 1024 * 512) {

                picUrl = "http://images.example/" + pictures.getPicture_original_network_url();

                pictureHeight = pictures.getPicture_original_height();
                pictureWidth = pictures.getPicture_original_width();
            } else {
                picUrl = "http://images.example/" + pictures.getPicture_big_network_url();

                pictureHeight = pictures.getPicture_big_height();
                pictureWidth = pictures.getPicture_big_width();
            }
        }

        // The PhotoView path needs both checks to pass; height is compared with the screen height
        // but width with Constants.DEFAULT_UTILS_VALUE. If either value reaches its bound, the
        // SubsamplingScaleImageView path below is used.
        if (pictureHeight < Utils.getScreenHeight() && pictureWidth < Constants.DEFAULT_UTILS_VALUE) {
            // A nonzero resource ID wins over picUrl, shows at once and gets no long-click
            // listener, so it offers no save dialog.
            if (pictures.getPicture_resource_id() != 0) {
                mPhotoView.setImageResource(pictures.getPicture_resource_id());
                setViewVisibility(mPhotoView, View.VISIBLE);
                setViewVisibility(mProgressTv, View.GONE);
                setViewVisibility(mProgressView, View.GONE);
            } else {
                mPhotoView.setOnLongClickListener(this);
                // For network images this fragment is set as the listener, and the progress views
                // stay until onImageLoaded or showLoadError hides them.
                if (TextUtils.isEmpty(pictures.getLoca_picture())) {
                    mPhotoView.setImageByUrl(picUrl);
                    mPhotoView.setFrescoImageListener(this);
                } else {
                    // Local files are decoded here at the sampled size computed above and shown
                    // right away, so the progress views are hidden immediately.
                    Bitmap bitmap = BitmapHelper.decodeFileSampled(picUrl, pictureWidth, pictureHeight);
                    mPhotoView.setImageBitmap(bitmap);
                    setViewVisibility(mPhotoView, View.VISIBLE);
                    setViewVisibility(mProgressTv, View.GONE);
                    setViewVisibility(mProgressView, View.GONE);
                }
            }
        } else {
            // The long-click listener goes only on the viewer that will show the picture.
            mLargePictureIv.setOnLongClickListener(this);
            if (TextUtils.isEmpty(pictures.getLoca_picture())) {
                mLargePictureIv.setImageByUrl(picUrl);
                mLargePictureIv.setFrescoImageListener(this);
            } else {
                // Local files on this path are passed as a URI instead of being decoded here.
                mLargePictureIv.setImage(ImageSource.uri(picUrl));
                setViewVisibility(mLargePictureIv, View.VISIBLE);
                setViewVisibility(mProgressTv, View.GONE);
                setViewVisibility(mProgressView, View.GONE);
            }
        }
    }

    @Override
    public void updateProgress(int progress) {
        // Null-checked because reset can clear the field; a progress of 42 is shown as "42%".
        if (mProgressTv != null) {
            mProgressTv.setText(progress + "%");
        }
    }

    @Override
    public void showLoadError() {
        // Leaves the picture views untouched and swaps the progress views for the error image.
        setViewVisibility(mProgressTv, View.GONE);
        setViewVisibility(mProgressView, View.GONE);
        setViewVisibility(mLoadErrorIv, View.VISIBLE);

    }

    @Override
    public boolean onLongClick(View v) {
        new MaterialDialog.Builder(getActivity())
                .items(new String[]{"Save"})
                .itemColorRes(R.color.textPrimary)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (handler == null) {
                            handler = new Handler();
                        }

                        // Local files are copied directly. An IOException is printed and the user
                        // gets a toast.
                        if (!TextUtils.isEmpty(pictures.getLoca_picture())) {
                            String picUrl = pictures.getLoca_picture();

                            MyLog.e("onLongClick----------->", "本地图片地址是 " + picUrl);

                            try {
                                // The returned string is the saved file path, handed to
                                // onPictureSaved just as network saves report theirs.
                                String s = BitmapFileUtils.saveImage(picUrl, new BufferedInputStream(new FileInputStream(picUrl)));
                                onPictureSaved(s);
                            } catch (IOException e) {
                                e.printStackTrace();
                                UserPreferences.ToastHelper.showToast("Save failed");
                            }

                        } else {
                            // Rebuilds the URL with the same 524,288 threshold as initViews, but
                            // the saving view is chosen by size alone: PhotoView for the original,
                            // SubsamplingScaleImageView for the big image, whichever viewer is
                            // showing.
                            if (pictures.getPicture_original_size() < 1024 * 512) {
                                String picUrl = "http://images.example/" + pictures.getPicture_original_network_url();
                                mPhotoView.savePicture(picUrl, LargePictureFragment.this);

                                MyLog.e("onLongClick----------->", "getPicture_original_size " + picUrl);

                            } else {
                                String picUrl = "http://images.example/" + pictures.getPicture_big_network_url();
                                mLargePictureIv.savePicture(picUrl, LargePictureFragment.this);
                                MyLog.e("onLongClick----------->", "else  " + picUrl);
                            }
                        }
                    }
                })
                .show();

        return false;
    }

    @Override
    public void onImageLoaded(View view) {
        // view is the viewer that finished loading, so only that one is made visible.
        setViewVisibility(view, View.VISIBLE);
        setViewVisibility(mProgressTv, View.GONE);
        setViewVisibility(mProgressView, View.GONE);
    }

    /**
     * Null-safe so that callbacks arriving after the fields are cleared have no effect.
     */
    private void setViewVisibility(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    @Override
    public void onPictureSaved(String filePath) {
        UserPreferences.ToastHelper.showToast(getString(R.string.picture_toast_save_to) + filePath);
        // Asks the platform media scanner to index the new file so other apps can find it.
        MediaScannerConnection.scanFile(getActivity().getApplicationContext(), new String[]{filePath}, null, null);
    }

    @Override
    public void onDestroy() {
        // Drops only the two viewer references before calling the superclass; the other injected
        // fields are left to reset.
        if (mLargePictureIv != null) {
            mLargePictureIv = null;
        }

        if (mPhotoView != null) {
            mPhotoView = null;
        }

        super.onDestroy();
    }
}
