/*
 * Holds the text of one message shown by MessageAdapter.
 */
package app.eldavio.adapters;

public class MessageItem {
    public String text;

    public MessageItem(String text) {
        this.text = text;
    }
}
