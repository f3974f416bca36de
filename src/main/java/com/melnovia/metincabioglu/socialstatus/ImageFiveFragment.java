/*
 * Returns the inflated fragment_image_five layout with no state or logic; attachToRoot is false
 * because the framework attaches the returned view itself.
 */
package com.melnovia.metincabioglu.socialstatus;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ImageFiveFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_five, container, false);
    }
}
