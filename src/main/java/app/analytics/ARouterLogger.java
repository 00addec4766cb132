/*
 * Sends ARouter's log calls to Android's Log, and also serves as a component factory and a flag
 * provider. Two static switches, set through showLog and showStackTrace, decide whether anything
 * is written and whether caller details are appended. Because they are static, INSTANCE,
 * LEGACY_INSTANCE and any other instance share them. Each level method picks a fixed stack frame,
 * appends the text from buildStackInfo to the message and writes it under the given tag or the
 * default one. create builds platform info from a scoped container, and get returns the router
 * feature's flag value.
 */
package app.analytics;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.ILogger;

import components.Container;
import components.InstanceFactory;
import components.ScopedContainer;
import core.RouterFeature;

public final class ARouterLogger implements Provider, InstanceFactory, ILogger {

    /**
     * Static, so calling showLog on any instance switches output for all of them; every log method
     * returns at once while this is false.
     */
    public static boolean debugEnabled;
    public static boolean stackTraceEnabled;

    /**
     * Two separate instances that share the static switches; either one can be registered.
     */
    public static final ARouterLogger INSTANCE = new ARouterLogger();
    public static final ARouterLogger LEGACY_INSTANCE = new ARouterLogger();

    @Override
    public boolean isMonitorMode() {
        return false;
    }

    @Override
    public String getDefaultTag() {
        return "ARouter::";
    }

    @Override
    public void showLog(boolean enabled) {
        debugEnabled = enabled;
    }

    @Override
    public void showStackTrace(boolean show) {
        stackTraceEnabled = show;
    }

    /**
     * With stack traces off the result is "[ ] ". With them on it looks like "[ThreadId=1 &
     * ThreadName=main & FileName=A.java & ClassName=a.A & MethodName=run & LineNumber=42 ] ",
     * where the thread parts describe the current thread, not the frame.
     */
    public static String buildStackInfo(StackTraceElement ste) {
        StringBuilder info = new StringBuilder("[");
        if(stackTraceEnabled) {
            String threadName = Thread.currentThread().getName();
            long threadId = Thread.currentThread().getId();
            String fileName = ste.getFileName();
            String className = ste.getClassName();
            String methodName = ste.getMethodName();
            int lineNumber = ste.getLineNumber();

            info.append("ThreadId=");
            info.append(threadId);
            info.append(" & ");
            info.append("ThreadName=");
            info.append(threadName);
            info.append(" & ");
            info.append("FileName=");
            info.append(fileName);
            info.append(" & ");
            info.append("ClassName=");
            info.append(className);
            info.append(" & ");
            info.append("MethodName=");
            info.append(methodName);
            info.append(" & ");
            info.append("LineNumber=");
            info.append(lineNumber);

        }

        info.append(" ] ");
        return info.toString();
    }

    @Override  // com.alibaba.android.arouter.facade.template.ILogger
    public void debug(String tag, String message) {
        if(debugEnabled) {
            // Index 3 is a fixed depth into the current stack, so wrapping these methods in
            // another helper shifts which frame gets reported.
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the tag
            // "ARouter::".
            Log.d((TextUtils.isEmpty(tag) ? this.getDefaultTag() : tag), android.support.v4.media.e_2.a(message)
                    .append(buildStackInfo(ste))
                    .toString());
        }
    }

    @Override  // com.alibaba.android.arouter.facade.template.ILogger
    public void error(String tag, String message) {
        if(debugEnabled) {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            Log.e((TextUtils.isEmpty(tag) ? this.getDefaultTag() : tag), android.support.v4.media.e_2.a(message)
                    .append(buildStackInfo(ste))
                    .toString());
        }
    }

    @Override  // com.alibaba.android.arouter.facade.template.ILogger
    public void info(String tag, String message) {
        if(debugEnabled) {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            Log.i((TextUtils.isEmpty(tag) ? this.getDefaultTag() : tag), android.support.v4.media.e_2.a(message)
                    .append(buildStackInfo(ste))
                    .toString());
        }
    }

    @Override  // com.alibaba.android.arouter.facade.template.ILogger
    public void warning(String tag, String message) {
        if(debugEnabled) {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            Log.w((TextUtils.isEmpty(tag) ? this.getDefaultTag() : tag), android.support.v4.media.e_2.a(message)
                    .append(buildStackInfo(ste))
                    .toString());
        }
    }

    @Override  // com.alibaba.android.arouter.facade.template.ILogger
    public void error(String tag, String message, Throwable e) {
        if(debugEnabled) {
            // Unlike the two-argument error, this overload adds no stack info and lets Log.e print
            // the throwable's trace.
            Log.e((TextUtils.isEmpty(tag) ? this.getDefaultTag() : tag), message, e);
        }
    }

    /**
     * Intentionally empty, in line with isMonitorMode returning false.
     */
    @Override
    public void monitor(String message) {
    }

    /**
     * Casts the container to ScopedContainer, so any other Container type throws
     * ClassCastException; the object returned is a new DefaultInfo.
     */
    @Override
    public Object create(Container cont) {
        platforminfo.BaseInfo info = ((ScopedContainer)cont).get(platforminfo.BaseInfo.class);
        return new platforminfo.DefaultInfo();
    }

    /**
     * Provider side: the same object also supplies the router feature's current flag value.
     */
    @Override
    public Object get() {
        // reading the field makes sure the flag definitions are initialised
        FlagContext context = Flags.context;
        return RouterFeature.instance.getFlags().getValue();
    }
}
