/*
 * Keeps the host activity in thisActivity from attach to detach and sends view creation to
 * onCreateViews, which subclasses override. post hands work to that activity's main-thread
 * handler.
 */
package com.weltetia.cleanmvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.weltetia.common.BaseActivity;

/**
 * Subclasses build their view in onCreateViews.
 */
public class BaseFragment extends Fragment {

    public BaseActivity thisActivity;

    protected boolean isUseBasePV = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        thisActivity = (BaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        thisActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViews(inflater, savedInstanceState);
    }

    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Runs on the main thread, while the fragment is attached.
     */
    public void post(Runnable runnable) {
        // Once the fragment is detached, the runnable is dropped without running.
        if (thisActivity != null) {
            thisActivity.post(runnable);
        }
    }
}
