package com.ralsadex.database;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.Objects;

/** Protobuf message of the tab cache file: the error code and message of the tab answer and its tab set. */
public final class TabResponse extends GeneratedMessageLite<TabResponse, TabResponse.Builder> {
    private static final TabResponse DEFAULT_INSTANCE = new TabResponse();
    private static volatile Parser<TabResponse> PARSER = null;
    private int errorCode_;
    private String msg_ = "";
    private Tabs data_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TabResponse.class, DEFAULT_INSTANCE);
    }

    private TabResponse() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TabResponse, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setErrorCode(int value) {
            copyOnWrite();
            instance.errorCode_ = value;
            return this;
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            instance.msg_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setData(Tabs value) {
            copyOnWrite();
            instance.data_ = Objects.requireNonNull(value);
            return this;
        }
    }

    public int getErrorCode() {
        return errorCode_;
    }

    public String getMsg() {
        return msg_;
    }

    public boolean hasData() {
        return data_ != null;
    }

    /** The tab set, or its empty default when none is stored. */
    public Tabs getData() {
        return data_ == null ? Tabs.newBuilder().build() : data_;
    }

    public static TabResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static TabResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TabResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u0208\u0003\t",
                        new Object[]{"errorCode_", "msg_", "data_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TabResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (TabResponse.class) {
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
