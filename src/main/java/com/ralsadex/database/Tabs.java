package com.ralsadex.database;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.util.List;
import java.util.Objects;

/** Protobuf message of the tab set in the tab cache: template, kids mode, signature, version, ad strategy and the tabs. */
public final class Tabs extends GeneratedMessageLite<Tabs, Tabs.Builder> {
    private static final Tabs DEFAULT_INSTANCE = new Tabs();
    private static volatile Parser<Tabs> PARSER = null;
    private int templateId_;
    private boolean hasKidsMode_;
    private String signature_ = "";
    private int versionCode_;
    private int adStrategy_;
    private Internal.ProtobufList<Tab> waterFallTabs_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(Tabs.class, DEFAULT_INSTANCE);
    }

    private Tabs() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tabs, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTemplateId(int value) {
            copyOnWrite();
            instance.templateId_ = value;
            return this;
        }

        public Builder setHasKidsMode(boolean value) {
            copyOnWrite();
            instance.hasKidsMode_ = value;
            return this;
        }

        public Builder setSignature(String value) {
            copyOnWrite();
            instance.signature_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setVersionCode(int value) {
            copyOnWrite();
            instance.versionCode_ = value;
            return this;
        }

        public Builder setAdStrategy(int value) {
            copyOnWrite();
            instance.adStrategy_ = value;
            return this;
        }

        public Builder addWaterFallTabs(Tab value) {
            copyOnWrite();
            Objects.requireNonNull(value);
            if (!instance.waterFallTabs_.isModifiable()) {
                instance.waterFallTabs_ = GeneratedMessageLite.mutableCopy(instance.waterFallTabs_);
            }
            instance.waterFallTabs_.add(value);
            return this;
        }
    }

    public int getTemplateId() {
        return templateId_;
    }

    public boolean getHasKidsMode() {
        return hasKidsMode_;
    }

    public String getSignature() {
        return signature_;
    }

    public int getVersionCode() {
        return versionCode_;
    }

    public int getAdStrategy() {
        return adStrategy_;
    }

    public List<Tab> getWaterFallTabsList() {
        return waterFallTabs_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tabs();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0006\0\0\u0001\u0006\u0006\0\u0001\0\u0001\u0004\u0002\u0007\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u001b",
                        new Object[]{"templateId_", "hasKidsMode_", "signature_", "versionCode_", "adStrategy_", "waterFallTabs_", Tab.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Tabs> parser = PARSER;
                if (parser == null) {
                    synchronized (Tabs.class) {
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
