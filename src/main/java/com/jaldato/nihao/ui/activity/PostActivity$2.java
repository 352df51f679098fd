package com.jaldato.nihao.ui.activity;

import android.view.View;

import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.utils.MyLog;

/**
 * Removes a topic chip, every "#name " in the text and the matching entry in topicLabels.
 */
class PostActivity$2 implements View.OnClickListener {
    final PostActivity activity;
    final LabelBean bean;

    PostActivity$2(PostActivity postActivity, LabelBean labelBean) {
        this.activity = postActivity;
        this.bean = labelBean;
    }

    @Override
    public void onClick(View view) {
        this.activity.mTopicLabel.removeView(view);
        String content = this.activity.mEditEt.getText().toString();
        String topic = "#" + this.bean.getLbi_name() + " ";
        MyLog.e("TAG", "topic-->" + topic);
        // 话题名按原文删除，不作正则解析
        content = content.replace(topic, "");
        this.activity.mEditEt.setText(content);
        this.activity.topicLabels.remove(this.bean);
        MyLog.e("TAG", "context.indexOf(topic)-->" + content.indexOf(topic) + ",,,,,topic.length()" + topic.length());
    }
}
