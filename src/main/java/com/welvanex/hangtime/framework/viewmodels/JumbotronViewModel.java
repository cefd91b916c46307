/*
 * Holds which screen region the jumbotron occupies and which toss it shows, as LiveData for the UI
 * to observe. setCurrentToss reads the toss's display area to pick the region and clears the toss
 * when it is not meant for the jumbotron. Updates after construction go through postValue, so
 * observers get them later on the main thread, and like and reply act on the value held at that
 * moment. hideJumbotron and showJumbotron change only the region, and showing again recomputes it
 * from the held toss.
 */
package com.welvanex.hangtime.framework.viewmodels;

import androidx.annotation.IntDef;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.DisplayArea;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JumbotronViewModel extends ViewModel {
    public static final String JUMBOTRON = "jumbotron";
    public static final String DISPLAY_PROPERTY_LOCATION = "location";
    public static final String VIDEO_AREA_STRING = "VIDEO_AREA";
    public static final String CHAT_AREA_STRING = "CHAT_AREA";

    /**
     * Region values: NOT_SHOWN hides the jumbotron, VIDEO_AREA places it over the video and
     * CHAT_AREA places it in the chat area.
     */
    public static final int NOT_SHOWN = -1;
    public static final int VIDEO_AREA = 1;
    public static final int CHAT_AREA = 2;

    @IntDef({NOT_SHOWN, VIDEO_AREA, CHAT_AREA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Region {
    }


    private static final String TAG = "JumbotronViewModel";

    private MutableLiveData<Integer> mRegionLive = new MutableLiveData<>();
    private MutableLiveData<Toss> mCurrentTossLive = new MutableLiveData<>();

    public JumbotronViewModel() {
        // setValue makes NOT_SHOWN readable straight away, before any observer attaches; unlike
        // postValue it must run on the main thread.
        mRegionLive.setValue(NOT_SHOWN);
    }

    public LiveData<Integer> getRegionLive() {
        return mRegionLive;
    }

    public void setRegion(@Region int region) {
        mRegionLive.postValue(region);
    }

    public LiveData<Toss> getCurrentTossLive() {
        return mCurrentTossLive;
    }

    public void setCurrentToss(Toss toss) {
        int region = getRegionFromToss(toss);
        mRegionLive.postValue(region);
        // A toss that is not for the jumbotron is stored as null, so later like, reply and show
        // calls see no current toss.
        mCurrentTossLive.postValue(region == NOT_SHOWN ? null : toss);

    }

    public void like() {
        AppLog.d(TAG, "jumbotron like pressed");
        // getValue does not yet reflect a postValue still waiting to be delivered, so a like right
        // after setCurrentToss may act on the earlier toss.
        Toss t = mCurrentTossLive.getValue();
        if (t == null) {
            AppLog.e(TAG, "Unexpected state. Cannot Like a NULL Toss");
            return;
        }
        AccountManager accountManager = AccountManager.getInstance();
        User user = accountManager.getCurrentUser();
        // The sender is compared by id with the current user, and only another user's toss that is
        // not yet liked by this user is changed.
        if (!t.getSender().getId().equals(user.getId())) {
            if (!t.isLikedByMe()) {
                t.liked();
                t.setLikedByMe(true);
                // The same Toss object is posted again so observers redraw with the raised count
                // and the liked flag.
                mCurrentTossLive.postValue(t);
            }
        }
    }

    public void reply() {
        AppLog.d(TAG, "jumbotron reply pressed");
        Toss t = mCurrentTossLive.getValue();
        // The current toss is passed as it stands, which is null when nothing is shown.
        HangContext.getInstance().getTossManager().startReplyToToss(t);
    }

    private @Region
    static int getRegionFromToss(Toss toss) {
        @Region Integer region = NOT_SHOWN;
        if (toss != null) {
            DisplayArea displayArea = toss.getDisplayArea();
            if (displayArea != null &&
                    displayArea.getName() != null &&
                    displayArea.getName().equalsIgnoreCase(JUMBOTRON)) {
                JsonObject props = displayArea.getDisplayProperties();
                String location =
                        props != null && props.has(DISPLAY_PROPERTY_LOCATION)
                                ? props.get(DISPLAY_PROPERTY_LOCATION).getAsString()
                                : "";
                // any location other than the chat area shows over the video
                switch (location) {
                    case VIDEO_AREA_STRING:
                    default:
                        region = VIDEO_AREA;
                        break;
                    case CHAT_AREA_STRING:
                        region = CHAT_AREA;
                        break;

                }
            }

        }
        return region;
    }

    public void hideJumbotron() {
        // Hides the jumbotron but keeps the current toss, so showJumbotron can bring it back in
        // the same region.
        setRegion(NOT_SHOWN);
    }

    public void showJumbotron() {
        Toss toss = mCurrentTossLive.getValue();
        setRegion(toss != null ? getRegionFromToss(toss) : NOT_SHOWN);
    }
}
