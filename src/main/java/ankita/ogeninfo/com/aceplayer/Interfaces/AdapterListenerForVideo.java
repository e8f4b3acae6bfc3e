/*
 * Declares the callbacks the two list adapters make on a tap or long press; each one passes the
 * row's adapter position.
 */
package ankita.ogeninfo.com.aceplayer.Interfaces;

public interface AdapterListenerForVideo {

    void buttonClick(int item_id, String details, String path, int pos);

    void longPressDelete(int pos);

    void buttonClick2(String name, String imagepath, int item_id, int pos);
}
