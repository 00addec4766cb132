package subtitle;

import android.support.v4.media.d_2;
import android.support.v4.media.e_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supported subtitle formats
 */
public final class SubtitleFormats {

    /**
     * Extensions keep their leading dot so they can be compared against a file name suffix.
     */
    public static final String[] subtitleExtensions = new String[]{
            ".srt",
            ".ssa",
            ".ass",
            ".sub",
            ".ttml",
            ".webvtt",
            ".idx",
            ".vtt"
    };

    /**
     * It is used to store the necessary data of subtitles.
     *
     * @param mimeTypes will store the mime type of the subtitle.
     * @param subtitleName will store the name/language of the subtitle.
     * @param subtitleCode will store the languageCode of the subtitle.
     */
    public static final class SubtitleInfo {
        public String mimeTypes;
        public String subtitleName;
        public String subtitleCode;

        public SubtitleInfo() {
            // Unknown subtitles use the "text/x-unknown" type with empty name and code, so none of
            // the fields is null.
            this("text/x-unknown", "", "");
        }

        @Override
        public int hashCode() {
            // Combines all three fields so that objects equal under equals() get equal hash codes.
            int result = this.mimeTypes.hashCode();
            result = 31 * result;
            result = androidx.constraintlayout.core.parser.a_2.a(this.subtitleName, result, 31);
            result = this.subtitleCode.hashCode() + result;
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = e_2.a("SubtitleInfo(mimeTypes='");
            builder.append(this.mimeTypes);
            builder.append("', subtitleName='");
            builder.append(this.subtitleName);
            builder.append("', subtitleCode='");
            return d_2.a(builder, this.subtitleCode, "')");
        }

        /**
         * Construct function of SubtitleInfo class.
         * Initialisation of the fields.
         * @param mimeTypes: used to initialize the mimeTypes variable.
         * @param subtitleName: used to initialize the subtitleName variable.
         * @param subtitleCode: used to initialize the subtitleCode variable.
         */
        public SubtitleInfo(String mimeTypes, String subtitleName, String subtitleCode) {
            // Each argument is checked before any field is assigned, so a rejected argument leaves
            // no partly built object.
            Intrinsics.checkNotNullParameter(mimeTypes, "mimeTypes");
            Intrinsics.checkNotNullParameter(subtitleName, "subtitleName");
            Intrinsics.checkNotNullParameter(subtitleCode, "subtitleCode");
            this.mimeTypes = mimeTypes;
            this.subtitleName = subtitleName;
            this.subtitleCode = subtitleCode;
        }

        @Override
        public boolean equals(Object object) {
            // Fields are compared in the same order as hashCode uses them; all three must match
            // for equality.
            if (this == object) {
                return true;
            }
            if (!(object instanceof SubtitleInfo)) {
                return false;
            }
            SubtitleInfo subtitleInfo = (SubtitleInfo)object;
            if (!Intrinsics.areEqual(this.mimeTypes, subtitleInfo.mimeTypes)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitleName, subtitleInfo.subtitleName)) {
                return false;
            }
            return Intrinsics.areEqual(this.subtitleCode, subtitleInfo.subtitleCode);
        }
    }
}
