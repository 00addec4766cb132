package com.ralsadex.ff.component.telrovex.data;

/**
 * Result and info codes the player engine reports to its listeners.
 */
public enum ResultCode {
    INFO_PLAY_SUCCESS("play success"),
    INFO_PAUSE_SUCCESS("pause success"),
    INFO_UNSUPPORT_SEEK("seek is not supported"),
    ERROR_PLAYER("player error");

    private final String message;

    ResultCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return name() + "(" + message + ")";
    }
}
