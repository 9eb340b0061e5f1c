package com.daltavia.interfaces;

/**
 * Clicks on the one-to-one video call view (VideoCallView), handled by the call screen.
 */
public interface VideoCallClickListener {
    void onClickBaseInfo();

    void onClickClosePage();

    void onClickCameraSwitch();

    void onClickBugRoses();

    void onClickReport();

    void onClickPrivateLive();

    void onClickEditInfo();

    void onClickInviteJoinTeam();
}
