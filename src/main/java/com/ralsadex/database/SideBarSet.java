package com.ralsadex.database;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SideBarSet extends GeneratedMessageLite<SideBarSet, SideBarSet.Builder> implements SideBarSetOrBuilder {
    public static final int MAINPAGE_FIELD_NUMBER = 4;
    public static final int MD5_FIELD_NUMBER = 3;
    private static volatile Parser<SideBarSet> PARSER = null;
    public static final int SIDEBARS_FIELD_NUMBER = 1;
    public static final int VERSIONCODE_FIELD_NUMBER = 2;
    private static final SideBarSet DEFAULT_INSTANCE = new SideBarSet();
    private int mainPage_;
    private String md5_ = "";
    private Internal.ProtobufList<SideBar> sideBars_ = GeneratedMessageLite.emptyProtobufList();
    private int versionCode_;

    static {
        GeneratedMessageLite.registerDefaultInstance(SideBarSet.class, DEFAULT_INSTANCE);
    }

    private SideBarSet() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SideBarSet, Builder> implements SideBarSetOrBuilder {
        public Builder addAllSideBars(Iterable<? extends SideBar> iterable) {
            copyOnWrite();
            this.instance.addAllSideBars(iterable);
            return this;
        }

        public Builder clearMainPage() {
            copyOnWrite();
            this.instance.clearMainPage();
            return this;
        }

        public Builder clearMd5() {
            copyOnWrite();
            this.instance.clearMd5();
            return this;
        }

        public Builder clearSideBars() {
            copyOnWrite();
            this.instance.clearSideBars();
            return this;
        }

        public Builder clearVersionCode() {
            copyOnWrite();
            this.instance.clearVersionCode();
            return this;
        }

        @Override // com.ralsadex.database.SideBarSetOrBuilder
        public int getMainPage() {
            return this.instance.getMainPage();
        }

        @Override // com.ralsadex.database.SideBarSetOrBuilder
        public String getMd5() {
            return this.instance.getMd5();
        }

        @Override // com.ralsadex.database.SideBarSetOrBuilder
        public ByteString getMd5Bytes() {
            return this.instance.getMd5Bytes();
        }

        @Override // com.ralsadex.database.SideBarSetOrBuilder
        public SideBar getSideBars(int index) {
            return this.instance.getSideBars(index);
        }

        @Override // com.ralsadex.database.SideBarSetOrBuilder
        public int getSideBarsCount() {
            return this.instance.getSideBarsCount();
        }

        @Override // com.ralsadex.database.SideBarSetOrBuilder
        public List<SideBar> getSideBarsList() {
            return Collections.unmodifiableList(this.instance.getSideBarsList());
        }

        @Override // com.ralsadex.database.SideBarSetOrBuilder
        public int getVersionCode() {
            return this.instance.getVersionCode();
        }

        public Builder removeSideBars(int index) {
            copyOnWrite();
            this.instance.removeSideBars(index);
            return this;
        }

        public Builder setMainPage(int value) {
            copyOnWrite();
            this.instance.setMainPage(value);
            return this;
        }

        public Builder setMd5(String value) {
            copyOnWrite();
            this.instance.setMd5(value);
            return this;
        }

        public Builder setMd5Bytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setMd5Bytes(byteString);
            return this;
        }

        public Builder setSideBars(int index, SideBar sideBar) {
            copyOnWrite();
            this.instance.setSideBars(index, sideBar);
            return this;
        }

        public Builder setVersionCode(int value) {
            copyOnWrite();
            this.instance.setVersionCode(value);
            return this;
        }

        private Builder() {
            super(SideBarSet.DEFAULT_INSTANCE);
        }

        public Builder addSideBars(int index, SideBar sideBar) {
            copyOnWrite();
            this.instance.addSideBars(index, sideBar);
            return this;
        }

        public Builder setSideBars(int index, SideBar.Builder builder) {
            copyOnWrite();
            this.instance.setSideBars(index, builder.build());
            return this;
        }

        public Builder addSideBars(SideBar sideBar) {
            copyOnWrite();
            this.instance.addSideBars(sideBar);
            return this;
        }

        public Builder addSideBars(int index, SideBar.Builder builder) {
            copyOnWrite();
            this.instance.addSideBars(index, builder.build());
            return this;
        }

        public Builder addSideBars(SideBar.Builder builder) {
            copyOnWrite();
            this.instance.addSideBars(builder.build());
            return this;
        }
    }

    private void addAllSideBars(Iterable<? extends SideBar> iterable) {
        ensureSideBarsIsMutable();
        AbstractMessageLite.addAll(iterable, this.sideBars_);
    }

    private void addSideBars(int index, SideBar sideBar) {
        Objects.requireNonNull(sideBar);
        ensureSideBarsIsMutable();
        this.sideBars_.add(index, sideBar);
    }

    private void addSideBars(SideBar sideBar) {
        Objects.requireNonNull(sideBar);
        ensureSideBarsIsMutable();
        this.sideBars_.add(sideBar);
    }

    private void clearMainPage() {
        this.mainPage_ = 0;
    }

    private void clearMd5() {
        this.md5_ = getDefaultInstance().getMd5();
    }

    private void clearSideBars() {
        this.sideBars_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearVersionCode() {
        this.versionCode_ = 0;
    }

    private void ensureSideBarsIsMutable() {
        Internal.ProtobufList<SideBar> list = this.sideBars_;
        if (!list.isModifiable()) {
            this.sideBars_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static SideBarSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<SideBarSet> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeSideBars(int index) {
        ensureSideBarsIsMutable();
        this.sideBars_.remove(index);
    }

    private void setMainPage(int value) {
        this.mainPage_ = value;
    }

    private void setMd5(String value) {
        Objects.requireNonNull(value);
        this.md5_ = value;
    }

    private void setMd5Bytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.md5_ = byteString.toStringUtf8();
    }

    private void setSideBars(int index, SideBar sideBar) {
        Objects.requireNonNull(sideBar);
        ensureSideBarsIsMutable();
        this.sideBars_.set(index, sideBar);
    }

    private void setVersionCode(int value) {
        this.versionCode_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SideBarSet();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u001b\u0002\u0004\u0003\u0208\u0004\u0004", new Object[]{"sideBars_", SideBar.class, "versionCode_", "md5_", "mainPage_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SideBarSet> parser = PARSER;
                if (parser == null) {
                    synchronized (SideBarSet.class) {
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

    @Override // com.ralsadex.database.SideBarSetOrBuilder
    public int getMainPage() {
        return this.mainPage_;
    }

    @Override // com.ralsadex.database.SideBarSetOrBuilder
    public String getMd5() {
        return this.md5_;
    }

    @Override // com.ralsadex.database.SideBarSetOrBuilder
    public ByteString getMd5Bytes() {
        return ByteString.copyFromUtf8(this.md5_);
    }

    @Override // com.ralsadex.database.SideBarSetOrBuilder
    public SideBar getSideBars(int index) {
        return this.sideBars_.get(index);
    }

    public SideBarOrBuilder getSideBarsOrBuilder(int index) {
        return this.sideBars_.get(index);
    }

    @Override // com.ralsadex.database.SideBarSetOrBuilder
    public int getSideBarsCount() {
        return this.sideBars_.size();
    }

    @Override // com.ralsadex.database.SideBarSetOrBuilder
    public List<SideBar> getSideBarsList() {
        return this.sideBars_;
    }

    public List<? extends SideBarOrBuilder> getSideBarsOrBuilderList() {
        return this.sideBars_;
    }

    @Override // com.ralsadex.database.SideBarSetOrBuilder
    public int getVersionCode() {
        return this.versionCode_;
    }

    public static Builder newBuilder(SideBarSet sideBarSet) {
        return DEFAULT_INSTANCE.createBuilder(sideBarSet);
    }

    public static SideBarSet parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SideBarSet parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SideBarSet parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static SideBarSet parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
    }

    public static SideBarSet parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SideBarSet parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static SideBarSet parseFrom(ByteString byteString, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, registry);
    }

    public static SideBarSet parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SideBarSet parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static SideBarSet parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SideBarSet parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static SideBarSet parseFrom(InputStream inputStream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
    }
}
