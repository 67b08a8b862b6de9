package online.lorvono.live.model;

/**
 * A date a game takes bids for: date1 in dd/MM/yyyy, as AdapterBettingDates compares it, and
 * its day name.
 */
public class BettingDates {

    private final String date1;
    private final String day;

    public BettingDates(String date1, String day) {
        this.date1 = date1;
        this.day = day;
    }

    public String getDate1() {
        return date1;
    }

    public String getDay() {
        return day;
    }
}
