/*
 * Carries one placed bid and its outcome as nine immutable strings, fixed once by the constructor
 * and read back through getters. Nothing is parsed or checked, so amounts, times and the result
 * keep exactly the text the caller passed in.
 */
package online.lorvono.live.model;

/**
 * A bid the user placed, with its result: "Pending", "LOSE" or the amount won.
 */
public class BiddingHistory {

    private final String id;
    private final String narration;
    private final String bidOn;
    private final String playFor;
    private final String digitType;
    private final String digit;
    private final String amount;
    private final String bidTime;
    private final String result;

    /**
     * All nine parameters are Strings, so a call with two of them swapped still compiles; the
     * order must be id, narration, bidOn, playFor, digitType, digit, amount, bidTime, result.
     */
    public BiddingHistory(String id, String narration, String bidOn, String playFor, String digitType,
                          String digit, String amount, String bidTime, String result) {
        this.id = id;
        this.narration = narration;
        this.bidOn = bidOn;
        this.playFor = playFor;
        this.digitType = digitType;
        this.digit = digit;
        this.amount = amount;
        this.bidTime = bidTime;
        this.result = result;
    }

    public String getId() {
        return id;
    }

    public String getNarration() {
        return narration;
    }

    public String getBidOn() {
        return bidOn;
    }

    public String getPlayFor() {
        return playFor;
    }

    public String getDigitType() {
        return digitType;
    }

    public String getDigit() {
        return digit;
    }

    public String getAmount() {
        return amount;
    }

    public String getBidTime() {
        return bidTime;
    }

    public String getResult() {
        return result;
    }
}
