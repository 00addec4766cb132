/*
 * Holds one search keyword suggestion: its id, text, highlight positions, type codes, list
 * position and an exposure flag. Two items are equal when their id and text match. Instances are
 * Serializable and have plain getters and setters, and addWordType appends to a list that starts
 * empty.
 */
package com.ralsadex.waterfall.overseas.bean.search_v2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeywordItem implements Serializable {
    /**
     * Starts as an empty string, so an item whose id is never set still takes part in equals and
     * matches other unset items by word alone.
     */
    private String id = "";
    private String word;
    private int[] wordHighlightIndex;
    /**
     * Both type and searchType start at 11 until a setter changes them.
     */
    private int type = 11;
    private int position;
    private int searchType = 11;
    private List<String> wordType = new ArrayList<>();
    private boolean isExposed;

    public void addWordType(String wordType) {
        // The list starts non-null; if it is ever null, the value is dropped without error.
        if(this.wordType != null){
            this.wordType.add(wordType);
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // TextUtils.equals is null-safe, so two items with id "a" and word null are equal. If
        // either field differs, control falls to the identity check below.
        if(obj instanceof KeywordItem){
            if(TextUtils.equals(((KeywordItem) obj).getId(),id)
                    && TextUtils.equals(((KeywordItem) obj).getWord(),word))
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return 31 * (id == null ? 0 : id.hashCode()) + (word == null ? 0 : word.hashCode());
    }

    @Override
    public String toString() {
        return "KeywordItem{" +
                "id='" + id + '\'' +
                ", word='" + word + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    public int[] getWordHighlightIndex() {
        return wordHighlightIndex;
    }

    public List<String> getWordType() {
        return wordType;
    }

    public boolean isExposed() {
        return isExposed;
    }

    public void setExposed(boolean exposed) {
        isExposed = exposed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordHighlightIndex(int[] wordHighlightIndex) {
        this.wordHighlightIndex = wordHighlightIndex;
    }
}
