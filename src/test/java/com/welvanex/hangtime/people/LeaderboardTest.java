package com.welvanex.hangtime.people;

import android.view.View;
import android.widget.TextView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the leaderboard, weekly and all-time, among friends and everyone, with my own rank. */
public class LeaderboardTest extends AppTest {

    @Test
    public void weeklyAndAllTimeAmongFriendsAndEveryoneWithMyRank() throws Exception {
        signIn("1");
        host.start();
        host.tap("slidein_menu_button");
        host.tap("Leaderboard");
        host.settle(1000);
        // this week among friends: bob's 100 points, then alice's 70
        String weeklyFriends = screen();
        assertTrue(weeklyFriends, weeklyFriends.contains("leaderboard_row_position: 1\n  2\n  leaderboard_row_score: 100\n  leaderboard_row_name: bob"));
        assertEquals("2", myRank());

        host.tap("leaderboard_mode_all_time");
        host.tap("leaderboard_mode_global");
        host.settle(1000);
        // all time, everyone: the host's 200, bob's 100, alice's 95
        String allTimeGlobal = screen();
        assertTrue(allTimeGlobal, allTimeGlobal.contains("leaderboard_row_position: 1\n  3\n  leaderboard_row_score: 200\n  leaderboard_row_name: jazzhost"));
        assertTrue(allTimeGlobal, allTimeGlobal.contains("leaderboard_row_position: 3\n  1\n  leaderboard_row_score: 95\n  leaderboard_row_name: alice"));
        assertEquals("3", myRank());
    }

    /** The rank in my own row under the list. */
    private String myRank() {
        View self = host.current().findViewById(R.id.leaderboard_self_container);
        return ((TextView) self.findViewById(R.id.leaderboard_row_position)).getText().toString();
    }
}
