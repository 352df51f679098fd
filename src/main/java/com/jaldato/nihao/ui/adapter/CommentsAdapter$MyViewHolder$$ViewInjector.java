/*
 * Binds the twelve view fields of CommentsAdapter.MyViewHolder. inject looks up each field by
 * resource ID in the given source through the ButterKnife finder and casts it to the field's type.
 * reset sets the same fields back to null. The MyViewHolder constructor reaches inject through
 * ButterKnife.inject.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class CommentsAdapter$MyViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with a message naming the field when an ID is absent from the source
   * view, so every ID looked up here must exist in the inflated row.
   */
  public static void inject(ButterKnife.Finder finder, final CommentsAdapter.MyViewHolder target, Object source) {
    target.new_txt = (TextView) finder.findRequiredView(source, R.id.item_comments_title_new, "field 'new_txt'");
    target.top_text = (TextView) finder.findRequiredView(source, R.id.item_comments_top_title, "field 'top_text'");
    target.top_moeny = (TextView) finder.findRequiredView(source, R.id.item_comments_top_moeny, "field 'top_moeny'");
    target.body_image = (ImageView) finder.findRequiredView(source, R.id.item_comments_body_image, "field 'body_image'");
    target.body_name = (TextView) finder.findRequiredView(source, R.id.item_comments_body_name, "field 'body_name'");
    // The rating bar uses an ID with the restaurants item prefix instead of the item_comments
    // prefix, but it is still required in the same row.
    target.rating_bar = (RatingBar) finder.findRequiredView(source, R.id.restaurants_item_rating_bar, "field 'rating_bar'");
    target.body_comments = (TextView) finder.findRequiredView(source, R.id.item_comments_body_comments, "field 'body_comments'");
    target.body_time = (TextView) finder.findRequiredView(source, R.id.item_comments_body_time, "field 'body_time'");
    target.body_img_one = (ImageView) finder.findRequiredView(source, R.id.item_comments_body_image_one, "field 'body_img_one'");
    target.body_img_two = (ImageView) finder.findRequiredView(source, R.id.item_comments_body_image_two, "field 'body_img_two'");
    target.body_img_three = (ImageView) finder.findRequiredView(source, R.id.item_comments_body_image_three, "field 'body_img_three'");
    // body_img_four is cast to TextView to match its declared type in the holder, unlike the three
    // ImageView slots before it.
    target.body_img_four = (TextView) finder.findRequiredView(source, R.id.item_comments_body_image_four, "field 'body_img_four'");
  }

  /**
   * Clears every reference set by inject so the holder no longer points at its views.
   */
  public static void reset(CommentsAdapter.MyViewHolder target) {
    target.new_txt = null;
    target.top_text = null;
    target.top_moeny = null;
    target.body_image = null;
    target.body_name = null;
    target.rating_bar = null;
    target.body_comments = null;
    target.body_time = null;
    target.body_img_one = null;
    target.body_img_two = null;
    target.body_img_three = null;
    target.body_img_four = null;
  }
}
