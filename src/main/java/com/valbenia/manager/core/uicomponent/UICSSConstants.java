/*
 * Holds the CSS class names that the Manager interface applies, as public string constants grouped
 * into nested static classes by interface area: header, navigation, workspace forms, tables,
 * filters and trees, toolbar, loading layer, widgets, comparator, page body, icon brightness,
 * density and advanced search. Most names are UICSSCatalog.globalPrefix followed by a fixed
 * suffix, so the prefix is shared by the whole set. A few entries reuse a UICSSCatalog or
 * AddonsCSSClasses value, extend a sibling constant, take a MainParameterNames name, or are bare
 * literals. The only logic is in DENSITY, which looks a DisplayDensity up in a private map that is
 * written only in its static block. Each nested class is initialised on its own, the first time
 * one of its non-constant members is read.
 */
package com.valbenia.manager.core.uicomponent;

import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.ui.AddonsCSSClasses;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.perspective.DisplayDensity;

import java.util.HashMap;
import java.util.Map;

/*********************************************************************************************************************
 * Initialize all the required UI CSS style sheet classes for Manager.
 *
*********************************************************************************************************************/
public final class UICSSConstants
{

  /**
   * Shows the pattern used by every prefixed constant below: if globalPrefix were "vb-", this
   * field would read "vb-LineFloatElementsMaintainer". If globalPrefix is itself a constant
   * expression, these fields are compile-time constants and classes that read them keep their own
   * copy, so those classes need recompiling when the prefix changes. Nesting exists only on the
   * Java side, so two constants in different nested classes with the same suffix would produce one
   * and the same CSS class.
   */
  public final static String DIV_LINE_FLOAT_ELEMENTS_MAINTAINER = UICSSCatalog.globalPrefix +"LineFloatElementsMaintainer"; 
  public final static String EMBEDDED = UICSSCatalog.globalPrefix +"Embedded"; 
  public final static String MDMCOMPONENT = UICSSCatalog.globalPrefix +"MDMComponent"; 
  public final static String MDMCOMPONENT_WAITING_TOOLBAR = UICSSCatalog.globalPrefix +"MDMComponentWaitingToolbar"; 
  public final static String MDMCOMPONENT_WITH_SHADED_TITLE = UICSSCatalog.globalPrefix +"MDMComponentWithShadedTitle"; 
  /**
   * A generic suffix that stays distinct only because no other constant in the file uses exactly
   * "Hidden". The other hidden names (EMPTY_BUTTON_HIDDEN, HIDDEN_CELL_VALUE, FILTER_BUTTON_HIDDEN
   * and the hidden_ list names) are separate literals and do not build on this value.
   */
  public final static String HIDDEN = UICSSCatalog.globalPrefix +"Hidden"; 
  public final static String SCROLLING_PANE = UICSSCatalog.globalPrefix +"ScrollingPane"; 
  public final static String RAW_LABEL = UICSSCatalog.globalPrefix +"RawLabel"; 
  public final static String MANDATORY_FLAG = UICSSCatalog.globalPrefix +"MandatoryFlag"; 
  public final static String CHECKBOX_READ_ONLY = UICSSCatalog.globalPrefix +"CheckboxReadOnly"; 
  public final static String HEADER_EXPAND_KNOB_DISPLAYED = UICSSCatalog.globalPrefix +"HeaderExpandKnobDisplayed"; 
  public final static String ARROW_FORWARD_BUTTON = UICSSCatalog.globalPrefix +"ArrowForwardButton";
  
/*********************************************************************************************************************
* HEADER classes
*********************************************************************************************************************/
  public static final class HEADER
  {
    /**
     * Starts with a lower-case letter, unlike most suffixes. Class selectors match
     * case-sensitively, so the casing written here has to match the stylesheet exactly.
     */
    public final static String USERBLOC_WITH_LASTCHILD_AVATAR = UICSSCatalog.globalPrefix +"userblocWithLastchildAvatar"; 
	
	
	/**
	 * Reached as UICSSConstants.HEADER.MENU. Its values repeat the word Menu because the Java
	 * nesting is not part of the emitted name: LABEL becomes the prefix followed by "MenuLabel",
	 * not anything derived from HEADER or MENU.
	 */
	public static final class MENU
	{
	    public final static String MODULE_HEADER_MENU_ITEM = UICSSCatalog.globalPrefix +"ModuleHeaderMenuItem";
	    public final static String LABEL = UICSSCatalog.globalPrefix +"MenuLabel";
	    public final static String CURRENT_CATEGORY = UICSSCatalog.globalPrefix +"MenuCurrentCategory";
      }
	
  }
  
/*********************************************************************************************************************
* NAVIGATION classes
*********************************************************************************************************************/  
  public static final class NAVIGATION
  {
    public final static String ACTIVE_TITLE = UICSSCatalog.globalPrefix +"ActiveTitle"; 
    public final static String NAVIGATION_TREE_FOR_DMA = UICSSCatalog.globalPrefix +"NavigationTreeForDMA";
    public final static String DMA_NAMED_TYPES_PREVIEW = UICSSCatalog.globalPrefix +"NamedTypesPreview";
    
    /**
     * The Java path NAVIGATION.HISTORY and the emitted "NavigationHistory" match here only by
     * choice of suffix. Nothing in the code ties a constant's value to the nested class it sits
     * in.
     */
    public final static String HISTORY = UICSSCatalog.globalPrefix +"NavigationHistory"; 
  }
  
/*********************************************************************************************************************
* WORKSPACE classes
*********************************************************************************************************************/  
  public static final class WORKSPACE
  {
    public final static String NAVIGATION_EXPAND_KNOB_DISPLAYED = UICSSCatalog.globalPrefix +"NavigationExpandKnobDisplayed"; 
    public final static String TABULAR_VIEW_FILTERED_FLAG = UICSSCatalog.globalPrefix +"TabularViewFilteredFlag";
    public final static String BREADCRUMB_SEPARATOR = UICSSCatalog.globalPrefix +"BreadcrumbSeparator"; 
    public final static String BREADCRUMB_LABEL = UICSSCatalog.globalPrefix +"BreadcrumbLabel"; 
    
    /**
     * The Java name adds STANDARD, but the emitted class is the bare "WorkspaceContent" stem. The
     * three fields below write that stem out again with AsLayout, Relative and InfoBar rather than
     * concatenating onto this field, so renaming the stem means editing all four.
     */
    public final static String WORKSPACE_CONTENT_STANDARD = UICSSCatalog.globalPrefix +"WorkspaceContent"; 
    public final static String WORKSPACE_CONTENT_AS_LAYOUT = UICSSCatalog.globalPrefix +"WorkspaceContentAsLayout"; 
    public final static String WORKSPACE_CONTENT_RELATIVE = UICSSCatalog.globalPrefix +"WorkspaceContentRelative"; 
    public final static String WORKSPACE_CONTENT_INFO_BAR = UICSSCatalog.globalPrefix +"WorkspaceContentInfoBar"; 
    /**
     * The lower-case i in "SubSessioniFrame" is part of the class name as written. Because
     * selectors are case-sensitive, changing it to "IFrame" would make it a different class.
     */
    public final static String SUBSESSION_IFRAME_REPLACING_WORKSPACE = UICSSCatalog.globalPrefix +"SubSessioniFrameReplacingWorkspace"; 
    public final static String TEXT_IN_SHORT_WORKSPACE = UICSSCatalog.globalPrefix +"TextInShortWorkspace";

    
/*********************************************************************************************************************
* WORKSPACE FORM classes
*********************************************************************************************************************/      
    public static final class FORM
    {
	  public final static String FORM_2 = UICSSCatalog.globalPrefix +"Form"; 
	  public final static String HEADER_VALIDATION_MESSAGES = UICSSCatalog.globalPrefix +"WorkspaceFormHeaderValidationMessages";
	  public final static String HEADER_VALIDATION_MESSAGE_ITEM = UICSSCatalog.globalPrefix +"WorkspaceFormHeaderValidationMessageItem";
	  public final static String COMPACT_BLOCK = UICSSCatalog.globalPrefix +"CompactBlock";
	  public final static String COMPACT_BLOCK_BUTTONS_IN_INERT_FORM_ROW = UICSSCatalog.globalPrefix +"CompactBlockButtonsInInertFormRow";
	  public final static String INPUT_FOCUS_REDIRECTOR = UICSSCatalog.globalPrefix +"InputFocusRedirector";
	  /**
	   * The emitted suffix bears no resemblance to the Java name. Anything searching stylesheets
	   * or scripts for this class has to look for the value, not for words from the constant name.
	   */
	  public final static String FORMPRESENTER_LISTEN_ONVALUEINPUT = UICSSCatalog.globalPrefix +"APV";
	  /**
	   * This and the next two names are independent literals, unlike the SIMPLE_SEARCH names built
	   * from one another. Renaming the shared "EmptyButton" wording means editing each of them.
	   */
	  public final static String INPUT_WITH_EMPTY_BUTTON = UICSSCatalog.globalPrefix +"InputWithEmptyButton";
	  public final static String EMPTY_BUTTON_FOR_INPUT = UICSSCatalog.globalPrefix +"EmptyButtonForInput";
	  public final static String EMPTY_BUTTON_HIDDEN = UICSSCatalog.globalPrefix +"EmptyButtonHidden";
	  public final static String INPUTS_DATE_CONTAINER = UICSSCatalog.globalPrefix +"InputsDateContainer";
	  /**
	   * The ISS_ and LCB_ suffixes keep their underscores and capitals exactly as written.
	   * "ISS_Container" and "iss_container" would count as different classes, and
	   * ISS_CONTAINER_FOCUS is a separate literal rather than ISS_CONTAINER plus a suffix.
	   */
	  public final static String ISS_CONTAINER = UICSSCatalog.globalPrefix +"ISS_Container";
	  public final static String ISS_CONTAINER_FOCUS = UICSSCatalog.globalPrefix +"ISS_Container_Focus";
	  public final static String LCB_CONTAINER = UICSSCatalog.globalPrefix +"LCB_Container";
	  public final static String LCB_STATE_EMPTY = UICSSCatalog.globalPrefix +"LCB_StateEmpty";
	  public final static String LCB_DISPLAY_LIST = UICSSCatalog.globalPrefix +"LCB_DisplayList";
	  public final static String LCB_LIST = UICSSCatalog.globalPrefix +"LCB_List";
	  public final static String LCB_EMPTY = UICSSCatalog.globalPrefix +"LCB_Empty";
	  public final static String LCB_LINE_ACTIONS = UICSSCatalog.globalPrefix +"LCB_LineActions";
	  public final static String RADIO_BUTTON_GROUP = UICSSCatalog.globalPrefix +"RadioButtonGroup"; 
	  public final static String RADIO_BUTTON_GROUP_EMPTY_BUTTON = UICSSCatalog.globalPrefix +"RadioButtonGroup_EmptyButton"; 
	  public final static String CHECKBOX_GROUP = UICSSCatalog.globalPrefix +"CheckboxGroup";
	  public final static String CHECKBOX_GROUP_SELECT_ALL = UICSSCatalog.globalPrefix +"CheckboxGroupSelectAll";
	  public final static String SELECT_MULTIPLE = UICSSCatalog.globalPrefix +"SelectMultiple"; 
	  /**
	   * The Java name begins SELECT_, but the emitted class is "OptionSelected" with no Select
	   * part. A search for selectors by value will not find it under a Select stem.
	   */
	  public final static String SELECT_OPTION_SELECTED = UICSSCatalog.globalPrefix +"OptionSelected"; 
	  public final static String SELECT_MULTIPLE_SELECT_ALL = UICSSCatalog.globalPrefix +"SelectMultipleSelectAll"; 
	  public final static String DROP_DOWN_BUTTON = UICSSCatalog.globalPrefix +"DropDown";
	  public final static String BUTTON_ALONE_IN_INPUT_CELL = UICSSCatalog.globalPrefix +"ButtonAloneInInputCell";
	  public final static String FIELD_STATUS_FLAG = UICSSCatalog.globalPrefix +"FieldStatusFlag";
	  public final static String FIELD_STATUS_FLAG_CONTENT = UICSSCatalog.globalPrefix +"FieldStatusFlagContent";
	  public final static String WAITING_FLAG = UICSSCatalog.globalPrefix +"WaitingFlag"; 
	  public final static String OCCURRENCE_LIST_WRAPPER = UICSSCatalog.globalPrefix +"OccurrenceListWrapper"; 
	  public final static String ADD_OCCURRENCE_BUTTON = UICSSCatalog.globalPrefix +"AddOccurrence"; 
	  public final static String OCCURRENCE_EDITOR_CONTENT = UICSSCatalog.globalPrefix +"OccurrenceEditorContent"; 
	  /**
	   * The Java name ends in HIDDEN_MODE, while the value ends in "Hidden". The value is the line
	   * above's "OccurrenceEditorContent" written out again, not concatenated from it.
	   */
	  public final static String OCCURRENCE_EDITOR_CONTENT_HIDDEN_MODE = UICSSCatalog.globalPrefix +"OccurrenceEditorContentHidden"; 
	  public final static String INA_MESSAGE = UICSSCatalog.globalPrefix +"InaMessage";
	  public final static String INPUT_TIP = UICSSCatalog.globalPrefix +"InputTip";
	  /**
	   * The three footer-action classes are the suffixes "ActionsBack", "ActionsInPlace" and
	   * "ActionsForward". Their values drop the Footer word that their Java names carry.
	   */
	  public final static String FOOTER_ACTIONS_BACK = UICSSCatalog.globalPrefix +"ActionsBack"; 
	  public final static String FOOTER_ACTIONS_INPLACE = UICSSCatalog.globalPrefix +"ActionsInPlace"; 
	  public final static String FOOTER_ACTIONS_FORWARD = UICSSCatalog.globalPrefix +"ActionsForward"; 
	  
/*********************************************************************************************************************
* WORKSPACE FORM ACTIVABLE_COMPONENT classes
*********************************************************************************************************************/	  
	  public static final class ACTIVABLE_COMPONENT
	  {
		public final static String ACTIVABLE_COMPONENT_2 = UICSSCatalog.globalPrefix +"ActivableComponent"; 
		public final static String INHERITED_VALUE = UICSSCatalog.globalPrefix +"InheritedValue";
		/**
		 * Unlike its neighbours, this and the next value are copied from
		 * UICSSCatalog.FORM.ACTIVABLE_COMPONENT when this nested class is initialised, so they
		 * hold the catalog's names. Reading them triggers initialisation of that catalog class
		 * first if it has not happened yet.
		 */
		public final static String OVERWRITTEN_VALUE = UICSSCatalog.FORM.ACTIVABLE_COMPONENT.OVERWRITTEN_VALUE; 
		public final static String OVERWRITTEN_NULL = UICSSCatalog.FORM.ACTIVABLE_COMPONENT.OVERWRITTEN_NULL;
		public final static String SIMPLE_TYPE = UICSSCatalog.globalPrefix +"SimpleType"; 
		/**
		 * Also copied from the catalog, so a change to the catalog's INPUT_FIELD_WRAPPER value
		 * reaches this field without an edit here.
		 */
		public final static String INPUT_FIELD_WRAPPER = UICSSCatalog.FORM.ACTIVABLE_COMPONENT.INPUT_FIELD_WRAPPER; 
		      
      }
    }
/*********************************************************************************************************************
* WORKSPACE TABLE classes
*********************************************************************************************************************/   
	public static final class TABLE
	{
		public final static String DUPLICATE_TABLE_ROW_BUTTON = UICSSCatalog.globalPrefix +"DuplicateTableRow";
		public final static String TABLE_SELECTION_NUMBER = UICSSCatalog.globalPrefix +"TableSelectionNumber";
		public final static String OPEN_RECORD_BUTTON_CONTAINER = UICSSCatalog.globalPrefix +"OpenRecordContainer"; 
		public final static String OPEN_RECORD_BUTTON = UICSSCatalog.globalPrefix +"OpenRecord";
		public final static String HIDDEN_CELL_VALUE = UICSSCatalog.globalPrefix +"HiddenCellValue";
		public final static String SELECT_CURRENT_PAGE_CELL_HEADER = UICSSCatalog.globalPrefix +"SelectCurrentPageCellHeader";
		public final static String INHERITANCE_CELL_HEADER = UICSSCatalog.globalPrefix +"InheritanceCellHeader";
		public final static String SEVERITY_CELL_HEADER = UICSSCatalog.globalPrefix +"SeverityCellHeader";
		public final static String BASELINE_ALIGNER_CELL_HEADER = UICSSCatalog.globalPrefix +"BaselineAlignerCellHeader";
		/**
		 * The sort-flag base and its two direction variants are three independent literals:
		 * "SortFlag", "SortFlagAsc" and "SortFlagDesc". The variants are written out in full
		 * rather than built by appending to this field.
		 */
		public final static String SORT_FLAG = UICSSCatalog.globalPrefix +"SortFlag";
		public final static String SORT_FLAG_ASC = UICSSCatalog.globalPrefix +"SortFlagAsc";
		public final static String SORT_FLAG_DESC = UICSSCatalog.globalPrefix +"SortFlagDesc";
		public final static String SORT_NUMBER = UICSSCatalog.globalPrefix +"SortNumber";
		/**
		 * The emitted names "MoveUp" and "MoveDown" carry nothing of the SORT_CRITERIA wording in
		 * their Java names. They rely only on the global prefix and on no other constant reusing
		 * these suffixes.
		 */
		public final static String SORT_CRITERIA_MOVE_UP = UICSSCatalog.globalPrefix +"MoveUp";
		public final static String SORT_CRITERIA_MOVE_DOWN = UICSSCatalog.globalPrefix +"MoveDown";
		public final static String NO_SEARCH_CLASS = UICSSCatalog.globalPrefix +"NoSearch";
		/**
		 * An underscore joins the two parts of "NoSearch_Show". This value is a separate literal,
		 * not NO_SEARCH_CLASS plus a suffix.
		 */
		public final static String NO_SEARCH_SHOW = UICSSCatalog.globalPrefix +"NoSearch_Show";
		
/*********************************************************************************************************************
* WORKSPACE TABLE CONFIG classes
*********************************************************************************************************************/	  
        public static final class CONFIG
        {
		  /**
		   * The CONFIG names mix lower-case stems (mdv_, mdvt, dualList, hidden_) with capitalised
		   * ones. Each string has to be copied exactly, because a case change produces a class the
		   * stylesheet does not match.
		   */
		  public final static String MDV_CONTAINER = UICSSCatalog.globalPrefix +"mdv_Container"; 
		  public final static String MDV_ORDER_LIST = UICSSCatalog.globalPrefix +"mdv_OrderList";
		  public final static String MDV_ORDER_LIST_BUTTONS = UICSSCatalog.globalPrefix +"mdv_OrderListButtons";
		  public final static String MDV_ORDER_TEXT_LINE = UICSSCatalog.globalPrefix +"mdv_OrderTextLine";
		  public final static String MDVT_ODD = UICSSCatalog.globalPrefix +"mdvtOdd";
		  public final static String MDVT_EVEN = UICSSCatalog.globalPrefix +"mdvtEven"; 
		  public final static String DUAL_LIST_CONTAINER = UICSSCatalog.globalPrefix +"dualListContainer"; 
		  public final static String DUAL_LIST_ODF_COLUMNS = UICSSCatalog.globalPrefix +"dualList_ODFColumns";
		  public final static String DUAL_LIST_SORT_COLUMNS = UICSSCatalog.globalPrefix +"dualList_SortColumns"; 
		  public final static String DUAL_LIST_TITLE = UICSSCatalog.globalPrefix +"dualListTitle"; 
		  public final static String DUAL_LIST_TITLE_HINT = UICSSCatalog.globalPrefix +"dualListTitleHint"; 
		  public final static String DUAL_LIST_ITEM = UICSSCatalog.globalPrefix +"dualList_Item"; 
		  public final static String SELECTED_COLUMNS_CTRLS = UICSSCatalog.globalPrefix +"selectedColumnsCtrls"; 
		  public final static String USING_DATAMODEL_ORDERING = UICSSCatalog.globalPrefix +"usingDataModelOrdering"; 
		  public final static String SELECTED_COLUMNS_LIST = UICSSCatalog.globalPrefix +"selectedColumnsList"; 
		  /**
		   * Each hidden_ variant is its own literal, not the visible name with a prefix added at
		   * run time. Renaming "selectedColumnsList" therefore leaves "hidden_selectedColumnsList"
		   * unchanged unless it is edited too; the same applies to the available-columns and
		   * fixed-columns pairs.
		   */
		  public final static String HIDDEN_SELECTED_COLUMNS_LIST = UICSSCatalog.globalPrefix +"hidden_selectedColumnsList"; 
		  public final static String HIDDEN_LIST_ELEMENT = UICSSCatalog.globalPrefix +"HiddenListElement"; 
		  public final static String MIDDLE_CTRLS = UICSSCatalog.globalPrefix +"middleCtrls"; 
		  public final static String AVAILABLE_COLUMNS_LIST = UICSSCatalog.globalPrefix +"availableColumnsList"; 
		  public final static String HIDDEN_AVAILABLE_COLUMNS_LIST = UICSSCatalog.globalPrefix +"hidden_availableColumnsList"; 
		  public final static String FIX_COLUMNS_COUNT_SELECTOR = UICSSCatalog.globalPrefix +"fixColumnsCountSelector"; 
		  public final static String HIDDEN_FIXED_COLUMNS = UICSSCatalog.globalPrefix +"hidden_fixedColumns";
		  public final static String SHORTENED_PATH_CONTAINER = UICSSCatalog.globalPrefix +"shortenedPathContainer"; 
		  public final static String SHORTENED_PATH_ICON = UICSSCatalog.globalPrefix +"shortenedPathIcon"; 
		  public final static String SORTING_COLUMN_BUTTON_CONTAINER = UICSSCatalog.globalPrefix +"SortingColumnButtonContainer"; 
		  public final static String SORTING_COLUMN_LABEL = UICSSCatalog.globalPrefix +"SortingColumnLabel"; 
		  
		}
		
/*********************************************************************************************************************
* WORKSPACE TABLE FILTER classes
*********************************************************************************************************************/		
	    public static final class FILTER
	    {
          public final static String PANE = UICSSCatalog.globalPrefix +"FilterPane";
          public final static String PANE_TITLE = UICSSCatalog.globalPrefix +"FilterPaneTitle";
          /**
           * The Java name describes a container div, but the emitted class is
           * "PredicateEditorDiv". Anything matching this element in markup or styles must use that
           * value.
           */
          public final static String ADVANCED_FILTER_TREE_CONTAINER_DIV = UICSSCatalog.globalPrefix +"PredicateEditorDiv";
          public final static String BLOCK = UICSSCatalog.globalPrefix +"FilterBlock"; 
          public final static String BLOCK_TITLE = UICSSCatalog.globalPrefix +"FilterBlockTitle"; 
          public final static String EXPAND_COLLAPSE_BUTTON = UICSSCatalog.globalPrefix +"ExpandCollapse"; 
          public final static String APPLY_FILTER_CHECKBOX_CONTAINER = UICSSCatalog.globalPrefix +"ApplyFilterCkbContainer"; 
          public final static String APPLY_FILTER_CHECKBOX = UICSSCatalog.globalPrefix +"ApplyFilterCkb"; 
          public final static String FILTER_BUTTON_HIDDEN = UICSSCatalog.globalPrefix +"FilterButtonHidden"; 
          public final static String BLOCK_CONTENT = UICSSCatalog.globalPrefix +"FilterBlockContent"; 
          public final static String BLOCK_BODY = UICSSCatalog.globalPrefix +"FilterBlockBody"; 
          public final static String BLOCK_FOOTER = UICSSCatalog.globalPrefix +"FilterBlockFooter"; 
          public final static String BLOCK_FOOTER_CONTAINER = UICSSCatalog.globalPrefix +"FilterBlockFooterContainer"; 
          public final static String BUTTON_FOOTER_LEFT = UICSSCatalog.globalPrefix +"FilterButtonFooterLeft"; 
          public final static String BUTTON_FOOTER_RIGHT = UICSSCatalog.globalPrefix +"FilterButtonFooterRight"; 
          
/*********************************************************************************************************************
* WORKSPACE TABLE FILTER SEARCH classes
*********************************************************************************************************************/		          
          
          public static final class SEARCH
          {
        	public final static String SEARCH_FILTER = UICSSCatalog.globalPrefix +"SearchFilter";
		    /**
		     * Built from MainParameterNames.advancedSearch_criteria.getName() instead of a
		     * literal, so this is never a compile-time constant. It is computed when SEARCH is
		     * first initialised, which initialises MainParameterNames first. If getName() returned
		     * "abc", the class would be the prefix followed by "abc"; if it returned null, string
		     * concatenation would append the text "null".
		     */
		    public final static String CRITERIA = UICSSCatalog.globalPrefix +MainParameterNames.advancedSearch_criteria.getName();
		    public final static String SELECT_ALL_FIELDS = UICSSCatalog.globalPrefix +"SelectAllFields"; 
		    /**
		     * Follows the same rule as CRITERIA, using the advancedSearch_fields name. Renaming
		     * either parameter therefore renames the matching CSS class as well.
		     */
		    public final static String FIELDS = UICSSCatalog.globalPrefix +MainParameterNames.advancedSearch_fields.getName(); 
	      }
          
/*********************************************************************************************************************
* WORKSPACE TABLE FILTER SIMPLE_SEARCH classes
*********************************************************************************************************************/		    
		  
          public final static class SIMPLE_SEARCH
          {
      		/**
      		 * "ForDisplay" here and "SsfForDisplay" further down are unrelated literals. One is
      		 * not derived from the other, so changing one leaves the other as it was.
      		 */
      		public final static String FOR_DISPLAY = UICSSCatalog.globalPrefix +"ForDisplay"; 
      		public final static String SIMPLE_FILTER_OBJECT_LINK = UICSSCatalog.globalPrefix +"SimpleFilterObjectLink";
      		public final static String SIMPLE_SEARCH_FILTER = UICSSCatalog.globalPrefix +"SimpleSearchFilter";
      		public final static String SSF_ADD_FILTER_BLOCK = UICSSCatalog.globalPrefix +"AddFilterBlock"; 
      		public final static String SSF_ADD_FILTER_BLOCK_AND = UICSSCatalog.globalPrefix +"AddFilterBloc_And"; 
      		public final static String SSF_ADD_FILTER_BLOCK_OR = UICSSCatalog.globalPrefix +"AddFilterBloc_Or"; 
      		/**
      		 * Derived from SIMPLE_SEARCH_FILTER, so if globalPrefix were "vb-" this reads
      		 * "vb-SimpleSearchFilterCriteriaList". Derived fields must stay below the field they
      		 * extend. The qualified SIMPLE_SEARCH. name lets the compiler accept a forward
      		 * reference, and a field read before its initialiser runs would contribute the text
      		 * "null" unless it is a compile-time constant.
      		 */
      		public final static String SSF_CRITERIA_LIST = SIMPLE_SEARCH.SIMPLE_SEARCH_FILTER+"CriteriaList"; 
      		public final static String SSF_CRITERION = SIMPLE_SEARCH.SIMPLE_SEARCH_FILTER+"Criterion";
      		public final static String SSF_CRITERION_LEGEND = UICSSCatalog.globalPrefix +"SSFCriterionLegend";
      		/**
      		 * Two levels deep: SIMPLE_SEARCH_FILTER gives SSF_CRITERION, which gives this value.
      		 * With a "vb-" prefix the value is "vb-SimpleSearchFilterCriterionValue", and the next
      		 * two fields end in "CriterionValueFullWidth" and "CriterionRemoveButtonIcon" in the
      		 * same way.
      		 */
      		public final static String SSF_CRITERION_VALUE = SIMPLE_SEARCH.SSF_CRITERION+"Value";
      		public final static String SSF_CRITERION_VALUE_FULL_WIDTH = SIMPLE_SEARCH.SSF_CRITERION+"ValueFullWidth";
      		public final static String SSF_CRITERION_REMOVE_BUTTON_ICON = SIMPLE_SEARCH.SSF_CRITERION+"RemoveButtonIcon"; 
      		public final static String SSF_ENUM_SWITCHER = UICSSCatalog.globalPrefix +"ssfEnumSwitcher"; 
      		public final static String SSF_ENUM_SWITCH_BLOCK_SIMPLE = UICSSCatalog.globalPrefix +"ssfEnumSwitchBlockSimple";
      		public final static String SSF_ENUM_SWITCH_BLOCK_ADVANCED = UICSSCatalog.globalPrefix +"ssfEnumSwitchBlockAdvanced"; 
      		public final static String SSF_FOR_DISPLAY = UICSSCatalog.globalPrefix +"SsfForDisplay";
      		/**
      		 * Starts a three-step chain that the next two fields extend in order. With a "vb-"
      		 * prefix they read "vb-SimpleSearchFilterNodeSelector", then "...NodeSelectorList",
      		 * then "...NodeSelectorListContainer". Reordering these lines would break the rule
      		 * that each must follow the field it appends to.
      		 */
      		public final static String SSF_NODE_SELECTOR = SIMPLE_SEARCH.SIMPLE_SEARCH_FILTER+"NodeSelector"; 
      		public final static String SSF_NODE_SELECTOR_LIST = SIMPLE_SEARCH.SSF_NODE_SELECTOR+"List";
      		public final static String SSF_NODE_SELECTOR_LIST_CONTAINER = SIMPLE_SEARCH.SSF_NODE_SELECTOR_LIST+"Container";
      		public final static String SSF_SAVE_PANEL = UICSSCatalog.globalPrefix +"SavePanel";
      		public final static String SSF_SAVE_PANEL_TITLE = UICSSCatalog.globalPrefix +"SavePanelTitle";
      		public final static String TYPED_FILTER_INPUT_FIELDS = UICSSCatalog.globalPrefix +"TypedFilterInputFields"; 
      		public final static String TYPED_FILTER_OPT_FIELD = UICSSCatalog.globalPrefix +"TypedFilterOptField";
      		public final static String SSF_FAKE_FIELDSET = UICSSCatalog.globalPrefix +"SSFFakeFieldset";
      		/**
      		 * The value starts with the same text as SSF_FAKE_FIELDSET but is written out in full.
      		 * A rename of "SSFFakeFieldset" would not carry over to "SSFFakeFieldsetHideOverflow"
      		 * on its own.
      		 */
      		public final static String SSF_HIDE_OVERFLOW = UICSSCatalog.globalPrefix +"SSFFakeFieldsetHideOverflow";
      		public final static String SSF_LOGICAL_BLOCK = UICSSCatalog.globalPrefix +"SimpleSearchFilterlogicalBlock";
      		/**
      		 * Appends "Selector" to SSF_LOGICAL_BLOCK, whose value keeps its lower-case "logical".
      		 * The result is "SimpleSearchFilterlogicalBlockSelector" after the prefix.
      		 */
      		public final static String SSF_LOGICAL_BLOCK_SELECTOR = SIMPLE_SEARCH.SSF_LOGICAL_BLOCK+"Selector";
      		public final static String SSF_LOGICAL_BLOCK_TITLE = "SimpleSearchFilterlogicalBlockTitle";
            
      		/**
      		 * A plain literal with no global prefix, so its value stays "FILTER_" whatever
      		 * UICSSCatalog.globalPrefix holds. The trailing underscore is part of the string.
      		 */
      		public final static String SSF_FILTER_PREFIX = "FILTER_";
      		
	      }
          
/*********************************************************************************************************************
* WORKSPACE TABLE FILTER VIEW classes
*********************************************************************************************************************/		          
          public final static class VIEW
          {
            public final static String VIEW_FILTER = UICSSCatalog.globalPrefix +"ViewFilter"; 
            public final static String VIEW_NAME = UICSSCatalog.globalPrefix +"ViewName"; 
            public final static String NO_FILTER_MESSAGE = UICSSCatalog.globalPrefix +"NoFilterMessage"; 
            /**
             * "AtomicFilter" and "LogicalOperator" are generic suffixes that stay distinct from
             * the similar SIMPLE_SEARCH names only through their exact wording.
             */
            public final static String ATOMIC_FILTER = UICSSCatalog.globalPrefix +"AtomicFilter";
            public final static String LOGICAL_OPERATOR = UICSSCatalog.globalPrefix +"LogicalOperator";
            
	      }
	    }
		
	}
		
/*********************************************************************************************************************
* WORKSPACE TREE classes
*********************************************************************************************************************/		
	public static final class TREE
	{
	  public final static String PAGING_SPAN = UICSSCatalog.globalPrefix +"Paging";
	  /**
	   * The four paging buttons share the "Paging...Small" wording and differ only in First,
	   * Previous, Next and Last. Each is an independent literal, while PAGING_SPAN is the shorter
	   * "Paging".
	   */
	  public final static String PAGING_FIRST_BUTTON = UICSSCatalog.globalPrefix +"PagingFirstSmall";
	  public final static String PAGING_PREVIOUS_BUTTON = UICSSCatalog.globalPrefix +"PagingPreviousSmall";
	  public final static String PAGING_NEXT_BUTTON = UICSSCatalog.globalPrefix +"PagingNextSmall";
	  public final static String PAGING_LAST_BUTTON = UICSSCatalog.globalPrefix +"PagingLastSmall";
	  public final static String POSITION_SPAN = UICSSCatalog.globalPrefix +"Position";
	  public final static String TREE_NODE_WITHOUT_ICON = UICSSCatalog.globalPrefix +"TreeNodeWithoutIcon";
	  public final static String TREE_NODE_SEARCH_MATCH = UICSSCatalog.globalPrefix +"TreeNodeSearchMatch";
	  public final static String NODE_LEVEL_LABEL = UICSSCatalog.globalPrefix +"NodeLevelLabel";
	  public final static String COMPUTED_ICON = UICSSCatalog.globalPrefix +"ComputedIcon";
	  public final static String NODE_ACTIONS = UICSSCatalog.globalPrefix +"NodeActions";
	  public final static String CANCEL_MOVE_BUTTON = UICSSCatalog.globalPrefix +"CancelMoveButton";
	  public final static String MOVE_ABOVE_BUTTON = UICSSCatalog.globalPrefix +"MoveAbove";
	  
	  /**
	   * Groups the five shape classes, all written as literals starting with "TreeNode". None is
	   * built from COMPUTED_ICON, whose own value is "ComputedIcon", so the shape names do not
	   * change if that one does.
	   */
	  public final static class COMPUTED_ICON_SHAPE
	  {
        public final static String ROOT = UICSSCatalog.globalPrefix +"TreeNodeRoot"; 
        public final static String TARGET = UICSSCatalog.globalPrefix +"TreeNodeTarget"; 
        public final static String ORPHAN = UICSSCatalog.globalPrefix +"TreeNodeOrphan"; 
        public final static String CYCLE = UICSSCatalog.globalPrefix +"TreeNodeCycle"; 
        public final static String LINKED_TABLE = UICSSCatalog.globalPrefix +"TreeNodeLinkedTable"; 
      }
    }
  }
  	
/*********************************************************************************************************************
* TOOLBAR classes
*********************************************************************************************************************/    
  public final static class TOOLBAR
  {
	public final static String DIV_TOOLBAR = UICSSCatalog.globalPrefix +"Toolbar";
	public final static String DIV_TOOLS_ALIGN_LEFT = UICSSCatalog.globalPrefix +"ToolsAlignLeft"; // for use in container div that aligns the icons left
	public final static String DIV_TOOLS_ALIGN_CENTER = UICSSCatalog.globalPrefix +"ToolsAlignCenter"; // for use in container div that aligns the icons center
	public final static String DIV_TOOLS_ALIGN_RIGHT = UICSSCatalog.globalPrefix +"ToolsAlignRight"; // for use in container div that aligns the icons right
	/**
	 * The Java names carry DIV_ and SPAN_, but the emitted values contain no element name. Nothing
	 * here restricts which element a class is put on.
	 */
	public final static String SPAN_TOOLBAR_SEPARATOR = UICSSCatalog.globalPrefix +"ToolbarSeparator";
	public final static String MENU_ITEM_TOOLBAR = UICSSCatalog.globalPrefix +"MenuItemToolbar";
	public final static String MENU_ITEM_LABEL = UICSSCatalog.globalPrefix +"MenuItemLabel";
	
  }
  
/*********************************************************************************************************************
* LOADING_LAYER classes
*********************************************************************************************************************/  
  public static final class LOADING_LAYER
  {
	public final static String LOADING_LAYER_WITH_HEADER = UICSSCatalog.globalPrefix +"LoadingLayerWithHeader"; 
	public final static String TASK_LIST = UICSSCatalog.globalPrefix +"TaskList"; 
	public final static String TASK_LINE = UICSSCatalog.globalPrefix +"TaskLine"; 
	public final static String CURRENT_TASK_CURSOR = UICSSCatalog.globalPrefix +"CurrentTaskCursor"; 
	/**
	 * "State" and "Message" are very short suffixes that stay unique only while no other constant
	 * uses the same word. The three State_ variants are separate literals joined with an
	 * underscore, not this value plus a suffix.
	 */
	public final static String STATE = UICSSCatalog.globalPrefix +"State"; 
	public final static String STATE_ON_STARTING = UICSSCatalog.globalPrefix +"State_OnStarting"; 
	public final static String STATE_PROCESSING = UICSSCatalog.globalPrefix +"State_Processing"; 
	public final static String STATE_DONE = UICSSCatalog.globalPrefix +"State_Done"; 
	public final static String MESSAGE = UICSSCatalog.globalPrefix +"Message"; 
	public final static String CURRENT_TASK = UICSSCatalog.globalPrefix +"CurrentTask"; 
	
  }
/*********************************************************************************************************************
* WIDGETS classes
*********************************************************************************************************************/    
  public final static class WIDGETS
  {
	public final static String BADGE = UICSSCatalog.globalPrefix +"Badge";
	/**
	 * The Java name spells Licence while the emitted class spells "LicenseExpired", and
	 * LICENCE_TIME_LIMITED below does the same. Searches for the class must use the value's
	 * spelling.
	 */
	public final static String LICENCE_EXPIRED = UICSSCatalog.globalPrefix +"LicenseExpired";
    public final static String FLAG_ERROR = UICSSCatalog.globalPrefix +"FlagError";
    public final static String FLAG_WARN = UICSSCatalog.globalPrefix +"FlagWarning";
    public final static String FLAG_INFO = UICSSCatalog.globalPrefix +"FlagInfo";
    public final static String PUBLICATION_NAME_MESSAGE_INFO = UICSSCatalog.globalPrefix +"PublicationNameMessageInfo";
    
    /**
     * Contains a field with the same name as the class, so code reaches it as
     * WIDGETS.PRODUCT_INFO.PRODUCT_INFO. Java allows this because fields and types live in
     * separate namespaces.
     */
    public final static class PRODUCT_INFO
    {
      public final static String PRODUCT_INFO = UICSSCatalog.globalPrefix +"ProductInfo";
      public final static String LICENCE_TIME_LIMITED = UICSSCatalog.globalPrefix +"LicenseTimeLimited";
      public final static String COPYRIGHT = UICSSCatalog.globalPrefix +"Copyright";
	}
    
    /**
     * SEARCH_FIELD_CONTAINER emits the bare "SearchField", and the input and button names append
     * Input and Button to that text as literals. FACET_ENUM_TITLE shares none of that wording.
     */
    public final static class SEARCH_FIELD
    {
      public final static String FACET_ENUM_TITLE = UICSSCatalog.globalPrefix +"FacetEnumTitle";
      public final static String SEARCH_FIELD_CONTAINER = UICSSCatalog.globalPrefix +"SearchField";
      public final static String SEARCH_FIELD_INPUT = UICSSCatalog.globalPrefix +"SearchFieldInput";
	  public final static String SEARCH_FIELD_BUTTON = UICSSCatalog.globalPrefix +"SearchFieldButton";
    }
    
    public final static class PANE
    {
      /**
       * "Knob" is one of the shortest suffixes in the file. It also appears inside the longer
       * "HeaderExpandKnobDisplayed" and "NavigationExpandKnobDisplayed", but class selectors match
       * whole class names, so these do not overlap.
       */
      public final static String KNOB = UICSSCatalog.globalPrefix +"Knob"; 
    }
    
    public final static class COLOR_PICKER
    {
      /**
       * The three colour-picker names all start with "ColorPicker" in American spelling and are
       * written out independently.
       */
      public final static String INPUT = UICSSCatalog.globalPrefix +"ColorPickerInput";
      public final static String PREVIEW = UICSSCatalog.globalPrefix +"ColorPickerPreview";
      public final static String BUTTON = UICSSCatalog.globalPrefix +"ColorPickerButton";
    }
    
    
  }
/*********************************************************************************************************************
* COMPARATOR classes
*********************************************************************************************************************/    
  public final static class COMPARATOR
  {
/*********************************************************************************************************************
* COMPARATOR TABLE classes
*********************************************************************************************************************/	  
	public final static class TABLE
	{
	  /**
	   * This nested TABLE shares its simple name with WORKSPACE.TABLE. Code using both must
	   * qualify at least one as COMPARATOR.TABLE or WORKSPACE.TABLE, because importing both simple
	   * names together does not compile.
	   */
	  public final static String COMPARATOR_TABLE = UICSSCatalog.globalPrefix +"ComparatorTable"; 
	  public final static String DECISION_CHECKBOX = UICSSCatalog.globalPrefix +"ComparatorDecisionCheckbox";
	  public final static String CELL_LABEL_COLUMN_FOR_SOURCE_AND_TARGET_LINE = UICSSCatalog.globalPrefix +"CellLabelColumnForSourceAndTargetLine"; 
      public final static String HEADER_BODY_SEPARATOR = UICSSCatalog.globalPrefix +"HeaderBodySeparator";
      public final static String PAGING_LINE = UICSSCatalog.globalPrefix +"PagingLine";
      public final static String PAGING_LINE_SEPARATOR = UICSSCatalog.globalPrefix +"PagingLineSeparator";
      /**
       * Emits the very generic "DataType", whose wording is unrelated to the Java name. It stays
       * distinct only as long as no other constant uses that suffix.
       */
      public final static String DIFFERENCE_LINE_LABEL_DATA_TYPE = UICSSCatalog.globalPrefix +"DataType";
      public final static String CONTENT_COLUMN = UICSSCatalog.globalPrefix +"ComparatorContentColumn";
      public final static String BUTTON_SEE_DETAILS = UICSSCatalog.globalPrefix +"SeeDetails"; 
      
	}
/*********************************************************************************************************************
* COMPARATOR STATE classes
*********************************************************************************************************************/	  
    public final static class STATE
    {
      public final static String COMPARATOR_STATE_ICON = UICSSCatalog.globalPrefix +"ComparatorStateIcon";
      public final static String DATA_MODEL_COMPARE_LEFT_PANE_ICON = UICSSCatalog.globalPrefix +"DataModelCompareLineIconLeftPane"; 
      public final static String DATA_MODEL_COMPARE_RIGHT_PANE_ICON = UICSSCatalog.globalPrefix +"DataModelCompareLineIconRightPane";
      /**
       * These eleven names follow one pattern: "Comparator_", then two lower-case words joined by
       * an underscore. The Java name carries the same two words in upper case, so MODIFY_DELETE
       * becomes "Comparator_modify_delete". Every one is a literal, so none is assembled from
       * parts at run time.
       */
      public final static String ADD_VOID = UICSSCatalog.globalPrefix +"Comparator_add_void";
      public final static String ADD_ADD = UICSSCatalog.globalPrefix +"Comparator_add_add";
      public final static String MODIFY_VOID = UICSSCatalog.globalPrefix +"Comparator_modify_void";
      public final static String MODIFY_MODIFY = UICSSCatalog.globalPrefix +"Comparator_modify_modify";
      public final static String MODIFY_DELETE = UICSSCatalog.globalPrefix +"Comparator_modify_delete";
      public final static String DELETE_VOID = UICSSCatalog.globalPrefix +"Comparator_delete_void";
      public final static String DELETE_MODIFY = UICSSCatalog.globalPrefix +"Comparator_delete_modify";
      public final static String DELETE_DELETE = UICSSCatalog.globalPrefix +"Comparator_delete_delete";
      public final static String VOID_ADD = UICSSCatalog.globalPrefix +"Comparator_void_add";
      public final static String VOID_MODIFY = UICSSCatalog.globalPrefix +"Comparator_void_modify";
      public final static String VOID_DELETE = UICSSCatalog.globalPrefix +"Comparator_void_delete";
      /**
       * The four decision names use a capitalised word after "Comparator_" ("OverwriteDecided",
       * "NotDecided"), unlike the lower-case pairs above. Anything matching these names must keep
       * that casing.
       */
      public final static String OVERWRITE_DECIDED = UICSSCatalog.globalPrefix +"Comparator_OverwriteDecided";
      public final static String NOCHANGE_DECIDED = UICSSCatalog.globalPrefix +"Comparator_NochangeDecided";
      public final static String PARTIAL_OVERWRITE_DECIDED = UICSSCatalog.globalPrefix +"Comparator_PartialOverwriteDecided";
      public final static String NOT_DECIDED = UICSSCatalog.globalPrefix +"Comparator_NotDecided";
      public final static String DIFFERENCE = UICSSCatalog.globalPrefix +"Comparator_basic_difference"; 
       
      
	}
	  
  }
/*********************************************************************************************************************
* BODY SPECIAL classes
*********************************************************************************************************************/    
  public final static class BODY_SPECIAL
  {
 	/**
 	 * The BODY_SPECIAL names, "LoginPage" and "Perspective", are written with the global prefix
 	 * like the others, whereas the density body classes further down come from AddonsCSSClasses
 	 * instead.
 	 */
 	public final static String LOGIN_PAGE = UICSSCatalog.globalPrefix +"LoginPage";
 	public final static String PERSPECTIVE = UICSSCatalog.globalPrefix +"Perspective";
 		  
  }
/*********************************************************************************************************************
* BRIGHTNESS_ICONS classes
*********************************************************************************************************************/    
  public final static class BRIGHTNESS_ICONS
  {
 	/**
 	 * SELECTED_ELEMENT has only light and dark variants, while HEADER, PNP_SELECTION,
 	 * BUTTONS_HIGHLIGHT and TABLE_HEADER each have light, medium and dark. Each is its own literal
 	 * ending in "IconsLight", "IconsMedium" or "IconsDark".
 	 */
 	public final static String SELECTED_ELEMENT_ICONS_LIGHT = UICSSCatalog.globalPrefix +"SelectedElementIconsLight";	
 	public final static String SELECTED_ELEMENT_ICONS_DARK = UICSSCatalog.globalPrefix +"SelectedElementIconsDark";	
 	public final static String SELECTION_DARK = UICSSCatalog.globalPrefix +"SelectionTextIconLight";
 	public final static String HEADER_LIGHT = UICSSCatalog.globalPrefix +"HeaderIconsLight";
 	public final static String HEADER_MEDIUM = UICSSCatalog.globalPrefix +"HeaderIconsMedium";
 	public final static String HEADER_DARK = UICSSCatalog.globalPrefix +"HeaderIconsDark";
 	public final static String PNP_SELECTION_LIGHT = UICSSCatalog.globalPrefix +"PNPSelectionIconsLight";
 	public final static String PNP_SELECTION_MEDIUM = UICSSCatalog.globalPrefix +"PNPSelectionIconsMedium";
 	public final static String PNP_SELECTION_DARK = UICSSCatalog.globalPrefix +"PNPSelectionIconsDark";
 	public final static String BUTTONS_HIGHLIGHT_LIGHT = UICSSCatalog.globalPrefix +"ButtonsHighlightIconsLight";
 	public final static String BUTTONS_HIGHLIGHT_MEDIUM = UICSSCatalog.globalPrefix +"ButtonsHighlightIconsMedium";
 	public final static String BUTTONS_HIGHLIGHT_DARK = UICSSCatalog.globalPrefix +"ButtonsHighlightIconsDark";
 	public final static String TABLE_HEADER_LIGHT = UICSSCatalog.globalPrefix +"TableHeaderIconsLight";
 	public final static String TABLE_HEADER_MEDIUM = UICSSCatalog.globalPrefix +"TableHeaderIconsMedium";
 	public final static String TABLE_HEADER_DARK = UICSSCatalog.globalPrefix +"TableHeaderIconsDark";
 	
  }
/*********************************************************************************************************************
* Density for interface
*********************************************************************************************************************/  
  public final static class DENSITY
  {
  	/**
  	 * Keyed by DisplayDensity and written only in the static block below, with no method in this
  	 * file adding or removing entries. Being a HashMap, a lookup with a key that has no entry,
  	 * including null, returns null rather than throwing.
  	 */
  	private static final Map<DisplayDensity, String> MANAGER_DENSITY_CSS_CLASS_MAP = new HashMap<DisplayDensity, String>();
  	static
  	{
  		// The values come from AddonsCSSClasses.DENSITY, not from globalPrefix. This map therefore
  		// returns whatever names that class defines, and initialising DENSITY also initialises it.
  		MANAGER_DENSITY_CSS_CLASS_MAP.put(DisplayDensity.COMPACT, AddonsCSSClasses.DENSITY.COMPACT);
  		MANAGER_DENSITY_CSS_CLASS_MAP.put(DisplayDensity.COMFORTABLE, AddonsCSSClasses.DENSITY.COMFORTABLE);
  	}
  	
    /**
     * Returns the class for COMPACT or COMFORTABLE from the map, and null for any DisplayDensity
     * with no entry or for a null argument, as the name warns. Callers must check for null before
     * adding the result to the body element.
     */
    public static String getDensityBodyCSSClassOrNull(DisplayDensity density)
    {
   		return MANAGER_DENSITY_CSS_CLASS_MAP.get(density);
   	}
    
  }

/*********************************************************************************************************************
* AdvancedSearch classes
*********************************************************************************************************************/  
  public final static class ADVANCED_SEARCH
  {
  	/**
  	 * Sits apart from WORKSPACE.TABLE.FILTER.SEARCH, whose CRITERIA and FIELDS are built from
  	 * advancedSearch parameter names. These two are plain prefixed literals, so renaming a
  	 * parameter does not affect them.
  	 */
  	public final static String DEACTIVATED_CRITERIA = UICSSCatalog.globalPrefix +"DeactivatedCriteria"; 
  	public final static String OVERWRITE_FILTER = UICSSCatalog.globalPrefix +"OverwriteFilter"; 
  }
  
}
