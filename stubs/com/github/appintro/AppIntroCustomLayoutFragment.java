// Stand-in for AppIntro (com.github.appintro.AppIntroCustomLayoutFragment): a slide showing the
// layout it was made with.
package com.github.appintro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class AppIntroCustomLayoutFragment extends Fragment {

    private static final String ARG_LAYOUT_ID = "layout_id";

    public static AppIntroCustomLayoutFragment newInstance(int layoutId) {
        AppIntroCustomLayoutFragment fragment = new AppIntroCustomLayoutFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_LAYOUT_ID, layoutId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(ARG_LAYOUT_ID), container, false);
    }
}
