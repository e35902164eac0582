/*
 * Reads the brightness level of ten theme colors once, at construction, from a single theme
 * record. It then turns those levels into CSS class strings or Integer levels for different parts
 * of the screen. Every getter reads only the cached final fields, so a later theme change is seen
 * only by a new instance. The string getters compare a field against the dark, medium or light
 * constant, calling equals on the constant, so a null field never throws and lands in the fallback
 * branch. The four table-line getters return the level itself, with the dark constant when none
 * was stored.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;

/**
 * This class caches the brightness level of the theme colors, used to pick the icons and CSS classes of different contexts.
 * Dark and medium colors get their own icon set. Else, it will by default return 'light'. 
 */
public final class MssIconsBrightnessSettings
{
    /**
     * Brightness level of the header color as read at construction. This and the nine fields below
     * may hold null, and every getter handles that case.
     */
    private final Integer header;
    private final Integer secondHeader;
    private final Integer buttonsHighlight;
    private final Integer perspectiveSelection;
    private final Integer main;
    private final Integer tableHeader;
    private final Integer tableOddLine;
    private final Integer tableOddSelectedLine;
    private final Integer tableEvenLine;
    private final Integer tableEvenSelectedLine;
    
    /**
     * All ten lookups run here against the same theme record, and their results stay fixed for the
     * life of the object.
     */
    public MssIconsBrightnessSettings(Adaptation adaptation)
    {
        header = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_headerColor, adaptation);
        secondHeader = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_secondHeaderColor, adaptation);
        buttonsHighlight = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_buttonsHighlightColor, adaptation);
        perspectiveSelection = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_perspectiveNavigationPaneSelectionColor, adaptation);
        main = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_dataMainColor, adaptation);
        tableHeader = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_tableHeaderBackgroundColor, adaptation);
        tableOddLine = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_tableOddBackgroundColor, adaptation);
        tableOddSelectedLine = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_tableOddSelectedBackgroundColor, adaptation);
        tableEvenLine = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_tableEvenBackgroundColor, adaptation);
        tableEvenSelectedLine = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(ThemePaths._customCSS_tableEvenSelectedBackgroundColor, adaptation);
    }
    
    /**
     * Dark and medium headers each get their own class. Anything else, including a null level,
     * gets the light header class and the dark-background class joined by one space.
     */
    public final String getHeaderExtraCSS()
    {
        String ret = "";

        if (ManagerConstants.BRIGHTNESS_DARK.equals(header))
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.HEADER_DARK;
        }
        else if (ManagerConstants.BRIGHTNESS_MEDIUM.equals(header))
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.HEADER_MEDIUM;
        }
        else
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.HEADER_LIGHT+" "+UICSSCatalog.DARK_BACKGROUND;
        }
        
        return ret;
    }
    
    /**
     * Only a light second header yields a class, the dark-background one. Dark, medium or null
     * levels give an empty string.
     */
    public final String getSecondHeaderExtraCSS()
    {
        if(ManagerConstants.BRIGHTNESS_LIGHT.equals(secondHeader))
        {
            return UICSSCatalog.DARK_BACKGROUND;
        }
        return "";
    }
    
    /**
     * Three-way choice of the navigation pane selection class. A null or unrecognised level falls
     * to the light class.
     */
    public final String getPerspectiveNavigationPaneExtraCSS()
    {
        String ret = "";

        if (ManagerConstants.BRIGHTNESS_DARK.equals(perspectiveSelection))
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.PNP_SELECTION_DARK;
        }
        else if (ManagerConstants.BRIGHTNESS_MEDIUM.equals(perspectiveSelection))
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.PNP_SELECTION_MEDIUM;
        }
        else
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.PNP_SELECTION_LIGHT;
        }

        return ret;
    }
    
    /**
     * Same three-way rule as the navigation pane, applied to the buttons highlight level.
     */
    public final String getButtonsExtraCSS()
    {
        String ret = "";

        if (ManagerConstants.BRIGHTNESS_DARK.equals(buttonsHighlight))
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.BUTTONS_HIGHLIGHT_DARK;
        }
        else if (ManagerConstants.BRIGHTNESS_MEDIUM.equals(buttonsHighlight))
        {
            ret+= UICSSConstants.BRIGHTNESS_ICONS.BUTTONS_HIGHLIGHT_MEDIUM;
        }
        else
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.BUTTONS_HIGHLIGHT_LIGHT;
        }
        
        return ret;
    }
    
    /**
     * Has only two outcomes. Dark gets its own class, while medium, light and null all get the
     * light icons class plus the dark selection class, separated by a space.
     */
    public final String getSelectedElementIconsCSS()
    {
        String ret = "";
        if (ManagerConstants.BRIGHTNESS_DARK.equals(main))
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.SELECTED_ELEMENT_ICONS_DARK;
        }
        else
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.SELECTED_ELEMENT_ICONS_LIGHT + " " + UICSSConstants.BRIGHTNESS_ICONS.SELECTION_DARK;            
        }
        return ret;
    }

    /**
     * Follows the same rule as getSecondHeaderExtraCSS but for the main color: the dark-background
     * class when the level is light, otherwise an empty string.
     */
    public final String getSelectedItemWithMainBackgroundCSS()
    {
        String ret = "";
        if (ManagerConstants.BRIGHTNESS_LIGHT.equals(main))
        {
            ret += UICSSCatalog.DARK_BACKGROUND;
        }
        return ret;
    }
    
    /**
     * Same three-way choice as the header, but the result always ends with one trailing space. For
     * example, a null level yields the light table header class followed by a space.
     */
    public final String getTableHeaderCSS()
    {
        String ret = "";

        if (ManagerConstants.BRIGHTNESS_DARK.equals(tableHeader))
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.TABLE_HEADER_DARK;
        }
        else if (ManagerConstants.BRIGHTNESS_MEDIUM.equals(tableHeader))
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.TABLE_HEADER_MEDIUM;
        }
        else
        {
            ret += UICSSConstants.BRIGHTNESS_ICONS.TABLE_HEADER_LIGHT;
        }
        
        ret += " ";
        
        return ret;
    }
    
    /**
     * Returns the stored level, or the dark constant when the field is null. The three getters
     * below follow the same rule for their own line.
     */
    public final Integer getTableOddRowColor()
    {
        Integer result = tableOddLine;
        if(result == null)
        {
            return ManagerConstants.BRIGHTNESS_DARK;
        }
        return result;
    }
    
    public final Integer getTableOddSelectedLine()
    {
        Integer result = tableOddSelectedLine;
        if(result == null)
        {
            return ManagerConstants.BRIGHTNESS_DARK;
        }
        return result;
    }
    
    public final Integer getTablEvenLine()
    {
        Integer result = tableEvenLine;
        if(result == null)
        {
            return ManagerConstants.BRIGHTNESS_DARK;
        }
        return result;
    }
    
    public final Integer getTableEvenSelectedLine()
    {
        Integer result = tableEvenSelectedLine;
        if(result == null)
        {
            return ManagerConstants.BRIGHTNESS_DARK;
        }
        return result;
    }

    
}
