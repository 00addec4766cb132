package com.ralsadex.waterfall.message;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

/** The message module's API; the start launches the component registered under its initiator name. */
@Component(initiatorName = "com.ralsadex.waterfall.message:message")
public interface MessageApi extends IComponent {
}
