/*
 * Plain holder for the server reply to the upload call, used as the element type of the Flowable
 * in BiUploadApi. Each public field is mirrored by a getter and a setter.
 */
package bi.com.tcl.bi.bean;

/**
 * 返回数据
 */

public class PostReturnMessage {
    /**
     * Reply code and text, kept as strings; nothing here interprets or checks them.
     */
    public String returnCode;
    public String returnMessage;

    /**
     * Three version values from the reply, carried as opaque strings.
     */
    public String version;
    public String controlVersion;
    public String pathVersion;

    public String getControlVersion() {
        return controlVersion;
    }

    public String getPathVersion() {
        return pathVersion;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getVersion() {
        return version;
    }

    public void setControlVersion(String controlVersion) {
        this.controlVersion = controlVersion;
    }

    public void setPathVersion(String pathVersion) {
        this.pathVersion = pathVersion;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
