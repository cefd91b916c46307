package com.welvanex.hangtime.host;

import com.google.gson.GsonBuilder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * Base of the job tests: each test runs a fresh app (its Application, singletons and the
 * stand-in's seeded state) and drives it through the host as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts take their real sizes, as the start command shows them
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    /**
     * Gives the app the session of a seeded user, as its sign-in screen does after the sign-in
     * service answers (the sign-in job has its own test through the screens).
     */
    protected User signIn(String userId) throws IOException {
        String answer = host.as(userId, "GET", "/thor/users/" + userId + "/", null);
        String json = answer.substring(answer.indexOf(' ') + 1);
        User user = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().fromJson(json, User.class);
        AccountManager.getInstance().login(new Token(AppHost.sessionOf(userId)), user);
        return user;
    }

    /** What the screen shows now, as the start command prints it. */
    protected String screen() {
        return host.describe();
    }
}
