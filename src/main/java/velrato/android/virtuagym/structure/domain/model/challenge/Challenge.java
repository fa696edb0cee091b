/*
 * Holds one challenge in the form the app displays it. ChallengeMapper fills it from the parsed
 * JSON model. It derives two display values from its stored fields: a day-and-clock countdown to
 * the end timestamp, and a progress percentage that treats a zero goal as done.
 */
package velrato.android.virtuagym.structure.domain.model.challenge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Challenge {
    public int challengeId;
    private int clubId;
    private int combinedProgress;
    public String description;
    /**
     * The end time in seconds since the epoch. getRemainingTime multiplies it by 1000 before
     * comparing it with the current time in milliseconds.
     */
    public int endTimestamp;
    public double goalValue;
    public boolean joined;
    public String name;
    public int isPrivate;
    private int progressPercent;
    public double progressValue;
    private int recurringTime;
    private String rewardImage;
    private String rewardName;
    private int startTimestamp;
    public String summary;
    public String thumbUrl;
    private String type;
    public String unit;

    public Challenge(int challengeId, String name, double goalValue, String description, String summary,
                     String unit, String rewardImage, String rewardName, String thumbUrl, int isPrivate,
                     String type, int startTimestamp, int combinedProgress, double progressValue, int progressPercent,
                     boolean joined, int endTimestamp, int recurringTime, int clubId) {
        this.challengeId = challengeId;
        this.name = name;
        this.goalValue = goalValue;
        this.description = description;
        this.summary = summary;
        this.unit = unit;
        this.rewardImage = rewardImage;
        this.rewardName = rewardName;
        this.thumbUrl = thumbUrl;
        this.isPrivate = isPrivate;
        this.type = type;
        this.startTimestamp = startTimestamp;
        this.combinedProgress = combinedProgress;
        this.progressValue = progressValue;
        this.joined = joined;
        this.endTimestamp = endTimestamp;
        this.recurringTime = recurringTime;
        this.clubId = clubId;
        this.progressPercent = progressPercent;
    }

    // Time left until the end timestamp (in seconds) as "dd:HH:mm:ss".
    public final String getRemainingTime() {
        long millisPerSecond = 1000;
        // Scales the end to milliseconds, subtracts now and divides back, truncating toward zero.
        // For example, an end 90061 seconds away gives 90061, which is 1 day, 1 hour, 1 minute and
        // 1 second.
        long secondsLeft = ((((long) this.endTimestamp) * millisPerSecond) - System.currentTimeMillis()) / millisPerSecond;
        long daysLeft = secondsLeft / 86400;
        // Pads to two digits only below 10, so 100 or more days prints three digits.
        String daysText = daysLeft < 10 ? "0" + daysLeft : "" + daysLeft;
        // The remainder after whole days keeps the sign of secondsLeft, so it is negative only
        // once the end has passed, and then the empty string is returned. A gap of less than one
        // second truncates to 0 and prints all zeros.
        if (secondsLeft - (86400 * daysLeft) < 0) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // UTC keeps the device offset out, so formatting a Date of secondsLeft milliseconds prints
        // only the time within the day. HH wraps at 24, which leaves whole days to daysText. For
        // 90061 seconds the result is "01:01:01:01".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return daysText + ":" + simpleDateFormat.format(new Date(millisPerSecond * secondsLeft));
    }

    // A challenge without a goal value counts as complete.
    public final int getProgressPercent() {
        // The comparison with 0.0 is exact: only a goal of exactly zero forces 100, and any other
        // goal returns the stored percent unchanged.
        return this.goalValue == ((double) 0) ? 100 : this.progressPercent;
    }
}
