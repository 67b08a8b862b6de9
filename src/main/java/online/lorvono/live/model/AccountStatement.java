/*
 * Holds one wallet statement entry as plain strings, filled one field at a time through setters
 * rather than a constructor, so any field never set stays null. Digit and balance can be written
 * but have no getter here, so readers of an entry see only id, narration, type, amount, date and
 * time.
 */
package online.lorvono.live.model;

/**
 * One money movement of the user's wallet, as report.php lists it.
 */
public class AccountStatement {

    /**
     * Every field is a String, amounts and balance included, so any sum, comparison or sort on
     * them needs parsing first.
     */
    private String id;
    private String narration;
    private String digit;
    private String trans_type;
    private String amount;
    private String balance;
    private String date;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
