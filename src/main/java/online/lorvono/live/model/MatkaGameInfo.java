/*
 * Holds one game's id, name, open and close times, result and message as immutable strings fixed
 * by the constructor; no field is parsed or checked here.
 */
package online.lorvono.live.model;

/**
 * A game of the day, as the dashboard lists it.
 */
public class MatkaGameInfo {

    private final String id;
    private final String name;
    private final String open_time;
    private final String close_time;
    private final String result;
    private final String msg;

    /**
     * All six arguments are Strings, so the order id, name, open_time, close_time, result, msg
     * must be kept by callers.
     */
    public MatkaGameInfo(String id, String name, String open_time, String close_time, String result, String msg) {
        this.id = id;
        this.name = name;
        this.open_time = open_time;
        this.close_time = close_time;
        this.result = result;
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
