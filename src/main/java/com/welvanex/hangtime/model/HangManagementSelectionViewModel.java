/*
 * Supplies fixed layout settings and a member count for a selection screen, building on
 * SelectionScreenViewModel. The count is the larger of a locally set value and the total of the
 * category currently chosen on the hang menu, which is looked up through HangsProvider and
 * HangManager.
 */
package com.welvanex.hangtime.model;

import android.view.View;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

public class HangManagementSelectionViewModel extends SelectionScreenViewModel {

    /**
     * Set through setMemberCount; it is the only count available while the category is not loaded.
     */
    private int mMemberCount;

    /**
     * Get the total number of Hangs in this Category.
     */
    @Override
    public int getMemberCount() {

        // The category may not be loaded yet.
        if (HangsProvider.getProvider().getCategoryAt(HangManager.getInstance().getCurrentHangCategoryIDonHangMenu()) == null) {
            AppLog.d("membercount", "---in memberCount(). setting to membercount");
            return mMemberCount;
        }


        // Show the category total when it is greater than the local member count.
        if (mMemberCount < HangsProvider.getProvider().getCategoryAt(HangManager.getInstance().getCurrentHangCategoryIDonHangMenu()).getTotalCategoryCount()) {
            AppLog.d("membercount", "---in memberCount(). setting to: " + HangsProvider.getProvider().getCategoryAt(HangManager.getInstance().getCurrentHangCategoryIDonHangMenu()).getTotalCategoryCount());
            // Example: a local count of 12 with a category total of 40 returns 40; with a total of
            // 5, the local 12 is kept.
            return HangsProvider.getProvider().getCategoryAt(HangManager.getInstance().getCurrentHangCategoryIDonHangMenu()).getTotalCategoryCount();
        }

        AppLog.d("membercount", "---in memberCount(). setting to membercount");

        return mMemberCount;
    }

    /**
     * Set the total number of Hangs in this Category.
     */
    public void setMemberCount(int memberCount) {
        AppLog.d("membercount", "setting membercount to: " + memberCount);
        mMemberCount = memberCount;
        // The parent is notified so bound views re-read getMemberCount; with no parent, the new
        // value is seen only on the next read.
        if (mParentViewModel != null) {
            mParentViewModel.notifyChange();
        }
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getBackgroundUrl() {
        return "";
    }

    @Override
    public int getMenuVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getPlaylistVisibility() {
        return View.GONE;
    }

    @Override
    public int getRefreshVisibility() {
        return View.INVISIBLE;
    }

    @Override
    public int getLiveIndVisibility() {
        return View.GONE;
    }

}
