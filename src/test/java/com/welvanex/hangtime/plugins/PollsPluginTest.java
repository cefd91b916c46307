/*
 * Creates a three-choice poll as user "1" in "Jazz Live" and votes on it. User "2" then joins hang
 * 101 and votes through the backend, and the test checks the jumbotron's percentages. A second
 * poll from user 2 then takes the jumbotron, and alice's saved answer to the first poll, kept in
 * the "polls" shared preferences, must survive it.
 */
package com.welvanex.hangtime.plugins;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PollsPluginTest extends JoinedHang {

    @Test
    public void createVoteAndSeeTheTallyThenANewPollKeepsTheAnswer() throws Exception {
        startInHang("1", "Jazz Live");

        host.tap("fab_left");
        host.tap("Poll");
        host.type("poll_question", "Best set?");
        host.tap("add_poll_choice");
        // After one add_poll_choice tap there are three choice fields; the size check guards the
        // indexes used below.
        List<View> choices = views("poll_choice");
        assertEquals(screen(), 3, choices.size());
        ((EditText) choices.get(0)).setText("Early");
        ((EditText) choices.get(1)).setText("Late");
        ((EditText) choices.get(2)).setText("Encore");
        host.tap("post_poll_question");
        host.until(() -> textsIn("jumbotron_container").contains("Encore"), 5000);
        assertTrue(screen(), textsIn("hang_chat_messages").contains("posted a poll"));
        assertTrue(screen(), textsIn("jumbotron_container").contains("Best set?\nEarly\nLate\nEncore"));

        // Alice's vote goes to Early, choice index 0.
        host.tap("Early");
        JsonObject poll = AppHost.server().store().table("tosses")
                .first(t -> "poll".equals(t.get("toss_type").getAsString()) && !t.has("hidden"));
        // Bob joins hang 101 first, then posts an answer toss that refers to the poll by its id.
        host.as("2", "POST", "/thor/hangs/join/", "{\"hang_id\":\"101\"}");
        // A selected_choice of 1 is Late.
        host.as("2", "POST", "/thor/hangs/101/toss", "{\"toss_type\":\"poll\",\"toss_id\":\"vote-of-bob\","
                + "\"reference_toss_id\":\"" + poll.get("id").getAsString() + "\","
                + "\"toss_data\":{\"sub_type\":\"answer\",\"selected_choice\":1}}");
        host.until(() -> textsIn("jumbotron_container").contains("Late\n50%"), 5000);
        // With one vote for Early and one for Late, each is 1/2 = 50% and Encore is 0/2 = 0%.
        assertTrue(screen(), textsIn("jumbotron_container").contains("Early\n50%\nLate\n50%\nEncore\n0%"));

        // bob asks a new question, which takes the jumbotron; alice's answer to the first stays
        String pollId = poll.get("id").getAsString();
        SharedPreferences answers = host.application().getSharedPreferences("polls", 0);
        // The answer is stored under the poll's id; the default of -1 tells a missing entry apart
        // from index 0.
        host.until(() -> answers.contains(pollId), 5000);
        assertEquals(0, answers.getInt(pollId, -1));
        host.as("2", "POST", "/thor/hangs/101/toss", "{\"toss_type\":\"poll\",\"toss_id\":\"poll-of-bob\","
                + "\"toss_data\":{\"sub_type\":\"poll\",\"question\":\"Next tune?\","
                + "\"choices\":[\"Blues\",\"Swing\"],\"num_choices\":2}}");
        host.until(() -> textsIn("jumbotron_container").contains("Next tune?"), 5000);
        // The same check is made again once the new poll is on the jumbotron.
        assertEquals("alice's answer to the first poll", 0, answers.getInt(pollId, -1));
    }
}
