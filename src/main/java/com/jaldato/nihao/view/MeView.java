/*
 * Profile info result plus movie and bottle data, both carried by MoviesBean; it does not extend
 * BaseView.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.MeBean;
import com.jaldato.nihao.bean.gson.MoviesBean;

public interface MeView  {
    void onGetUserInfoSuccess(MeBean meBean);
    void onGetUserInfoError();
    void onGetMovieBean(MoviesBean moviesBean);
    void onGetBottlesBean(MoviesBean moviesBean);


}
