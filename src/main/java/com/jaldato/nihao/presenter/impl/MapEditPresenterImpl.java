/*
 * Relays address lookups for the map-edit screen from the view to an interactor and sends the
 * interactor's results back to the view. The presenter hands itself to the interactor's
 * constructor, so results arrive through resultAddress and onEnglishAddress without a listener
 * argument on each request.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.MapLatitudeBean;
import com.jaldato.nihao.model.MapEditInteractor;
import com.jaldato.nihao.model.impl.MapEditInteractorImpl;
import com.jaldato.nihao.model.listener.OnMapEditInteractor;
import com.jaldato.nihao.presenter.MapEditPresenter;
import com.jaldato.nihao.view.MapEditView;

/**
 * MapEditPresenterImpl
 */
public class MapEditPresenterImpl implements OnMapEditInteractor, MapEditPresenter {

    private MapEditInteractor interactor;
    private MapEditView view;

    public MapEditPresenterImpl(MapEditView view) {
        this.view = view;
        // The interactor is bound to this presenter here, once, so every later request reports
        // back to this same object.
        interactor = new MapEditInteractorImpl(this);
    }

    @Override
    public void getAddress(String latlng, String region) {
        interactor.getAddress(latlng, region);
    }

    @Override
    public void getEnglishAddress(double latitude, double longitude) {
        interactor.getEnglishAddress(latitude, longitude);
    }

    @Override
    public void resultAddress(String result) {
        // A plain text result is shown to the user as a toast rather than delivered as a bean.
        view.addressToast(result);
    }

    @Override
    public void onEnglishAddress(MapLatitudeBean mapLatitudeBean) {
        view.onEnglishAddress(mapLatitudeBean);
    }
}
