package com.ralsadex.ff.component.utils.common;

import com.ralsadex.component.arch.core.IComponent;

/** The utils module's API: attaching it sets the application context and the log settings. */
public interface UtilsApi extends IComponent {
}
