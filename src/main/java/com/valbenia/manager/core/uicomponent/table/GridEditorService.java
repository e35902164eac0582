/*
 * Implements a grid-editing user service over one page of a table's records. Each row and each row
 * added from the client is registered as an object key, shown as a row of lazily loaded widgets,
 * validated, and saved in a single transaction. setupObjectContext reloads the page from the
 * cursor only while isNewPage is set, and validate, onSave and the paging callbacks set or clear
 * that flag to choose between keeping the user's entries and starting over. writePane emits the
 * tabular view, pre-rendered widgets and a series of JavaScript assignments on the client
 * grid-edit, copy and content modules. Three Ajax callbacks then serve the client: on-demand
 * widgets, new or duplicated records, and clipboard storage.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.NodePermissionException;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.UowErrorCannotCreateSincePrimaryKeyUsed;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.OResource;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.VM;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.onwbp.core.session.EndUserBrowser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIActivableComponent;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.apv.APVResponseDocument;
import com.valbenia.manager.core.apv.APVResponseUpdateSpec;
import com.valbenia.manager.core.apv.AjaxForPrevalidatedComponents;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableColumnDefForTNode;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.TableUtils;
import com.valbenia.manager.core.context.UIGridEditActionsVirtualColumn;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.uicomponent.form.UIAbstractFormPaneWriter;
import com.valbenia.manager.core.uicomponent.form.UIAbstractFormPaneWriterBridge;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.userservice.UserServiceDisplayConfiguratorBridge;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIButtonSpecURL;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIComponentWriterImpl;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.UICustomWidgetComponent;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.ui.toolbar.Toolbar;
import com.valbenia.ui.toolbar.ToolbarFactory;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarHTMLChunk;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceRequest;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceTransaction;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.internal.UserServiceAjaxRequestExtended;
import com.valbenia.userservice.internal.UserServiceContextBridge;
import com.valbenia.userservice.internal.UserServiceRequestInternal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

public final class GridEditorService<S extends EntitySelection>
    implements UserService<S>, UserServicePane
{

  /**
   * Used as the client table id, as the key under EBX_AjaxTable.AjaxTableRegister, and as the
   * prefix of widget wrapper ids and of the delete and ignore request parameter names. Server and
   * client code must agree on it.
   */
  private static final String TABLE_NAME = "ebx_workspaceTable";
  /**
   * Request parameter carrying the clipboard text to the clipboard Ajax callback. writePane sends
   * this name to the copy module so both sides read and write the same parameter.
   */
  private static final String param_clipboardValue = "clipboard";

  /**
   * Key of the existing row at index objectKeyIndex of rowsCfOccurrences; for example, 3 gives
   * "row_3". validate, onSave, writePane and hasRecordDeleted rebuild keys through this method, so
   * a given row keeps the same key across requests of one page.
   */
  private ObjectKey computeObjectKey(int objectKeyIndex)
  {
    return ObjectKey.forName(ROW_OBJECT_KEY_NAME_PREFIX + objectKeyIndex);
  }

  /**
   * Key of the new record at a given creation index; for example, 2 gives "create_row_2". The
   * separate prefix keeps a new record and an existing row with the same index from sharing a key.
   */
  private ObjectKey computeObjectKeyForCreate(int objectKeyIndex)
  {
    return ObjectKey.forName(ROW_OBJECT_KEY_NAME_PREFIX_FOR_CREATE + objectKeyIndex);
  }

  /**
   * Builds the parameter the client sets to "true" when a new record must be discarded; for
   * example, index 1 gives TABLE_NAME followed by "_creatingRecordToIgnore_1". onSave and
   * writePane both read it through this method.
   */
  private String computeParameterNameForCreatingRecordToIgnore(int creatingRecordIndex)
  {
    return TABLE_NAME + CREATING_RECORD_TO_IGNORE_PARAMETER_PIECE + creatingRecordIndex;
  }

  /**
   * Same scheme for existing rows: the index is the row's position in rowsCfOccurrences. For
   * example, 0 gives TABLE_NAME followed by "_recordFlaggedToDelete_0". A "true" value makes
   * onSave delete that record.
   */
  private String computeParameterNameForRecordFlaggedToDelete(int creatingRecordIndex)
  {
    return TABLE_NAME + RECORD_FLAGGED_TO_DELETE_PARAMETER_PIECE + creatingRecordIndex;
  }

  private static final String ROW_OBJECT_KEY_NAME_PREFIX = "row_";
  private static final String ROW_OBJECT_KEY_NAME_PREFIX_FOR_CREATE =
      "create_row_";

  /**
   * When true, the next setupObjectContext drops every registered object and reloads the page from
   * the cursor. It is set by initial display, a validation without errors, the paging callbacks
   * and some save failures. It stays false when the user's entries must be kept for correction.
   */
  private boolean isNewPage;
  /**
   * Records of the current page. Index i always matches key row_i. The duplication Ajax request
   * and onSave's deletions also index into this array, so it must only change together with the
   * registered keys.
   */
  private CfOccurrence[] rowsCfOccurrences;
  /**
   * Number of new records added through the creation Ajax request since the last reload. Keys
   * create_row_0 up to count minus one are expected to exist. It is reset to 0 on reload and
   * incremented only after the record is written.
   */
  private int recordsForCreateNb;

  private static final String CREATING_RECORD_TO_IGNORE_PARAMETER_PIECE =
      "_creatingRecordToIgnore_";

  private static final String RECORD_FLAGGED_TO_DELETE_PARAMETER_PIECE =
      "_recordFlaggedToDelete_";

  /**
   * False right after a reload, so the first writePane of a page does not echo ignore or delete
   * flags left in the request parameters by the previous page. writePane sets it to true once it
   * has written its output.
   */
  private boolean canReadDeleteRecordFlagsFromRequestParameter;
  /**
   * Formatted paths of nodes that had validation items in the last validate call. writeRecord
   * forces the widgets of these paths to load at page init, so the user sees the faulty value in
   * an editable widget.
   */
  private final List<String> pathsInErrorFromLastSubmit;
  /**
   * Last clipboard text sent by the client. writePane replays it into the copy module only if it
   * parses as JSON, so a copy survives a redraw of the pane.
   */
  private String clipboardSaved;


  public GridEditorService()
  {
    // isNewPage is left false here. setupObjectContext sets it on the initial display, which also
    // fills rowsCfOccurrences before any other method reads the array.
    this.canReadDeleteRecordFlagsFromRequestParameter = false;
    this.pathsInErrorFromLastSubmit = new ArrayList<>();
    this.clipboardSaved = null;
  }

  @Override
  public void setupObjectContext(UserServiceSetupObjectContext<S> aContext, UserServiceObjectContextBuilder aBuilder)
  {
    // init
    if (aContext.isInitialDisplay())
    {
      // The initial display must always load, because rowsCfOccurrences is null until the first
      // load.
      this.isNewPage = true;
    }
    // must we create a new page ?
    if (this.isNewPage)
    {
      // Cleared before loading, so that later cycles keep the registered objects and their edited
      // values until some step sets the flag again.
      this.isNewPage = false;
      // recreate our object keys
      aBuilder.unregisterAllObjects();
      // get the adaptations to get
      TableManagerContext tableManagerContext =
          getTableManagerContext(aContext);
      TablePagedView cursor = tableManagerContext.getCursor();
      // The cursor's position is moved by the paging callbacks of setupDisplay, so this loads
      // whichever page those callbacks selected.
      this.rowsCfOccurrences = cursor.getRowsPage();
      // create fields associated to the adaptations
      for (int i = 0; i < this.rowsCfOccurrences.length; i++)
      {
        // Registers each record under the key built from its array index, which keeps the
        // index-to-key rule that every other method relies on.
        aBuilder.registerRecordOrDataSet(computeObjectKey(i),
            this.rowsCfOccurrences[i]);
      }
      this.recordsForCreateNb = 0;
      // Prevents the next writePane from reading stale ignore or delete flags for a page whose
      // indices now point to different records.
      this.canReadDeleteRecordFlagsFromRequestParameter = false;
    }
  }

  @Override
  public void validate(UserServiceValidateContext<S> aContext)
  {
    UIBuilder uiBuilder = UserServiceContextBridge.getUIBuilder(aContext);
    DisplayPolicyImpl displayPolicy = uiBuilder.getDisplayPolicy();
    Locale locale = aContext.getSession().getLocale();
    this.pathsInErrorFromLastSubmit.clear();

    // With no rows and no new records there is nothing to validate. The page is simply reloaded on
    // the next cycle.
    if (this.rowsCfOccurrences.length <= 0 && this.recordsForCreateNb <= 0)
    {
      this.isNewPage = true;
    }
    else
    {
      boolean hasError = false;
      // get the validation context from the first record, or else from the first created record
      ObjectKey firstObjectKey;
      // The items are read from the value context of one registered object: row_0 when the page
      // has rows, otherwise create_row_0, which exists because recordsForCreateNb is positive in
      // that branch.
      if (this.rowsCfOccurrences.length > 0)
      {
        firstObjectKey = computeObjectKey(0);
      }
      else
      {
        firstObjectKey = computeObjectKeyForCreate(0);
      }
      ValidationContext validationContext =
          (ValidationContext) aContext.getValueContext(firstObjectKey);
      // try-with-resources closes the validation items iterator even if building a message throws.
      try (ValidationItemsIterator validationItems = validationContext.getValidationItemsIterator())
      {
        for (ValidationItem validationItem : validationItems)
        {
          // The message reads "record label / column label<br/>validation text". Items without a
          // validation node keep only the validation text.
          String message = "";
          String validationMessage =
              validationItem.getMessage().formatMessage(locale);
          ValueWrapper vw = validationItem.getValidationNode();
          if (vw != null)
          {
            // Remembered so writeRecord loads a widget for this node on the next display.
            this.pathsInErrorFromLastSubmit
                .add(vw.getPath().format());
            String cfNodeId =
                _PathServices.getCfNodeIdFor(vw.getPath());
            CfContentHolder contentHolder = uiBuilder.getManagerContext().getContentHolderRegistry()
                .getContentHolder(cfNodeId);

            TNode tNode = vw.getTNode();
            String columnLabel =
                displayPolicy
                    .getSchemaNodeLabelOrName(tNode);
            // An existing record is prefixed with its label. A new record is prefixed with the
            // "new" label and its 1-based creation number, so the error of create_row_2 shows the
            // number 3.
            if (contentHolder instanceof CfContentHolderForUpdate)
            {
              CfContentHolderForUpdate cfContentHolderForUpdate = (CfContentHolderForUpdate) contentHolder;
              message += displayPolicy.getAdaptationLabelOrName(cfContentHolderForUpdate.getAdaptation());
              message += " / ";
            }
            else if (contentHolder.isForCreate())
            {
              // Finds which create_row_i owns the holder by identity comparison. If none matches,
              // the index stays -1 and only the "new" label is written, with no number.
              int recordIndexFound = -1;
              for (int i = 0; i < this.recordsForCreateNb; i++)
              {
                CfContentHolder createContentHolder =
                    UserServiceContextBridge.getContentHolder(aContext,
                        computeObjectKeyForCreate(i));
                if (createContentHolder == contentHolder)
                {
                  recordIndexFound = i;
                  break;
                }

              }
              message += UiMessages.get_UITableEditor_Value_Occurrence_New().formatMessage(locale);
              if (recordIndexFound != -1)
              {
                message +=
                    " " + UiMessages.get_UITableEditor_GridEdit_NewRecordNumber().formatMessage(locale)
                        + (recordIndexFound + 1);
              }
              message += " / ";
            }
            message += columnLabel + "<br/>";

          }
          message += validationMessage;
          // add the message
          aContext.addMessage(new UserMessageString(
              validationItem.getSeverity(), message, null, null));
          // Severity may be null. Only error severities block the save; warnings and information
          // items are shown but still let isNewPage be set below.
          if (validationItem.getSeverity() != null
              && validationItem.getSeverity().isError())
          {
            hasError = true;
          }
        }
      }
      // if some have errors, set an error
      if (hasError)
      {
        // isNewPage is left unchanged (false after setupObjectContext), so the next cycle keeps
        // the entered values and new records for correction.
        aContext.addError(UiMessages.get_UITableEditor_GridEdit_FormNotSavedError()
            .formatMessage(locale));
      }
      // if no error, create a new page
      else
      {
        // A clean validation reloads the page, so the next display starts from the stored records.
        this.isNewPage = true;
      }
    }
  }


  @Override
  public void setupDisplay(UserServiceSetupDisplayContext<S> aContext, UserServiceDisplayConfigurator aConfigurator)
  {
    // the table context
    TableManagerContext tableManagerContext =
        getTableManagerContext(aContext);

    // Add help link
    aConfigurator.setURLForContextualHelp(LinkToDocumentationBridge.getURL(LinksToDocumentation.USER_DATA.USERDATA_VIEWING_GRIDEDIT, ((UserServiceRequestInternal) aContext).getUIBuilder()));

    // title
    aConfigurator.setTitle(buildTitle(aContext));
    // Add buttons
    aConfigurator.setDefaultButtons(this::onSave);

    Toolbar toolbar = ToolbarFactory.newToolbar(ToolbarLocation.TABLE_VIEW_TOP);
    aConfigurator.setToolbar(toolbar, tableManagerContext.getTable());

    // Fake tab view toolbar
    CtbUIToolbarImpl extraInstrumentationToolbar = createExtraToolbarToAddAtTheBeginning(aContext, aConfigurator);
    UserServiceDisplayConfiguratorBridge.setExtraToolbarToAddAtTheBeginning(extraInstrumentationToolbar, aConfigurator);

    // navigation
    TablePagedView cursor = tableManagerContext.getCursor();
    // Navigation is always shown, but each callback is registered only when that direction exists
    // at the cursor's current position.
    aConfigurator.setToolbarNavigationAlwaysDisplayed(true);
    if (cursor.hasPreviousPage())
    {
      // Each paging callback moves the cursor and sets isNewPage, so the next setupObjectContext
      // registers the records of the new page. Returning null keeps the service open. Unsaved
      // edits are lost because objects are unregistered.
      aConfigurator.setToolbarFirstCallback(aFirstPageContext ->
      {
        cursor.positionToFirstPage();
        this.isNewPage = true;
        return null;
      });
      aConfigurator.setToolbarPreviousCallback(aPreviousPageContext ->
      {
        cursor.positionToPreviousPage();
        this.isNewPage = true;
        return null;
      });

    }
    if (cursor.hasNextPage())
    {
      aConfigurator.setToolbarNextCallback(aNextPageContext ->
      {
        cursor.positionToNextPage();
        this.isNewPage = true;
        return null;
      });
      aConfigurator.setToolbarLastCallback(aLastPageContext ->
      {
        cursor.positionToLastPage();
        this.isNewPage = true;
        return null;
      });
    }

    // This object also acts as the pane, so writePane renders the content.
    aConfigurator.setContent(this);
  }

  private CtbUIToolbarImpl createExtraToolbarToAddAtTheBeginning(UserServiceSetupDisplayContext<S> aContext,
      UserServiceDisplayConfigurator aConfigurator)
  {
    UIBuilder uiBuilder = UserServiceContextBridge.getUIBuilder(aContext);
    final CtbUIToolbarImpl uiToolbar = CtbUIToolbarImpl.createAsButtonList();

    // Create permission is inferred from whether a row-add button is available for the table.
    boolean createPermissionOnTable = MenuButtonUtils.getButtonRowAddOrNullForTable(getTableManagerContext(aContext)) != null;
    boolean isDisableCreateAndDuplicateInView = ManagerContext.getManagerContext(uiBuilder).isCreateOrDuplicateDisabledInGridEditing();
    // The Add button only runs the client creation module; creating the record on the server
    // happens through the creation Ajax URL set up in writePane.
    if (createPermissionOnTable && !isDisableCreateAndDuplicateInView)
    {
      UIButtonSpec add = new UIButtonSpecJSAction(UiMessages.get_UITableEditor_Raw_Add_Label(),
          getTableJs_gridEditModule() + ".creation.createNewRecord();");
      add.setButtonLayout(UIButtonLayout.ICON_ONLY);
      add.setButtonIcon(UIButtonIcon.ADD);
      uiToolbar.addToolToTheLeft(add);
    }

    // The browser is used only to choose the order of label and shortcut in the menu item HTML.
    EndUserBrowser browser =
        ((SessionImpl) aContext.getSession()).getUserSession().getEndUser().getTechnicalSettings().getBrowser();

    // The Edit menu's Copy and Paste items call the client copy module. The server side of the
    // clipboard is limited to the clipboard Ajax callback.
    final Menu editMenu = new Menu();
    String copyItemLabel = UiMessages.get_UICommon_Button_Copy().formatMessage(aContext.getSession().getLocale());
    copyItemLabel = createMenuItemWithShortcutHtml(copyItemLabel, "(Ctrl + C)", browser);
    editMenu.addMenuItem(new MenuItemWithAction(copyItemLabel,
        new MenuActionJavascriptCommand(getTableJs_copyModule() + ".copy();")));

    String pasteItemLabel = UiMessages.get_UICommon_Button_Paste().formatMessage(aContext.getSession().getLocale());
    pasteItemLabel = createMenuItemWithShortcutHtml(pasteItemLabel, "(Ctrl + V)", browser);
    editMenu.addMenuItem(new MenuItemWithAction(pasteItemLabel,
        new MenuActionJavascriptCommand(getTableJs_copyModule() + ".paste();")));
    final UIButtonSpecMenu editMenuButton = new UIButtonSpecMenu(UiMessages.get_UICommon_Menu_Edit(), editMenu);
    editMenuButton.setButtonIcon(UIButtonIcon.MENU);
    uiToolbar.addToolToTheLeft(editMenuButton);

    // Actions, Filters and Views are disabled buttons that mirror the regular tabular view's
    // toolbar layout without offering those actions in grid edit.
    final UIButtonSpec action = new UIButtonSpecDisabled(UiMessages.get_Button_Actions());
    action.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
    action.setButtonIcon(UIButtonIcon.MENU);
    uiToolbar.addToolToTheLeft(action);

    // The page report is built for TABLE_NAME, and both its HTML and its JavaScript are carried
    // into the toolbar chunk.
    UIRichComponentAppender pageReportNoMenu =
        AjaxTabularViewWidgets.buildPageReportNoMenu(TABLE_NAME, ((UserServiceRequestInternal) aContext).getUIBuilder());
    uiToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(pageReportNoMenu.getHTML(), pageReportNoMenu.getJS()));

    final UIButtonSpecDisabled filterButton = new UIButtonSpecDisabled(UiMessages.get_UITableEditor_Filters());
    filterButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    filterButton.setButtonIcon(UIButtonIcon.FILTER);
    uiToolbar.addToolToTheRight(filterButton);

    final UIButtonSpec views = new UIButtonSpecDisabled(UiMessages.get_UIViews_Main_Root());
    views.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
    views.setButtonIcon(UIButtonIcon.MENU);
    uiToolbar.addToolToTheRight(views);

    TableEntitySelection entitySelection =
        (TableEntitySelection) aContext.getEntitySelection();

    // The grid edit button links back to the current dataset and table and is styled as pushed to
    // show the active mode.
    final UIButtonSpec gridEdit = new UIButtonSpecURL(UiMessages.get_UITableEditor_GridEdit_Label(),
        aConfigurator.getURLForSelection(entitySelection.getDataset(), entitySelection.getTable().getTablePath()));
    gridEdit.setButtonLayout(UIButtonLayout.ICON_ONLY);
    gridEdit.setButtonIcon(UIButtonIcon.EDIT);
    gridEdit.setCssClass(UICSSCatalog.BUTTON.BUTTON_PUSHED);
    uiToolbar.addToolToTheRight(gridEdit);

    return uiToolbar;
  }

  private String createMenuItemWithShortcutHtml(String label, String shortcut, EndUserBrowser browser)
  {
    final String classCss;
    // Internet Explorer gets the label first, then the shortcut, under its own CSS class. Other
    // browsers get the shortcut span first, then the label.
    if (browser.isInternetExplorer())
    {
      classCss = "ebx_menu_item_keyboard_shortcut_ie";
      return "<span>" + label + "</span><span class='" + classCss + "'>" + shortcut + "</span>";
    }
    else
    {
      classCss = "ebx_menu_item_keyboard_shortcut";
      return "<span class='" + classCss + "'>" + shortcut + "</span><span>" + label + "</span>";
    }
  }

  /**
   * The callback when we click on saving.
   * 
   * @param aContext
   *          The UserServiceEventContext.
   * @return a UserServiceEventOutcome closing the service,
   *         or null to stay on the current page
   */
  private UserServiceEventOutcome onSave(UserServiceEventContext aContext)
  {
    UIBuilder uiBuilder = UserServiceContextBridge.getUIBuilder(aContext);
    TableManagerContext aTableContext = ManagerContext.getManagerContext(uiBuilder).getTableManagerContext();
    List<TNode> tableColumns = TableUtils.getAllChildrenFixedColumnsFirst(aTableContext);
    Locale locale = aContext.getSession().getLocale();
    // Keys to save: new records not flagged to ignore, plus existing rows with at least one
    // modified column. Rows flagged to delete go to the map instead, keyed by their object key.
    List<ObjectKey> objectKeysToSave = new ArrayList<>();
    Map<ObjectKey, CfOccurrence> cfOccurrencesToDelete = new HashMap<>();

    // get records to create
    for (int i = 0; i < this.recordsForCreateNb; i++)
    {
      // A missing parameter or any value other than "true" keeps the new record.
      String isToDelete = aContext.getParameter(computeParameterNameForCreatingRecordToIgnore(i));
      if (isToDelete == null || !isToDelete.equals("true"))
      {
        objectKeysToSave.add(computeObjectKeyForCreate(i));
      }
    }

    // get existing records to update
    for (int i = 0; i < this.rowsCfOccurrences.length; i++)
    {
      ObjectKey updatedKey = computeObjectKey(i);
      String isToDelete = aContext.getParameter(this.computeParameterNameForRecordFlaggedToDelete(i));
      // The delete flag is checked first, so a row that is both edited and flagged is deleted, not
      // saved.
      if (isToDelete != null && isToDelete.equals("true"))
      {
        cfOccurrencesToDelete.put(updatedKey, this.rowsCfOccurrences[i]);
      }
      else if (hasRecordModifications(aContext, tableColumns, computeObjectKey(i)))
      {
        objectKeysToSave.add(updatedKey);
      }
    }

    // With nothing to save or delete, the service closes without opening a transaction.
    if(objectKeysToSave.isEmpty() && cfOccurrencesToDelete.isEmpty())
    {
      return UserServiceNext.nextClose();
    }

    try
    {
      UserServiceTransaction transaction = aContext.createTransaction();

      // first delete records
      for (Map.Entry<ObjectKey,CfOccurrence> cfRecordToDelete : cfOccurrencesToDelete.entrySet())
      {
        AdaptationName recordToDelete = cfRecordToDelete.getValue().getAdaptationName();
        ObjectKey keyToDelete = cfRecordToDelete.getKey();
        // The check runs when the procedure executes. A record whose object was already deleted is
        // skipped instead of being deleted again.
        transaction.add((Procedure)  aProcedureContext -> {
          if (!aContext.isDataDeleted(keyToDelete))
          {
            aProcedureContext.doDelete(recordToDelete, false);
          }
        });
      }

      // second save records
      for (ObjectKey objectKeyToSave : objectKeysToSave)
      {
        // Each saved object is added with the WARNING outcome for the case where its record has
        // been deleted.
        transaction.add(objectKeyToSave,
            UserServiceTransaction.DeletedObjectOutcome.WARNING);
      }

      ProcedureResult result = transaction.execute(true);
      
      if (result.hasFailed())
      {
        // If any displayed record was deleted meanwhile, the page is reloaded and the user is told
        // to reload, rather than keeping entries for records that no longer exist.
        if (hasRecordDeleted(aContext))
        {
          this.isNewPage = true;
          aContext.addError(UiMessages.get_UITableEditor_GridEdit_HaveToBeReloadedError()
              .formatMessage(locale));
          return null;
        }
        
        OperationException exception = result.getException();
        
        // A creation that collides with an existing primary key adds a message naming the existing
        // record. Execution then continues to the generic not-saved error below.
        if(exception instanceof UowErrorCannotCreateSincePrimaryKeyUsed)
        {
          UowErrorCannotCreateSincePrimaryKeyUsed cannotCreateSincePrimaryKeyUsed = (UowErrorCannotCreateSincePrimaryKeyUsed) exception;
          CfOccurrence existingRecord = cannotCreateSincePrimaryKeyUsed.getExistingRecord();          
          String recordLabel = uiBuilder.getDisplayPolicy().getAdaptationLabelOrName(existingRecord.toOccurrence());
          aContext
                .addError(UiMessages.get_UITableEditor_GridEdit_Error_PrimaryKeyUsed(recordLabel).formatMessage(locale));
        }

        // On a permission failure, the rows are scanned until the first one that is now hidden.
        // Any hidden row forces a reload, because its values can no longer be shown.
        if (exception instanceof NodePermissionException)
        {

          boolean recordHidden = false;
          int j = 0;
          while (!recordHidden && j < this.rowsCfOccurrences.length)
          {
            AccessPermission permission =
                aContext.getPermission(computeObjectKey(j), Path.SELF);
            recordHidden = permission.isHidden();
            j++;
          }
          if (recordHidden)
          {
            this.isNewPage = true;
            aContext.addError(UiMessages.get_UITableEditor_GridEdit_HaveToBeReloadedError()
                .formatMessage(locale));
            return null;
          }
        }
        // keep the current page
        this.isNewPage = false;
        aContext.addError(UiMessages.get_UITableEditor_GridEdit_FormNotSavedError().formatMessage(locale));
        return null;
      }
      else
      {
        // A successful transaction closes the service.
        return UserServiceNext.nextClose();
      }
    }
    catch (UserServiceException e)
    {
      // The exception's message is shown, and the page is reloaded because the registered objects
      // may no longer match the stored data.
      aContext.addError(e.getLocalizedMessage());
      this.isNewPage = true;
      aContext.addError(UiMessages.get_UITableEditor_GridEdit_HaveToBeReloadedError()
          .formatMessage(locale));
      return null;
    }
  }


  private boolean hasRecordDeleted(UserServiceEventContext aContext)
  {
    // Only existing rows are checked, and the method returns at the first deleted one. New records
    // cannot have been deleted.
    for (int i = 0; i < this.rowsCfOccurrences.length; i++)
    {
      ObjectKey updatedKey = computeObjectKey(i);
      if (aContext.isDataDeleted(updatedKey))
      {
        return true;
      }
    }
    return false;
  }
  
  private boolean hasRecordModifications(
      UserServiceEventContext aContext,
      List<TNode> tableColumns,
      ObjectKey updatedKey)
  {
    // The cast holds because onSave only passes row_ keys, which are registered from existing
    // records.
    CfContentHolderForUpdate contentHolder =
        (CfContentHolderForUpdate) UserServiceContextBridge.getContentHolder(aContext, updatedKey);
    // Only the grid's columns are compared. The method returns true at the first column with node
    // modifications.
    for (TNode tableColumn : tableColumns)
    {
      if (contentHolder.hasNodeModifications(tableColumn))
      {
        return true;
      }
    }
    return false;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.userservice.UserService#
   * processEventOutcome
   * (com.valbenia.userservice.
   * UserServiceProcessEventOutcomeContext,
   * com.valbenia.userservice.UserServiceEventOutcome)
   */
  @Override
  public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<S> aContext,
      UserServiceEventOutcome anEventOutcome)
  {
    // nothing to do
    return anEventOutcome;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.userservice.UserServicePane#
   * isPaddingEnabled()
   */
  @Override
  public boolean isPaddingEnabled()
  {
    // The grid is drawn edge to edge, with no padding around the pane.
    return false;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.userservice.UserServicePane#
   * writePane
   * (com.valbenia.userservice.
   * UserServicePaneContext,
   * com.valbenia.userservice.UserServicePaneWriter)
   */
  @Override
  public void writePane(UserServicePaneContext aContext, UserServicePaneWriter aWriter)
  {
    // get some data
    UIBuilder builder = UIComponentWriterBridge.getBuilder(aWriter);
    ManagerContext managerContext =
        ManagerContext.getManagerContext(builder);
    TableManagerContext tableContext =
        managerContext.getTableManagerContext();
    if (tableContext == null)
    {
      // The pane cannot be built without a table context, since columns, permissions and the
      // tabular view all come from it.
      throw new EbxRuntimeException("'tableContext' must be defined.");
    }
    // Fixed columns come first. The position in this list is the column index used in gridCoords
    // and in the widgetPathsFor arrays on the client.
    final List<TNode> tableColumns =
        TableUtils.getAllChildrenFixedColumnsFirst(tableContext);
    String getWidgetAjaxURL = aWriter.getURLForAjaxRequest(this::getWidgetAjaxCallback);
    // When creation and duplication are both unavailable, the URL stays null and the virtual cell
    // stays empty. Both are still written to the client below.
    String createRecordAjaxURL = null;
    String virtualCellForCreate = "";
    
    boolean createPermissionOnTable = MenuButtonUtils.getButtonRowAddOrNullForTable(getTableManagerContext(aContext)) != null;
    boolean duplicatePermissionOnTable = aWriter.getSession().getPermissions()
        .getTableActionPermissionForService(ServiceKey.DUPLICATE, tableContext.getTable())
        .isEnabled();

    // get ajax url creating a grid edit record
    boolean isDisableCreateAndDuplicateInView =
        managerContext.getViewsConfigurationContext()
        .isDisableCreateAndDuplicateInGridEditing() || (managerContext.getTabularViewCustomizer() != null) && managerContext.getTabularViewCustomizer().isDisableCreateAndDuplicateInGridEditing();
    
    if ((createPermissionOnTable || duplicatePermissionOnTable) && !isDisableCreateAndDuplicateInView)
    {
      createRecordAjaxURL =
          aWriter.getURLForAjaxRequest(new UserServiceAjaxRequestExtended()
          {
            @Override
            public void setupObjectContext(UserServiceAjaxContext anAjaxContext, UserServiceObjectContextBuilder aBuilder)
            {
              // The client chooses the index used for the create_row_ key. A missing or
              // non-numeric value makes parseInt throw NumberFormatException.
              int newRecordIndex = Integer.parseInt(anAjaxContext.getParameter("newRecordIndex"));

              // The presence of recordIndexToDuplicate selects duplication. Its value indexes
              // rowsCfOccurrences of the current page.
              boolean isDuplicate = (anAjaxContext.getParameter("recordIndexToDuplicate") != null);
              if (isDuplicate)
              {
                // Permissions are checked again on the server, since the parameters come from the
                // client. A refused request only logs a warning and registers nothing.
                if (duplicatePermissionOnTable)
                {
                  int recordIndexToDuplicate = Integer.parseInt(anAjaxContext.getParameter("recordIndexToDuplicate"));
                  aBuilder.registerNewDuplicatedRecord(computeObjectKeyForCreate(newRecordIndex), GridEditorService.this.rowsCfOccurrences[recordIndexToDuplicate]);
                }
                else
                {
                  VM.log.frontEndWarn("A not allowed user was prevented to duplicate a record from the grid edit.", ((SessionImpl)anAjaxContext.getSession()).getUserSession());
                }
              }
              else
              {
                if (createPermissionOnTable)
                {
                  aBuilder.registerNewRecord(computeObjectKeyForCreate(newRecordIndex), tableContext.getTable());
                }
                else
                {
                  VM.log.frontEndWarn("A not allowed user was prevented to create a record from the grid edit.", ((SessionImpl)anAjaxContext.getSession()).getUserSession());
                }
                
              }
            };

            @Override
            public void processRequest(UserServiceAjaxContext anAjaxContext, UserServiceAjaxResponse anAjaxResponse)
            {
              // The same conditions are checked again, so nothing is rendered when
              // setupObjectContext registered no record for this request.
              boolean isDuplicate = (anAjaxContext.getParameter("recordIndexToDuplicate") != null);
              if (isDuplicate && !duplicatePermissionOnTable)
              {
                return;
              }
              if (!isDuplicate && !createPermissionOnTable)
              {
                return;
              }
              GridEditorService.this.createRecordAjaxCallback(tableColumns, anAjaxContext, anAjaxResponse);
            }
          });

      // HTML of the actions cell shown for new records, sent as a JavaScript string below.
      virtualCellForCreate = UIGridEditActionsVirtualColumn.getCreateCell(builder, tableContext.getTable());
    }

    // Grid edit mode is switched on for the rendering below and restored to its previous value at
    // the end of writePane.
    boolean builderGridEditModePreviousValue = builder.isGridEditMode();
    builder.setGridEditMode(true);

    AjaxTabularView tabularView = new AjaxTabularView(TABLE_NAME, tableContext);
    // The tabular view is added in edition mode before the widget container, so the client can
    // link the grid cells to the widgets written later.
    tabularView.setEditionMode(true);
    
    aWriter.addPane(tabularView);

    String widgetContainerId = TABLE_NAME + "_widgetContainer";
    String firstFocusRelaysId =
        TABLE_NAME + "_widgetContainerFirstFocusRelays";
    String lastFocusRelaysId =
        TABLE_NAME + "_widgetContainerLastFocusRelays";

    // put focus to widget container
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".widgetsFirstFocusRelaysId = \"")
        .addJS(firstFocusRelaysId).addJS("\";");
    // Stores the client's clipboard text on the service and echoes it back in the response, so
    // later redraws can restore it.
    String clipboardRefreshUrl = aWriter.getURLForAjaxRequest(( anAjaxContext,  anAjaxResponse) ->
        {
          this.clipboardSaved = anAjaxContext.getParameter(param_clipboardValue);
          anAjaxResponse.getWriter().add(this.clipboardSaved);
        });
    
    // The URL is escaped for a JavaScript double-quoted string literal.
    aWriter.addJS(getTableJs_copyModule()).addJS(".clipboardSynchronize.url=\"").addJS(StringEscapeUtils.escapeEcmaScript(clipboardRefreshUrl)).addJS("\";");
    aWriter.addJS(getTableJs_copyModule()).addJS(".clipboardSynchronize.clipboardParam='").addJS(param_clipboardValue).addJS("';");
    // Only text that parses as JSON is replayed. A null value or an unparseable value leaves the
    // client clipboard uninitialised.
    String clipboardJson = toClipboardJson(this.clipboardSaved);
    if(clipboardJson != null)
    {
      aWriter.addJS(getTableJs_copyModule()).addJS(".initClipboard(").addJS(clipboardJson).addJS(");");
    }

    // get the content holder registry
    CfContentHolderRegistry contentHolderRegistry =
        managerContext.getContentHolderRegistryOrNull();
    if (contentHolderRegistry == null)
    {
      // Conflict detection needs the registry: without it, no record can be marked as concurrency
      // conflicting.
      throw new EbxRuntimeException("'contentHolderRegistry' must not be defined.");
    }
    Collection<String> concurrencyConflictingContentHolders =
        contentHolderRegistry.getConcurrencyConflictingContentHolders();

    // lines update document : to store datas for the widgets displayed
    // directly on the first page
    APVResponseDocument apvResponseDocument =
        new APVResponseDocument();

    // write the invisible content
    aWriter.add("<input");
    aWriter.addSafeAttribute("type", "text");
    aWriter.addSafeAttribute("class", "ebx_focusCatcher");
    aWriter.addSafeAttribute("id", firstFocusRelaysId);
    aWriter.add("/>");

    aWriter.add("<input");
    aWriter.addSafeAttribute("type", "text");
    aWriter.addSafeAttribute("class", "ebx_focusCatcher");
    aWriter.addSafeAttribute("onfocus",
        "document.getElementById(\"" + lastFocusRelaysId
            + "\").focus();");
    aWriter.add("/>");
    
    aWriter.add("<div");
    aWriter.addSafeAttribute("id", widgetContainerId);
    aWriter.addSafeAttribute("class",
        "ebx_GridEditorWidgetContainer " + UICSSClasses.SMALL_FORM_BUTTONS);
    aWriter.add(">");
    // New records are written before existing rows. The line index restarts at 0 for each group,
    // and the isForCreate flag keeps the two groups apart.
    for (int lineIndex = 0; lineIndex < this.recordsForCreateNb;
        lineIndex++)
    {
      ValidationContext validationContext =
          (ValidationContext) aContext.getValueContext(computeObjectKeyForCreate(lineIndex));
      String cfNodeId =
          _PathServices.getCfNodeIdFor(validationContext.getCurrentPath());
      // A record is concurrency conflicting when the node id derived from its value context's
      // current path is in the registry's conflicting set.
      boolean isConcurrencyConflicting =
          concurrencyConflictingContentHolders.contains(cfNodeId);

      writeRecord(tableColumns, aContext, aWriter, apvResponseDocument,
          lineIndex, true, isConcurrencyConflicting);
    }
    for (int lineIndex = 0; lineIndex < this.rowsCfOccurrences.length;
        lineIndex++)
    {
      ValidationContext validationContext =
          (ValidationContext) aContext.getValueContext(computeObjectKey(lineIndex));
      String cfNodeId =
          _PathServices.getCfNodeIdFor(validationContext.getCurrentPath());
      boolean isConcurrencyConflicting =
          concurrencyConflictingContentHolders.contains(cfNodeId);

      writeRecord(tableColumns, aContext, aWriter, apvResponseDocument,
          lineIndex, false, isConcurrencyConflicting);
    }
    aWriter.add("</div>");

    aWriter.add("<input");
    aWriter.addSafeAttribute("type", "text");
    aWriter.addSafeAttribute("class", "ebx_focusCatcher");
    aWriter.addSafeAttribute("onfocus",
        "document.getElementById(\"" + firstFocusRelaysId
            + "\").focus();");
    aWriter.add("/>");

    aWriter.add("<input");
    aWriter.addSafeAttribute("type", "text");
    aWriter.addSafeAttribute("class", "ebx_focusCatcher");
    aWriter.addSafeAttribute("id", lastFocusRelaysId);
    aWriter.add("/>");

    // lines update document : to store datas for the widgets displayed
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".apvDocumentToUpdateWidgets = ")
        .addJS(apvResponseDocument.getJsonObject(builder).toString())
        .addJS(";");

    // Offsets tell the client where fixed and main columns start in the widget index. For example,
    // with 10 data columns, 2 fixed and 6 main, the fixed offset is 10-(2+6)=2 and the main offset
    // is 10-6=4. With no main columns, they are 0 and -1.
    int dataColumnsNumber = tableColumns.size();
    int fixedColumnsNumber =
        tabularView.getTableColumnDefSet().getFixedColumns().size();
    int mainColumnsNumber =
        tabularView.getTableColumnDefSet().getMainColumns().size();
    int fixedColumnsWidgetIndexOffset;
    int mainColumnsWidgetIndexOffset;
    if (mainColumnsNumber == 0)
    {
      fixedColumnsWidgetIndexOffset = 0;
      mainColumnsWidgetIndexOffset = -1;
    }
    else
    {
      fixedColumnsWidgetIndexOffset =
          dataColumnsNumber - (fixedColumnsNumber + mainColumnsNumber);
      mainColumnsWidgetIndexOffset =
          dataColumnsNumber - mainColumnsNumber;
    }
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".dataColumnsNumber = ").addJS(dataColumnsNumber + "").addJS(";");
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".fixedColumnsWidgetIndexOffset = ")
        .addJS(fixedColumnsWidgetIndexOffset + "").addJS(";");
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".mainColumnsWidgetIndexOffset = ")
        .addJS(mainColumnsWidgetIndexOffset + "").addJS(";");
    // table specifics
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".widgetContainerId = \"")
        .addJS(widgetContainerId).addJS("\";");
    // Registers the table's JavaScript object under the widget container id, so the client can
    // resolve the table from the container.
    aWriter.addJS("EBX_AjaxTable.widgetContainerTable[\"")
        .addJS(widgetContainerId).addJS("\"] = ")
        .addJS(getTableJs()).addJS(";");

    // Ajax urls for widgets and record creation
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".gridEditorGetWidgetAjaxURL = \"")
        .addJS(StringEscapeUtils.escapeEcmaScript(getWidgetAjaxURL)).addJS("\";");
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".creation.gridEditorCreateRecordAjaxURL = \"")
        .addJS(StringEscapeUtils.escapeEcmaScript(createRecordAjaxURL))
        .addJS("\";");
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".creation.virtualCellForCreate = \"")
        .addJS(StringEscapeUtils.escapeEcmaScript(virtualCellForCreate)).addJS("\";");

    // creating records, from the last ajax call
    JsonArrayBuilder creatingRecordIndiceToIgnore = Json.createArrayBuilder();

    // Ignore flags are echoed only for a page that has already been written once, so indices from
    // a previous page are never applied to new records.
    if (this.canReadDeleteRecordFlagsFromRequestParameter)
    {
      for (int i = 0; i < this.recordsForCreateNb; i++)
      {
        String isToDelete = aContext.getParameter(computeParameterNameForCreatingRecordToIgnore(i));
        if (isToDelete != null && isToDelete.equals("true"))
        {
          creatingRecordIndiceToIgnore.add(i);
        }
      }
    }
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".creatingRecordIndiceToIgnore = ")
        .addJS(creatingRecordIndiceToIgnore.build().toString()).addJS(";");

    // records flagged to delete, from the last ajax call
    JsonArrayBuilder recordIndiceFlaggedToDelete =
        Json.createArrayBuilder();

    // Delete flags for existing rows are echoed under the same rule.
    if (this.canReadDeleteRecordFlagsFromRequestParameter)
    {
      for (int i = 0; i < this.rowsCfOccurrences.length; i++)
      {
        String isToDelete = aContext.getParameter(computeParameterNameForRecordFlaggedToDelete(i));
        if (isToDelete != null && isToDelete.equals("true"))
        {
          recordIndiceFlaggedToDelete.add(i);
        }
      }
    }
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".recordIndiceFlaggedToDelete = ")
        .addJS(recordIndiceFlaggedToDelete.build().toString()).addJS(";");

    // mark the last ajax call as ok
    this.canReadDeleteRecordFlagsFromRequestParameter = true;

    // creating records, add to the param
    aWriter.addJS(getTableJs_contentModule())
        .addJS(".recordsForCreateNbToInit = ").addJS((this.recordsForCreateNb + ""))
        .addJS(";");
    
    aWriter.addJS("EBX_Utils.disableInternalPopupMessage = \"")
        .addJS(StringEscapeUtils.escapeEcmaScript(UiMessages.get_UITableEditor_GridEdit_DisableInternalPopupMessage()
            .formatMessage(aWriter.getLocale()))).addJS("\";");
    
    // add html translations into EBX_messages for datatables
    AjaxTabularView.addTableMessage(UiMessages.get_Table_ReadOnlyCell(), builder);
    AjaxTabularView.addTableMessage(UiMessages.get_Table_NotAvailableCell(), builder);

    // Restores the builder's grid edit mode to the value saved before rendering.
    builder.setGridEditMode(builderGridEditModePreviousValue);
  }

  private static String toClipboardJson(String aClipboardValue)
  {
    // A null clipboard yields null, so writePane skips initClipboard.
    if (aClipboardValue == null)
    {
      return null;
    }
    try
    {
      // The text is parsed with JsonParser and re-serialized with Gson, so only text that parses
      // as JSON reaches the script, in Gson's serialized form. For example, the text ["a"] comes
      // back as ["a"]. A JsonParseException yields null instead.
      return new Gson().toJson(new JsonParser().parse(aClipboardValue));
    }
    catch (JsonParseException e)
    {
      return null;
    }
  }

  private String getTableJs()
  {
    // Root JavaScript expression for this table, AjaxTableRegister['ebx_workspaceTable']. The
    // module getters below append a property name to it.
    return "EBX_AjaxTable.AjaxTableRegister['" + TABLE_NAME + "']";
  }

  private String getTableJs_gridEditModule()
  {
    return getTableJs() + ".gridEditModule";
  }
  
  private String getTableJs_copyModule()
  {
    return getTableJs() + ".copyModule";
  }

  private String getTableJs_contentModule()
  {
    return getTableJs() + ".content";
  }

  private String writeRecord(
      List<TNode> tNodeList,
      UserServiceObjectContext anObjectContext,
      UserServicePaneWriter aWriter,
      APVResponseDocument apvResponseDocument,
      int lineIndex,
      boolean isForCreate,
      boolean isConcurrencyConflicting)
  {
    // Path of the first read-write column of a new record, which the client uses as the focus
    // target. It stays null for existing rows and for new records with no writable column.
    String ret = null;
    
    UIBuilder builder = UIComponentWriterBridge.getBuilder(aWriter);
    TableManagerContext tableManagerContext =
        getTableManagerContext(builder);
    
    // Selects the client array widgetPathsForCreation or widgetPathsForEdition, so new and
    // existing rows can share line indices.
    String mapNamePart = isForCreate?"Creation":"Edition";
    ObjectKey objectKey = isForCreate ? computeObjectKeyForCreate(lineIndex) : computeObjectKey(lineIndex);
    // Must come first: every getPrefixedPath call below prefixes paths with this record's object
    // key.
    aWriter.setCurrentObject(objectKey);
    // init
    aWriter.addJS(getTableJs_gridEditModule())
        .addJS(".widgetPathsFor").addJS(mapNamePart).addJS("[").addJS((lineIndex + "")).addJS("] = [];");

    // if not for create
    if (!isForCreate)
    {
      // store the row update id
      aWriter.addJS(getTableJs_gridEditModule())
          .addJS(".updateRecordIds[").addJS((lineIndex + "")).addJS("] = \"")
          .addJS(StringEscapeUtils.escapeEcmaScript(aWriter.getPrefixedPath(Path.SELF).format()))
          .addJS("\";");
      }
    // get the id base
    String recordDeleteId =
        UIComponentWriterImpl.getParameterNameForResolvedPath(aWriter.getPrefixedPath(Path.SELF)).getName();
    if (isForCreate)
    {
      // store the id base
      aWriter.addJS(getTableJs_gridEditModule())
          .addJS(".createRecordParameterPrefix[").addJS((lineIndex + "")).addJS("] = \"")
          .addJS(StringEscapeUtils.escapeEcmaScript(recordDeleteId)).addJS("\";");

    }
    else
    {
      // store the id base
      aWriter.addJS(getTableJs_gridEditModule())
          .addJS(".updateRecordParameterPrefix[").addJS((lineIndex + "")).addJS("] = \"")
          .addJS(StringEscapeUtils.escapeEcmaScript(recordDeleteId)).addJS("\";");
    }

    // get the ValidationContext
    int columnIndex = 0;
    ValidationContext valueContext =
        (ValidationContext) anObjectContext.getValueContext(objectKey);

    for (TNode tNode : tNodeList)
    {
      Path path = Path.SELF.add(tNode.getPathInAdaptation());
      Path prefixedPath = aWriter.getPrefixedPath(path);
      boolean isPresentAtPageInit = false;
      boolean isReadWrite = anObjectContext.getPermission(objectKey, path).isReadWrite();

      // not on table for scoping
      if (tNode.isComplex() || tNode.isList())
      {
        isReadWrite = false;
      }

      // default component
      ValueWrapper valueWrapper =
          valueContext.getValueWrapper(path);

      // check for validation messages
      UserMessage message =
          valueWrapper.computeValidationMessage();

      // deal with concurrent update
      CfNodeHolder rootCfNodeHolder = valueWrapper.getRootCfNodeHolder();
      if(rootCfNodeHolder == null)
      {
        throw new EbxRuntimeException("rootCfNodeHolder must be defined.");
      }
      // A widget is pre-rendered when its node has unsaved modifications, had a validation item in
      // the last validate, or belongs to a record in concurrency conflict.
      boolean hasNodeModifications = rootCfNodeHolder.getContentHolder().hasNodeModifications(tNode)
          || this.pathsInErrorFromLastSubmit.contains(valueWrapper.getPath().format())
          || isConcurrencyConflicting;

      boolean widgetMustBeLoaded =
          // show concurrent values
          hasNodeModifications;

          // Widgets of new records are always pre-rendered.
          if (isForCreate)
          {
            // the first read-write widget of the record gets the focus
            if (isReadWrite && ret == null)
            {
              ret = prefixedPath.format();
            }
            // always display widgets for created records
            widgetMustBeLoaded = true;
          }

          // A cell gets an update spec when it has a validation message or a pre-rendered widget.
          // Other cells load their widgets on demand through getWidgetAjaxCallback.
          if (message != null || widgetMustBeLoaded)
          {
            APVResponseUpdateSpec responseUpdateSpec =
                new APVResponseUpdateSpec(prefixedPath);
            if (widgetMustBeLoaded)
            {
              responseUpdateSpec.setIsNewValueSet(hasNodeModifications);
              // a widget
              writeWidget(aWriter, (lineIndex % 2 == 0), path, prefixedPath, isReadWrite);
              isPresentAtPageInit = true;
              // add a new component writing the value as read only
              if (isForCreate)
              {
                // For new records, the prevalidating component of this path from the originating
                // page is used to add a read-only rendering of the value to the spec.
                UIComponentChangingValue component =
                    (UIComponentChangingValue) builder
                    .getIncomingEvent()
                    .getOriginPage()
                    .getPrevalidatingComponent(
                        UIComponentWriterImpl
                        .getParameterNameForResolvedPath(prefixedPath));
                AjaxForPrevalidatedComponents
                .addReadOnly(component, valueWrapper,
                    responseUpdateSpec, builder, tableManagerContext);
              }
            }
            // A concurrency conflict replaces the validation message with the concurrent-update
            // message and marks the value as new.
            if (isConcurrencyConflicting)
            {
              responseUpdateSpec.setIsNewValueSet(true);
              responseUpdateSpec
              .addMessage(
                  UiMessages.get_Table_SeverityIcon_ConcurrentUpdate());
            }
            else if (message != null)
            {
              responseUpdateSpec.addMessage((message));
              // get the component from possibly the last page
              UIComponentChangingValue
              componentFromLastPage = (UIComponentChangingValue)
              builder.getIncomingEvent().getOriginPage()
              .getPrevalidatingComponent(
                  UIComponentWriterImpl.getParameterNameForResolvedPath(prefixedPath));
              // When the previous page had a component for this path, the value the user entered
              // there is shown read-only next to the message.
              if (componentFromLastPage != null)
              {
                String erroneousValue = AjaxForPrevalidatedComponents
                    .buildErroneousValue(builder, componentFromLastPage);
                responseUpdateSpec.setReadOnlyHTML(erroneousValue);
              }
            }
            apvResponseDocument.addUpdate(responseUpdateSpec);
          }

          // store the widget configuration
          final JsonObjectBuilder  widgetConfig = Json.createObjectBuilder();

          final String prefixedPathFormatted = prefixedPath.format();
          widgetConfig.add("wrapperId", getWidgetWrapperId(prefixedPath));
          widgetConfig.add("columnKey", TableColumnDefForTNode.getTNodeFieldId(TABLE_NAME, tNode));
          widgetConfig.add("prefixedPath", prefixedPathFormatted);

          if(isReadWrite)
          {
            widgetConfig.add("isReadWrite", true);
          }
          JsonObjectBuilder gridCoords= Json.createObjectBuilder();
          gridCoords.add("lineIndex", lineIndex)
          .add("colIndex", columnIndex);
          widgetConfig.add("gridCoords", gridCoords);
          
          if(isPresentAtPageInit)
          {
            widgetConfig.add("isPresentAtPageInit", true);
          }
          else if (isCopyPasteSupportedOn(tNode, aWriter, valueContext))
          {
            Object value = valueContext.getValue(path);
            if(value != null)
            {
              String occDisplayed = value.toString();
              if(value instanceof OResource)
              {
                occDisplayed = builder.getDisplayPolicy().displayOccurrence(tNode, value, false, valueContext);
              }
              widgetConfig.add("initialValue", occDisplayed);
            }
            else 
            {
              widgetConfig.addNull("initialValue");
            }
          }
          
          // Cells whose node fails the copy check are flagged, so the copy module skips them.
          if(!isCopyPasteSupportedOn(tNode, aWriter, valueContext))
          {
            widgetConfig.add("isCopyDisabled", true);
          }
          
          if(isForCreate)
          {
            widgetConfig.add("isForCreate", true);
          }

          aWriter.addJS(getTableJs_gridEditModule())
          .addJS(".widgetPathsFor").addJS(mapNamePart).addJS("[").addJS(lineIndex + "").addJS("][")
          .addJS(columnIndex + "").addJS("] = \"")
          .addJS(StringEscapeUtils.escapeEcmaScript(prefixedPathFormatted)).addJS("\";");
          
          aWriter.addJS(getTableJs_gridEditModule())
            .addJS(".widgetsByPath[\"")
            .addJS(StringEscapeUtils.escapeEcmaScript(prefixedPathFormatted)).addJS("\"] = ")
            .addJS(widgetConfig.build().toString())
            .addJS(";");

          columnIndex++;
    }
    return ret;
  }

  private boolean isCopyPasteSupportedOn(TNode tNode, UserServicePaneWriter aWriter, ValidationContext valueContext)
  {
    // Copy and paste require a terminal value outside any multi-occurrenced ancestor, with no UI
    // bean on the type and no custom widget.
    boolean copySupported = (tNode.isTerminalValue() && !tNode.isAncestorOrSelfMultiOccurrenced());
    copySupported = copySupported && tNode.getType().getUIBeanSpec() == null && !nodeHasCustomWidget(tNode, aWriter);
    return copySupported;
  }

  private boolean nodeHasCustomWidget(TNode tNode, UserServicePaneWriter aWriter)
  {
    // Without a widget spec the node cannot have a custom widget. Otherwise, the component
    // resolved for the node's best matching widget is inspected.
    JavaBeanSpecification widgetSpec = tNode.getDefaultViewProperties().getWidgetSpec();
    if(widgetSpec == null)
    {
      return false;
    }
    Path prefixedPath = aWriter.getPrefixedPath(Path.SELF.add(tNode.getPathInAdaptation()));
    MdwBestMatchingWidget nodeWidget = MdwBestMatchingWidget.newInstance(prefixedPath);
    UIComponent nodeUiComponent = UIAbstractFormPaneWriterBridge.getResolvedComponentOrNull((UIAbstractFormPaneWriter) aWriter, nodeWidget);
    // An activable component wraps the actual widget, so its sub-component is the one checked for
    // a custom widget type.
    if(nodeUiComponent instanceof UIActivableComponent)
    {
      nodeUiComponent = ((UIActivableComponent)nodeUiComponent).getSubComponent();
    }
    return nodeUiComponent instanceof UICustomWidgetComponent;
  }

  /**
   * Writes a widget.
   *
   * @param aWriter
   *          The UserServicePaneWriter.
   * @param isOddLine
   *          true if odd line.
   * @param path
   *          The relative path from adaptation root.
   * @param prefixedPath
   *          The prefixed path.
   * @param isReadWrite
   *          true if the widget is editable.
   */
  private void writeWidget(UserServicePaneWriter aWriter,
      boolean isOddLine, Path path, Path prefixedPath, boolean isReadWrite)
  {
    // Same id as the wrapperId in writeRecord's widget configuration, which lets the client find
    // this div.
    String widgetWrapperId = getWidgetWrapperId(prefixedPath);

    // parent node
    aWriter.add("<div");
    aWriter.addSafeAttribute("id", widgetWrapperId);
    aWriter.addSafeAttribute("class", isOddLine ? "ebx_tvOdd" : "ebx_tvEven");
    aWriter.add(">");

    // don't remove this !
    aWriter.add("<input");
    aWriter.addSafeAttribute("type", "text");
    aWriter.addSafeAttribute("class", "ebx_focusCatcher");
    aWriter.addSafeAttribute("onfocus", getTableJs_gridEditModule()
        + ".editWidgetFocusBefore();");
    aWriter.add("/>");

    // write the widget
    UIWidget bestMatchingWidget = aWriter.newBestMatching(path);
    // disable if not editable
    if (!isReadWrite)
    {
      // A non-editable cell still gets a widget, shown with the editor disabled.
      bestMatchingWidget.setEditorDisabled(true);
    }

    // add the widget
    aWriter.addWidget(bestMatchingWidget);
    // add the widget js if editable
    if (isReadWrite)
    {
      // The value-synchronisation script is added only for editable widgets.
      aWriter.addJS(
          JavaScriptFormNodesRegistery
          .buildIsAjaxValueSynchForNode(
              prefixedPath,
              true));
    }

    // don't remove this !
    aWriter.add("<input");
    aWriter.addSafeAttribute("type", "text");
    aWriter.addSafeAttribute("class", "ebx_focusCatcher");
    aWriter.addSafeAttribute("onfocus", getTableJs_gridEditModule()
        + ".editWidgetFocusAfter();");
    aWriter.add("/>");

    // A non-breaking space aligns the cell's baseline with its neighbours.
    aWriter.add("<span class=\"ebx_BaselineAligner\">&nbsp;</span>");

    // end parent node
    aWriter.add("</div>");
  }

  /**
   * Return the id base to set for a widget.
   *
   * @param prefixedPath
   *          The prefixedPath.
   *
   * @return the id
   */
  private String getWidgetWrapperId(Path prefixedPath)
  {
    // For example, TABLE_NAME followed by the parameter name of the prefixed path. It is unique
    // per record and node because the path carries the record's key.
    return TABLE_NAME
        + ParameterName.forPath(prefixedPath).getName();
  }

  /**
   * Return the TableManagerContext from the given
   * request.
   *
   * @param aRequest
   *          the request.
   *
   * @return the TableManagerContext.
   */
  private TableManagerContext getTableManagerContext(UserServiceRequest aRequest)
  {
    // Relies on the request being an internal implementation that exposes its UI builder.
    UIBuilder builder =
        ((UserServiceRequestInternal) aRequest).getUIBuilder();
    return getTableManagerContext(builder);
  }
  
  private TableManagerContext getTableManagerContext(UIBuilder builder)
  {
    ManagerContext managerContext = (ManagerContext) builder.getManagerContext();
    return managerContext.getTableManagerContext();
  }

  /**
   * Return the title.
   *
   * @param aContext
   *          The context.
   *
   * @return the title.
   */
  private UIFormLabelSpec buildTitle(UserServiceSetupDisplayContext<S> aContext)
  {
    UIBuilder builder =
        ((UserServiceRequestInternal) aContext).getUIBuilder();
    ManagerContext managerContext =
        (ManagerContext) builder.getManagerContext();
    TableManagerContext tableManagerContext =
        managerContext.getTableManagerContext();
    if(tableManagerContext == null)
    {
      // The title needs the table context for its views context.
      throw new EbxRuntimeException("'tableManagerContext' be defined.");
    }
    ViewsContext viewsContext =
        tableManagerContext.getViewsContext();
    DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
    String viewLabelOrDefault;
    UIFormLabelSpec.DocumentationPane viewDocumentationPane;
    // With a tabular view applied, the title is the view label, with a documentation pane only
    // when the view has a non-empty description. Otherwise, the title is the selected node's
    // label, with a documentation pane for that node's path.
    if (viewsContext.isTabularViewApplied())
    {
      final TabularViewOnSingleTableDefinition tabularViewDefinition =
          viewsContext.getTabularViewDefinition();
      Adaptation currentInstance =
          managerContext.getHesSessionSelection()
          .getSelectedDataSet();
      // set the label
      viewLabelOrDefault =
          displayPolicy.getViewLabelOrDefault(currentInstance,
              tabularViewDefinition,
              ValueToHTMLEscaping.INNER_HTML,
              managerContext.getSession());
      String viewDescription =
          displayPolicy.getViewDescription(currentInstance,
              tabularViewDefinition,
              ValueToHTMLEscaping.INNER_HTML);
      // eventually the description
      if (StringUtils.isNotEmpty(viewDescription))
      {
        viewDocumentationPane =
            new UIFormLabelSpec.DocumentationPane(viewLabelOrDefault);
        viewDocumentationPane.setDescription(viewDescription);
      }
      // else simple label
      else
      {
        viewDocumentationPane = null;
      }
    }
    // set the node, default view
    else
    {
      CfNodeHolder selectedNode =
          managerContext.getSelectedOrStartingRootNode();
      viewDocumentationPane = new UIFormLabelSpec.DocumentationPane(
          selectedNode.getAbsolutePathToActualValue(), true);
      viewLabelOrDefault = displayPolicy.getSchemaNodeLabelOrName(
          selectedNode.getSchemaNode());
    }
    return new UIFormLabelSpec(viewDocumentationPane, viewLabelOrDefault);
  }

  /**
   * The callback for getting a widget content.
   *
   * @param anAjaxContext
   *          The UserServiceAjaxContext.
   * @param anAjaxResponse
   *          The UserServiceAjaxResponse.
   */
  private void getWidgetAjaxCallback(
      UserServiceAjaxContext anAjaxContext,
      UserServiceAjaxResponse anAjaxResponse)
  {
    UserServicePaneWriter aWriter =
        UserServiceContextBridge.getWriter(anAjaxResponse);

    UIBuilder builder =
        UIComponentWriterBridge.getBuilder(aWriter);
    // Grid edit mode is restored in the finally block, even if parsing or rendering throws.
    boolean oldGridEditMode = builder.isGridEditMode();
    try
    {
      builder.setGridEditMode(true);

      // The parameter is a JSON array of pairs, each holding a prefixed path string and a boolean
      // isOddLine. A parameter that is not a JSON array makes the cast fail.
      String widgetPathsLoaded = anAjaxContext.getParameter("prefixedPaths");
      JsonArray widgetsLoaded = (JsonArray) new JsonParser().parse(widgetPathsLoaded);
      String lastPrefixedPath = "";


      for(int i = 0; i < widgetsLoaded.size(); i++)
      {
        JsonArray jsonCell = widgetsLoaded.get(i).getAsJsonArray();
        String prefixedPathAJAXParam =  jsonCell.get(0).getAsString();
        lastPrefixedPath = prefixedPathAJAXParam;

        boolean isOddLineAJAXParam = jsonCell.get(1).getAsBoolean();
        // get the corresponding path
        Path prefixedPath = Path.parse(prefixedPathAJAXParam);
        // The prefixed path is mapped back to its object key and to a path inside the object,
        // which selects the record, node and permission.
        Path path = _PathServices.getObjectPath(prefixedPath);
        ObjectKey objectKey = UserServiceContextBridge.getObjectKey(anAjaxContext, prefixedPath);
        CfContentHolder contentHolder = UserServiceContextBridge.getContentHolder(anAjaxContext, objectKey);
        TNode tNode = (TNode) contentHolder.getNode(path);
        AccessPermission permission = anAjaxContext.getPermission(objectKey, path);

        final boolean isHidden = permission.isHidden();
        // hidden widgets are flagged as no more available
        if (isHidden)
        {
          aWriter.addJS(getTableJs() + ".gridEditModule."
              + "widgetsByPath['" + StringEscapeUtils.escapeEcmaScript(prefixedPath.format())
              + "'].isNoMoreAvailable = true;");
        }
        else
        {
          boolean isReadWrite =
              permission.isReadWrite();
          // if scoping
          if (tNode.isComplex() || tNode.isList())
          {
            isReadWrite = false;
          }
          // Sets the current object before writing, so the widget's paths are prefixed with this
          // record's key.
          aWriter.setCurrentObject(objectKey);
          writeWidget(aWriter, isOddLineAJAXParam, path, prefixedPath, isReadWrite);
        }
      }

      // The client is notified with the last path of the batch, or an empty string when the array
      // was empty.
      aWriter.addJS(getTableJs()).addJS(".notifyWidgetIsLoaded(\"")
      .addJS( StringEscapeUtils.escapeEcmaScript(lastPrefixedPath)).addJS("\");");
    }
    finally
    {
      builder.setGridEditMode(oldGridEditMode);
    }
  }

  /**
   * The callback for building a created record.
   * 
   * @param anAjaxContext
   *          The UserServiceAjaxContext.
   * @param anAjaxResponse
   *          The UserServiceAjaxResponse.
   */
  private void createRecordAjaxCallback(
      List<TNode> tNodeList,
      UserServiceAjaxContext anAjaxContext,
      UserServiceAjaxResponse anAjaxResponse)
  {
    // parameters, get the number for which we create a record
    int newRecordIndex =
        Integer.parseInt(anAjaxContext.getParameter("newRecordIndex"));

    // writer and write the record
    UserServicePaneWriter aWriter =
        UserServiceContextBridge.getWriter(anAjaxResponse);

    UIBuilder builder =
        UIComponentWriterBridge.getBuilder(aWriter);
    boolean builderGridEditModePreviousValue =
        builder.isGridEditMode();
    builder.setGridEditMode(true);

    // get the content holder registry
    CfContentHolderRegistry contentHolderRegistry =
        ManagerContext.getManagerContext(builder)
    .getContentHolderRegistryOrNull();
    if (contentHolderRegistry == null)
    {
      // The registry is needed to tell whether the new record is in concurrency conflict.
      throw new EbxRuntimeException("'contentHolderRegistry' must be defined.");
    }
    Collection<String> concurrencyConflictingContentHolders =
        contentHolderRegistry.getConcurrencyConflictingContentHolders();
    ValidationContext validationContext =
        (ValidationContext) anAjaxContext.getValueContext(computeObjectKeyForCreate(newRecordIndex));
    String cfNodeId =
        _PathServices.getCfNodeIdFor(validationContext.getCurrentPath());
    boolean isConcurrencyConflicting =
        concurrencyConflictingContentHolders.contains(cfNodeId);

    // lines update document : to store datas for the widgets displayed
    // directly on the first page
    APVResponseDocument apvResponseDocument =
        new APVResponseDocument();

    // write the record
    String firstReadWriteWidgetPath =
        writeRecord(tNodeList, anAjaxContext, aWriter, apvResponseDocument,
            newRecordIndex, true, isConcurrencyConflicting);

    // increment the counter
    this.recordsForCreateNb++;

    // notify the creation
    aWriter
    .addJS(getTableJs())
    .addJS(".notifyCreatedRecordIsFullyLoaded(")
    .addJS((newRecordIndex + "")).addJS(",")
    .addJS(apvResponseDocument.getJsonObject(builder).toString()).addJS(",")
    .addJS(firstReadWriteWidgetPath == null ? "null"
        : "\""
            + StringEscapeUtils.escapeEcmaScript(firstReadWriteWidgetPath)
        + "\"")
    .addJS(");");
    // Restores the builder's grid edit mode. This is not in a finally block, so an exception above
    // leaves grid edit mode on.
    builder.setGridEditMode(builderGridEditModePreviousValue);
  }

}
