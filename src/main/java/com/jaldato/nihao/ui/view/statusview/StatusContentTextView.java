package com.jaldato.nihao.ui.view.statusview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.ui.activity.BrowserActivity;
import com.jaldato.nihao.ui.activity.TopicLookActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text of a post. setText(String) turns web links into links that open BrowserActivity, and each
 * "#name" of the post's topics (given by addLabel first) into a link to that topic.
 */
public class StatusContentTextView extends TextView {

    /**
     * An http or https link, e.g. "http://www.example.com/a?b=1".
     */
    public static final Pattern HTTP_URL = Pattern.compile(
            "https?://[\\w\\-]+(\\.[\\w\\-]+)+([\\w\\-.,@?^=%&:/~+#!;]*[\\w\\-@?^=%&/~+#])?",
            Pattern.CASE_INSENSITIVE);

    private List<LabelBean> labels;

    public StatusContentTextView(Context context) {
        super(context);
    }

    public StatusContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The topics of the text set next; replaces those of the previous text.
     */
    public void addLabel(List<LabelBean> labels) {
        this.labels = labels;
    }

    public void setText(String text) {
        SpannableString content = new SpannableString(text);
        boolean hasLink = false;
        Matcher matcher = HTTP_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            content.setSpan(new LinkSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(widget.getContext(), BrowserActivity.class);
                    intent.setData(Uri.parse(url));
                    widget.getContext().startActivity(intent);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasLink = true;
        }
        if (labels != null) {
            for (final LabelBean label : labels) {
                if (label.getLbi_name() == null) {
                    continue;
                }
                String topic = "#" + label.getLbi_name();
                for (int start = text.indexOf(topic); start != -1; start = text.indexOf(topic, start + topic.length())) {
                    content.setSpan(new LinkSpan() {
                        @Override
                        public void onClick(View widget) {
                            TopicLookActivity.start(widget.getContext(), label.getLbi_name(), String.valueOf(label.getLbi_id()));
                        }
                    }, start, start + topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hasLink = true;
                }
            }
        }
        // Links need the movement method to take taps; text without links leaves it as it was.
        if (hasLink && !(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        super.setText(content);
    }

    /**
     * Link in the primary colour, not underlined.
     */
    private abstract class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }
}
