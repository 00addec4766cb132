/*
 * The action a home resource carries (BlockResource.getAction / getDefaultAction), read from the
 * column data and handed on to the action dispatcher when a card is clicked.
 */
package action;

import java.io.Serializable;
import java.util.Map;

public class ResourceAction implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The intent action; empty for ACTION_VIEW of {@link #uri} or an explicit component. */
    public String action;
    /** The deep link (e.g. tcl://com.ralsadex.movieark.mediadetail?extra_media_id=...). */
    public String uri;
    public String packageName;
    public String className;
    public Map<String, String> extras;
}
