/*
 * Turns each incoming Umeng push message into a response that depends on whether the app has a
 * running task and whether it is in the background. onMessage parses the message body, then the
 * nested custom JSON and its action object. It stores sound, title, message, url, type, extras and
 * the push settings in fields that the two notification builders read later. A backgrounded app
 * gets a notification from showActionNotification, which maps the action's activity name to a
 * target screen. A foreground app may play a sound, restart MainTabActivity with a refresh extra
 * and show UmengDialog. With no running task, the extras go into a Bundle and
 * showIntentNotification opens SplashActivity, so both builders depend on onMessage having filled
 * the fields first.
 */
package com.calvenor.diystore.activity.infomation;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.club.ClubPageActivity;
import com.calvenor.diystore.activity.club.ClubDetailTopicActivity;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.activity.detail.ProductDetailCommentActivity;
import com.calvenor.diystore.activity.homepage.ClassifyContentActivity;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.mystore.MyMemberActivity;
import com.calvenor.diystore.activity.mystore.MyStoresActivity;
import com.calvenor.diystore.activity.mystore.MyWalletActivity;
import com.calvenor.diystore.activity.shoppingcart.ShoppingCartActivity;
import com.calvenor.diystore.activity.splash.SplashActivity;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.activity.store.ShopListActivity;
import com.calvenor.diystore.activity.wardrobe.MyWardrobeActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.BackgroundUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushIntentService extends UmengBaseIntentService
{

	private final static String logTag = PushIntentService.class.getName();
	/**
	 * Last Key/Value pair read from the action's extra array; onMessage and showActionNotification
	 * share it, so each reading loop overwrites whatever pair the previous loop left.
	 */
	private String extraKey;
	private String extraValue;
	/**
	 * Numeric message type from the custom JSON: 5 to 8 choose a refresh extra for
	 * MainTabActivity, 10 adds the refLogin, intType or Logout markers, 1000 does nothing.
	 */
	private int type;
	/**
	 * Kept as text and parsed with Integer.parseInt wherever it is used; the value 1 means a sound
	 * should play.
	 */
	private String sound;
	private String title;
	private String message;
	private String url;
	/**
	 * Filled from SharedPreferencesUtils.getPushSetting; of these settings only voicePushSetting
	 * changes behaviour in this class, and only when it equals "VoicePush".
	 */
	private String commentPushSetting;
	private String sysPushSetting;
	private String attPushSetting;
	private String likePushSetting;
	private String voicePushSetting;
	/**
	 * The action object's extra array, whose elements are objects with "Key" and "Value" strings.
	 */
	private JSONArray extras;


	/**
	 * Runs once per delivered push. Any exception, such as a missing JSON key or a non-numeric
	 * tabIndex, frontAlert, backAlert, type or sound, jumps to the outer catch, which only logs
	 * it, so that message shows nothing and trackMsgClick is skipped.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onMessage(Context context, Intent intent)
	{
		super.onMessage(context, intent);
		try
		{
			// The body is a JSON string that UMessage parses; msg.custom is itself another JSON
			// string, which is parsed again below.
			String message = intent.getStringExtra("body");
			UMessage msg = new UMessage(new JSONObject(message));
			Log.d(logTag, "message=" + message);
			Log.d(logTag, "custom=" + msg.custom);
			Log.d(logTag, "title=" + msg.title);
			Log.d(logTag, "text=" + msg.text);
			Log.d(logTag, "contextcontext=" + context.getClass().getName());
			// These two values are only logged and play no part in the routing.
			String openComment = SharedPreferencesUtils.getString("openComment");
			String closeComment = SharedPreferencesUtils.getString("closeComment");
			Log.d("log=", "loggggggg1=" + openComment);
			Log.d("log=", "loggggggg2=" + closeComment);

			// Every key read here is required: getString throws JSONException when one is absent,
			// which abandons the whole message.
			JSONObject jsonObject = new JSONObject(msg.custom);
			String type = jsonObject.getString("type");
			sound = jsonObject.getString("sound");
			String frontAlert = jsonObject.getString("frontAlert");
			String backAlert = jsonObject.getString("backAlert");
			String tabIndex = jsonObject.getString("tabIndex");
			String strAction = jsonObject.getString("action");
			title = jsonObject.getString("title");
			this.message = jsonObject.getString("message");

			// The action field is a JSON-encoded string of its own that holds url, activity and
			// the extra array.
			JSONObject jsonObject1 = new JSONObject(strAction);
			url = jsonObject1.getString("url");
			String activity = jsonObject1.getString("activity");
			extras = jsonObject1.getJSONArray("extra");

			SharedPreferencesUtils.init(getApplicationContext());
			commentPushSetting = SharedPreferencesUtils.getPushSetting("CommentPush");
			likePushSetting = SharedPreferencesUtils.getPushSetting("LikePush");
			attPushSetting = SharedPreferencesUtils.getPushSetting("AttPush");
			sysPushSetting = SharedPreferencesUtils.getPushSetting("SysPush");
			voicePushSetting = SharedPreferencesUtils.getPushSetting("VoicePush");
			Log.d("action", "BooleanBooleanBoolean=" + commentPushSetting);
			Log.d("action", "LIKELIKELIKE=" + likePushSetting);
			Log.d("action", "action=" + strAction);
			Log.d("sound", "sound=" + sound);
			Log.d("tabIndex", "tabIndex=" + tabIndex);
			Log.d("actionObject", "actionObject=" + jsonObject1);
			Log.d("url", "url=" + url);
			Log.d("activityName", "activity=" + activity);

			// Because a Service is not an Activity context, FLAG_ACTIVITY_NEW_TASK is needed to
			// start either target; pushIntent refreshes MainTabActivity in place, while
			// pushIntentA starts the app through SplashActivity.
			Intent pushIntent = new Intent();
			pushIntent.setClass(context, MainTabActivity.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Intent pushIntentA = new Intent();
			pushIntentA.setClass(context, SplashActivity.class);
			pushIntentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Bundle bundle = new Bundle();

			// All four values are parsed before any branching, so a non-numeric value aborts the
			// message even in a branch that would never use it.
			int tab = Integer.parseInt(tabIndex);
			int front = Integer.parseInt(frontAlert);
			int back = Integer.parseInt(backAlert);
			this.type = Integer.parseInt(type);
			Log.d(logTag, "type=" + this.type);
			Log.d(logTag, "front=" + front);

			// app has a running task: notify or refresh in place; otherwise open through the splash screen
			if (SystemUtils.isPackageInTasks(context, "com.calvenor.diystore"))
			{
				Log.d("alive", "alive=111");

				if (BackgroundUtils.isInBackground(context))
				{
					Log.d("alive", "isBackground=111");
					// While backgrounded, only back == 1 posts a notification; any other value
					// ends the message silently.
					if (back == 1)
					{
						Log.d("alive", "alive1111=111");
						// Routing order: a named activity wins; otherwise a non-empty url uses the
						// "url" route; otherwise the "login" route shows UmengDialog.
						if (activity != null && activity.length() > 0)
						{
							showActionNotification(context, msg, activity, extras, url);
							Log.d("alive", "keykeykeyxx=" + extraKey);
						} else if (url != null && url.length() != 0)
						{
							showActionNotification(context, msg, "url", extras, url);
						} else if ((activity == null || activity.length() == 0))
						{
							activity = "login";
							showActionNotification(context, msg, activity, extras, url);
							Log.d("alive", "asdasdafsd=" + extraKey);
						}
					}

				} else
				{
					// No notification is posted in the foreground, so the default notification
					// sound is played directly through MediaPlayer when sound is 1.
					if (Integer.parseInt(sound) == 1)
					{

						try
						{
							MediaPlayer mpBK = new MediaPlayer();
							mpBK.setDataSource(this, RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
							mpBK.prepare();
							mpBK.start();
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}

					// getRunningTasks(1) returns only the front task, and its topActivity string
					// is compared with MainTabActivity's full component string.
					ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
					List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
							.getRunningTasks(1);
					if (runningTaskInfos != null)
					{
						String runningActivity1 = runningTaskInfos.get(0).topActivity.toString();
						Log.d("action", "bcdvbdfgdgh=" + runningActivity1);

						if (runningActivity1
								.equals("ComponentInfo{com.calvenor.diystore/com.calvenor.diystore.activity.maintab.MainTabActivity}"))
						{
							// Example: type 7 with MainTabActivity on top restarts it with the
							// refComment extra; types outside 5 to 8 refresh nothing here.
							if (this.type == 5)
							{

								pushIntent.putExtra("refNotice", "refNotice");
								startActivity(pushIntent);

							} else if (this.type == 6)
							{

								pushIntent.putExtra("refAttention", "refAttention");
								startActivity(pushIntent);
							} else if (this.type == 7)
							{
								pushIntent.putExtra("refComment", "refComment");
								startActivity(pushIntent);
							} else if (this.type == 8)
							{
								pushIntent.putExtra("refLike", "refLike");
								startActivity(pushIntent);
							}
						}
					}
					// Unlike the refreshes above, type 10 restarts MainTabActivity with refLogin
					// whatever screen is on top.
					if (this.type == 10)
					{
						pushIntent.putExtra("refLogin", "refLogin");
						startActivity(pushIntent);
					} else if (this.type == 1000)
					{

					}
					Log.d("alive", "NoBackground=111");
					// front == 1 also shows the title and message in UmengDialog over the current
					// screen.
					if (front == 1)
					{
						Intent intent2 = new Intent();
						intent2.setClass(context, UmengDialog.class);
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent2.putExtra("pushTitle", title);
						intent2.putExtra("pushMessage", this.message);
						Log.d("alive", "pushTitlepushTitlepushTitle=" + title);
						startActivity(intent2);
					}
				}
			} else
			{
				// Only the nine known keys are copied into the Bundle and unknown keys are
				// dropped; a key that appears twice keeps its later value.
				if (extras != null && extras.length() > 0)
				{
					for (int i = 0; i < extras.length(); i++)
					{
						try
						{
							jsonObject1 = (JSONObject) extras.get(i);
							extraKey = jsonObject1.getString("Key");
							extraValue = jsonObject1.getString("Value");
						} catch (JSONException e)
						{
							e.printStackTrace();
						}
						Log.d("tabIndex", "bxcbcvdf=" + extraKey);
						Log.d("tabIndex", "gdfsgdfg=" + extraValue);
						if (extraKey.equals("productID"))
						{
							bundle.putString("productID", extraValue);
						}
						if (extraKey.equals("id"))
						{
							bundle.putString("id", extraValue);
						}
						if (extraKey.equals("type"))
						{
							bundle.putString("type", extraValue);
						}
						if (extraKey.equals("label"))
						{
							bundle.putString("label", extraValue);
						}
						if (extraKey.equals("userID"))
						{
							bundle.putString("userID", extraValue);
						}
						if (extraKey.equals("topicID"))
						{
							bundle.putString("topicID", extraValue);
						}
						if (extraKey.equals("url"))
						{
							bundle.putString("url", extraValue);
						}
						if (extraKey.equals("holdPage"))
						{
							bundle.putString("holdPage", extraValue);
						}
						if (extraKey.equals("needDeviceType"))
						{
							bundle.putString("needDeviceType", extraValue);
						}
					}
				}
				if (this.type == 10)
				{
					bundle.putString("intType", "intType");
				}

				// The Bundle carries either the activity name or the url, never both, and the
				// activity name wins when present.
				if (activity != null && activity.length() != 0)
				{
					bundle.putString("activity", activity);
				} else
				{
					bundle.putString("url", url);
				}

				// tabIndex picks the marker key that SplashActivity receives: 0 adds none, 1 club,
				// 2 diy, 3 info, 4 myStore. Example: tab 3 puts "info" beside the extras before
				// posting. A tab outside 0 to 4 posts no notification.
				if (tab == 0)
				{
					pushIntentA.putExtras(bundle);
					showIntentNotification(context, msg, pushIntentA);

				}
				if (tab == 1)
				{
					bundle.putString("club", "club");
					pushIntentA.putExtras(bundle);
					showIntentNotification(context, msg, pushIntentA);
				}

				if (tab == 2)
				{
					bundle.putString("diy", "diy");
					pushIntentA.putExtras(bundle);
					showIntentNotification(context, msg, pushIntentA);
				}

				if (tab == 3)
				{
					bundle.putString("info", "info");
					pushIntentA.putExtras(bundle);
					showIntentNotification(context, msg, pushIntentA);
				}

				if (tab == 4)
				{
					bundle.putString("myStore", "myStore");
					pushIntentA.putExtras(bundle);

					showIntentNotification(context, msg, pushIntentA);
				}
				Log.d("alive", "NoAlive1111=111");

			}
			// Reached for every message that parsed without an exception, whichever branch ran.
			UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);

		} catch (Exception e)
		{
			Log.e(logTag, e.getMessage());
		}
	}

	/**
	 * Resolves an action name into an Intent and posts it as notification 103. The first loop
	 * leaves only the array's last pair in extraKey/extraValue, so the product, label, userID and
	 * type checks test that last pair alone. The all-comments, forum-detail and web-view routes
	 * rescan every pair instead. An unmatched name leaves pushIntent null.
	 */
	@SuppressLint("NewApi")
	public void showActionNotification(Context context, UMessage msg, String activity,
			JSONArray extra, String url)
	{
		Intent pushIntent = null;
		JSONObject jsonObject1;
		// An empty extra must not leave the previous message's pair (or null) for the branches below.
		extraKey = "";
		extraValue = "";
		if (extra != null && extra.length() > 0)
		{
			for (int i = 0; i < extra.length(); i++)
			{
				try
				{
					jsonObject1 = (JSONObject) extra.get(i);
					extraKey = jsonObject1.getString("Key");
					extraValue = jsonObject1.getString("Value");

				} catch (JSONException e)
				{
					e.printStackTrace();
				}

			}
		}

		// "login" is onMessage's fallback route; for type 10 the Logout extra makes UmengDialog
		// sign the user out when it opens.
		if (activity.equals("login"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, UmengDialog.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pushIntent.putExtra("pushTitle", title);
			pushIntent.putExtra("pushMessage", message);
			if (this.type == 10)
			{
				pushIntent.putExtra("Logout", "Logout");
			}

		} else if (activity.equals("home_page_activity"))
		{
			Log.d("action", "home_page_activity11=" + extraKey);
			pushIntent = new Intent();
			pushIntent.setClass(context, MainTabActivity.class);
			// MainTabActivity page index: 0 here.
			pushIntent.putExtra("go_to_to_page_index_key", 0);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("comment_message_activity"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, InfoComment.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("like_message_activity"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, InfoLike.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("attention_message_activity"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, InfoInterest.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("notice_message_activity"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, InfoSystem.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("product_detail_activity"))
		{
			// When the last pair is not a non-empty productID, this Intent gets no target class
			// but is still wrapped in the notification below.
			pushIntent = new Intent();
			if (extraKey.equals("productID") && extraValue != null && extraValue.length() > 0)
			{
				pushIntent.setClass(context, ProductDetailActivity.class);
				pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				pushIntent.putExtra("product_id", extraValue);
			}

		} else if (activity.equals("all_comments_activity"))
		{
			// Each pair is checked in turn, so an "id" pair anywhere in the array selects the
			// comments screen, and its value is passed as product_id.
			pushIntent = new Intent();
			if (extra != null && extra.length() > 0)
			{
				for (int i = 0; i < extra.length(); i++)
				{
					try
					{
						jsonObject1 = (JSONObject) extra.get(i);
						extraKey = jsonObject1.getString("Key");
						extraValue = jsonObject1.getString("Value");

						if (extraKey.equals("id") && extraValue != null && extraValue.length() > 0)
						{

							pushIntent.setClass(context, ProductDetailCommentActivity.class);
							pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							pushIntent.putExtra("product_id", extraValue);
						}

					} catch (JSONException e)
					{
						e.printStackTrace();
					}

				}
			}

		} else if (activity.equals("my_wallet_activity"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, MyWalletActivity.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("my_shop_activity"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, MyStoresActivity.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("my_member_activity"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, MyMemberActivity.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("my_favorite_activity"))
		{
			pushIntent = new Intent(context, WebViewActivity.class);
			pushIntent.putExtra(
					"url_key",
					UrlConstant.ACCOUNT_MY_LIKED_PRODUCTS);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (activity.equals("account_security_activity"))
		{
			pushIntent = new Intent(context, WebViewActivity.class);
			pushIntent.putExtra(
					"url_key",
					UrlConstant.ACCOUNT_ACCOUNT_AND_SAFETY);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (activity.equals("feedback_activity"))
		{
			pushIntent = new Intent(context, WebViewActivity.class);
			pushIntent.putExtra(
					"url_key",
					UrlConstant.ACCOUNT_FEEDBACK);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (activity.equals("classify_content_activity"))
		{
			pushIntent = new Intent();
			if (extraKey.equals("label") && extraValue != null && extraValue.length() > 0)

			{
				pushIntent.setClass(context, ClassifyContentActivity.class);
				pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				pushIntent.putExtra("classify_content_flag_num", extraValue);
			}

		} else if (activity.equals("other_shop_activity"))
		{
			pushIntent = new Intent();
			if (extraKey.equals("userID") && extraValue != null && extraValue.length() > 0)

			{
				pushIntent.setClass(context, OtherShopInfoActivity.class);
				pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// A non-numeric userID throws NumberFormatException, which this method does not
				// catch; it propagates to onMessage's outer catch and no notification is posted.
				pushIntent.putExtra("userID", Integer.parseInt(extraValue));
			}

		} else if (activity.equals("shopping_cart_activity"))
		{
			pushIntent = new Intent();

			pushIntent.setClass(context, ShoppingCartActivity.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (activity.equals("design_forum_activity"))
		{
			pushIntent = new Intent();
			pushIntent.setClass(context, ClubPageActivity.class);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} else if (activity.equals("design_forum_detail_activity"))
		{
			// Every pair is examined: topicID sets the target and topic_id, type adds topic_type
			// and enterType adds topic_movement, in any order within the array.
			pushIntent = new Intent();
			if (extra != null && extra.length() > 0)
			{
				for (int i = 0; i < extra.length(); i++)
				{
					try
					{
						jsonObject1 = (JSONObject) extra.get(i);
						extraKey = jsonObject1.getString("Key");
						extraValue = jsonObject1.getString("Value");

						if (extraKey.equals("topicID") && extraValue != null
								&& extraValue.length() > 0)
						{

							pushIntent.setClass(context, ClubDetailTopicActivity.class);
							pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							pushIntent.putExtra("topic_id", extraValue);
						}

						if (extraKey.equals("type") && extraValue != null && extraValue.length() > 0)

						{

							pushIntent.putExtra("topic_type", extraValue);
						}

						if (extraKey.equals("enterType") && extraValue != null
								&& extraValue.length() > 0)

						{

							pushIntent.putExtra("topic_movement", extraValue);
						}

					} catch (JSONException e)
					{
						e.printStackTrace();
					}

				}
			}

		} else if (activity.equals("my_chest_activity"))
		{
			pushIntent = new Intent();
			if (extraKey.equals("type") && extraValue != null && extraValue.length() > 0)

			{
				pushIntent.setClass(context, MyWardrobeActivity.class);

				pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				pushIntent.putExtra("type", extraValue);
			}

		} else if (activity.equals("shop_list_activity"))
		{
			pushIntent = new Intent();
			if (extraKey.equals("type") && extraValue != null && extraValue.length() > 0)

			{

				pushIntent.setClass(context, ShopListActivity.class);
				pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				pushIntent.putExtra("type", extraValue);
			}

		} else if (activity.equals("url"))
		{
			// The "url" route opens the action's own url in WebViewActivity, not one taken from
			// the extras.
			pushIntent = new Intent();
			if (url != null && url.length() > 0)
			{
				pushIntent.setClass(context, WebViewActivity.class);
				pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				pushIntent.putExtra("url_key", url);
			}
		} else if (activity.equals("web_view_activity"))
		{
			// The url comes from an extra pair, and the optional holdPage and needDeviceType pairs
			// are forwarded as extras of the same name.
			pushIntent = new Intent();
			if (extra != null && extra.length() > 0)
			{
				for (int i = 0; i < extra.length(); i++)
				{
					try
					{
						jsonObject1 = (JSONObject) extra.get(i);
						extraKey = jsonObject1.getString("Key");
						extraValue = jsonObject1.getString("Value");

						if (extraKey.equals("url") && extraValue != null && extraValue.length() > 0)

						{
							pushIntent.setClass(context, WebViewActivity.class);
							pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							pushIntent.putExtra("url_key", extraValue);
						}
						if (extraKey.equals("holdPage") && extraValue != null
								&& extraValue.length() > 0)

						{

							pushIntent.putExtra("holdPage", extraValue);
						}

						if (extraKey.equals("needDeviceType") && extraValue != null
								&& extraValue.length() > 0)

						{

							pushIntent.putExtra("needDeviceType", extraValue);
						}

					} catch (JSONException e)
					{
						e.printStackTrace();
					}

				}
			}

		}

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		try
		{
			// Title and message are read again from msg.custom; if that fails, the builder keeps
			// no content and the notification is posted anyway.
			JSONObject json = new JSONObject(msg.custom);
			String pushTitle = json.getString("title");
			String pushMessage = json.getString("message");
			Log.d(logTag, "message1=" + pushMessage);

			// Request code 0 with FLAG_UPDATE_CURRENT means a later push whose Intent matches an
			// earlier pending one replaces its extras instead of creating a second PendingIntent.
			PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, pushIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(pushTitle)
					.setContentText(pushMessage).setTicker(msg.ticker)
					.setContentIntent(mPendingIntent).setAutoCancel(true);

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Notification notification = builder.getNotification();
		notification.icon = R.drawable.ic_launcher;
		// Sound requires both the voice setting and sound == 1, while vibration is always added.
		// The fixed id 103 makes each new push replace the previous notification.
		if (voicePushSetting.equals("VoicePush") && Integer.parseInt(sound) == 1)
		{
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.tickerText = msg.ticker;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// This id is shared with showIntentNotification, so any push from either builder replaces
		// the one already shown.
		manager.notify(103, notification);
	}

	/**
	 * Posts the caller's Intent, in practice SplashActivity with the assembled Bundle, exactly as
	 * showActionNotification posts its own. It reads voicePushSetting and sound, so it depends on
	 * onMessage having set them first.
	 */
	public void showIntentNotification(Context context, UMessage msg, Intent pushIntent)
	{
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		try
		{
			JSONObject json = new JSONObject(msg.custom);
			String pushTitle = json.getString("title");
			String pushMessage = json.getString("message");
			Log.d(logTag, "message1=" + pushMessage);

			PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, pushIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(pushTitle)
					.setContentText(pushMessage).setTicker(msg.ticker)
					.setContentIntent(mPendingIntent).setAutoCancel(true);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Notification notification = builder.getNotification();
		notification.icon = R.drawable.ic_launcher;
		if (voicePushSetting.equals("VoicePush") && Integer.parseInt(sound) == 1)
		{
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		notification.tickerText = msg.ticker;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		manager.notify(103, notification);
	}
}
