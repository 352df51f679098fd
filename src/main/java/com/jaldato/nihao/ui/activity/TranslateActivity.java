/*
 * Runs the translation screen. Typed, spoken or image-read text is sent with the current source
 * and target language codes to translatePresenter, and the answer is shown with optional pinyin.
 * Language choice goes through LanguageListActivity and onActivityResult, where selectingTarget
 * decides which side the returned language updates. Voice results collect in recognizedSegments
 * and are joined and translated on the last result. The first picked image path goes to
 * imageTranslatePresenter, whose recognized words are joined and translated the same way. Each
 * path opens loadingDialog, which the result callbacks dismiss.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ImageTranslateBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.bean.gson.TranslateBean;
import com.jaldato.nihao.presenter.TranslatePresenter;
import com.jaldato.nihao.presenter.impl.ImageTranslatePresenterImpl;
import com.jaldato.nihao.presenter.impl.TranslatePresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.RecordingDialog;
import com.jaldato.nihao.ui.view.RecordingErrorDialog;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.TranslateView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements TranslateView so the presenters can report results back, along with the editor,
 * toolbar and recording-dialog callbacks; all of these are registered in setupPresenters.
 */
public class TranslateActivity extends BaseActivity implements TranslateView
		,TextView.OnEditorActionListener, DefaultTitleView.OnClickIconListener,
		RecordingDialog.OnRecordingListener, RecordingErrorDialog.OnRecordingErrorListener {

	/**
	 * A new dialog is built each time a request starts and replaces the reference, so a later
	 * dismiss closes only the newest one.
	 */
	private MaterialDialog loadingDialog; 
	@InjectView(R.id.EdTranslateContent)
    EditText mEdTranslateContent;
	@InjectView(R.id.tvTransResult)
	TextView tvTransResult;
	@InjectView(R.id.tvTransFrom)
	TextView mTvTransFrom;
	@InjectView(R.id.tvTransTo)
	TextView mTvTransTo;
	@InjectView(R.id.original_language_container)
	RelativeLayout mOriginalLanguageBtn;
	@InjectView(R.id.target_language_container)
	RelativeLayout mTargetLanguageBtn;
	@InjectView(R.id.tvTransResultPinYin)
	TextView tvTransResultPinYin;
	@InjectView(R.id.btnTranslateDelete)
	ImageButton mBtnTranslateDelete;
	@InjectView(R.id.tvTranslateContentPinYin)
	TextView mTvTranslateContentPinYin;
	@InjectView(R.id.toolbar)
	DefaultTitleView mToolbar;
	@InjectView(R.id.btnRippleTranslate)
	MaterialRippleLayout btnRippleTranslate;
	@InjectView(R.id.left_drop_down_icon)
	ImageView mLeftDropDownIcon;
	@InjectView(R.id.right_drop_down_icon)
	ImageView mRightDropDownIcon;
	@InjectView(R.id.btnVoiceTranslate)
	LinearLayout mVoiceTranslate;
	@InjectView(R.id.btnImageTranslate)
	LinearLayout mImageTranslate;
	@InjectView(R.id.llTransResultParent)
	LinearLayout llTransResultParent;
	/**
	 * Holds this activity from onCreate until onDestroy. The presenter and image callbacks check
	 * it and skip UI work once it is null.
	 */
	private TranslateActivity activeInstance;
	private String translateToText;
	private String translateFromText;
    // Language name & labels
	private final String originalLanguageLabel = "Original language";
	private final String targetLanguageLabel = "Target language";
	/**
	 * These codes go straight to the translate presenter. They match the default list positions
	 * below: source 1 and target 0.
	 */
	private String sourceLanguage = "en";
	private String targetLanguage = "zh";
	private TranslatePresenter translatePresenter;
	private ImageTranslatePresenterImpl imageTranslatePresenter;
	/**
	 * Both language buttons use this code, and selectingTarget decides which side the result
	 * updates.
	 */
	private final int languageRequestCode = 333;
	private boolean selectingTarget = false;
	public static final int pickImageRequestCode = 127; // Request code for picking an image
	private String logTag = TranslateActivity.class.getSimpleName();
	/**
	 * Positions come back from LanguageListActivity. onActivityResult shows the voice and image
	 * buttons only for the pairs 1 to 0 and 0 to 1.
	 */
	private int sourceLanguagePosition = 1;
	private int targetLanguagePosition = 0;
	private boolean languagesSwapped = false;
	// 语音识别
	SpeechRecognizer speechRecognizer;
	RecordingDialog recordingDialog;
	RecordingErrorDialog recordingErrorDialog;
	/**
	 * Keyed by each result's sn value and kept in insertion order. Joining the values gives the
	 * recognized text in the order it arrived.
	 */
	private HashMap<String, String> recognizedSegments = new LinkedHashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_translate);
		activeInstance = this;
		// Must come after setContentView and before setupPresenters, which uses the injected
		// toolbar and edit text.
		ButterKnife.inject(this);
		setupPresenters();
		resetDefaultLanguages();
		// initListener is set by a field initializer, so it already exists when the recognizer is
		// created here.
		speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);

	}

	private void resetDefaultLanguages() {
		sourceLanguage = "en";
		targetLanguage = "zh";
	}

	private void setupPresenters() {
		mToolbar.setOnClickIconListener(this);
		mEdTranslateContent.setOnEditorActionListener(this);
		translatePresenter = new TranslatePresenterImpl(this);
		imageTranslatePresenter = new ImageTranslatePresenterImpl(this);
		recordingErrorDialog = new RecordingErrorDialog(this);
		recordingErrorDialog.setOnRecordingErrorListener(this);
		recordingDialog = new RecordingDialog(this);
		recordingDialog.setOnRecordingListener(this);

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the Done action starts a translation. Returning false leaves the editor's default
		// handling in place.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			translateEditedText();
		}
		return false;
	}

	@OnClick(R.id.btnRippleTranslate)
	public void onClickTranslate(){
		translateEditedText();
	}

	/**
	 * Empty input does nothing: no dialog and no request. Otherwise the dialog stays up until
	 * onTranslateSuccess or onTranslateError dismisses it.
	 */
	private void translateEditedText() {
		String content = mEdTranslateContent.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			loadingDialog = new MaterialDialog.Builder(this).content(R.string.indeterminate_loading_text)
							.progress(true, 0)
							.show();
			MyLog.logError(logTag, "content is " + content);
			MyLog.logError(logTag, "Original Language is " + sourceLanguage + " : " + mTvTransFrom.getText() + "\n" + "Target Language is "
					+ targetLanguage + " : " + mTvTransTo.getText());
			translatePresenter.translateServiceDictionary(content, sourceLanguage, targetLanguage);

		}
	}

	@OnClick(R.id.btnTranslateCopy)
	public void onClickTranslateCopy(){
		// Copies whatever the result view holds, even when no translation has run yet.
		Utils.copyToClipboard(tvTransResult.getText().toString());
		CustomToast.makeText(TranslateActivity.this, Utils.getStringById(R.string.translation_copied),
				2000, R.mipmap.icon_yes).show();

	}

	@OnClick(R.id.original_language_container)
	public void onClickOriginalLanguage(){
		// Clears selectingTarget, so the picked language is applied to the source side.
		selectingTarget = false;
		// The choice comes back through onActivityResult under languageRequestCode.
		LanguageListActivity.start(this, languageRequestCode, targetLanguagePosition,
					originalLanguageLabel);

	}



	@OnClick(R.id.target_language_container)
	public void onClickTargetLanguage(){
		selectingTarget = true;
		LanguageListActivity.start(this, languageRequestCode, sourceLanguagePosition,
				targetLanguageLabel);
	}

	@OnClick(R.id.btnTranslateExchange)
	public void onClickExchange(){

		languagesSwapped = !languagesSwapped;

		// Swap language positions
		int swapPosition = sourceLanguagePosition;
		sourceLanguagePosition = targetLanguagePosition;
		targetLanguagePosition = swapPosition;

		// Swap language codes
		String swapLanguage = sourceLanguage;
		sourceLanguage = targetLanguage;
		targetLanguage = swapLanguage;

		// Both labels are read before either is written; reading after the first write would
		// return text that was already swapped.
		translateToText = mTvTransTo.getText().toString();
		translateFromText = mTvTransFrom.getText().toString();
		mTvTransFrom.setText(translateToText);
		mTvTransTo.setText(translateFromText);

	}

	@OnClick(R.id.btnTranslateDelete)
	public void onClickTranslateDelete(){
		// Hides the result area and the input pinyin. The delete button shows again on the next
		// onTranslateSuccess.
		mEdTranslateContent.setText("");
		mBtnTranslateDelete.setVisibility(View.GONE);
		mTvTranslateContentPinYin.setVisibility(View.GONE);
		mTvTranslateContentPinYin.setText("");
		llTransResultParent.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick, where resultCode is not RESULT_OK, leaves every language setting
		// unchanged.
		if (requestCode == languageRequestCode && resultCode == RESULT_OK)
		{
			if (selectingTarget)
			{
				targetLanguage = data.getStringExtra("language_code");
				// A missing position extra falls back to 0 for the target and 1 for the source,
				// the same as the defaults.
				targetLanguagePosition = data.getIntExtra("language_position", 0);
				mTvTransTo.setText(data.getStringExtra("language_name"));
				// Reset so that the next result is applied to the source unless
				// onClickTargetLanguage sets the flag again.
				selectingTarget = false;

			}
			else
			{
				sourceLanguage = data.getStringExtra("language_code");
				sourceLanguagePosition = data.getIntExtra("language_position", 1);
				mTvTransFrom.setText(data.getStringExtra("language_name"));
			}

			//语音翻译和图片翻译按钮只有翻译语言为中英时出现
			if((sourceLanguagePosition == 1 && targetLanguagePosition == 0) || (sourceLanguagePosition == 0 && targetLanguagePosition == 1)){
				mVoiceTranslate.setVisibility(View.VISIBLE);
				mImageTranslate.setVisibility(View.VISIBLE);

			}else {
				mVoiceTranslate.setVisibility(View.GONE);
				mImageTranslate.setVisibility(View.GONE);

			}
			MyLog.logDebug(logTag, "translateFrom: " + sourceLanguage + "\n"
					+ "translateTo: " + targetLanguage);

		}else if (requestCode == pickImageRequestCode && resultCode == RESULT_OK){
			// Only the first path is used, which matches the single-image picker. The dialog
			// opened here is closed by a later success or error callback.
			ArrayList<String> arrayList = data.getStringArrayListExtra("select_result");
			if (arrayList != null && arrayList.size() > 0){
				loadingDialog = new MaterialDialog.Builder(this).content(R.string.indeterminate_loading_text)
						.progress(true, 0)
						.show();
				PictureUploadBean bean = new PictureUploadBean();
				// The local file path is put in the bean's message field and handed to the
				// presenter's upload-success handler.
				bean.setMessage(arrayList.get(0));
				imageTranslatePresenter.onUploadPictureSuccess(bean);
			}
		}
	}

	@Override
	public void onTranslateSuccess(TranslateBean bean, String pinyin) {
		if (activeInstance == null)
			return;
		mBtnTranslateDelete.setVisibility(View.VISIBLE);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (llTransResultParent.getVisibility() == View.GONE) {
			llTransResultParent.setVisibility(View.VISIBLE);
		}
		// Only the first result entry's dst is shown.
		tvTransResult.setText(bean.getTrans_result().get(0).getDst());
		//翻译结果有拼音的情况（中文）
		if (!TextUtils.isEmpty(pinyin)) {
			//翻译为中文
			if (TextUtils.equals(targetLanguage, "zh")) {
				tvTransResultPinYin.setVisibility(View.VISIBLE);
				mTvTranslateContentPinYin.setVisibility(View.GONE);
				tvTransResultPinYin.setText(pinyin);
			}
			//翻译文本为中文
			else if (TextUtils.equals(sourceLanguage, "zh")) {
				mTvTranslateContentPinYin.setVisibility(View.VISIBLE);
				mTvTranslateContentPinYin.setText(pinyin);
				tvTransResultPinYin.setVisibility(View.GONE);
			}
			else {
				tvTransResultPinYin.setVisibility(View.GONE);
				mTvTranslateContentPinYin.setVisibility(View.GONE);
			}
		}
		else {
			tvTransResultPinYin.setVisibility(View.GONE);
			mTvTranslateContentPinYin.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTranslateError() {
		// The network toast appears only when a dialog exists. This callback does not check
		// activeInstance.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			Toast.makeText(this, getResources().getString(R.string.network_anomaly), Toast.LENGTH_SHORT).show();
		}

	}

	public static void start(Context context) {
		Intent intent = new Intent(context, TranslateActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClickLeftIcon(View v) {
		TranslateActivity.this.finish();
	}

	@Override
	public void onClickRightIcon(View v) {

	}
	@OnClick(R.id.btnImageTranslate)
	public void onClickImageTranslate(){
		// Opens the picker only for en to zh or zh to en, asking for one image in single mode.
		if ((sourceLanguage.equals("en") && targetLanguage.equals("zh"))
				|| (sourceLanguage.equals("zh") && targetLanguage.equals("en"))){

			MultiImageSelectorActivity.startForResult(this, pickImageRequestCode,
					1,
					MultiImageSelectorActivity.MODE_SINGLE, true, true, null);
		}
		else {
			UserPreferences.ToastHelper.showToastRes(R.string.pic_translate_limit);
		}
	}

	@Override
	public void getPictureGetTextSuccess(ImageTranslateBean bean) {
		if (activeInstance == null) {
			return;
		}
		// Words are joined in list order with no separator; for example, "Hello" and "World" give
		// "HelloWorld".
		if (bean != null && bean.getListRetData() != null) {
			StringBuffer stringBuffer = new StringBuffer();
			for (ImageTranslateBean.RetData data : bean.getListRetData()) {
				stringBuffer.append(data.getWord());
			}
			mEdTranslateContent.setText("");
			mEdTranslateContent.setText(stringBuffer.toString());
			// Moves the cursor to the end of the inserted text before the translation request goes
			// out.
			mEdTranslateContent.setSelection(stringBuffer.toString().length());
			translatePresenter.translateServiceDictionary(stringBuffer.toString(), sourceLanguage, targetLanguage);
		}
		else {
			// With no data, the dialog opened in onActivityResult is dismissed and nothing is
			// translated, with no message shown.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void getPictureGetTextError() {
		if (activeInstance == null) {
			return;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		Toast.makeText(this, getResources().getString(R.string.Failed), Toast.LENGTH_SHORT).show();
	}

	@OnClick(R.id.btnVoiceTranslate)
	public void onClickVoiceTranslate() {
		// Only zh or en sources start recording; for any other source the button does nothing.
		// Segments left from the previous session are cleared before the dialog opens.
		if (sourceLanguage.equals("zh") || sourceLanguage.equals("en")) {
			recognizedSegments.clear();
			configureSpeechRecognizer();
			recordingDialog.show();
			recordingDialog.setRecordingTitle(mTvTransFrom.getText().toString(), mTvTransTo.getText().toString());
		}
	}

	private String engineType = "cloud";
	private RecognizerListener recognizerListener = new SpeechRecognizerListener(this);

	@Override
	public void onHoldToTalkUp() {
		// Listening runs while the dialog's talk control is held: pressing down starts it with the
		// shared listener and releasing stops it.
		speechRecognizer.stopListening();

	}

	@Override
	public void onHoldToTalkDown() {
		speechRecognizer.startListening(recognizerListener);
	}

	@Override
	public void onErrorOk() {
		// Restarts listening with the parameters set by the last configureSpeechRecognizer call,
		// then shows the recording dialog again.
		speechRecognizer.startListening(recognizerListener);
		recordingDialog.show();
	}

	private InitListener initListener = new RecognizerInitListener(this);

	final void handleRecognizerResult(RecognizerResult recognizerResult, boolean last) {
		// A null partial result adds nothing. A null last result still falls through, so the
		// segments collected so far get translated.
		if (recognizerResult == null && last == false) {
			return;
		}
		if (recognizerResult != null) {
			String text = extractRecognizedText(recognizerResult.getResultString());

			// If the JSON fails to parse, sn stays null and the text is stored under the null key,
			// which LinkedHashMap accepts.
			String sn = null;
			try {
				JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
				sn = resultJson.optString("sn");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A repeated sn replaces the earlier text but keeps its original place in the order.
			recognizedSegments.put(sn, text);
		}

		// Example: sn 1 gives "Hello" and sn 2 gives " world"; with last true this yields "Hello
		// world", which is put in the edit text and translated.
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : recognizedSegments.keySet()) {
			resultBuffer.append(recognizedSegments.get(key));
		}

		// Partial results only accumulate. Translation runs once, on the last result, and only if
		// some text was recognized.
		if (last && !TextUtils.isEmpty(resultBuffer.toString())) {
			loadingDialog = new MaterialDialog.Builder(this).content(R.string.indeterminate_loading_text)
					.progress(true, 0)
					.show();
			mEdTranslateContent.setText("");
			mEdTranslateContent.setText(resultBuffer.toString());
			mEdTranslateContent.setSelection(resultBuffer.toString().length());
			translatePresenter.translateServiceDictionary(resultBuffer.toString(), sourceLanguage, targetLanguage);
		}
	}

	/**
	 * Takes the first candidate w from each ws entry's cw array. Any parse error ends the loop and
	 * returns the text gathered so far, which may be empty.
	 */
	public String extractRecognizedText(String jsonData) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(jsonData);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 转写结果词，默认使用第一个结果
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	public void configureSpeechRecognizer() {
		speechRecognizer.setParameter("params", null);
		speechRecognizer.setParameter("engine_type", engineType);
		speechRecognizer.setParameter("result_type", "json");

		// Only zh selects Chinese with the Mandarin accent; any other code selects US English, and
		// onClickVoiceTranslate lets only en reach that branch.
		if("zh".equals(sourceLanguage)) {
			speechRecognizer.setParameter("language", "zh_cn");
			speechRecognizer.setParameter("accent", "mandarin");
		} else {
			speechRecognizer.setParameter("language", "en_us");
		}

		// 设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
		speechRecognizer.setParameter("vad_bos", "3000");

		// 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		speechRecognizer.setParameter("vad_eos", "2000");

		// 设置标点符号
		speechRecognizer.setParameter("asr_ptt", "1");

		// 设置音频保存路径
		speechRecognizer.setParameter("audio_format", "wav");
		// Every session uses the same cache file path for the recorded audio.
		speechRecognizer.setParameter("asr_audio_path", Utils.getCacheFile(this, "/msc/iat.wav").getPath());
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The recognizer is cancelled before it is destroyed. The dialog is dismissed, and
		// activeInstance is cleared last so late presenter callbacks return early.
		if (speechRecognizer != null) {
			speechRecognizer.cancel();
			speechRecognizer.destroy();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		activeInstance = null;
	}

	/**
	 * Routes recognizer events to the activity's dialogs and to handleRecognizerResult through an
	 * explicit activity reference.
	 */
	static class SpeechRecognizerListener implements RecognizerListener {
		final TranslateActivity activity;

		SpeechRecognizerListener(TranslateActivity activity)
		{
			this.activity = activity;
		}

		public void onBeginOfSpeech() {}

		public void onError(SpeechError error)
		{
			// If the recording dialog is still open, the session is cancelled and the dialog
			// closed before the error is reported.
			if (this.activity.recordingDialog.isShowing())
			{
				this.activity.speechRecognizer.cancel();
				this.activity.recordingDialog.dismiss();
			}
			// Code 10118 opens recordingErrorDialog, whose OK button restarts listening through
			// onErrorOk. Any other code shows a generic system-error toast.
			if (error.getErrorCode() == 10118)
				this.activity.recordingErrorDialog.show();
			else
				Toast.makeText(this.activity, this.activity.getResources().getString(R.string.System_Error), Toast.LENGTH_SHORT).show();
		}

		public void onEndOfSpeech()
		{
			this.activity.recordingDialog.dismiss();
		}

		public void onEvent(int eventType, int arg1, int arg2, Bundle extras) {}

		public void onResult(RecognizerResult result, boolean isLast)
		{
			this.activity.handleRecognizerResult(result, isLast);
		}

		public void onVolumeChanged(int volume, byte[] data)
		{
			// Passes each volume reading to the recording dialog.
			this.activity.recordingDialog.setRecordingVolume(volume);
		}
	}

	/**
	 * Only logs the init code, with one message for 0 and another for any other value; nothing
	 * else reads the result.
	 */
	static class RecognizerInitListener implements InitListener {
		final TranslateActivity activity;

		RecognizerInitListener(TranslateActivity activity)
		{
			this.activity = activity;
		}

		public void onInit(int code)
		{
			if (code != 0)
				MyLog.logError("onInit--->", "\u521D\u59CB\u5316\u5931\u8D25 " + code);
			else
				MyLog.logError("onInit--->", "\u521D\u59CB\u5316\u6210\u529F " + code);
		}
	}
}
