package com.facebook.share;

/** Stand-in for the Facebook SDK's sharer: its result holds the id of the new post. */
public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
