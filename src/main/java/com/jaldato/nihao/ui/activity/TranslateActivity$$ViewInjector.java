/*
 * Binds TranslateActivity's layout views to its fields and wires its click handling. inject looks
 * up each view in source by resource id through the ButterKnife finder, casts it to the field's
 * type and stores it on the activity. For clickable views it also attaches one of the nested
 * listener classes, each of which holds the activity and forwards the click to one of its handler
 * methods. reset nulls every field inject set, so the activity stops referencing those views, but
 * the listeners stay attached to the views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class TranslateActivity$$ViewInjector
{
  /**
   * findRequiredView fails when an id is not found under source, so every view listed here must
   * exist in the layout. The description text only names the field and handler in that failure
   * message. Each cast must match the real view class at that id, or inject throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, TranslateActivity activity, Object source)
  {
    activity.mEdTranslateContent = ((EditText)finder.findRequiredView(source, R.id.EdTranslateContent, "field 'mEdTranslateContent'"));
    activity.tvTransResult = ((TextView)finder.findRequiredView(source, R.id.tvTransResult, "field 'tvTransResult'"));
    activity.mTvTransFrom = ((TextView)finder.findRequiredView(source, R.id.tvTransFrom, "field 'mTvTransFrom'"));
    activity.mTvTransTo = ((TextView)finder.findRequiredView(source, R.id.tvTransTo, "field 'mTvTransTo'"));
    // A view that is both stored and clickable is kept in a local, so one lookup serves both the
    // field and the listener.
    View view1 = finder.findRequiredView(source, R.id.original_language_container, "field 'mOriginalLanguageBtn' and method 'onClickOriginalLanguage'");
    activity.mOriginalLanguageBtn = ((RelativeLayout)view1);
    // The listener captures the activity, so a click on this container runs
    // onClickOriginalLanguage, and that runs only after inject has returned.
    view1.setOnClickListener(new OriginalLanguageClick(activity));
    View view2 = finder.findRequiredView(source, R.id.target_language_container, "field 'mTargetLanguageBtn' and method 'onClickTargetLanguage'");
    activity.mTargetLanguageBtn = ((RelativeLayout)view2);
    view2.setOnClickListener(new TargetLanguageClick(activity));
    activity.tvTransResultPinYin = ((TextView)finder.findRequiredView(source, R.id.tvTransResultPinYin, "field 'tvTransResultPinYin'"));
    View view3 = finder.findRequiredView(source, R.id.btnTranslateDelete, "field 'mBtnTranslateDelete' and method 'onClickTranslateDelete'");
    activity.mBtnTranslateDelete = ((ImageButton)view3);
    view3.setOnClickListener(new TranslateDeleteClick(activity));
    activity.mTvTranslateContentPinYin = ((TextView)finder.findRequiredView(source, R.id.tvTranslateContentPinYin, "field 'mTvTranslateContentPinYin'"));
    activity.mToolbar = ((DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"));
    View view4 = finder.findRequiredView(source, R.id.btnRippleTranslate, "field 'btnRippleTranslate' and method 'onClickTranslate'");
    activity.btnRippleTranslate = ((MaterialRippleLayout)view4);
    view4.setOnClickListener(new TranslateClick(activity));
    activity.mLeftDropDownIcon = ((ImageView)finder.findRequiredView(source, R.id.left_drop_down_icon, "field 'mLeftDropDownIcon'"));
    activity.mRightDropDownIcon = ((ImageView)finder.findRequiredView(source, R.id.right_drop_down_icon, "field 'mRightDropDownIcon'"));
    // Clicks on this view run onClickVoiceTranslate through VoiceTranslateClick, which is what the
    // listener below actually calls.
    View view5 = finder.findRequiredView(source, R.id.btnVoiceTranslate, "field 'mVoiceTranslate' and method 'setmVoiceTranslate'");
    activity.mVoiceTranslate = ((LinearLayout)view5);
    view5.setOnClickListener(new VoiceTranslateClick(activity));
    View view6 = finder.findRequiredView(source, R.id.btnImageTranslate, "field 'mImageTranslate' and method 'setmImageTranslate'");
    activity.mImageTranslate = ((LinearLayout)view6);
    view6.setOnClickListener(new ImageTranslateClick(activity));
    activity.llTransResultParent = ((LinearLayout)finder.findRequiredView(source, R.id.llTransResultParent, "field 'llTransResultParent'"));
    // The copy and exchange buttons get a listener but no field, so reset has nothing to clear for
    // them.
    finder.<View>findRequiredView(source, R.id.btnTranslateCopy, "method 'onClickTranslateCopy'").setOnClickListener(new TranslateCopyClick(activity));
    finder.<View>findRequiredView(source, R.id.btnTranslateExchange, "method 'onClickExchange'").setOnClickListener(new ExchangeClick(activity));
  }
  
  /**
   * Clears exactly the sixteen fields that inject assigned. Listeners attached during inject stay
   * on the views and keep their reference to the activity.
   */
  public static void reset(TranslateActivity activity)
  {
    activity.mEdTranslateContent = null;
    activity.tvTransResult = null;
    activity.mTvTransFrom = null;
    activity.mTvTransTo = null;
    activity.mOriginalLanguageBtn = null;
    activity.mTargetLanguageBtn = null;
    activity.tvTransResultPinYin = null;
    activity.mBtnTranslateDelete = null;
    activity.mTvTranslateContentPinYin = null;
    activity.mToolbar = null;
    activity.btnRippleTranslate = null;
    activity.mLeftDropDownIcon = null;
    activity.mRightDropDownIcon = null;
    activity.mVoiceTranslate = null;
    activity.mImageTranslate = null;
    activity.llTransResultParent = null;
  }

  /**
   * Each nested listener keeps one final activity reference, ignores the clicked View and forwards
   * to a single handler. Being static, it captures nothing else.
   */
  static final class OriginalLanguageClick implements View.OnClickListener {
    final TranslateActivity activity;

    OriginalLanguageClick(TranslateActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onClickOriginalLanguage();

    }
  }

  static final class TargetLanguageClick implements View.OnClickListener {
    final TranslateActivity activity;

    TargetLanguageClick(TranslateActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onClickTargetLanguage();

    }
  }

  static final class TranslateDeleteClick implements View.OnClickListener {
    final TranslateActivity activity;

    TranslateDeleteClick(TranslateActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onClickTranslateDelete();

    }
  }

  static final class TranslateClick implements View.OnClickListener {
    final TranslateActivity activity;

    TranslateClick(TranslateActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onClickTranslate();

    }
  }

  static final class VoiceTranslateClick implements View.OnClickListener {
    final TranslateActivity activity;

    VoiceTranslateClick(TranslateActivity activity) {
      this.activity = activity;
    }

    /**
     * onClickVoiceTranslate checks the source language itself, so this forward may do nothing.
     */
    @Override public void onClick(View view) {
      activity.onClickVoiceTranslate();

    }
  }

  static final class ImageTranslateClick implements View.OnClickListener {
    final TranslateActivity activity;

    ImageTranslateClick(TranslateActivity activity) {
      this.activity = activity;
    }

    /**
     * onClickImageTranslate opens the picker only for English to Chinese or Chinese to English;
     * otherwise it shows a toast.
     */
    @Override public void onClick(View view) {
      activity.onClickImageTranslate();

    }
  }

  static final class TranslateCopyClick implements View.OnClickListener {
    final TranslateActivity activity;

    TranslateCopyClick(TranslateActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onClickTranslateCopy();

    }
  }

  static final class ExchangeClick implements View.OnClickListener {
    final TranslateActivity activity;

    ExchangeClick(TranslateActivity activity) {
      this.activity = activity;
    }

    /**
     * onClickExchange swaps codes, positions and labels together in one call.
     */
    @Override public void onClick(View view) {
      activity.onClickExchange();

    }
  }
}
