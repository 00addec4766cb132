package vast;

/**
 * What a VAST answer held, as the ad reports give it back.
 */
public class VastResponse {

    /** The ads of one answer: how many, and the key and value of the VAST result. */
    public static class VideoAdGroups {
        public int totalCount;
        public VastResult vastResult;
    }

    public static class VastResult {
        public String key;
        public String value;
    }
}
