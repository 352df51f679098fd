/*
 * Binds a BusinessDetailsActivity's views to its fields by looking each id up through a
 * ButterKnife Finder, and wires the retry and add-review buttons to listeners that call the
 * activity's handlers. reset nulls the same six fields after use, so the activity stops holding
 * those views; the add-review button has no field, so reset leaves it alone.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class BusinessDetailsActivity$$ViewInjector
{
	public static void inject( ButterKnife.Finder finder, final BusinessDetailsActivity target, Object source )
	{
		// findRequiredView fails with the given description when an id is missing, so every view
		// listed here must exist in the layout passed as source.
		target.mRecyclerView = (RecyclerView) finder.findRequiredView( source, R.id.business_details_list, "field 'mRecyclerView'" );
		target.toolbar = (DefaultTitleView) finder.findRequiredView( source, R.id.toolbar, "field 'toolbar'" );
		target.pvLoading = (ProgressView) finder.findRequiredView( source, R.id.loading_pv, "field 'pvLoading'" );
		// The retry view is both stored and given a listener, which is why its description names
		// the field and the onClickRetry method.
		target.btnRetry = finder.findRequiredView( source, R.id.loaded_failure_retry_btn, "field 'btnRetry' and method 'onClickRetry'" );
		target.btnRetry.setOnClickListener( new RetryClick( target ) );
		target.flAddReviewParent = finder.findRequiredView( source, R.id.flAddReviewParent, "field 'flAddReviewParent'" );
		target.tvImageIndicator = (TextView) finder.findRequiredView( source, R.id.business_details_header_image_num_tv, "field 'tvImageIndicator'" );
		// The add-review button is only given a listener and never stored, so nothing else can
		// reach it later.
		finder.<android.view.View>findRequiredView( source, R.id.btnAddReview, "method 'onClickAddReview'" ).setOnClickListener( new AddReviewClick( target ) );
	}

	public static void reset( BusinessDetailsActivity target )
	{
		target.mRecyclerView = null;
		target.toolbar = null;
		target.pvLoading = null;
		target.btnRetry = null;
		target.flAddReviewParent = null;
		target.tvImageIndicator = null;
	}

	/**
	 * Keeps the activity and forwards each click on the retry view to onClickRetry, ignoring which
	 * view was clicked.
	 */
	static final class RetryClick implements android.view.View.OnClickListener {
		final BusinessDetailsActivity activity;

		RetryClick(BusinessDetailsActivity activity) {
			this.activity = activity;
		}

		public void onClick(View view) {
			activity.onClickRetry();
		}
	}

	/**
	 * Forwards each click on the add-review button to onClickAddReview on the stored activity.
	 */
	static final class AddReviewClick implements android.view.View.OnClickListener {
		final BusinessDetailsActivity activity;

		AddReviewClick(BusinessDetailsActivity activity) {
			this.activity = activity;
		}

		public void onClick(View view) {
			activity.onClickAddReview();
		}
	}
}
