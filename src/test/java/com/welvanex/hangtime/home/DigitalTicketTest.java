package com.welvanex.hangtime.home;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.activity.DigitalTicketActivity;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: a channel that needs a ticket opens the digital-ticket screen; the backend's check refuses
 * a ticket it does not hold, and leaving the screen keeps the user out. With a valid ticket (which
 * only test code can add) the user gets in.
 */
public class DigitalTicketTest extends AppTest {

    @Test
    public void ticketChannelAsksForATicketAndTheCheckRefusesAnInvalidOne() throws Exception {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("channel_id", "3");
        ticket.addProperty("email", "fan@example.com");
        ticket.addProperty("token", "FEST-1234");
        ticket.addProperty("valid", true);
        AppHost.server().store().table("tickets").insert(ticket);
        signIn("1");
        host.start();

        joinFestivalPass();
        assertEquals(screen(), DigitalTicketActivity.class, host.current().getClass());
        host.type("activity_ticket_email", "fan@example.com");
        host.type("activity_ticket_token", "FEST-0000");
        host.tap("activity_ticket_button");
        assertTrue(screen(), screen().contains("activity_ticket_error: This ticket is not valid for this channel."));
        host.tap("activity_ticket_exit_button");
        String screen = screen();
        assertEquals(screen, HangsContainerActivity.class, host.current().getClass());
        assertTrue(screen, screen.contains("toast: This channel requires a ticket."));
        assertFalse(screen, screen.contains("hang_name: Festival Pass"));

        joinFestivalPass();
        host.type("activity_ticket_email", "fan@example.com");
        host.type("activity_ticket_token", "FEST-1234");
        host.tap("activity_ticket_button");
        host.settle(1000);
        screen = screen();
        assertEquals(screen, HangsContainerActivity.class, host.current().getClass());
        assertTrue(screen, screen.contains("hang_name: Festival Pass"));
    }

    /** The Join button of the "Festival Pass" row of the hang list (a channel that needs a ticket). */
    private void joinFestivalPass() {
        host.tapIn("Festival Pass", "hang_item_join_button");
        host.settle(1500);
    }
}
