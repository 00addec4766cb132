/*
 * Parameter holder built on BaseRequest that carries a usefull value and a window name.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

public class RatingRequest extends BaseRequest {

    public int usefull;
    /**
     * 窗口名称
     */
    public String window;

    /**
     * The setter and getter use the name UseFull but write and read the usefull field.
     */
    public void setUseFull(int useFull) {
        this.usefull = useFull;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    public int getUseFull() {
        return usefull;
    }

    public String getWindow() {
        return window;
    }
}
