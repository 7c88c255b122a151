/*
 * Base for settings screens: keeps the context, builds the root view through `createView` at
 * construction, and can hide an optional overlay.
 */
package com.peldaro.fensinews.settings.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseView {
    public boolean loading = false;
    public View rootView;
    public View overlay;
    public Context context;

    public BaseView(Context context) {
        this.context = context;
        // `createView` runs inside this constructor, before any subclass field initializer or
        // constructor body, so it cannot rely on them.
        rootView = createView((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public abstract View createView(LayoutInflater inflater);

    public abstract void onResume();

    public View getRootView() {
        return rootView;
    }

    public void hideOverlay() {
        if (overlay != null) {
            overlay.setVisibility(View.INVISIBLE);
        }
    }
}
