/*
 * A chat message whose optional payload fields (text, audio, image, video, hint, distance, answer,
 * gift record and invites) say what kind of message it is. doSave stores the message graph locally
 * once per message id: first the sender and each present payload, then the message row, then each
 * answer linked by msg_id. answers() and isQa() read those linked rows back.
 * getConversationLastMsg picks one preview string by testing payloads in a fixed priority order.
 */
package com.daltavia.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.msgs.Audio;
import com.daltavia.model.msgs.Distance;
import com.daltavia.model.msgs.Hint;
import com.daltavia.model.msgs.Image;
import com.daltavia.model.msgs.Text;
import com.daltavia.model.msgs.Video;

import java.util.Date;
import java.util.List;

public class Msg extends BaseModel {

	private static final String TAG = "Msg";

	/**
	 * Each constant carries its lowercase wire string in the public type field.
	 */
	public enum Type {
		Text("text"), Image("image"), Audio("audio"), Distance("distance"), Video(
				"video"), ConsumeRecord("consume_record");
		public String type;

		Type(String type) {
			this.type = type;
		}
	}

	@SerializedName("id")
	public int msg_id;
	public int conversation_id;
	public String member_id;
	public Member member;
	public Date created_at;
	public Text text;
	public Audio audio;
	public Image image;
	public Video video;
	public Hint hint;
	public Distance distance;
	public Answer answer;
	public String meta_type;
	public boolean target_visible;
	public boolean is_readed = true;
	public Answer[] answers;
	public ConsumeRecord consume_record;
	public TeamRequest teaminvite; // 视频房间入群邀请
	@SerializedName("videoblinddaterequest")
	public VideoBlindDateRequest videoBlindDateRequest; // 视频房间相亲邀请
	@SerializedName("videocall")
	public VideoCall videoCall; // 视频邀请

	/**
	 * Reads stored Answer rows whose MSGID matches this message's id, passed as a string.
	 */
	public List<Answer> answers() {
		return Answer.find(Answer.class, " MSGID = ? ", "" + msg_id);
	}

	/** 是否是吐槽相关消息 **/
	public boolean isQa() {
		return answers().size() > 0;
	}

	public void doSave(Context context) {
		// 如果存在相同ID的消息，不再保存
		if (find(Msg.class, " MSGID = ? ", "" + msg_id).size() > 0)
			return;

		if (member != null) {
			member.save();
			// Copies the sender id into member_id, the field isTargetSend compares against.
			this.member_id = member.member_id;
		}
		if (text != null)
			text.save();

		if (audio != null)
			audio.save();

		if (image != null)
			image.save();

		if (video != null)
			video.save();

		if (hint != null)
			hint.save();

		if (distance != null)
			distance.save();

		if (answer != null)
			answer.save();

		if (consume_record != null) {
			consume_record.save();
			// The gift is saved only with its record and only when the record has one.
			if (consume_record.gift != null) {
				consume_record.gift.save();
			}
		}

		// The message row is saved before the answers loop. Each answer then gets msg_id, which
		// lets answers() find it.
		this.save();

		if (answers != null) {
			for (Answer answer : answers) {
				// An answer is saved only when no row with this message id and answer id exists,
				// so a repeated answers array adds no duplicates.
				if (Answer
						.find(Answer.class, " MSGID = ? AND ANSWERID = ?",
								"" + msg_id, "" + answer.answer_id).size() == 0) {
					answer.msg_id = msg_id;
					answer.save();
				}
			}
		}

	}

	/** 是否是发送者所收（true：包含自己发的） **/
	public boolean isTargetSend(V2Member self) {
		// Hint messages never count as sent by the given member. Otherwise self must have a
		// non-empty id equal to member_id.
		if ("Hint".equals(meta_type)) {
			return false;
		}
		return self != null && !TextUtils.isEmpty(self.id)
				&& self.id.equals(member_id);
	}

	/**
	 * True only when last-read is strictly after creation; a null last-read means unread, and
	 * equal times also mean unread.
	 */
	public boolean isRead(Date conversationLastRead) {
		return conversationLastRead != null
				&& conversationLastRead.getTime() > created_at.getTime();
	}

	/**
	 * Order decides the preview when several payloads are set. A message with both hint and text
	 * shows the hint label, and text is checked only after every invite type.
	 */
	public String getConversationLastMsg() {
		if (hint != null) {
			return "[系统通知]";
		}
		if (audio != null) {
			return "[语音]";
		}
		if (image != null) {
			return "[图片]";
		}
		if (distance != null) {
			return "[发送了一个位置]";
		}
		if (answer != null) {
			return answer.content;
		}
		if (consume_record != null) {
			// A gift named Rose with count 3 gives "[Rose] x3".
			return "[" + consume_record.gift.name + "] x"
					+ consume_record.count;
		}
		if (videoBlindDateRequest != null) {
			return "[视频相亲]";
		}
		if (videoCall != null) {
			return "[视频邀请]";
		}

		if (teaminvite != null) {
			return "[入群邀请]";
		}
		if (text != null) {
			return text.content;
		}
		if (video != null) {
			return "[视频]";
		}
		return "[未知消息]";
	}

}
