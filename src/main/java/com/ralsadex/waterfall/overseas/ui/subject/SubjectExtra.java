/*
 * Holds the navigation parameters of one subject page and travels between components as a
 * Serializable intent extra, so every field must stay serializable. SubjectActivity fills only
 * blockId, resourceId and sourceOfPlay when it builds one from a URI. SubjectFragment copies the
 * tab, columns and subject entry fields into its exposure report. Unset fields stay null and are
 * reported as null, not as a placeholder.
 */
package com.ralsadex.waterfall.overseas.ui.subject;

import java.io.Serializable;

public class SubjectExtra implements Serializable
{
    private String blockId;
    private String resourceId;
    private String sourceOfPlay;
    /**
     * The six fields from tabId down to subjectEntryName are sent in this order as the first six
     * values of the exposure report.
     */
    private String tabId;
    private String tabName;
    private String columnsId;
    private String columnsName;
    private String subjectEntryId;
    private String subjectEntryName;
    /**
     * Stays false for extras built from a URI, since initSubject never sets it.
     */
    private boolean isLaunchFullScreen;

    public String getBlockId()
    {
        return blockId;
    }

    public void setBlockId(String blockId)
    {
        this.blockId = blockId;
    }

    public String getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(String resourceId)
    {
        this.resourceId = resourceId;
    }

    public String getSourceOfPlay()
    {
        return sourceOfPlay;
    }

    public void setSourceOfPlay(String sourceOfPlay)
    {
        this.sourceOfPlay = sourceOfPlay;
    }

    public String getTabId()
    {
        return tabId;
    }

    public void setTabId(String tabId)
    {
        this.tabId = tabId;
    }

    public String getTabName()
    {
        return tabName;
    }

    public void setTabName(String tabName)
    {
        this.tabName = tabName;
    }

    public String getColumnsId()
    {
        return columnsId;
    }

    public void setColumnsId(String columnsId)
    {
        this.columnsId = columnsId;
    }

    public String getColumnsName()
    {
        return columnsName;
    }

    public void setColumnsName(String columnsName)
    {
        this.columnsName = columnsName;
    }

    public String getSubjectEntryId()
    {
        return subjectEntryId;
    }

    public void setSubjectEntryId(String subjectEntryId)
    {
        this.subjectEntryId = subjectEntryId;
    }

    public String getSubjectEntryName()
    {
        return subjectEntryName;
    }

    public void setSubjectEntryName(String subjectEntryName)
    {
        this.subjectEntryName = subjectEntryName;
    }

    public boolean isLaunchFullScreen()
    {
        return isLaunchFullScreen;
    }

    public void setLaunchFullScreen(boolean launchFullScreen)
    {
        isLaunchFullScreen = launchFullScreen;
    }

    /**
     * Shows only resourceId and blockId, so log output built from this never includes the other
     * fields.
     */
    @Override
    public String toString() {
        return "SubjectExtra{" +
                "resourceId='" + resourceId + '\'' +
                ", blockId='" + blockId + '\'' +
                '}';
    }
}
