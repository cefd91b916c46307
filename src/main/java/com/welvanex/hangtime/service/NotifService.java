/*
 * Receives Firebase Cloud Messaging pushes, turns their string data map into a Notification model
 * and posts a system notification whose tap opens a routing activity. onMessageReceived dispatches
 * on the "type" key: the three push_notification_* values go to handleGlobalNotification and every
 * other non-empty value goes to handleStandardNotification. Both handlers resolve a title, a body
 * and an Android channel id and name, skip notifications about the hang or channel the device is
 * already in (using HangManager and AppLifecycleTracker), then call resolveIntent and
 * showNotification. The channel id and name are instance fields that a handler sets and
 * showNotification then reads, so they must be assigned before each showNotification call. The
 * static gCurrentId is both the PendingIntent request code and the notification id, and it
 * advances once for each notification posted.
 */
package com.welvanex.hangtime.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.DummyActivityToHandleNotificationClicks;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class NotifService extends FirebaseMessagingService {

	private static final String TAG = NotifService.class.getSimpleName();

	/**
	 * The value under this key picks the handler in onMessageReceived and the type-specific
	 * fields, title, body and channel on the standard path.
	 */
	private static final String NOTIF_KEY_TYPE = "type";

	/**
	 * Keys read from the FCM data map; a missing key yields null, and the handlers treat null and
	 * empty the same through TextUtils.isEmpty.
	 */
	private static final String NOTIF_KEY_ID         = "id";
	private static final String NOTIF_KEY_TIME       = "created_datetime";
	private static final String NOTIF_KEY_URL        = "url";
	private static final String NOTIF_KEY_TEXT       = "text";
	private static final String NOTIF_KEY_READ       = "read";
	private static final String NOTIF_KEY_FRIEND_REQ = "friend_request";
	private static final String NOTIF_KEY_FRIEND_ACK = "historical_friend_request";
	private static final String NOTIF_KEY_HANGID     = "hang_id";

	private static final String NOTIF_KEY_TITLE = "title";
	private static final String NOTIF_KEY_CHANNELID = "channel_id";

	/**
	 * Type values routed to handleGlobalNotification; any other non-empty type takes the standard
	 * path.
	 */
	private static final String NOTIF_TOPIC_TYPE_CHANNEL = "push_notification_channel";
	private static final String NOTIF_TOPIC_TYPE_HANG = "push_notification_hang";
	private static final String NOTIF_TOPIC_TYPE_MESSAGE = "push_notification_message";

	/**
	 * Android reads the pattern as alternating off/on durations in milliseconds, starting with a
	 * delay: wait 350, vibrate 350, pause 350.
	 */
	private static final long[] VIBRATE_PATTERN = { 350, 350, 350 };

	//Notification Channel Ids
	private static final String ANDROID_NOTIFICATION_OTHER_CHANNELID = "HangTimeOtherChannel";
	/**
	 * Ids registered with NotificationManager on Android O and later; a new id creates a separate
	 * channel in system settings instead of renaming an existing one.
	 */
	private static final String ANDROID_NOTIFICATION_LAUNCH_CHANNELID = "HangTimeLaunchChannel";
	private static final String ANDROID_NOTIFICATION_HANGS_CHANNELID = "HangTimeHangsChannel";
	private static final String ANDROID_NOTIFICATION_FRIENDS_CHANNELID = "HangTimeFriendsChannel";
	private static final String ANDROID_NOTIFICATION_REWARDS_CHANNELID = "HangTimeRewardsChannel";

	//Notification Names
	private static final String ANDROID_NOTIFICATION_OTHER_CHANNELNAME = "Other Channel";
	/**
	 * User-visible names; re-registering an existing id with a different name updates the name
	 * shown in settings.
	 */
	private static final String ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME = "Launch Channel";
	private static final String ANDROID_NOTIFICATION_HANGS_CHANNELNAME = "Hang Channel";
	private static final String ANDROID_NOTIFICATION_FRIENDS_CHANNELNAME = "Friend Channel";
	private static final String ANDROID_NOTIFICATION_REWARDS_CHANNELNAME = "Rewards Channel";

	/**
	 * Written by a handler just before showNotification and read there, so they hold whatever the
	 * last handled message chose.
	 */
	private String NotificationChannelId = "";
	private String NotificationChannelName = "";

	/**
	 * Static, so it survives service recreation within the process but restarts at
	 * Integer.MIN_VALUE in a new process; the first notification uses id -2147483648, the next
	 * -2147483647.
	 */
	private static int gCurrentId = Integer.MIN_VALUE;

	@Override
	public void onCreate() {
		super.onCreate();

		AppLog.d(TAG, "(onCreate) called");
	}

	@Override
	public void onDestroy() {
		AppLog.d(TAG, "(onDestroy) called");

		super.onDestroy();
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		AppLog.d(TAG, "(onTokenRefresh) The Firebase token has been invalidated!");

		// The broadcast carries no extras, so receivers registered for this action have to fetch
		// the new token themselves.
		Intent intent = new Intent("action_invalidate_welvanex_noif_tokenjazzliveprod");
		sendBroadcast(intent);
	}

	/**
	 * Called when message is received.
	 *
	 * @param message Object representing the message received from Firebase Cloud Messaging.
	 */
	@Override
	public void onMessageReceived(RemoteMessage message) {
		AppLog.d(TAG, "(onMessageReceived) From: " + message.getFrom());

		if (message.getNotification() != null) {
			AppLog.d(TAG, "(onMessageReceived) Message Body: " + message.getNotification().getBody());
		}

		if (message.getData() != null) {
			Map<String, String> data = message.getData();

			// Logs every data key and value at debug level before any filtering.
			for (String key : data.keySet()) {
				AppLog.d(TAG, "(onMessageReceived) Message Data: [\"" + key + "\": \"" + data.get(key) + "\"]");
			}

			String type = message.getData().get(NOTIF_KEY_TYPE);
			// A missing or empty type ends handling without posting anything.
			if (TextUtils.isEmpty(type)) {
				AppLog.e(TAG, "(onMessageReceived) Message Data TYPE is empty!");
				return;
			}

			// For example, "push_notification_hang" takes the global path and "friend_request"
			// takes the standard path.
			switch (type) {
			case NOTIF_TOPIC_TYPE_MESSAGE:
			case NOTIF_TOPIC_TYPE_HANG:
			case NOTIF_TOPIC_TYPE_CHANNEL:
				handleGlobalNotification(message.getData());
				break;
			default:
				handleStandardNotification(message.getData());
				break;
			}
		} else {
			AppLog.e(TAG, "(onMessageReceived) Message Data is empty!");
		}
	}

	private void handleGlobalNotification(Map<String, String> data) {
		Notification notification = new Notification();

		// thisOr falls back when the key is missing or holds an empty string.
		String title = thisOr(data.get(NOTIF_KEY_TITLE), getString(R.string.notifs_default_title));
		String body = thisOr(data.get(NOTIF_KEY_TEXT), getString(R.string.notifs_default_title));

		notification.id = data.get(NOTIF_KEY_ID);

		// The global_open_* type strings are stored in the model so the click handler can tell the
		// cases apart; the channel fields are set here directly.
		if (NOTIF_TOPIC_TYPE_CHANNEL.equals(data.get(NOTIF_KEY_TYPE))) {
			notification.type = "global_open_channel";
			notification.channelId = data.get(NOTIF_KEY_CHANNELID);
			notification.hangId = data.get(NOTIF_KEY_HANGID);
			NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
		} else if (NOTIF_TOPIC_TYPE_HANG.equals(data.get(NOTIF_KEY_TYPE))) {
			notification.type = "global_open_hang";
			notification.channelId = data.get(NOTIF_KEY_CHANNELID);
			notification.hangId = data.get(NOTIF_KEY_HANGID);
			NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
		} else {
			// A message-type push carries no hang or channel id, so channelId and hangId stay
			// unset on the model.
			notification.type = "global_open_app";
			NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
		}

		if ((HangManager.getInstance().currentHang() != null)
				&& (HangManager.getInstance().currentHang().channel != null)
				&& !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
			String inHangForChannel = HangManager.getInstance().currentHang().channel.id;
		}

		// True only when the current hang's channel id equals the payload's channel_id; a payload
		// with no channel_id never matches.
		boolean localDeviceInHangForChannel = (HangManager.getInstance().currentHang() != null)
				&& (HangManager.getInstance().currentHang().channel != null)
				&& !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)
				&& HangManager.getInstance().currentHang().channel.id.equals(notification.channelId);

		// An empty payload hang_id short-circuits to false before HangManager is consulted.
		boolean localDeviceInHangForHang = !TextUtils.isEmpty(notification.hangId)
				&& (HangManager.getInstance().currentHang() != null)
				&& !TextUtils.isEmpty(HangManager.getInstance().currentHang().id)
				&& HangManager.getInstance().currentHang().id.equals(notification.hangId);

		// In the foreground, only show notifications that point at a hang or channel
		// the device isn't already in.
		boolean shouldShowNotification = true;
		// In the foreground, a payload with neither hangId nor channelId (every global_open_app)
		// is dropped, and so is one for the channel or hang the device is already in. In the
		// background this flag stays true.
		if (AppLifecycleTracker.isInForeground()) {
			// Trace: foreground, hang_id "h1", no channel_id, current hang id "h2": the first
			// clause is true, the second is true because channelId is empty, and
			// localDeviceInHangForHang is false, so the notification shows.
			shouldShowNotification = (!TextUtils.isEmpty(notification.hangId)
					|| !TextUtils.isEmpty(notification.channelId))
					&& (TextUtils.isEmpty(notification.channelId) || !localDeviceInHangForChannel)
					&& !localDeviceInHangForHang;
		}

		// This channel check applies in the background too, so a push for the device's current
		// channel is dropped even then, while a match on hang id alone is only dropped in the
		// foreground.
		if (!localDeviceInHangForChannel && shouldShowNotification) {
			if (!TextUtils.isEmpty(notification.type)) {
				// Adds a breadcrumb to the Crashlytics log that accompanies any later crash
				// report.
				Crashlytics.log("showing notification type: " + notification.type);
			}

			// gCurrentId is used here as the request code before showNotification increments it,
			// so each PendingIntent's request code equals its notification id.
			Intent resultIntent = resolveIntent(notification);

			// @Hack: In order to avoid notifications overriding one another we need
			// to id each one with a unique sequence.
			showNotification(title, body, PendingIntent.getActivity(this, gCurrentId, resultIntent, PendingIntent.FLAG_ONE_SHOT));
		}
	}


	/**
	 * Processes the data payload of a {@link FirebaseMessagingService Message} and displays a
	 * notification to the User unless it refers to the current Hang.
	 *
	 * @param data All of the data that was packaged with this message.
	 */
	private void handleStandardNotification(Map<String, String> data) {
		// Only the common fields plus the fields for the one matching type are filled; other
		// type-specific fields stay null.
		Notification notification = resolveStandardPayload(data);

		String title = resolveStandardTitle(notification, getString(R.string.notifs_default_title));
		// The raw "text" value is passed as the fallback body for types that have their own
		// default string.
		String body = resolveStandardBody(notification, data.get(NOTIF_KEY_TEXT));
		// Must run before showNotification, which reads the channel fields it sets.
		setChannelIdAndNameForStandardNotification(notification);

		// hangId is filled only for "invited to hang", so for other types this check receives
		// null, and HangManager decides what that means.
		if (!HangManager.getInstance().isCurrentHang(notification.hangId)) {
			Intent resultIntent = resolveIntent(notification);

			// @Hack: In order to avoid notifications overriding one another we need
			// to id each one with a unique sequence.
			showNotification(title, body, PendingIntent.getActivity(this, gCurrentId, resultIntent, PendingIntent.FLAG_ONE_SHOT));
		}
	}

	/**
	 * Builds the tap intent for DummyActivityToHandleNotificationClicks. Because the action is
	 * unique for each call, identical payloads do not collapse into one intent. The model goes
	 * into extras only when it is non-null.
	 */
	private Intent resolveIntent(Notification notification) {
		/*
		 * Notification clicks are routed through a generic dummy Activity.
		 */
		Intent intent = new Intent(this, DummyActivityToHandleNotificationClicks.class);

		/*
		 * NOTE: Not doing this can cause the system to re-use the same PendingIntent, so add a timestamp to it.
		 */
		intent.setAction(Long.toString(System.currentTimeMillis()));

		if (notification != null) {
			// The dummy activity reads these two extras to learn that it was started from a
			// notification and with which payload.
			intent.putExtra("extra_main_from_notification", true);
			intent.putExtra("extra_main_notification_payload", notification);
		}

		return intent;
	}

	private void showNotification(String title,
	                              String body,
	                              PendingIntent resultPendingIntent) {
		// Resolved against the service theme; only applied on Lollipop and later below.
		int color = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme());

		// Lights and sound come from system defaults, vibration from VIBRATE_PATTERN, and
		// auto-cancel removes the notification when it is tapped.
		android.app.Notification.Builder builder = new android.app.Notification.Builder(this)
				.setContentTitle(title)
				.setContentText(body)
				.setStyle(new android.app.Notification.BigTextStyle().bigText(body))
				.setContentIntent(resultPendingIntent)
				.setDefaults(android.app.Notification.DEFAULT_LIGHTS | android.app.Notification.DEFAULT_SOUND)
				.setSmallIcon(R.drawable.ic_notif_icon)
				.setVibrate(VIBRATE_PATTERN)
				.setAutoCancel(true);

		// setVisibility and setColor exist only from API 21.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// Private visibility hides the content on a secure lock screen and shows only that a
			// notification exists.
			builder.setVisibility(android.app.Notification.VISIBILITY_PRIVATE)
					.setColor(color);
		}

		NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

		// From Android O a notification must name a channel; creating one that already exists is
		// allowed, and an existing channel keeps its importance and user settings.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(NotificationChannelId, NotificationChannelName, NotificationManager.IMPORTANCE_HIGH);
			manager.createNotificationChannel(channel);
			builder.setChannelId(NotificationChannelId);
		}

		android.app.Notification notification = builder.build();

		// Post-increment: this notification takes the current id and the next one gets id + 1, so
		// later notifications don't replace earlier ones.
		manager.notify(gCurrentId++, notification);

		// Only the title is sent with the analytics event.
		Map<String,String> data = new HashMap<>();
		data.put("title", title);

		//Analytics log
		AnalyticsManager.log("show_notification", data);
	}


	/**
	 * Copies the shared keys into a new model, then parses or copies the extra field for
	 * friend_request, friend_accepted and invited to hang. Other types get only the shared fields.
	 */
	private com.welvanex.hangtime.model.Notification resolveStandardPayload(Map<String, String> data) {
		final String type = data.get(NOTIF_KEY_TYPE);
		// A null type yields an empty model with every field unset.
		if (type == null) {
			return new com.welvanex.hangtime.model.Notification();
		}

		com.welvanex.hangtime.model.Notification notification = new com.welvanex.hangtime.model.Notification();
		notification.type = type;
		notification.id = data.get(NOTIF_KEY_ID);
		notification.time = data.get(NOTIF_KEY_TIME);
		notification.url = data.get(NOTIF_KEY_URL);
		notification.text = data.get(NOTIF_KEY_TEXT);
		// Only the exact string "true" sets read; "TRUE", "1" or a missing key all give false.
		notification.read = "true".equals(data.get(NOTIF_KEY_READ));
		switch (type) {
		case "friend_request":
			// Gson returns null for a missing key; malformed JSON throws JsonSyntaxException,
			// which is not caught here.
			notification.friendRequest = new Gson().fromJson(data.get(NOTIF_KEY_FRIEND_REQ), FriendRequest.class);
			break;
		case "friend_accepted":
			notification.historicalFriendRequest = new Gson().fromJson(data.get(NOTIF_KEY_FRIEND_ACK), FriendRequest.class);
			break;
		// The type value contains spaces and must match the payload exactly.
		case "invited to hang":
			notification.hangId = data.get(NOTIF_KEY_HANGID);
			break;
		}

		return notification;
	}

	/**
	 * Five types map to their own title resource; every other type, including "invited to hang",
	 * keeps defaultTitle.
	 */
	private String resolveStandardTitle(
			com.welvanex.hangtime.model.Notification notification, String defaultTitle) {
		String title = defaultTitle;
		if (notification != null && (notification.type != null)) {
			switch (notification.type) {
			case "skip_awarded":
				title = getString(R.string.notifs_freebie_title);
				break;
			case "trivia_win":
				title = getString(R.string.notifs_trivia_win_title);
				break;
			case "cash_out":
				title = getString(R.string.notifs_cash_out_title);
				break;
			case "friend_request":
				title = getString(R.string.notifs_friend_request_title);
				break;
			case "friend_accepted":
				title = getString(R.string.notifs_friend_accept_title);
				break;
			}
		}

		return title;
	}

	/**
	 * Maps the model's type to one of the five Android channels: rewards for skip, trivia and
	 * cash-out, friends for request and accept, hangs for invites, launch for the global types,
	 * and Other for anything else.
	 */
	private void setChannelIdAndNameForStandardNotification(com.welvanex.hangtime.model.Notification notification) {

		if ((notification == null) || (notification.type == null)) {
			NotificationChannelId = ANDROID_NOTIFICATION_OTHER_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_OTHER_CHANNELNAME;
		}

		// For example, "cash_out" selects the Rewards channel and "friend_request" selects the
		// Friends channel.
		switch (notification.type) {
		case "skip_awarded":
			NotificationChannelId = ANDROID_NOTIFICATION_REWARDS_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_REWARDS_CHANNELNAME;
			break;
		case "trivia_win":
			NotificationChannelId = ANDROID_NOTIFICATION_REWARDS_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_REWARDS_CHANNELNAME;
			break;
		case "cash_out":
			NotificationChannelId = ANDROID_NOTIFICATION_REWARDS_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_REWARDS_CHANNELNAME;
			break;
		case "friend_request":
			NotificationChannelId = ANDROID_NOTIFICATION_FRIENDS_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_FRIENDS_CHANNELNAME;
			break;
		case "friend_accepted":
			NotificationChannelId = ANDROID_NOTIFICATION_FRIENDS_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_FRIENDS_CHANNELNAME;
			break;
		case "invited to hang":
			NotificationChannelId = ANDROID_NOTIFICATION_HANGS_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_HANGS_CHANNELNAME;
			break;

		case "global_open_app":
			NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
			break;

		case "global_open_channel":
			NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
			break;

		case "global_open_hang":
			NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
			break;

		//Add default value
		default:
			NotificationChannelId = ANDROID_NOTIFICATION_OTHER_CHANNELID;
			NotificationChannelName = ANDROID_NOTIFICATION_OTHER_CHANNELNAME;
		}
	}

	/**
	 * Order of choice per type: the model's text, then defaultBody, then a type-specific resource.
	 * Trace: "trivia_win" with empty text and empty defaultBody gives notifs_trivia_win.
	 */
	private String resolveStandardBody(
			com.welvanex.hangtime.model.Notification notification, String defaultBody) {
		// A non-null type not listed in the switch keeps this value and ignores defaultBody.
		String body = getString(R.string.notifs_default_title);
		if (notification != null && (notification.type != null)) {
			switch (notification.type) {
			case "skip_awarded":
				if (!TextUtils.isEmpty(notification.text)) {
					body = notification.text;
				} else if (TextUtils.isEmpty(defaultBody)) {
					body = getString(R.string.notifs_freebie_body);
				} else {
					body = defaultBody;
				}
				break;
			case "trivia_win":
				if (!TextUtils.isEmpty(notification.text)) {
					body = notification.text;
				} else if (TextUtils.isEmpty(defaultBody)) {
					body = getString(R.string.notifs_trivia_win);
				} else {
					body = defaultBody;
				}
				break;
			case "cash_out":
				if (!TextUtils.isEmpty(notification.text)) {
					body = notification.text;
				} else if (TextUtils.isEmpty(defaultBody)) {
					body = getString(R.string.notifs_cash_out);
				} else {
					body = defaultBody;
				}
				break;
			case "friend_request": {
				// Uses the sender's username, or the friend_default resource when the request or
				// sender is missing, formatted into friend_request_sent_by.
				String username = notification.friendRequest != null && notification.friendRequest.sender != null
						                  ? notification.friendRequest.sender.username
						                  : getString(R.string.friend_default);
				body = getString(R.string.friend_request_sent_by, username);
				break;
			}
			case "friend_accepted": {
				// For accepted requests the name comes from the recipient side of the historical
				// request.
				String username = notification.historicalFriendRequest != null
								  && notification.historicalFriendRequest.recipient != null
						                  ? notification.historicalFriendRequest.recipient.username
						                  : getString(R.string.friend_default);
				body = getString(R.string.friend_request_accepted_by, username);
				break;
			}
			case "invited to hang":
				if (!TextUtils.isEmpty(notification.text)) {
					body = notification.text;
				} else if (TextUtils.isEmpty(defaultBody)) {
					body = getString(R.string.notifs_hang_invite);
				} else {
					body = defaultBody;
				}

				break;
			}
		} else {
			// A null type or null model uses defaultBody, or notifs_default_title when defaultBody
			// is empty.
			body = TextUtils.isEmpty(defaultBody) ? getString(R.string.notifs_default_title) : defaultBody;
		}

		return body;
	}

	/**
	 * Returns fallback for both null and empty candidates.
	 */
	private String thisOr(String candidate, String fallback) {
		return TextUtils.isEmpty(candidate) ? fallback : candidate;
	}
}
