/*
 * A row whose background highlight and title can be dimmed when focus leaves it.
 */
package dim;

public interface Dimmable {

    void dimBg();

    void dimTitle();
}
