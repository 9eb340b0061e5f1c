/*
 * Holds one chat entry: text, sender, avatar, time and a direction flag, plus two optional plugin
 * payloads that stay null unless set. Reading from JSON fills only content and create_time, so
 * everything else keeps the defaults set at construction.
 */
package com.dravotra.horoscope.model;

import com.dravotra.horoscope.utils.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天记录实体类
 */
public class ChatMsg extends PlayObject {
	private static final long serialVersionUID = 1L;
	private String content;
	private String from;
	private String avatar;
	/**
	 * Defaults to the moment the object is built, so a message without a parsable create_time
	 * still has a time.
	 */
	private Date createTime = new Date();
	/**
	 * Every constructor except the two-argument one leaves the direction as FROM.
	 */
	private MsgType msgType = MsgType.FROM;

	private PluginMsgImgWord msgImgWord = null;
	private PluginMsgHeartTest msgHeartTest = null;

	public ChatMsg() {
	}

	public ChatMsg(String from, MsgType msgType) {
		this.from = from;
		this.msgType = msgType;
	}

	public ChatMsg(JSONObject jObj) {
		super.initWithJson(jObj);
	}

	public void setMsgImgWord(PluginMsgImgWord msgImgWord) {
		this.msgImgWord = msgImgWord;
	}

	public PluginMsgImgWord getMsgImgWord() {
		return msgImgWord;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar() {
		return avatar;
	}

	public PluginMsgHeartTest getMsgHeartTest() {
		return msgHeartTest;
	}

	public void setMsgHeartTest(PluginMsgHeartTest msgHeartTest) {
		this.msgHeartTest = msgHeartTest;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public MsgType getMsgType() {
		return msgType;
	}

	public void setMsgType(MsgType msgType) {
		this.msgType = msgType;
	}

	@Override
	public String toString() {
		// Prints the plugin objects through their own toString.
		return "ChatMsg [content=" + content + ", from=" + from + ", avatar="
				+ avatar + ", createTime=" + createTime + ", msgType="
				+ msgType + ", msgImgWord=" + msgImgWord + ", msgHeartTest="
				+ msgHeartTest + "]";
	}

	/**
	 * 消息类型
	 */
	public static enum MsgType {
		FROM, MINE;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jObj, String name)
			throws JSONException {

		String strV = jObj.optString(name);

		// Other keys, including sender and avatar, are never read from JSON.
		if ("content".equals(name)) {
			setContent(strV);
		}

		if ("create_time".equals(name)) {
			Date d = DateUtils.parseDate(strV,
					"yyyy-MM-dd HH:mm:ss");
			// A null parse result is skipped, keeping the construction-time default instead of
			// clearing it.
			if (d != null) {
				setCreateTime(d);
			}
		}
	}

}
