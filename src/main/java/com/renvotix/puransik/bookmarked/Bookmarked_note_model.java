/*
 * A plain holder for one bookmark row, with its heading, id and type all kept as strings.
 */
package com.renvotix.puransik.bookmarked;

/**
 * One bookmark heading: its text, the bookmarked row's id and its type ("note" or "question").
 */
public class Bookmarked_note_model {
    String note_head;
    String note_id;
    String type;

    public String getNote_head() {
        return note_head;
    }

    public void setNote_head(String note_head) {
        this.note_head = note_head;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    /**
     * type has a setter but no getter, so only code in this package can read it back.
     */
    public void setType(String type) {
        this.type = type;
    }
}
