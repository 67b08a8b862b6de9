/*
 * Keeps one notification's id, title, description and date as mutable strings set after
 * construction; the id can be written but has no getter, so readers see only title, description
 * and date.
 */
package online.lorvono.live.model;

/**
 * One notification from notification.php.
 */
public class Notifications {

    private String id;
    private String title;
    private String description;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
