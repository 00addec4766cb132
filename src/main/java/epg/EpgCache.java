/*
 * Keeps favorite channel records in the EpgCollect SQLite table and builds placeholder program
 * lists for channels with no guide data. Queries and deletes go through OrderDbUtils against the
 * LauncherApp application context. Favorites that are read back become ChannelItem objects
 * filtered by ActionFlags.mode. Exceptions are caught and printed, so callers get null, "0" or
 * nothing at all instead of an exception. createUnavailableList and isUnavailable both use status
 * 64 as the marker for an unavailable program.
 */
package epg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

import app.analytics.FlagSource;
import app.analytics.FlagSources;
import app.analytics.Provider;

import id.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jc.ChannelItem;
import jc.ProgramInfo;

import config2.ActionFlags;

import order.OrderDbUtils;

import favorite.FavoriteManager;

import database.OrderDbHelper;

import shared.FlagHolder;

public final class EpgCache implements Provider {
    public static final  int DEFAULT_LEVEL=0;
    public static final EpgCache INSTANCE=new EpgCache();

    /**
     * 判断频道返回的节目列表的第一个节目是否为不支持类型（64）
     *
     * @param chan 频道对象
     */
    public static boolean isUnavailable(ChannelItem chan) {
        // A null channel, a null or empty program list, or a null first entry all give false. Only
        // the first program's status is checked, so a list whose second entry is 64 still counts
        // as available.
        boolean isUnavailable=false;
        if(chan!=null){
            List<ProgramInfo> programInfo=chan.programs;
            if(programInfo!=null&& programInfo.size()>0 && programInfo.get(0)!=null
                    && programInfo.get(0).status==64){
                isUnavailable=true;
            }
        }
        return isUnavailable;
    }
    public static void clearAll() {
        try {
            Logger.log("a", "clearEPGCollectTable");
            SQLiteDatabase db = OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase();
            String tablename = "EpgCollect";
            // 执行删除命令
            String SQL_DROP_TABLE = "DELETE FROM " + tablename;
            // DELETE removes every row but keeps the table, whatever the variable name says. A
            // failure, such as a missing table, is printed and ignored.
            db.execSQL(SQL_DROP_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds one placeholder program from now to 12 hours ahead: 12*60*60*1000 = 43,200,000 ms,
     * which fits in int. Status 64 is what isUnavailable looks for. Width is the dimension truncated
     * to int.
     */
    public static List<ProgramInfo> createUnavailableList() {

            List<ProgramInfo> programInfos=new ArrayList();
            ProgramInfo unavailableProgram=new ProgramInfo();
            unavailableProgram.startDate=new Date();
            unavailableProgram.endDate=new Date(System.currentTimeMillis()+12*60*60*1000);
            unavailableProgram.status=64;
            // The title comes from the epg_item_unavailable string resource, so it follows the
            // device's resource configuration.
            String programName= LauncherApp.getInstance().application.getResources().getString(R.string.epg_item_unavailable);
            unavailableProgram.title=programName;
            int baseSize= (int)LauncherApp.getInstance().application.getResources().getDimension(R.dimen.value_1600);

            unavailableProgram.width=baseSize;
            programInfos.add(unavailableProgram);
            return programInfos;
    }
    /**
     * 按信源、视频和级别删除收藏记录
     */
    public static void removeEntry(String sourceId, String videoId, String level) {
        try {
            // All three values must match. If level is null, String.valueOf turns it into the text
            // "null".
            String selection = "sourceId=? and videoId=? and level=?";
            String[] selectionArgs = new String[]{sourceId, videoId, String.valueOf(level)};
            String sortOrder = "_id";
            // 查询
            Cursor cursor = OrderDbUtils.query(LauncherApp.getInstance().application,
                    "EpgCollect", selection, selectionArgs, sortOrder);

            try {
                // Only the first matching row in _id order is deleted, so other rows with the same
                // source, video and level remain.
                if (cursor != null && cursor.moveToNext()) {
                    int idColumnIndex = cursor.getColumnIndex("_id");
                    // -1 marks a missing _id column, and in that case nothing is deleted.
                    int id = idColumnIndex >= 0 ? cursor.getInt(idColumnIndex) : -1;
                    // 删除
                    if (id != -1) {
                        // 删除条件
                        String whereClause = "_id=?";
                        // 删除条件参数
                        String[] whereArgs = new String[]{String.valueOf(id)};
                        OrderDbUtils.delete(LauncherApp.getInstance().application, "EpgCollect", whereClause, whereArgs);
                    }
                }
            } catch (Throwable error) {
                // Closes the cursor before rethrowing and attaches any close failure as suppressed
                // to the original error; the outer catch then prints it if it is an Exception.
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }

            // On the normal path the cursor is closed here, after the delete.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeItem(ChannelItem channelItem) {
        try {
            // Matches on videoId alone, across every source, level and mode, and deletes the first
            // matching row by _id.
            String selection = "videoId=?";
            // A null channelItem throws a NullPointerException here, which the outer catch prints.
            String[] selectionArgs = new String[]{channelItem.videoId };
            String sortOrder = "_id";
            // 查询
            Cursor cursor = OrderDbUtils.query(LauncherApp.getInstance().application,
                    "EpgCollect", selection, selectionArgs, sortOrder);

            try {
                if (cursor != null && cursor.moveToNext()) {
                    //如果集合中存在
                    FavoriteManager.setFavorite(channelItem, false);
                    int idColumnIndex = cursor.getColumnIndex("_id");
                    int id = idColumnIndex >= 0 ? cursor.getInt(idColumnIndex) : -1;
                    // 删除
                    if (id != -1) {
                        // 删除条件
                        String whereClause = "_id=?";
                        // 删除条件参数
                        String[] whereArgs = new String[]{String.valueOf(id)};
                        OrderDbUtils.delete(LauncherApp.getInstance().application, "EpgCollect", whereClause, whereArgs);
                    }
                }
            } catch (Throwable error) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static List<ChannelItem> getFavorites() {
        // 从数据库中查询所有收藏信息，按当前模式过滤后返回
        Cursor cursor = null;
        try {
            String[] selectionArgs = null;
            String sortOrder = null;
            // 查询
            cursor =  OrderDbUtils.query(LauncherApp.getInstance().application,
                    "EpgCollect", null, selectionArgs, sortOrder);
            // A null cursor returns null rather than an empty list, the same result as a failed
            // query.
            if (cursor == null) {
                return null;
            }

            List<ChannelItem> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int thirdIdColumnIndex = cursor.getColumnIndex("thirdId");
                int videoIdColumnIndex = cursor.getColumnIndex("videoId");
                int posterColumnIndex = cursor.getColumnIndex("poster");
                int levelColumnIndex = cursor.getColumnIndex("level");
                int sourceIdColumnIndex = cursor.getColumnIndex("sourceId");
                int fromModeColumnIndex = cursor.getColumnIndex("fromMode");

                // A missing column gives "" for every row, or -1 in the case of level.
                String thirdId = thirdIdColumnIndex >= 0 ? cursor.getString(thirdIdColumnIndex) : "";
                String videoId = videoIdColumnIndex >= 0 ? cursor.getString(videoIdColumnIndex) : "";
                String poster = posterColumnIndex >= 0 ? cursor.getString(posterColumnIndex) : "";
                int level = levelColumnIndex >= 0 ? cursor.getInt(levelColumnIndex) : -1;
                String sourceId = sourceIdColumnIndex >= 0 ? cursor.getString(sourceIdColumnIndex) : "";
                String fromMode = fromModeColumnIndex >= 0 ? cursor.getString(fromModeColumnIndex) : "";
                ChannelItem chan = new ChannelItem();
                chan.thirdId=thirdId;
                chan.videoId=videoId;
                // channelId is set from videoId, so both fields carry the same value.
                chan.channelId=videoId;
                chan.level= level;
                chan.sourceId=sourceId;
                chan.posterUrl= poster;
                chan.favorite= true;

                chan.fromMode= fromMode;
                // Every favorite gets the same epg_favorite_title text as its title.
                chan.title= LauncherApp.getInstance().application.getResources().getString(R.string.epg_favorite_title);
                //我的收藏只获取跟当前模式相同的项，如果是儿童版则获取跟当前模式相同的项
                if(ActionFlags.mode ==101){
                    if(TextUtils.isEmpty(fromMode) ||TextUtils.equals("standard",fromMode) ){
                        list.add(chan);
                    }
                }else  if(TextUtils.equals("kids",fromMode)&&ActionFlags.mode ==102){
                    list.add(chan);
                }else if(ActionFlags.mode ==103){
                    //该模式下全部返回
                    list.add(chan);
                }

            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the cursor on every path, including the null return from
            // the catch.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    public static  String isFavorite(String videoId) {
        // 查询当前模式下该视频是否已收藏，已收藏返回"1"，否则返回"0"
        Cursor cursor = null;
        try {
            // fromMode is the name of the current mode, so a video saved under another mode
            // reports "0".
            String fromMode = ActionFlags.getInstance().getModeName(ActionFlags.mode);
            // 查询条件
            String selection = "videoId=? and fromMode=?";
            String[] selectionArgs = new String[]{videoId,fromMode};
            String sortOrder = "_id";
            cursor = OrderDbUtils.query(LauncherApp.getInstance().application, "EpgCollect", selection, selectionArgs, sortOrder);

            // Any matching row gives "1"; a null cursor, no rows or an exception each give "0".
            return !(cursor == null || !cursor.moveToNext()) ? "1" : "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }



    @Override
    public Object get() {
        FlagSource source = FlagSources.source;
        // Returns primaryFlag() from the current supplier, the counterpart of AnimatableParser's
        // secondaryFlag().
        return FlagHolder.supplier.get().primaryFlag();
    }
}
