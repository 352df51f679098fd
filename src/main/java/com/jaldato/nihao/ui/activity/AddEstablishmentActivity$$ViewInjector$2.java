package com.jaldato.nihao.ui.activity;

import android.view.View;

final class AddEstablishmentActivity$$ViewInjector$2 implements View.OnClickListener {

  final AddEstablishmentActivity activity;

  AddEstablishmentActivity$$ViewInjector$2(AddEstablishmentActivity addEstablishmentActivity) {
    activity = addEstablishmentActivity;
  }

  @Override
  public void onClick(View view) {
    activity.onClickSubmit();
  }

}
