/*
 * The TalkBack state under the name the lane cards read: while the screen reader is on, cards
 * are restricted from scrolling their titles.
 */
package je;

public final class ConsentHolder {

    public static int state;

    private ConsentHolder() {
    }

    public enum Holder {
        INSTANCE;

        public boolean isRestricted() {
            return util.ConsentHolder.Holder.INSTANCE.isOpenTalkBack();
        }
    }
}
