/*
 * Callbacks for the Me screen: user info success and error, plus movies and bottles, both
 * delivered as MoviesBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.MeBean;
import com.jaldato.nihao.bean.gson.MoviesBean;

public interface OnMeListener {

    void onGetUserInfoSuccess(MeBean bean);

    void onGetUserInfoError();

    void onGetMovies(MoviesBean bean);

    void onGetBottles(MoviesBean bean);
}
