/*
 * Binds the profile flow's title bar and registration view pager into the activity's fields by
 * resource id, failing if either is missing. reset nulls both so the activity holds no views after
 * unbinding.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class PersonalProfileActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PersonalProfileActivity activity, Object source)
  {
    activity.toolbar = ((DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"));
    activity.vpRegistrationProcess = ((ViewPager)finder.findRequiredView(source, R.id.registration_process_vp, "field 'vpRegistrationProcess'"));
  }

  public static void reset(PersonalProfileActivity activity)
  {
    activity.toolbar = null;
    activity.vpRegistrationProcess = null;
  }
}
