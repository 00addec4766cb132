package com.ralsadex.database;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.util.Objects;

/** Protobuf message of one home tab in the tab cache: id, title, active flag, name, title style, lane flag. */
public final class Tab extends GeneratedMessageLite<Tab, Tab.Builder> {
    private static final Tab DEFAULT_INSTANCE = new Tab();
    private static volatile Parser<Tab> PARSER = null;
    private int tabId_;
    private String tabTitle_ = "";
    private boolean active_;
    private String tabName_ = "";
    private int titleDisplayStyle_;
    private String isLane_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Tab.class, DEFAULT_INSTANCE);
    }

    private Tab() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tab, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTabId(int value) {
            copyOnWrite();
            instance.tabId_ = value;
            return this;
        }

        public Builder setTabTitle(String value) {
            copyOnWrite();
            instance.tabTitle_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setActive(boolean value) {
            copyOnWrite();
            instance.active_ = value;
            return this;
        }

        public Builder setTabName(String value) {
            copyOnWrite();
            instance.tabName_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setTitleDisplayStyle(int value) {
            copyOnWrite();
            instance.titleDisplayStyle_ = value;
            return this;
        }

        public Builder setIsLane(String value) {
            copyOnWrite();
            instance.isLane_ = Objects.requireNonNull(value);
            return this;
        }
    }

    public int getTabId() {
        return tabId_;
    }

    public String getTabTitle() {
        return tabTitle_;
    }

    public boolean getActive() {
        return active_;
    }

    public String getTabName() {
        return tabName_;
    }

    public int getTitleDisplayStyle() {
        return titleDisplayStyle_;
    }

    public String getIsLane() {
        return isLane_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tab();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0004\u0002\u0208\u0003\u0007\u0004\u0208\u0005\u0004\u0006\u0208",
                        new Object[]{"tabId_", "tabTitle_", "active_", "tabName_", "titleDisplayStyle_", "isLane_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Tab> parser = PARSER;
                if (parser == null) {
                    synchronized (Tab.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
