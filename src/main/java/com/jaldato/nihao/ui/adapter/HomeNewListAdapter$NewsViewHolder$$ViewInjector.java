/*
 * Fills the news row holder's view fields with views looked up by id in a source, and clears them
 * again. inject assigns seven single views, then a three-element image array in the order first,
 * second, third. findRequiredView fails when an id is absent, and its message names the field.
 * reset nulls every field that inject sets, including the array, so the holder lets go of its
 * views.
 */
package com.jaldato.nihao.ui.adapter;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class HomeNewListAdapter$NewsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeNewListAdapter.NewsViewHolder target, Object source) {
    target.llImageParentView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.home_news_image_list_ll, "field 'llImageParentView'");
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.home_news_title_tv, "field 'tvTitle'");
    target.tvDescribe = (android.widget.TextView) finder.findRequiredView(source, R.id.home_news_describe_tv, "field 'tvDescribe'");
    target.tvZanNum = (android.widget.TextView) finder.findRequiredView(source, R.id.home_news_zan_num_tv, "field 'tvZanNum'");
    target.tvCommentNum = (android.widget.TextView) finder.findRequiredView(source, R.id.home_news_comment_num_tv, "field 'tvCommentNum'");
    target.tvCreateTime = (android.widget.TextView) finder.findRequiredView(source, R.id.home_news_create_time_tv, "field 'tvCreateTime'");
    target.tvViewsNum = (android.widget.TextView) finder.findRequiredView(source, R.id.home_news_views_tv, "field 'tvViewsNum'");
    // The array order is fixed as first, second, third, and the adapter relies on it: index 0 to 2
    // maps straight to those image ids.
    target.imageViews = ButterKnife.Finder.arrayOf(
        new android.widget.ImageView[] { 
          (android.widget.ImageView) finder.findRequiredView(source, R.id.home_news_image_first_iv, "ivImageList"), 
          (android.widget.ImageView) finder.findRequiredView(source, R.id.home_news_image_second_iv, "ivImageList"), 
          (android.widget.ImageView) finder.findRequiredView(source, R.id.home_news_image_thirdly_iv, "ivImageList") 
        });
  }

  public static void reset(HomeNewListAdapter.NewsViewHolder target) {
    target.llImageParentView = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvZanNum = null;
    target.tvCommentNum = null;
    target.tvCreateTime = null;
    target.tvViewsNum = null;
    target.imageViews = null;
  }
}
