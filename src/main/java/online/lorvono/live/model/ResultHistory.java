package online.lorvono.live.model;

/**
 * A declared starline or jackpot result: its time and result.
 */
public class ResultHistory {

    private final String time;
    private final String result;

    public ResultHistory(String time, String result) {
        this.time = time;
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public String getResult() {
        return result;
    }
}
