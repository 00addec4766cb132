package com.ralsadex.database.base;

/** A source of the values a protobuf cache of message type R is written from. */
public interface ProtoDataCreator<R> {
}
