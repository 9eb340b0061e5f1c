package com.dravotra.sft.fresh.model;

/**
 * A private message between two members, as PrivateMsgDao keeps it in the private_msg table:
 * member is the author, receiver_id the member it was sent to.
 */
public class PrivateMsg {

	private String id;
	private String body;
	private String created_at;
	private String receiver_id;
	private Member member;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getReceiver_id() {
		return receiver_id;
	}

	public void setReceiver_id(String receiver_id) {
		this.receiver_id = receiver_id;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}
}
