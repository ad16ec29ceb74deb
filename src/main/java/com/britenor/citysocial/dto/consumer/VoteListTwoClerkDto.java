/*
 * Vote page data: a task name, its vote count, a url and a list of ListBean entries, one for each
 * item that can be voted on.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class VoteListTwoClerkDto {
    private String taskName;
    /**
     * A separate count from each entry's voteCounts; nothing here sums the entries or checks that
     * they match.
     */
    private int taskVoteCount;
    private String url;
    /**
     * Null until setList is called; getList returns this same list reference, so changes a caller
     * makes show up in this object.
     */
    private List<ListBean> list;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskVoteCount() {
        return taskVoteCount;
    }

    public void setTaskVoteCount(int taskVoteCount) {
        this.taskVoteCount = taskVoteCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries are created without an outer VoteListTwoClerkDto instance.
     */
    public static class ListBean {
        /**
         * An int id, while most ids in these DTOs are long.
         */
        private int voteId;
        private int voteCounts;
        private String votePic;
        private String voteTitle;
        /**
         * An int flag whose values are neither checked nor mapped here; it reads 0 when unset.
         */
        private int isVote;

        public int getVoteId() {
            return voteId;
        }

        public void setVoteId(int voteId) {
            this.voteId = voteId;
        }

        public int getVoteCounts() {
            return voteCounts;
        }

        public void setVoteCounts(int voteCounts) {
            this.voteCounts = voteCounts;
        }

        public String getVotePic() {
            return votePic;
        }

        public void setVotePic(String votePic) {
            this.votePic = votePic;
        }

        public String getVoteTitle() {
            return voteTitle;
        }

        public void setVoteTitle(String voteTitle) {
            this.voteTitle = voteTitle;
        }

        public int getIsVote() {
            return isVote;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }
    }
}
