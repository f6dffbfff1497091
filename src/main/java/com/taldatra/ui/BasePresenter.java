package com.taldatra.ui;

import android.support.annotation.NonNull;

/**
 * T is bound to BaseView, so presenters attach only to views.
 */
public interface BasePresenter<T extends BaseView> {

    /**
     * Binds presenter with a view.
     *
     * @param view the view associated with this presenter
     */
    void attachView(@NonNull T view);

    /**
     * Drops the reference to the view.
     */
    void detachView();

}
