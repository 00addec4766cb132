/*
 * Reads a launcher configuration file as UTF-8 text and parses it with Gson into a LauncherConfig.
 * It returns null when the path is not an existing regular file or when reading or parsing fails.
 */
package launcher.config;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;

import id.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import logging.LogHelper;

public final class LauncherConfigReader {

    public final LauncherConfig loadConfig(@NonNull String path) {
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            LogHelper.logConcat("File not found or not a file: ", path, "a");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (FileInputStream fileInputStream = new FileInputStream(file);
             InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators. JSON does not allow raw line breaks inside
                // strings, so dropping them keeps the text's meaning.
                sb.append(line);
            }

            String json = sb.toString();
            Logger.log("a", "read json: " + json);
            
            return GsonUtils.GSON.fromJson(json, LauncherConfig.class);
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
