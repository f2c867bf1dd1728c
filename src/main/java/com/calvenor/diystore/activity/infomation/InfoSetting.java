/*
 * Shows five push-notification switches (comment, like, attention, system, voice), each with its
 * own listener class that receives this activity. initSwitches sets their starting state from
 * SharedPreferences and fetches the Umeng PushAgent and this device's registration id.
 * saveMessageStrategy sends that id together with the strategy field through RequestManager,
 * reporting to a MessageStrategyCallback.
 */
package com.calvenor.diystore.activity.infomation;

import android.os.Bundle;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.SwitchView;
import com.calvenor.diystore.net.request.RequestManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class InfoSetting extends BaseActivity {
	SwitchView commentSwitch, likeSwitch, attSwitch, sysSwitch, voiceSwitch;
	PushAgent pushAgent;
	/**
	 * Both values are read by saveMessageStrategy; registrationId is filled in initSwitches, which
	 * must run first.
	 */
	String strategy, registrationId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_setting);
		initSwitches();
	}

	// initiate five buttons
	private void initSwitches() {
		commentSwitch = (SwitchView) findViewById(R.id.sv_comment_push);
		likeSwitch = (SwitchView) findViewById(R.id.sv_like_push);
		attSwitch = (SwitchView) findViewById(R.id.sv_att_push);
		sysSwitch = (SwitchView) findViewById(R.id.sv_sys_push);
		voiceSwitch = (SwitchView) findViewById(R.id.sv_voice_push);

		// Must precede the getString reads below.
		SharedPreferencesUtils.init(getApplicationContext());

		pushAgent = PushAgent.getInstance(this);
		// The registration id identifies this device when saveMessageStrategy sends the strategy.
		registrationId = UmengRegistrar.getRegistrationId(getApplicationContext());

		// register switch listeners
		commentSwitch.setOnSwitchListener(new CommentPushSwitchListener(this));
		likeSwitch.setOnSwitchListener(new LikePushSwitchListener(this));
		attSwitch.setOnSwitchListener(new AttPushSwitchListener(this));
		sysSwitch.setOnSwitchListener(new SysPushSwitchListener(this));
		voiceSwitch.setOnSwitchListener(new VoicePushSwitchListener(this));

		// Keys hold either their own name or another stored value; only a missing key or the own
		// name leaves a switch on.
		String CommentPush = SharedPreferencesUtils.getString("CommentPush");
		String LikePush = SharedPreferencesUtils.getString("LikePush");
		String AttPush = SharedPreferencesUtils.getString("AttPush");
		String SysPush = SharedPreferencesUtils.getString("SysPush");
		String VoicePush = SharedPreferencesUtils.getString("VoicePush");
		// A switch is on when its key stores its own name or was never stored, as in GetSettings
		// and PushIntentService.
		if (CommentPush == null || CommentPush.equals("CommentPush"))
			commentSwitch.setOpened(true);
		if (LikePush == null || LikePush.equals("LikePush"))
			likeSwitch.setOpened(true);
		if (AttPush == null || AttPush.equals("AttPush"))
			attSwitch.setOpened(true);
		if (SysPush == null || SysPush.equals("SysPush"))
			sysSwitch.setOpened(true);
		if (VoicePush == null || VoicePush.equals("VoicePush"))
			voiceSwitch.setOpened(true);
	}

	/**
	 * Sends whatever strategy currently holds; nothing in this class assigns it.
	 */
	final void saveMessageStrategy() {
		RequestManager.setMessageStrategy(registrationId, strategy, new MessageStrategyCallback(this));
	}
}
