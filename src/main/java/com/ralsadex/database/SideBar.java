package com.ralsadex.database;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class SideBar extends GeneratedMessageLite<SideBar, SideBar.Builder> implements SideBarOrBuilder {
    private static final SideBar DEFAULT_INSTANCE;
    public static final int ICONNORMAL_FIELD_NUMBER = 1;
    public static final int ICONSELECT_FIELD_NUMBER = 2;
    public static final int ICONSPREADNORMAL_FIELD_NUMBER = 3;
    public static final int ICONSPREADSELECT_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 7;
    private static volatile Parser<SideBar> PARSER = null;
    public static final int TITLE_FIELD_NUMBER = 6;
    public static final int TYPE_FIELD_NUMBER = 5;
    private int id_;
    private String iconNormal_ = "";
    private String iconSelect_ = "";
    private String iconSpreadNormal_ = "";
    private String iconSpreadSelect_ = "";
    private String type_ = "";
    private String title_ = "";

    private SideBar() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SideBar, Builder> implements SideBarOrBuilder {
        private Builder() {
            super(SideBar.DEFAULT_INSTANCE);
        }

        @Override
        public String getIconNormal() {
            return this.instance.getIconNormal();
        }

        @Override
        public ByteString getIconNormalBytes() {
            return this.instance.getIconNormalBytes();
        }

        public Builder setIconNormal(String value) {
            copyOnWrite();
            this.instance.setIconNormal(value);
            return this;
        }

        public Builder setIconNormalBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setIconNormalBytes(byteString);
            return this;
        }

        public Builder clearIconNormal() {
            copyOnWrite();
            this.instance.clearIconNormal();
            return this;
        }

        @Override
        public String getIconSelect() {
            return this.instance.getIconSelect();
        }

        @Override
        public ByteString getIconSelectBytes() {
            return this.instance.getIconSelectBytes();
        }

        public Builder setIconSelect(String value) {
            copyOnWrite();
            this.instance.setIconSelect(value);
            return this;
        }

        public Builder setIconSelectBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setIconSelectBytes(byteString);
            return this;
        }

        public Builder clearIconSelect() {
            copyOnWrite();
            this.instance.clearIconSelect();
            return this;
        }

        @Override
        public String getIconSpreadNormal() {
            return this.instance.getIconSpreadNormal();
        }

        @Override
        public ByteString getIconSpreadNormalBytes() {
            return this.instance.getIconSpreadNormalBytes();
        }

        public Builder setIconSpreadNormal(String value) {
            copyOnWrite();
            this.instance.setIconSpreadNormal(value);
            return this;
        }

        public Builder setIconSpreadNormalBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setIconSpreadNormalBytes(byteString);
            return this;
        }

        public Builder clearIconSpreadNormal() {
            copyOnWrite();
            this.instance.clearIconSpreadNormal();
            return this;
        }

        @Override
        public String getIconSpreadSelect() {
            return this.instance.getIconSpreadSelect();
        }

        @Override
        public ByteString getIconSpreadSelectBytes() {
            return this.instance.getIconSpreadSelectBytes();
        }

        public Builder setIconSpreadSelect(String value) {
            copyOnWrite();
            this.instance.setIconSpreadSelect(value);
            return this;
        }

        public Builder setIconSpreadSelectBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setIconSpreadSelectBytes(byteString);
            return this;
        }

        public Builder clearIconSpreadSelect() {
            copyOnWrite();
            this.instance.clearIconSpreadSelect();
            return this;
        }

        @Override
        public String getType() {
            return this.instance.getType();
        }

        @Override
        public ByteString getTypeBytes() {
            return this.instance.getTypeBytes();
        }

        public Builder setType(String value) {
            copyOnWrite();
            this.instance.setType(value);
            return this;
        }

        public Builder setTypeBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setTypeBytes(byteString);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            this.instance.clearType();
            return this;
        }

        @Override
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            this.instance.setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setTitleBytes(byteString);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            this.instance.clearTitle();
            return this;
        }

        @Override
        public int getId() {
            return this.instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            this.instance.clearId();
            return this;
        }
    }

    @Override
    public String getIconNormal() {
        return this.iconNormal_;
    }

    @Override
    public ByteString getIconNormalBytes() {
        return ByteString.copyFromUtf8(this.iconNormal_);
    }

    private void setIconNormal(String value) {
        Objects.requireNonNull(value);
        this.iconNormal_ = value;
    }

    private void setIconNormalBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.iconNormal_ = byteString.toStringUtf8();
    }

    private void clearIconNormal() {
        this.iconNormal_ = getDefaultInstance().getIconNormal();
    }

    @Override
    public String getIconSelect() {
        return this.iconSelect_;
    }

    @Override
    public ByteString getIconSelectBytes() {
        return ByteString.copyFromUtf8(this.iconSelect_);
    }

    private void setIconSelect(String value) {
        Objects.requireNonNull(value);
        this.iconSelect_ = value;
    }

    private void setIconSelectBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.iconSelect_ = byteString.toStringUtf8();
    }

    private void clearIconSelect() {
        this.iconSelect_ = getDefaultInstance().getIconSelect();
    }

    @Override
    public String getIconSpreadNormal() {
        return this.iconSpreadNormal_;
    }

    @Override
    public ByteString getIconSpreadNormalBytes() {
        return ByteString.copyFromUtf8(this.iconSpreadNormal_);
    }

    private void setIconSpreadNormal(String value) {
        Objects.requireNonNull(value);
        this.iconSpreadNormal_ = value;
    }

    private void setIconSpreadNormalBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.iconSpreadNormal_ = byteString.toStringUtf8();
    }

    private void clearIconSpreadNormal() {
        this.iconSpreadNormal_ = getDefaultInstance().getIconSpreadNormal();
    }

    @Override
    public String getIconSpreadSelect() {
        return this.iconSpreadSelect_;
    }

    @Override
    public ByteString getIconSpreadSelectBytes() {
        return ByteString.copyFromUtf8(this.iconSpreadSelect_);
    }

    private void setIconSpreadSelect(String value) {
        Objects.requireNonNull(value);
        this.iconSpreadSelect_ = value;
    }

    private void setIconSpreadSelectBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.iconSpreadSelect_ = byteString.toStringUtf8();
    }

    private void clearIconSpreadSelect() {
        this.iconSpreadSelect_ = getDefaultInstance().getIconSpreadSelect();
    }

    @Override
    public String getType() {
        return this.type_;
    }

    @Override
    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(this.type_);
    }

    private void setType(String value) {
        Objects.requireNonNull(value);
        this.type_ = value;
    }

    private void setTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.type_ = byteString.toStringUtf8();
    }

    private void clearType() {
        this.type_ = getDefaultInstance().getType();
    }

    @Override
    public String getTitle() {
        return this.title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        Objects.requireNonNull(value);
        this.title_ = value;
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    @Override
    public int getId() {
        return this.id_;
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = 0;
    }

    public static SideBar parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SideBar parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static SideBar parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static SideBar parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static SideBar parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SideBar parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SideBar parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SideBar parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SideBar parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SideBar parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static SideBar parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SideBar parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SideBar sideBar) {
        return DEFAULT_INSTANCE.createBuilder(sideBar);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SideBar();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004", new Object[]{"iconNormal_", "iconSelect_", "iconSpreadNormal_", "iconSpreadSelect_", "type_", "title_", "id_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SideBar> parser = PARSER;
                if (parser == null) {
                    synchronized (SideBar.class) {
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

    static {
        SideBar sideBar = new SideBar();
        DEFAULT_INSTANCE = sideBar;
        GeneratedMessageLite.registerDefaultInstance(SideBar.class, sideBar);
    }

    public static SideBar getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SideBar> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
