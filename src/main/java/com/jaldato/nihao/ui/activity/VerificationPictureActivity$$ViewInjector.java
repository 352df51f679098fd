/*
 * Binds the views of the picture-verification screen to the activity's fields and later clears
 * them. inject finds each view by id in source through the ButterKnife finder and casts it to its
 * field's type. It fills four three-element arrays in id order and gives the submit view a
 * listener that calls the activity's submit method. reset undoes the field part of inject.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class VerificationPictureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerificationPictureActivity target, Object source) {
    // The string argument only names the field or method being bound, so the finder can report
    // which view was missing. It plays no part in the lookup itself.
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mSelectUploadPicture = (ImageView) finder.findRequiredView(source, R.id.verification_picture_select, "field 'mSelectUploadPicture'");
    View view;
    // One lookup serves two bindings here: the submit view is stored in mSubmitPicture and also
    // gets the click listener.
    view = finder.findRequiredView(source, R.id.verification_picture_submit, "field 'mSubmitPicture' and method 'submitPicture'");
    target.mSubmitPicture = (TextView) view;
    view.setOnClickListener(new SubmitClick(target));
    target.mPictureNumTv = (TextView) finder.findRequiredView(source, R.id.verification_picture_num, "field 'mPictureNumTv'");
    // Array order follows the id order first, second, third. Index i therefore means the same slot
    // in exampleImages, uploadLayouts, uploadImages and deleteButtons, and the activity relies on
    // those matching indices.
    target.exampleImages = ButterKnife.Finder.arrayOf(new ImageView[] {
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_example1, "mExampleImages"),
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_example2, "mExampleImages"),
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_example3, "mExampleImages")
    });
    target.uploadLayouts = ButterKnife.Finder.arrayOf(new RelativeLayout[] {
        (RelativeLayout) finder.findRequiredView(source, R.id.verification_picture_upload_first_rl, "mUploadPicturesRls"),
        (RelativeLayout) finder.findRequiredView(source, R.id.verification_picture_upload_second_rl, "mUploadPicturesRls"),
        (RelativeLayout) finder.findRequiredView(source, R.id.verification_picture_upload_third_rl, "mUploadPicturesRls")
    });
    target.uploadImages = ButterKnife.Finder.arrayOf(new ImageView[] {
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_upload_first, "mUploadPictures"),
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_upload_second, "mUploadPictures"),
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_upload_third, "mUploadPictures")
    });
    target.deleteButtons = ButterKnife.Finder.arrayOf(new ImageView[] {
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_upload_del_first, "mDelUploadPictures"),
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_upload_del_second, "mDelUploadPictures"),
        (ImageView) finder.findRequiredView(source, R.id.verification_picture_upload_del_third, "mDelUploadPictures")
    });
  }

  /**
   * Only the field references are cleared. The listener attached to the submit view in inject
   * stays on that view.
   */
  public static void reset(VerificationPictureActivity target) {
    target.mToolbar = null;
    target.mSelectUploadPicture = null;
    target.mSubmitPicture = null;
    target.mPictureNumTv = null;
    target.exampleImages = null;
    target.uploadLayouts = null;
    target.uploadImages = null;
    target.deleteButtons = null;
  }

  /**
   * Keeps a reference to the activity and forwards every click on the submit view to its submit
   * method.
   */
  static final class SubmitClick implements View.OnClickListener {
    final VerificationPictureActivity target;

    SubmitClick(VerificationPictureActivity target) {
      this.target = target;
    }

    @Override public void onClick(View view) {
      target.submit();
    }
  }
}
