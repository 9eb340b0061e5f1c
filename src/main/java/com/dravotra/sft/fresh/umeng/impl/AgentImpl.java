package com.dravotra.sft.fresh.umeng.impl;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The mall's analytics calls, handed to Umeng.
 */
public class AgentImpl {

	private static AgentImpl mAgentImpl;
	private boolean activityDurationTrack = true;

	public static AgentImpl getAgentImpl() {
		if (mAgentImpl == null) {
			mAgentImpl = new AgentImpl();
		}
		return mAgentImpl;
	}

	public void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	public void onEvent(Context context, String eventId, Map<String, String> attributes) {
		MobclickAgent.onEvent(context, eventId, attributes);
	}

	public void onResume(Context context) {
		MobclickAgent.onResume(context);
		if (activityDurationTrack) {
			MobclickAgent.onPageStart(context.getClass().getSimpleName());
		}
	}

	public void onPause(Context context) {
		if (activityDurationTrack) {
			MobclickAgent.onPageEnd(context.getClass().getSimpleName());
		}
		MobclickAgent.onPause(context);
	}

	public void onPageStart(String page) {
		MobclickAgent.onPageStart(page);
	}

	public void onPageEnd(String page) {
		MobclickAgent.onPageEnd(page);
	}

	/**
	 * Screens that report their own pages (onPageStart/onPageEnd) turn the per-activity count
	 * off; while it is off, onResume and onPause count only the session.
	 */
	public void openActivityDurationTrack(boolean open) {
		activityDurationTrack = open;
	}
}
