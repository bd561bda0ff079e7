/*
 * Mutable holder of four int play counters, with equality, hashing and a labelled toString over
 * all four.
 */
package app.ads;

import app.hashing.HashHelper;

public final class ImpressionCounter {
    /**
     * The counters are public and mutable, and changing any of them changes equals and hashCode,
     * so an instance must not change while used as a hash key.
     */
    public int rewardedVideoCompletedCount;
    public int videoCompletedCount;
    public int notifyDidCompleteCount;
    public int sendVideoCompleteCount;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImpressionCounter)) {
            return false;
        }
        ImpressionCounter ic = (ImpressionCounter) other;
        if (this.videoCompletedCount != ic.videoCompletedCount) {
            return false;
        }
        if (this.rewardedVideoCompletedCount != ic.rewardedVideoCompletedCount) {
            return false;
        }
        if (this.notifyDidCompleteCount != ic.notifyDidCompleteCount) {
            return false;
        }
        if (this.sendVideoCompleteCount != ic.sendVideoCompleteCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds videoCompleted, then rewarded, then notifyDidComplete through HashHelper.combine,
        // and then adds the hash of sendVideoComplete.
        return Integer.hashCode(this.sendVideoCompleteCount) + HashHelper.combine(this.notifyDidCompleteCount, HashHelper.combine(this.rewardedVideoCompletedCount, Integer.hashCode(this.videoCompletedCount) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Labels differ from the field names; for example, videoCompletedCount prints as
        // onVideoCompletedPlayCount.
        StringBuilder sb = new StringBuilder("ImpressionCounter(onVideoCompletedPlayCount=");
        sb.append(this.videoCompletedCount);
        sb.append(", onRewardedVideoCompletedPlayCount=");
        sb.append(this.rewardedVideoCompletedCount);
        sb.append(", impressionNotifyDidCompleteAdPlayCount=");
        sb.append(this.notifyDidCompleteCount);
        sb.append(", impressionSendVideoCompleteRequestPlayCount=");
        // Utils2.appendIntChar appends the last count and the closing parenthesis, and its result
        // is returned.
        return ads.Utils2.appendIntChar(sb, this.sendVideoCompleteCount, ')');
    }
}
