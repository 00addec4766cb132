/*
 * Holds a question, an answer count and the answers as a single string, and moves them through a
 * Parcel. The count is written as given, and no link between it and the answers string is enforced
 * here.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsUserSelection implements Parcelable {

    public String question;
    public int answerNum;
    public String answers;

    /**
     * Sets the count to 0 explicitly, while question and answers stay null.
     */
    public TMdsUserSelection() {
        answerNum = 0;
    }

    /**
     * Reads question, count, then answers, matching writeToParcel. Because the int sits between
     * two strings, a reorder on one side would read the wrong values into it.
     */
    public TMdsUserSelection(Parcel in) {
        question = in.readString();
        answerNum = in.readInt();
        answers = in.readString();
    }

    public static final Creator<TMdsUserSelection> CREATOR = new Creator<TMdsUserSelection>() {
        @Override
        public TMdsUserSelection createFromParcel(Parcel in) {
            return new TMdsUserSelection(in);
        }

        @Override
        public TMdsUserSelection[] newArray(int size) {
            return new TMdsUserSelection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TMdsUserSelection{" +
                "question='" + question + '\'' +
                ", answerNum=" + answerNum +
                ", answers=" + answers +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeInt(answerNum);
        dest.writeString(answers);
    }
}
