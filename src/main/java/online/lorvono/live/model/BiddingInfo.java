package online.lorvono.live.model;

/**
 * A bid not yet sent: the digit played, its points and the game type (for example JODI).
 */
public class BiddingInfo {

    private final String biddingDigit;
    private final String biddingPoints;
    private final String biddingGameType;

    public BiddingInfo(String biddingDigit, String biddingPoints, String biddingGameType) {
        this.biddingDigit = biddingDigit;
        this.biddingPoints = biddingPoints;
        this.biddingGameType = biddingGameType;
    }

    public String getBiddingDigit() {
        return biddingDigit;
    }

    public String getBiddingPoints() {
        return biddingPoints;
    }

    public String getBiddingGameType() {
        return biddingGameType;
    }
}
