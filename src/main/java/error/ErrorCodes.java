package error;

/** Error codes the player reports. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** DRM content without a DRM configuration. */
    public static final class Drm {
        public static final int CODE = 60001;

        private Drm() {
        }
    }
}
