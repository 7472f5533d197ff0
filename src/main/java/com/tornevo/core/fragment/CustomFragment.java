package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Base of the app's fragments. */
public class CustomFragment extends Fragment {

    /** The activity that hosts this fragment, null while detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
