/*
 * The launch action a media detail, episode or trailer builds from its action bean when the
 * bean's behavior is "activity", "broadcast" or "service"; it carries the title for the launch.
 */
package action;

import com.ralsadex.waterfall.overseas.bean.BlockActionBean;

public class QuitRunnable extends ResourceAction {

    private static final long serialVersionUID = 1L;
    public final BlockActionBean actionBean;
    public final String title;

    public QuitRunnable(BlockActionBean actionBean, String title) {
        this.actionBean = actionBean;
        this.title = title;
        this.action = actionBean.action;
        this.uri = actionBean.uri;
        this.packageName = actionBean.packageName;
        this.className = actionBean.className;
    }
}
