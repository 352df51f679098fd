package com.jaldato.nihao.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.jaldato.nihao.bean.gson.LabelBean;

import java.util.List;

/**
 * The anonymous subclass fixes the generic type List<LabelBean> so that Gson can read it through
 * getType().
 */
class TopicSearchActivity$1 extends TypeToken<List<LabelBean>>
{

    final TopicSearchActivity activity;

    TopicSearchActivity$1(TopicSearchActivity topicSearchActivity)
    {
        super();
        activity = topicSearchActivity;
    }
}
