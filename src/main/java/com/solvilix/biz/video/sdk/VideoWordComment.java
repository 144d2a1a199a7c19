/*
 * Data holder for a comment on a program: its text, creation time, user and program ids, two vote
 * flags, an up-vote count and a report URL, plus a nested User with id, username, nickname and
 * avatar.
 */
package com.solvilix.biz.video.sdk;

import com.solvilix.lib.anr.mt.MethodTrace;

public class VideoWordComment {

    public String id;

    public String content;

    public String createdAt;

    public String userId;

    public String programId;

    public boolean isVotedUp;

    public boolean isVotedDown;

    public int numVoteUp;

    public String reportUrl;

    public User user;

    public VideoWordComment() {
        MethodTrace.enter(58335);
        MethodTrace.exit(58335);
    }

    public static class User {
        public String id;

        public String username;

        public String nickname;

        public String avatar;

        public User() {
            MethodTrace.enter(58334);
            MethodTrace.exit(58334);
        }
    }

}
