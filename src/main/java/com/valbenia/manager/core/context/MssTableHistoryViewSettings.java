/*
 * Reads four history-view cell background colors from a theme record at construction and serves
 * them through the HvtSettings getters. Each value is the record's string when it is present and
 * ColorUtils accepts it as well formatted; otherwise it is the default declared on the schema node
 * at that path.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.history.tableview.HvtSettings;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.ColorUtils;

/**
 * Handling cached settings for History View
 */
public final class MssTableHistoryViewSettings implements HvtSettings{
    
    /**
     * Resolved once in the constructor; the getters return these fixed values.
     */
    private final String tableHistoryViewTechnicalColor;
    private final String tableHistoryViewCreationColor;
    private final String tableHistoryViewDeletionColor;
    private final String tableHistoryViewUpdateColor;
    
    public MssTableHistoryViewSettings(Adaptation adaptation)
    {
        tableHistoryViewTechnicalColor = getColorValue(ThemePaths._customCSS_tableHistoryViewCellBackgroundTechnical, adaptation);
        tableHistoryViewCreationColor = getColorValue(ThemePaths._customCSS_tableHistoryViewCellBackgroundCreation, adaptation);
        tableHistoryViewDeletionColor = getColorValue(ThemePaths._customCSS_tableHistoryViewCellBackgroundDeletion, adaptation);
        tableHistoryViewUpdateColor = getColorValue(ThemePaths._customCSS_tableHistoryViewCellBackgroundUpdate, adaptation);
    }

    /**
     * Falls back on both a null and a malformed value. The schema default is cast to String and is
     * not checked itself, so it is returned as declared.
     */
    private static String getColorValue(Path aPath, Adaptation adaptation)
    {
        String value = adaptation.getString(aPath);
        if (value == null || !ColorUtils.isColorWellFormatted(value))
        {
            value = (String) adaptation.getSchemaNode().getNode(aPath).getDefaultValue();
        }
        return value;
    }
    
    @Override
    public final String getTableHistoryViewTechnicalColor() {
        return tableHistoryViewTechnicalColor;
    }

    @Override
    public final String getTableHistoryViewCreationColor() {
        return tableHistoryViewCreationColor;
    }

    @Override
    public final String getTableHistoryViewDeletionColor() {
        return tableHistoryViewDeletionColor;
    }

    @Override
    public final String getTableHistoryViewUpdateColor() {
        return tableHistoryViewUpdateColor;
    }
}
