/*
 * Draws a fixed-length PIN box. A zero-height numeric EditText takes the input, while a row of
 * equal-width cells shows either dots or the digits themselves. A PasswordTextWatcher updates the
 * cells by reading this view's package-level fields. The attributes showPassword and
 * passwordLength (default 6) are read once, at construction. Touching the view toggles the soft
 * keyboard. Callers set a PasswordChangeListener to get the partial text while typing and a hashed
 * password once every cell is filled.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PasswordView extends FrameLayout {


    private static final int DEFAULT_NUMBER_OF_PASSWORD = 6;
    private EditText mPasswordEt;
    /**
     * Filled only in dot mode, with one ImageView per cell in order. The watcher looks up entries
     * by cell index.
     */
    List<ImageView> mBlackPoints = new ArrayList<>();
    /**
     * Filled only when digits are shown. Only one of the two lists is ever populated, with
     * mPasswordLength entries.
     */
    List<TextView> mPasswordChars = new ArrayList<>();
    int mPasswordLength;
    boolean mShowPassword;
    PasswordChangeListener mPasswordChangeListener;
    /**
     * Created during field initialization, before the constructor runs init, so it already exists
     * when setupView attaches it.
     */
    private TextWatcher mTextWatcher = new PasswordTextWatcher(this);

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.PasswordView, 0, 0);
        try {
            mShowPassword = typedArray.getBoolean(R.styleable.PasswordView_showPassword, false);
            mPasswordLength = typedArray.getInt(R.styleable.PasswordView_passwordLength, DEFAULT_NUMBER_OF_PASSWORD);
            setupView(mShowPassword, mPasswordLength);
        } catch (Exception e){
        } finally {
            typedArray.recycle();
        }
    }

    private void setupView(boolean showPassword, int numberOfPassword){
        setBackgroundResource(R.drawable.bg_password);
        mPasswordEt = new EditText(getContext());
        mPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPasswordEt.setFocusable(true);
        mPasswordEt.addTextChangedListener(mTextWatcher);
        // A zero height keeps the EditText focusable and able to take input while the cell row
        // fills the visible area.
        LinearLayout.LayoutParams pwdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        addView(mPasswordEt, pwdParams);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Equal weights split the width evenly, so six cells each take a sixth of the row.
        for(int i = 0;i < numberOfPassword; i++){
            View view = showPassword?createCharView():createBlackPointView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            linearLayout.addView(view, params);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Added after the EditText, so the row is drawn on top of it.
        addView(linearLayout, params);
    }

    private View createBlackPointView() {
        FrameLayout view = new FrameLayout(getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(Utils.dpToPx(1), Utils.dpToPx(1), Utils.dpToPx(1), Utils.dpToPx(1));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.bg_black_circle);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 5 dp dot centred in its cell. It starts hidden until the watcher shows it for a typed
        // character.
        LayoutParams params = new LayoutParams(Utils.dpToPx(5), Utils.dpToPx(5));
        params.gravity = Gravity.CENTER;
        imageView.setVisibility(View.GONE);
        view.addView(imageView, params);

        // A thin line on the right edge of each cell. Its width comes from a dimension resource.
        View gone = new View(getContext());
        gone.setBackgroundColor(getResources().getColor(R.color.seperator_line_color));
        LayoutParams params1 = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.seperator_line_width), LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.RIGHT;
        view.addView(gone, params1);

        mBlackPoints.add(imageView);
        return view;
    }

    private View createCharView(){
        FrameLayout layout = new FrameLayout(getContext());
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(Utils.dpToPx(1), Utils.dpToPx(1), Utils.dpToPx(1), Utils.dpToPx(1));

        TextView textView = new TextView(getContext());
        textView.setTextSize(36);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View gone = new View(getContext());
        gone.setBackgroundColor(getResources().getColor(R.color.seperator_line_color));
        // In digit mode the separator is a fixed 1 dp instead.
        LayoutParams params1 = new LayoutParams(Utils.dpToPx(1), LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.RIGHT;
        layout.addView(gone, params1);

        mPasswordChars.add(textView);
        return layout;
    }

    public String getPassword(){
        // Returns the raw typed text, not the hash given to passwordDidEndEdit.
        return mPasswordEt.getText().toString();
    }

    public int getPasswordLength(){
        return mPasswordLength;
    }

    public void clearPassword(){
        // Emptying the text runs the watcher with length 0. That hides every cell and calls
        // passwordDidEditing with an empty string.
        mPasswordEt.setText("");
    }

    public void setPasswordChangeListener(PasswordChangeListener passwordChangeListener) {
        this.mPasswordChangeListener = passwordChangeListener;
    }

    /**
     * passwordDidEndEdit receives MD5Util.md5 of the complete password; passwordDidEditing
     * receives the plain text whenever it is shorter.
     */
    public interface PasswordChangeListener{
        void passwordDidEndEdit(String password);
        void passwordDidEditing(String password);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on each attach, replacing any earlier listener. Returning false lets the touch go on
        // to normal handling, and toggleSoftInput shows the keyboard if it is hidden and hides it
        // otherwise.
        PasswordView.this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,0);
                } 
                return false;
            }
        });
    }
}
