package com.welvanex.kmsdkcorekit.sdkinternal.fragment;

import androidx.fragment.app.Fragment;

/**
 * A web page as a fragment. The player fragment names it only as the type of a list it never
 * fills.
 */
public class WelvanexWebViewFragment extends Fragment {
}
