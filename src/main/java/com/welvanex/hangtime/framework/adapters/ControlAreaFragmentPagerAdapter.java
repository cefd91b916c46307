/*
 * Feeds a ViewPager with one control-area fragment per plugin in its list and keeps each plugin
 * pointing at the fragment currently instantiated for its page. instantiateItem stores the
 * fragment on its plugin and destroyItem clears it, so getFragmentPage reads the live fragment
 * back through the plugin. As a plugin listener, onPluginListChanged replaces the list with the
 * manager's enabled plugins, and because getItemPosition returns POSITION_NONE every page is
 * rebuilt after notifyDataSetChanged.
 */
package com.welvanex.hangtime.framework.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class ControlAreaFragmentPagerAdapter extends FragmentPagerAdapter implements HangPluginListener {
	private static final String TAG = ControlAreaFragmentPagerAdapter.class.getSimpleName();
	/**
	 * Held by reference: the constructor's list, or the manager's list after onPluginListChanged,
	 * is used as is.
	 */
	private List<HangPlugin> mHangPlugins;
	public ControlAreaFragmentPagerAdapter(FragmentManager fm, List<HangPlugin> plugins) {
		super(fm);

		if (plugins != null) {
			mHangPlugins = plugins;
		} else {
			mHangPlugins = new ArrayList<>();
		}
	}

	@Override
	public Fragment getItem(int i) {
		// Return correct fragment for this position (just i of this Fragment == position)
		return mHangPlugins.get(i).createControlAreaFragment();
	}

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment it already holds for this item ID and calls
        // getItem only otherwise, so the plugin is always given the fragment actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mHangPlugins.get(position).setControlAreaFragment(fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Cleared before detaching, so getFragmentPage returns null for pages not currently
        // instantiated. The plugin is matched by its fragment, as position may refer to an older list.
        if (mHangPlugins != null) {
            for (HangPlugin plugin : mHangPlugins) {
                if (plugin.getControlAreaFragment() == object) {
                    plugin.setControlAreaFragment(null);
                }
            }
        }
        super.destroyItem(container, position, object);
    }

    @Override
	public int getCount() {
		return mHangPlugins != null ? mHangPlugins.size() : 0;
	}

    @Override
    public long getItemId(int position) {
        // Item IDs come from the plugin ID's hash, so the fragment kept for a page follows its
        // plugin rather than its index after the list changes.
        return mHangPlugins.get(position).getPluginID().hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as stale, so a list change destroys and re-instantiates all pages
        // instead of matching old fragments to new positions.
        return POSITION_NONE;
    }

    @Override
    public void onPluginListChanged() {
        mHangPlugins = HangContext.getInstance().getHangPluginManager().getEnabledPlugins();
        notifyDataSetChanged();
    }

    public int getFragmentPosition(String pluginID) {
        // Starts at -1 and is incremented before each check, so IDs [a, b, c] searched for "b"
        // return 1; an unknown ID or a null list returns -1.
        int index = -1;
        if (mHangPlugins == null) {
            return -1;
        }
        for (HangPlugin plugin : mHangPlugins) {
            index++;
            if (plugin.getPluginID().equals(pluginID)) {
                return index;
            }
        }
        return -1;
    }

    public Fragment getFragmentPage(int position) {
        // The position must be within the list or get throws; for an in-range page that is not
        // instantiated the plugin's fragment is null, as destroyItem cleared it.
        HangPlugin plugin = mHangPlugins.get(position);
        if (plugin != null) {
            return plugin.getControlAreaFragment();
        } else {
            AppLog.e(TAG, String.format("(getFragmentPage) - No plugin at page index: %1$d", position));
            return null;
        }
    }
}
