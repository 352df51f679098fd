/*
 * Forwards profile, movie-link and bottles-link requests from the profile screen to an interactor
 * and hands each result back to the view. Unlike presenters that bind their listener at
 * construction, this one passes itself on every interactor call. The destroy method hands cleanup
 * to the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.MeBean;
import com.jaldato.nihao.bean.gson.MoviesBean;
import com.jaldato.nihao.model.impl.MeInteractoreImpl;
import com.jaldato.nihao.model.listener.OnMeListener;
import com.jaldato.nihao.presenter.MePresenter;
import com.jaldato.nihao.view.MeView;

/**
 * MePresenterImpl
 */
public class MePresenterImpl implements OnMeListener, MePresenter {

    private MeView view;
    private MeInteractoreImpl interactor;

    public MePresenterImpl(MeView view) {
        this.view = view;
        interactor = new MeInteractoreImpl();
    }

    @Override
    public void getUserInfo(int userId, String token) {
        // The user id and token go to the interactor as given. The outcome returns through
        // onGetUserInfoSuccess or onGetUserInfoError.
        interactor.getUserInfo(this, userId, token);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void getMoiveUrl() {
        interactor.getMovieUrl(this);
    }

    @Override
    public void getBottlesUrl() {
        interactor.getBottlesUrl(this);
    }

    @Override
    public void onGetUserInfoSuccess(MeBean meBean) {
        view.onGetUserInfoSuccess(meBean);
    }

    @Override
    public void onGetUserInfoError() {
        view.onGetUserInfoError();
    }

    @Override
    public void onGetMovies(MoviesBean moviesBean) {
        view.onGetMovieBean(moviesBean);
    }

    @Override
    public void onGetBottles(MoviesBean moviesBean) {
        // Bottles results reuse the MoviesBean type but reach the view through their own separate
        // method.
        view.onGetBottlesBean(moviesBean);
    }
}
