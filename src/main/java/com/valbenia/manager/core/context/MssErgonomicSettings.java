package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageBridge;
import com.onwbp.base.text.bean.Label;
import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.session.AbstractManagerConstants;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.ui.RecordFormNodesDisplayMode;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.DisplayDensityBridge;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Session settings linked to ergonomics :<br>
 * <br>
 * This class is a wrapper for Manager's UI configuration settings.
 *
 */
public final class MssErgonomicSettings
{
    /** Out of the box hierarchy/facet enumerations 'expand all' threshold. */
    public static final Integer DEFAULT_HIERARCHY_EXAPND_ALL_THRESHOLD = 2000;

    /** Out of the box table auto columns width policy. */
    public static final Integer DEFAULT_TABLE_COLUMNS_MAX_AUTO_WIDTH = 200;

    /** Out of the box label width setting. */
    public static final Integer DEFAULT_LABEL_WIDTH = 250;

    /** Out of the box input width setting. */
    public static final Integer DEFAULT_INPUT_WIDTH = 400;

    /** Out of the box text area height setting. */
    public static final Integer DEFAULT_TEXTAREA_HEIGHT = 200;

    /** Out of the box text area max length setting for the technical load of data. */
    public static final Integer DEFAULT_TEXTAREA_TECHNICAL_MAXLENGTH = new Integer(1000000);

    /** Out of the box HTML editor width setting. */
    public static final Integer DEFAULT_HTML_EDITOR_WIDTH = 400;

    /** Out of the box HTML editor height setting. */
    public static final Integer DEFAULT_HTML_EDITOR_HEIGHT = 100;

    /** Out of the box table default filter setting. */
    public static final TableDefaultFilter DEFAULT_TABLE_FILTER = TableDefaultFilter.simpleSearch;

    /** Out of the box message box severity auto display setting. */
    public static final String DEFAULT_MESSAGE_BOX_SEVERITY = "W";

    /** Out of the box IE compatibility mode setting. */
    public static final Boolean DEFAULT_IE_COMPATIBILITY_MODE = Boolean.TRUE;

    /** Out of the box HTML editor Spellcheck setting. */
    public static final Boolean DEFAULT_HTML_EDITOR_SPELLCHECK = Boolean.FALSE;

    /** Out of the box text search 'all selected' setting. */
    public static final Boolean DEFAULT_TEXT_SEARCH_ALL_SELECTED = Boolean.FALSE;

    /** Out of the box mode for the display of nodes in the record form. */
    public static final RecordFormNodesDisplayMode DEFAULT_RECORD_FORM_NODES_DISPLAY_MODE =
        RecordFormNodesDisplayMode.NODE_DISPLAY_MODE_LINK;

    /** Out of the box accessibility mode configuration setting. */
    public static final Boolean DEFAULT_ACCESSIBILITY_MODE_ACTIVE = Boolean.FALSE;

    /** Out of the box mode data URL opening in Manager. */
    public static final OpenUrlMode DEFAULT_OPEN_URL_IN_WINDOW = OpenUrlMode.InWindow;

    /** Enumeration used of data URL opening in Manager. */
    public static enum OpenUrlMode
    {
        /** Data URL opening in Manager tab itself. */
        InWindow("InWindow"),
        /** Data URL opening in another tab in the browser. */
        InTab("InTab");

        private final String code;

        private OpenUrlMode(String aCode)
        {
            this.code = aCode;
        }

        /** Accessor on the code identifier. */
        public String getCode()
        {
            return this.code;
        }

        /** Parse an input String into an OpenUrlMode instance. */
        public static OpenUrlMode parse(String aCode)
        {
            // Matching is exact and case sensitive on the code, e.g. "InTab" matches but "intab"
            // does not.
            for (OpenUrlMode value : values())
            {
                if (value.getCode().equals(aCode))
                    return value;
            }
            // Null, not an exception, for an unknown or null code; callers must handle it.
            return null;
        }
    }

    // Default labels :
    private static final UserMessage DEFAULT_CLOSE_BUTTON_LABEL =
        UiMessages.get_UICommon_Button_Close();
    private static final UserMessage DEFAULT_REVERT_BUTTON_LABEL =
        UiMessages.get_UICommon_Button_Revert();
    private static final UserMessage DEFAULT_SAVE_AND_STAY_BUTTON_LABEL =
        UiMessages.get_UIRecordForm_Button_SaveAndStay();
    private static final UserMessage DEFAULT_SAVE_AND_CLOSE_BUTTON_LABEL =
        UiMessages.get_UIRecordForm_Button_SaveAndClose();
    private static final UserMessage DEFAULT_LOGIN_PAGE_WELCOME_MESSAGE = UiMessages
        .get_UILoginForm_Title(_ProductInfo.getProductName(For.LABEL));
    private static final UserMessage DEFAULT_WINDOW_NAME =
        UserMessage.createInfo(_ProductInfo.getProductVendorAndName(For.UI));

    private final MssManagerSessionSettings sessionSettings;
    private final MssCSSSettings cssSettings;
    private final MssIconsBrightnessSettings iconsBrightnessSettings;
    private final MssTableHistoryViewSettings tableHistoryViewSettings;

    private final Boolean accessibilityModeActive;
    private final Integer ajaxFacetEnumerationPageSize;
    private final Integer hierarchyExpandAllThreshold;
    private final Boolean internetExplorerCompatibilityMode;
    private final String messageBoxAutodisplaySeverity;
    private final DisplayDensity displayDensity;
    private final RecordFormNodesDisplayMode recordFormNodesDisplayMode;
    private final boolean displaySelectionAndSncInCreation;
    private final String tableDefaultFilter;
    private final Integer tableRecordColumnsMaxPolicy;
    private final Integer tableColumnsMaxAutoWidth;
    private final Integer htmlEditorWidth;
    private final Integer htmlEditorHeight;
    private final Boolean htmlEditorSpellcheck;
    private final Integer inputWidth;
    private final OpenUrlMode openUrlInWindow;
    private final Integer listEditorCandidateQtySimpleType;
    private final Integer listEditorCandidateQtyComplexType;
    private final Integer listEditorCandidateQtyComplexTypeEmbedded;
    private final UserMessage closeButtonUserMessage;
    private final UserMessage revertButtonUserMessage;
    private final UserMessage saveAndStayButtonUserMessage;
    private final UserMessage saveAndCloseButtonUserMessage;
    private final UserMessage welcomeMessage;
    private final UserMessage windowName;
    private final String avatarHeader;
    private final String avatarDisplayInWorkflow;
    private final String avatarDisplayInHistory;

    final Map<String, Integer> ppvPaneSizes = new HashMap<String, Integer>();
    final Map<String, Boolean> ppvPaneIsReduced = new HashMap<String, Boolean>();

    private MssManagerSessionSettings getRootSettings()
    {
        // A session without a parent is the root, so its own context's settings are used; a child
        // session reads them from the root session's context so theme and perspective come from
        // the root.
        if (this.sessionSettings.getSession().getParentSession() == null)
        {
            return this.sessionSettings.getManagerContext().getSessionSettings();
        }
        return this.sessionSettings.getManagerContext().getManagerContextInRootSession()
            .getSessionSettings();
    }

    /** Resolve the UI configuration to be applied. */
    public Adaptation resolveUiConfiguration()
    {
        // Name lookup order: theme name of the root selection, then its perspective name, then the
        // activation id of the user session. The first non-null wins; an empty string is not
        // treated as missing.
        MssManagerSessionSettings rootSetting = getRootSettings();
        String themeName = rootSetting.getManagerContext().getHesSessionSelection().getThemeName();
        if (themeName == null)
        {
            themeName = rootSetting.getManagerContext().getHesSessionSelection().getPerspectiveName();
            if (themeName == null)
            {
                themeName = this.sessionSettings.getSession().getUserSession().getSessionInfo()
                    .getActivationId();
            }
        }

        // The UI configuration is looked up by that name among the datasets of the home holding
        // the user session's head adaptation.
        AdaptationHome uiConfigurationHome = this.sessionSettings.getSession().getUserSession()
            .getHead().getAdaptation().getHome();
        Adaptation uiConfiguration = uiConfigurationHome
            .findAdaptationOrNull(AdaptationName.forName(themeName));

        // No dataset with the resolved name: fall back to the head adaptation itself, so this
        // method never returns null from this step.
        if (uiConfiguration == null)
        {
            uiConfiguration = this.sessionSettings.getSession().getUserSession().getHead()
                .getAdaptation();
        }

        return uiConfiguration;
    }

    /** Protected constructor. */
    protected MssErgonomicSettings(MssManagerSessionSettings sessionSettings)
    {
        this.sessionSettings = sessionSettings;

        // Reading UI configuration :
        Adaptation uiConfiguration = this.resolveUiConfiguration();

        this.avatarHeader = uiConfiguration.getString(ManagerConstants._avatarHeader);
        this.avatarDisplayInWorkflow = uiConfiguration.getString(ManagerConstants._avatarWorkflow);
        // The CSS settings receive the avatar header read just above, so that read has to stay
        // before this construction.
        this.cssSettings = new MssCSSSettings(uiConfiguration,
            this.sessionSettings.getManagerContext().getSession().getUserSession().getEndUser()
                .getTechnicalSettings().getBrowser(),
            this.sessionSettings.getDensity(), avatarHeader);
        this.iconsBrightnessSettings = new MssIconsBrightnessSettings(uiConfiguration);
        this.tableHistoryViewSettings = new MssTableHistoryViewSettings(uiConfiguration);
        // Values read with get() may be null when the node is unset; the getters substitute the
        // out of the box defaults, so fields are kept as wrapper types rather than primitives.
        this.accessibilityModeActive = (Boolean) uiConfiguration
            .get(ManagerConstants._accessibilityModeActivePath);
        this.ajaxFacetEnumerationPageSize = (Integer) uiConfiguration
            .get(ManagerConstants._ajaxFacetEnumerationPageSizePath);
        this.listEditorCandidateQtySimpleType = (Integer) uiConfiguration
            .get(ManagerConstants._listEditor_simpleTypePath);
        this.listEditorCandidateQtyComplexType = (Integer) uiConfiguration
            .get(ManagerConstants._listEditor_complexTypePath);
        this.listEditorCandidateQtyComplexTypeEmbedded = (Integer) uiConfiguration
            .get(ManagerConstants._listEditor_complexTypeEmbeddedPath);
        this.tableDefaultFilter = uiConfiguration.getString(ManagerConstants._defaultFilterPath);
        this.displayDensity = DisplayDensityBridge
            .parse(uiConfiguration.getString(ManagerConstants._displayDensityPath));
        // The casts assume the configuration nodes hold exactly these types; a node of another
        // type fails here with ClassCastException during construction.
        this.recordFormNodesDisplayMode = RecordFormNodesDisplayMode.parse((Integer) uiConfiguration
            .get(ManagerConstants._recordFormNodesDisplayModePath));
        this.displaySelectionAndSncInCreation = uiConfiguration
            .get_boolean(ManagerConstants._enableDisplaySelectionAndSncInCreationPath);
        this.messageBoxAutodisplaySeverity = uiConfiguration
            .getString(ManagerConstants._messageBoxAutodisplaySeverityPath);
        this.internetExplorerCompatibilityMode = (Boolean) uiConfiguration
            .get(ManagerConstants._IECompatibilityModePath);
        this.tableRecordColumnsMaxPolicy = (Integer) uiConfiguration
            .get(ManagerConstants._tableRecordColumnsMaxPolicyPath);
        this.tableColumnsMaxAutoWidth = (Integer) uiConfiguration
            .get(ManagerConstants._tableColumnsMaxAutoWidthPath);
        this.htmlEditorWidth = (Integer) uiConfiguration
            .get(ManagerConstants._customCSS_htmlEditorWidthPath);
        this.htmlEditorHeight = (Integer) uiConfiguration
            .get(ManagerConstants._customCSS_htmlEditorHeightPath);
        this.htmlEditorSpellcheck = (Boolean) uiConfiguration
            .get(ManagerConstants._optionsDefault_htmlSpellcheck);
        this.inputWidth = (Integer) uiConfiguration
            .get(ManagerConstants._customCSS_inputWidthPath);
        // An unknown or absent code gives null from parse, which getOpenUrlInWindow turns into the
        // default InWindow.
        this.openUrlInWindow = OpenUrlMode
            .parse((String) uiConfiguration.get(ManagerConstants._openUrlInWindow));
        this.hierarchyExpandAllThreshold = (Integer) uiConfiguration
            .get(ManagerConstants._hierarchyExpandAllThresholdPath);

        // Each optional label is kept as a UserMessage or null; null makes the matching getter
        // return the built-in default label.
        Label closeButtonLabel = (Label) uiConfiguration
            .get(ManagerConstants._bottomBarButtonLabelClosePath);
        if (closeButtonLabel != null)
        {
            this.closeButtonUserMessage = closeButtonLabel.getLabelAsUserMessage();
        }
        else
        {
            this.closeButtonUserMessage = null;
        }

        Label revertButtonLabel = (Label) uiConfiguration
            .get(ManagerConstants._bottomBarButtonLabelRevertPath);
        if (revertButtonLabel != null)
        {
            this.revertButtonUserMessage = revertButtonLabel.getLabelAsUserMessage();
        }
        else
        {
            this.revertButtonUserMessage = null;
        }

        Label saveAndStayButtonLabel = (Label) uiConfiguration
            .get(ManagerConstants._bottomBarButtonLabelSaveAndStayPath);
        if (saveAndStayButtonLabel != null)
        {
            this.saveAndStayButtonUserMessage = saveAndStayButtonLabel.getLabelAsUserMessage();
        }
        else
        {
            this.saveAndStayButtonUserMessage = null;
        }

        Label saveAndCloseButtonLabel = (Label) uiConfiguration
            .get(ManagerConstants._bottomBarButtonLabelSaveAndClosePath);
        if (saveAndCloseButtonLabel != null)
        {
            this.saveAndCloseButtonUserMessage = saveAndCloseButtonLabel.getLabelAsUserMessage();
        }
        else
        {
            this.saveAndCloseButtonUserMessage = null;
        }

        Label welcomeLabel = (Label) uiConfiguration.get(ManagerConstants._welcomeMessagePath);
        if (welcomeLabel != null)
        {
            this.welcomeMessage = welcomeLabel.getLabelAsUserMessage();
        }
        else
        {
            this.welcomeMessage = null;
        }

        Label windowName = (Label) uiConfiguration.get(ManagerConstants._windowNamePath);
        if (windowName != null)
        {
            this.windowName = windowName.getLabelAsUserMessage();
        }
        else
        {
            this.windowName = null;
        }

        this.avatarDisplayInHistory = uiConfiguration.getString(ManagerConstants._avatarHistory);
    }

    // ************************************************************************
    // Getters
    // ************************************************************************

    /** Accessor on convention for a profile header avatar call. */
    public String getAvatarHeader()
    {
        // Unset avatar conventions fall back to "A".
        if (avatarHeader == null)
            return "A";
        return avatarHeader;
    }

    /** Accessor on the convention for a profile avatar call in the workflow available actions. */
    public String getAvatarDisplayInWorkflow()
    {
        if (avatarDisplayInWorkflow == null)
            return "A";
        return avatarDisplayInWorkflow;
    }

    /** Accessor on the convention for a profile avatar call in the history view. */
    public String getAvatarDisplayInHistory()
    {
        if (avatarDisplayInHistory == null)
            return "A";
        return avatarDisplayInHistory;
    }

    /** Accessor on the ajax facet or enumeration page size. */
    public int getAjaxFacetEnumerationPageSize()
    {
        // Defaults come from FECUtils when the page size is unset.
        if (ajaxFacetEnumerationPageSize == null)
            return FECUtils.DEFAULT_PAGE_SIZE;
        return ajaxFacetEnumerationPageSize;
    }

    /** Accessor on the minimum quantity of elements needed in a simple type autocomplete list. */
    public int getListEditorCandidateQtySimpleType()
    {
        // Unset candidate quantities default to 15 for simple types, 7 for complex types and 3 for
        // complex types embedded in a table.
        if (listEditorCandidateQtySimpleType == null)
            return 15;
        return listEditorCandidateQtySimpleType;
    }

    /** Accessor on the minimum quantity of elements needed in a complex type autocomplete list. */
    public int getListEditorCandidateQtyComplexType()
    {
        if (listEditorCandidateQtyComplexType == null)
            return 7;
        return listEditorCandidateQtyComplexType;
    }

    /**
     * Accessor on the minimum quantity of elements needed in a complex type autocomplete list
     * embedded in a table.
     */
    public int getListEditorCandidateQtyComplexTypeEmbedded()
    {
        if (listEditorCandidateQtyComplexTypeEmbedded == null)
            return 3;
        return listEditorCandidateQtyComplexTypeEmbedded;
    }

    /** Accessor on the CSS settings encapsulation class. */
    public MssCSSSettings getCSSSettings()
    {
        return this.cssSettings;
    }

    /** Accessor on the icons brightness settings encapsulation graphic object. */
    public MssIconsBrightnessSettings getIconsBrightnessSettings()
    {
        return this.iconsBrightnessSettings;
    }

    /** Accessor on the 'expand all' gives up threshold (defaults to 2000). */
    public int getHierarchyExpandAllThreshold()
    {
        // Unset threshold falls back to 2000, the out of the box value.
        if (hierarchyExpandAllThreshold == null)
            return DEFAULT_HIERARCHY_EXAPND_ALL_THRESHOLD.intValue();
        return hierarchyExpandAllThreshold.intValue();
    }

    /** Accessor on the Message box severity to be used to create auto-display (defaults to :W). */
    public String getMessageBoxAutodisplaySeverity()
    {
        if (messageBoxAutodisplaySeverity == null)
            return DEFAULT_MESSAGE_BOX_SEVERITY;
        return messageBoxAutodisplaySeverity;
    }

    /** Accessor on the Data URL opening mode in Manager. */
    public OpenUrlMode getOpenUrlInWindow()
    {
        if (this.openUrlInWindow == null)
            return DEFAULT_OPEN_URL_IN_WINDOW;
        return this.openUrlInWindow;
    }

    /**
     * Accessor on the mode for the display of nodes in the record form (no link for read only
     * nodes). (defaults to link display).
     */
    public RecordFormNodesDisplayMode getRecordFormNodesDisplayMode()
    {
        if (recordFormNodesDisplayMode == null)
            return DEFAULT_RECORD_FORM_NODES_DISPLAY_MODE;
        return recordFormNodesDisplayMode;
    }

    /** Accessor on the display density. */
    public DisplayDensity getDisplayDensity()
    {
        // Display density falls back to COMPACT when unset or when parsing yielded null.
        if (displayDensity == null)
            return DisplayDensity.COMPACT;
        return displayDensity;
    }

    /** is displaying selection and SNC in creation form. */
    public boolean isDisplayingSelectionAndSncInCreationForm()
    {
        return this.displaySelectionAndSncInCreation;
    }

    /** Accessor on the table default filter setting. */
    public TableDefaultFilter getTableDefaultFilter()
    {
        // A configured value is parsed on each call; what parse returns for an unknown value is
        // left to TableDefaultFilter.
        if (tableDefaultFilter == null)
            return DEFAULT_TABLE_FILTER;
        else
            return TableDefaultFilter.parse(tableDefaultFilter);
    }

    /** Accessor on the table history view configuration. */
    public MssTableHistoryViewSettings getTableHistoryViewSettings()
    {
        return this.tableHistoryViewSettings;
    }

    /** Accessor on the table record columns max policy. */
    public int getTableRecordColumnsMaxPolicy()
    {
        // The out of the box default is taken from AbstractManagerConstants here rather than from
        // this class.
        if (tableRecordColumnsMaxPolicy == null)
            return AbstractManagerConstants.DEFAULT_TABLE_RECORD_COLUMNS_MAX_POLICY;
        else
            return tableRecordColumnsMaxPolicy;
    }

    /** Accessor on the table columns max auto width. */
    public int getTableColumnsMaxAutoWidth()
    {
        if (tableColumnsMaxAutoWidth == null)
            return DEFAULT_TABLE_COLUMNS_MAX_AUTO_WIDTH;
        else
            return tableColumnsMaxAutoWidth;
    }

    /** Accessor on the html editor width. */
    public int getHtmlEditorWidth()
    {
        if (htmlEditorWidth == null)
            return DEFAULT_HTML_EDITOR_WIDTH;
        return htmlEditorWidth;
    }

    /** Accessor on the html editor height. */
    public int getHtmlEditorHeight()
    {
        if (htmlEditorHeight == null)
            return DEFAULT_HTML_EDITOR_HEIGHT;
        return htmlEditorHeight;
    }

    /** Accessor on the html editor spellcheck mode value. */
    public boolean getHtmlEditorSpellcheckEnabled()
    {
        // Unboxing of the Boolean default and field; the null check above keeps the field unboxing
        // from failing.
        if (htmlEditorSpellcheck == null)
            return DEFAULT_HTML_EDITOR_SPELLCHECK;
        return htmlEditorSpellcheck;
    }

    /** Accessor on the input width. */
    public int getInputWidth()
    {
        if (inputWidth == null)
            return DEFAULT_INPUT_WIDTH;
        return inputWidth;
    }

    /** Accessor on the accessibility mode. */
    public boolean isAccessibilityModeActive()
    {
        if (accessibilityModeActive == null)
            return DEFAULT_ACCESSIBILITY_MODE_ACTIVE;
        return accessibilityModeActive;
    }

    /** Accessor on the IE compatibility mode. */
    public boolean isInternetExplorerCompatibilityMode()
    {
        if (internetExplorerCompatibilityMode == null)
            return DEFAULT_IE_COMPATIBILITY_MODE;
        return internetExplorerCompatibilityMode;
    }

    /** Accessor on the 'Close' button label. */
    public UserMessage getCloseButtonUserMessage()
    {
        // A configured label is used only if it has a translation for the session locale;
        // otherwise the built-in label is returned, so a partially translated label never shows
        // empty.
        if (this.closeButtonUserMessage == null)
            return DEFAULT_CLOSE_BUTTON_LABEL;

        // Specific check in case of session with exotic locale lacking translation for this label.
        Locale locale = this.sessionSettings.getSession().getLocale();
        // A null raw string means no text exists for this locale.
        String messageForCurrentLocale = UserMessageBridge
            .getRawStringOrNull(this.closeButtonUserMessage, locale);

        if (messageForCurrentLocale == null)
            return DEFAULT_CLOSE_BUTTON_LABEL;

        return this.closeButtonUserMessage;
    }

    /** Accessor on the 'Revert' button label. */
    public UserMessage getRevertButtonUserMessage()
    {
        if (this.revertButtonUserMessage == null)
            return DEFAULT_REVERT_BUTTON_LABEL;

        // Specific check in case of session with exotic locale lacking translation for this label.
        Locale locale = this.sessionSettings.getSession().getLocale();
        String messageForCurrentLocale = UserMessageBridge
            .getRawStringOrNull(this.revertButtonUserMessage, locale);

        if (messageForCurrentLocale == null)
            return DEFAULT_REVERT_BUTTON_LABEL;

        return this.revertButtonUserMessage;
    }

    /** Accessor on the 'Save and stay' button label. */
    public UserMessage getSaveAndStayButtonUserMessage()
    {
        if (this.saveAndStayButtonUserMessage == null)
            return DEFAULT_SAVE_AND_STAY_BUTTON_LABEL;

        // Specific check in case of session with exotic locale lacking translation for this label.
        Locale locale = this.sessionSettings.getSession().getLocale();
        String messageForCurrentLocale = UserMessageBridge
            .getRawStringOrNull(this.saveAndStayButtonUserMessage, locale);

        if (messageForCurrentLocale == null)
            return DEFAULT_SAVE_AND_STAY_BUTTON_LABEL;

        return this.saveAndStayButtonUserMessage;
    }

    /** Accessor on the 'Save and close' button label. */
    public UserMessage getSaveAndCloseButtonUserMessage()
    {
        if (this.saveAndCloseButtonUserMessage == null)
            return DEFAULT_SAVE_AND_CLOSE_BUTTON_LABEL;

        // Specific check in case of session with exotic locale lacking translation for this label.
        Locale locale = this.sessionSettings.getSession().getLocale();
        String messageForCurrentLocale = UserMessageBridge
            .getRawStringOrNull(this.saveAndCloseButtonUserMessage, locale);

        if (messageForCurrentLocale == null)
            return DEFAULT_SAVE_AND_CLOSE_BUTTON_LABEL;

        return this.saveAndCloseButtonUserMessage;
    }

    /** Accessor on the welcome message shown when connecting to Manager. */
    public UserMessage getWelcomeMessage()
    {
        if (this.welcomeMessage == null)
            return DEFAULT_LOGIN_PAGE_WELCOME_MESSAGE;

        // Specific check in case of session with exotic locale lacking translation for this label.
        Locale locale = this.sessionSettings.getSession().getLocale();
        String messageForCurrentLocale = UserMessageBridge
            .getRawStringOrNull(this.welcomeMessage, locale);

        if (messageForCurrentLocale == null)
            return DEFAULT_LOGIN_PAGE_WELCOME_MESSAGE;

        return this.welcomeMessage;
    }

    /** is the welcome message overridden for the current locale? */
    public boolean isWelcomeMessageOverridenForCurrentLocale()
    {
        // True only when a configured welcome message has text for the session locale, matching
        // exactly when getWelcomeMessage returns the configured message instead of the default.
        if (this.welcomeMessage == null)
            return false;

        // Specific check in case of session with exotic locale lacking translation for this label.
        Locale locale = this.sessionSettings.getSession().getLocale();
        String messageForCurrentLocale = UserMessageBridge
            .getRawStringOrNull(this.welcomeMessage, locale);

        if (messageForCurrentLocale == null)
            return false;

        return true;
    }

    /** Accessor on the name of the Window Manager is launched within. */
    public UserMessage getWindowName()
    {
        // Same locale check as the button labels; the default window name is built from the
        // product vendor and name.
        if (this.windowName == null)
            return DEFAULT_WINDOW_NAME;

        // Specific check in case of session with exotic locale lacking translation for this label.
        Locale locale = this.sessionSettings.getSession().getLocale();
        String messageForCurrentLocale = UserMessageBridge
            .getRawStringOrNull(this.windowName, locale);

        if (messageForCurrentLocale == null)
            return DEFAULT_WINDOW_NAME;

        return this.windowName;
    }

    // ************************************************************************
    // Non persisted layout settings
    // ************************************************************************

    /** Accessor on the perspective pane size setting. */
    public int getPerspectivePaneSize(String perspectiveName)
    {
        // Pane sizes live only in this object for the session and are not persisted; an unknown
        // perspective gets 2000.
        if (ppvPaneSizes.containsKey(perspectiveName))
            return ((Integer) ppvPaneSizes.get(perspectiveName)).intValue();
        return 2000;
    }

    /** Modifier on the perspective pane size setting. */
    public void setPerspectivePaneSize(String perspectiveName, int paneSize)
    {
        // The int is autoboxed; a later call for the same perspective replaces the earlier size.
        ppvPaneSizes.put(perspectiveName, paneSize);
    }

    /** is the perspective pane reduced setting. */
    public boolean isPerspectivePaneReduced(String perspectiveName)
    {
        // Perspectives with no recorded state count as not reduced.
        if (ppvPaneIsReduced.containsKey(perspectiveName))
            return ((Boolean) ppvPaneIsReduced.get(perspectiveName)).booleanValue();
        return false;
    }

    /** Modifier on the perspective pane reduced setting. */
    public void setPerspectivePaneReduced(String perspectiveName, boolean isReduced)
    {
        ppvPaneIsReduced.put(perspectiveName, Boolean.valueOf(isReduced));
    }
}
