/*
 * The answer of the actor profile request (errorCode 1000 = ok).
 */
package com.ralsadex.waterfall.overseas.bean.actor;

public class ActorRequestResult {
    private int errorCode;
    private ActorDetail result;

    public int getErrorCode() {
        return errorCode;
    }

    public ActorDetail getResult() {
        return result;
    }
}
