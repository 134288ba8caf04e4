/*
 * Builds the school map screen and binds its views. onCreate makes injector_ the current notifier,
 * registers this activity with it, loads the marker drawable and runs afterInject. It then lets
 * the base class create, restores the previous notifier and sets the layout. Each setContentView
 * variant notifies injector_, which calls onViewChanged. onViewChanged looks up the action bar and
 * map view, wires the locate button and runs afterViews. So afterInject runs before any view
 * exists, and afterViews runs only once the layout is in place.
 */
package com.sj.android.app.school;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.baidu.mapapi.map.MapView;
import com.sj.android.app.R;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;

public final class BdMapActivity_ extends BdMapBase implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    public static MapLauncher intent(Context context) {
        return new MapLauncher(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        markerDrawable = getResources().getDrawable(R.drawable.ic_map_mark);
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injector_ the current notifier so the registration inside init_ lands on it; the
        // old one is put back right after super.onCreate.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(injector_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext_);
        // Must follow init_, because this call is what fires onViewChanged through the listener
        // registered there.
        setContentView(R.layout.bd_map_activity);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        actionBarLayout = ((ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout));
        mapView = ((MapView) hasViews.findViewById(R.id.mapView));
        {
            View view = hasViews.findViewById(R.id.btnLocation);
            // If the layout has no btnLocation view, no click listener is attached and the locate
            // button does nothing.
            if (view != null) {
                view.setOnClickListener(new LocateClickListener(this));
            }
        }
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }
}
