package com.ralsadex.waterfall.overseas.middleware;

import com.ralsadex.component.arch.core.IComponent;

/** The middleware module's API. */
public interface MiddlewareApi extends IComponent {
}
