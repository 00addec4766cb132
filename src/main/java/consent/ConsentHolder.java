/*
 * The TalkBack state under the name the titled cards read: settings.manager.isAllowed() is true
 * while the screen reader is on, and the cards then leave their titles still instead of
 * scrolling them.
 */
package consent;

public final class ConsentHolder {

    public static final ConsentHolder settings = new ConsentHolder();

    public final Manager manager = new Manager();

    private ConsentHolder() {
    }

    public static final class Manager {

        public boolean isAllowed() {
            return util.ConsentHolder.Holder.INSTANCE.isOpenTalkBack();
        }
    }
}
