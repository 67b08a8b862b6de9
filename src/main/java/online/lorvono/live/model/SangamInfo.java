package online.lorvono.live.model;

/**
 * A sangam bid not yet sent: the sangam played, its points and HALF_SANGAM or FULL_SANGAM.
 */
public class SangamInfo {

    private final String sangam;
    private final String sangamPoints;
    private final String gameType;

    public SangamInfo(String sangam, String sangamPoints, String gameType) {
        this.sangam = sangam;
        this.sangamPoints = sangamPoints;
        this.gameType = gameType;
    }

    public String getSangam() {
        return sangam;
    }

    public String getSangamPoints() {
        return sangamPoints;
    }

    public String getGameType() {
        return gameType;
    }
}
