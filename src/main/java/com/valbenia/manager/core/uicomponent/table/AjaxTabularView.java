/*
 * Renders a paged table whose rows are loaded over Ajax, and answers the Ajax requests that page,
 * sort, search, select and resize it. The render entry points, doResponse and writePane, write
 * only the skeleton: the header cells, empty scroller divs and message placeholders. They also add
 * JavaScript that defines request URLs, parameter names, localized messages and button HTML, then
 * registers the table on the client side. Later requests go to fetch or search, which return the
 * current cursor page as JSON. Row selection, unselection and column width changes are also
 * handled here. All state lives in the shared TableManagerContext: cursor, sort criteria, records
 * selection and table settings. The setters must run before rendering or fetching, because edition
 * mode and the widget change which columns and toolbars are produced.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestBridge;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.RequestSortCriteriaBridge;
import com.onwbp.adaptation.RequestSortCriterion;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.adaptation.validation.ValidationHelper;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.URLUtils;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaToolbarHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.schema.view.DefaultToolBarsProperties;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.base.validation.VlnValueState;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueAccessExceptionHelper;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.ajax.table.AjaxTableUtils;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableColumnDef;
import com.valbenia.manager.core.context.TableColumnDefForTNode;
import com.valbenia.manager.core.context.TableColumnDefSet;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.TableUtils;
import com.valbenia.manager.core.context.UIGridEditActionsVirtualColumn;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.UIQSASearchFilter;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.uicomponent.main.UIPaginationInfo;
import com.valbenia.manager.core.uicomponent.toolbar.CtbToolbarVirtualColumn;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationSpec;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UITableCellStyleHandler;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UIVirtualColumn;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.service.definition.builtin.UslInherit;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;
import com.valbenia.ui.service.definition.builtin.UslOverwrite;
import com.valbenia.ui.toolbar.Toolbar;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.ToolbarBridge;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

/**
 * 
 * Ajax Tabular View
 * 
 * 
 */
public final class AjaxTabularView extends UIPageComponent implements UserServicePane
{

    /**
     * Number of bits packed into each int of the sort-direction array built by addSortCriteria.
     * Column index 40, for example, sets bit 40 % 31 = 9 of int 40 / 31 = 1. Thirty-one keeps the
     * highest bit used at 2^30, which still fits a positive int.
     */
    private static final int MAX_INT_POWER_FOR_BITWISE_OPERATION = 31;

    /**
     * Used as the prefix of every DOM id written here, as the first argument of the client
     * registration call, and as the table name parameter of the record-open URL.
     */
    private final String tableName;
    /**
     * Source of the cursor, sort criteria, records selection, views context and table settings
     * that every rendering and Ajax method reads or changes.
     */
    private final TableManagerContext tableContext;
    /**
     * Column nodes with fixed columns first, built once by the constructor; addRow writes one cell
     * per entry in this exact order for every row.
     */
    private final List<TNode> tNodeList;
    /**
     * Replaced on every doResponseInternal call and null before the first one; fetch, search and
     * initAllColumnWidths build their own local sets and leave this field as it is.
     */
    private TableColumnDefSet tableColumnDefSet;
    /**
     * A value of -1 means no explicit size; the container gets an inline size style only when
     * height and width are both positive.
     */
    private int height;
    private int width;
    /**
     * When true, selection, advanced sort, workspace wrapping, service toolbars and cell styles
     * are turned off, and rows without a registered content holder are skipped.
     */
    private boolean isEditionMode;
    /**
     * Consulted only by getTableRowToolbar: an MdwTable that hides its row toolbar suppresses it,
     * and otherwise the widget may supply its own toolbar.
     */
    private MdwWidget widget;
    /**
     * Unboxed with intValue when a sub-table is rendered, so setWidget must have given it a
     * non-null value before a sub-table context is rendered.
     */
    private Integer ajaxComponentIndex;

    /**
     * Starts with no size and edition mode off; the table name and context stay fixed for the life
     * of the instance.
     */
    public AjaxTabularView(String tableName, TableManagerContext context)
    {
        this.tableName = tableName;
        this.tableContext = context;
        // The -1 sentinel stays in place until setSize is called with positive values.
        this.height = -1;
        this.width = -1;
        this.isEditionMode = false;
        // Get ordered tNodes once for all to prevent costly computation for rows rendering
        this.tNodeList = TableUtils.getAllChildrenFixedColumnsFirst(this.tableContext);
    }

    /**
     * Sets the size of the widget
     * 
     * @param height
     * @param width
     */
    public final void setSize(final int height, final int width)
    {
        // Both values must be positive for the container style to be written; a call such as
        // setSize(300, 0) leaves the table without an inline size.
        this.height = height;
        this.width = width;
    }

    /**
     * Sets edition mode.
     * 
     * @param isEditionMode boolean
     */
    public void setEditionMode(final boolean isEditionMode)
    {
        // Must be set before doResponse or fetch. It changes the header flags, the virtual columns
        // of each row and whether cell styles are sent.
        this.isEditionMode = isEditionMode;
    }

    /**
     * Sets the widget
     * 
     * @param widget MdwWidget
     * @param ajaxComponentIndex Integer
     */
    public void setWidget(final MdwWidget widget, final Integer ajaxComponentIndex)
    {
        // The index is used only for sub-table rendering, where it goes into the
        // SncSpecificParameter passed to the client registration call.
        this.widget = widget;
        this.ajaxComponentIndex = ajaxComponentIndex;
    }

    /**
     * @return String - the table name
     */
    public final String getTableName()
    {
        return this.tableName;
    }

    /**
     * Returns the context shared by all request handlers of this view; the view never replaces it.
     */
    public final TableManagerContext getContext()
    {
        return tableContext;
    }

    /**
     * @return TableColumnDefSet
     */
    public TableColumnDefSet getTableColumnDefSet()
    {
        // Gives the column set built by the most recent render, so it is null until doResponse or
        // writePane has run once.
        return this.tableColumnDefSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void doResponse(final ManagerContext managerContext, final UIBuilder builder)
    {
        // Both rendering entry points end in the same private method, so a page component and a
        // user service pane produce identical markup.
        doResponseInternal(managerContext, builder);
    }

    /**
     * Concrete implementation of UserServicePane interface.
     * 
     * @see com.valbenia.userservice.UserServicePane#writePane(com.valbenia.userservice.UserServicePaneContext,
     *      com.valbenia.userservice.UserServicePaneWriter)
     */
    @Override
    public void writePane(final UserServicePaneContext aPaneContext, final UserServicePaneWriter aWriter)
    {
        // The writer wraps a UIBuilder, and the manager context is taken from that builder, so
        // nothing else needs to be passed in.
        final UIBuilder builder = UIComponentWriterBridge.getBuilder(aWriter);
        final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
        doResponseInternal(managerContext, builder);
    }

    /**
     * Writes the static table markup and the JavaScript that builds the client table, in three
     * steps. First it writes the JS constants, then the container with header tables, scrollers
     * and messages, then the registration call with column definitions and a JSON config. Rows are
     * never written here; they arrive later through fetch or search.
     */
    private void doResponseInternal(final ManagerContext managerContext, final UIBuilder builder)
    {
        final ManagerDisplayContext displayContext = managerContext.getDisplayContext();

        // Selection, advanced sort and workspace mode are all disabled in edition mode; advanced
        // sort and workspace mode are also disabled for sub-tables.
        final boolean isRecordSelectionEnabled = displayContext.isDisplayingRecordSelection() && !this.isEditionMode;
        final boolean isDisplayingAdvancedSort = displayContext.isDisplayingAdvancedSort() && !tableContext.isSubTableContext() && !this.isEditionMode;
        // Decides whether a container div wraps the empty-columns message and whether registration
        // is deferred as a loader task.
        final boolean isWorkspaceTable = !tableContext.isSubTableContext() && !this.isEditionMode; // Workspace View table are not Sub Table

        // The density sets the pixel widths of the status and inheritance columns through
        // TabularViewUtils.
        final DisplayDensity density = managerContext.getSessionSettings().getDensity();

        // A fresh set is initialized on each render with the current row toolbar, so column
        // changes since the previous render are picked up.
        this.tableColumnDefSet = new TableColumnDefSet();
        this.tableColumnDefSet.init(this.tableName, getTableRowToolbar(builder), isEditionMode, tableContext, builder);
        final TableColumnDef[] displayOrder = this.tableColumnDefSet.getDisplayOrder();

        // With no displayable columns only a message is written. No JS constants and no
        // registration call are added, so no client table exists for this view.
        if (displayOrder.length == 0)
        {
            // Only workspace tables get the named container div around the message; sub-tables and
            // edition mode write the bare message div.
            if (isWorkspaceTable)
            {
                // Create the table's container div
                builder.add("<div");
                builder.addSafeAttribute("id", getTableName() + "_container");
                builder.addSafeAttribute("class", UICSSCatalog.FORM.WORKSPACE_FORM_BODY_WITH_PADDING);
                builder.add(">");
            }

            builder.add("<div");
            builder.addSafeAttribute("class", UICSSClasses.TEXT.VALUE_ND);
            builder.add(">");
            builder.add(UiMessages.get_Table_NoDisplayableColumns());
            builder.add("</div>");
            if (isWorkspaceTable)
            {
                // close the table's container div
                builder.add("</div>");
            }
            return;
        }

        // The constants are appended to the JS buffer before the registration call that is added
        // near the end of this method.
        addJSConstants(builder);

        final boolean enableInheritanceFeature = this.tableContext.isInheritanceActivatedForTable();

        // Create the table's container div
        builder.add("<div");
        builder.addSafeAttribute("id", getTableName() + "_container");
        // This class list is written as the container's class attribute and also sent in the
        // config JSON as containerCSSClasses.
        String containerCSSClasses = "ebx_tvContainer";
        if (this.isEditionMode)
        {
            // Edition mode adds the grid editor class and skips the monochromatic check; row theme
            // classes are still added below.
            containerCSSClasses = containerCSSClasses + " ebx_GridEditor";
        }
	    else
	    {
	        // Determine if the table is to be monochromatic		
	           if (this.tableContext.getRootTNode().getSchema().getExtensions().isTableViewMonochromatic()) {
	            // The monochromatic flag comes from the extensions of the schema that owns the
	            // root node.
	            containerCSSClasses = containerCSSClasses + " ebx_MonochromaticTable";
	        }
	    }

	    // Odd row and odd selected row themes are always added. For example, a light odd-row
	    // setting adds "ebx_OddRowThemeLight".
	    Integer tableOddLineBright =
	        this.tableContext.getMainCfContext()
	            .getSessionSettings()
	            .getErgonomicSettings()
	            .getIconsBrightnessSettings()
	            .getTableOddRowColor();
	    containerCSSClasses = containerCSSClasses + " " + getThemeFromBrightness("Odd", tableOddLineBright);   
	    
	    Integer tableOddSelectedLineBright =
            this.tableContext.getMainCfContext()
                .getSessionSettings()
                .getErgonomicSettings()
                .getIconsBrightnessSettings()
                .getTableOddSelectedLine();
        containerCSSClasses = containerCSSClasses + " " + getThemeFromBrightness("OddSelected", tableOddSelectedLineBright);   
	
	   // Even row themes are added only for schemas that are not monochromatic. This check does
	   // not depend on edition mode, unlike the monochromatic class above.
	   if (!this.tableContext.getRootTNode().getSchema().getExtensions().isTableViewMonochromatic()) {
	        Integer tableEvenLineBright =
	            this.tableContext.getMainCfContext()
	                .getSessionSettings()
	                .getErgonomicSettings()
	                .getIconsBrightnessSettings()
	                .getTablEvenLine();
	        containerCSSClasses = containerCSSClasses + " " + getThemeFromBrightness("Even", tableEvenLineBright);   
	        
	        Integer tableEvenSelectedLineBright =
	            this.tableContext.getMainCfContext()
	                .getSessionSettings()
	                .getErgonomicSettings()
	                .getIconsBrightnessSettings()
	                .getTableEvenSelectedLine();
	        containerCSSClasses = containerCSSClasses + " " + getThemeFromBrightness("EvenSelected", tableEvenSelectedLineBright);   
	   }
	   builder.addSafeAttribute("class", containerCSSClasses);
        // A size is applied only when setSize supplied two positive values; otherwise the
        // container has no inline size.
        if (this.height > 0 && this.width > 0)
        {
            builder.addSafeAttribute("style", "height: " + this.height + "px; width: " + this.width + "px;");
        }
        builder.add(">");

        // The header is split into a fixed part and a main part, each with its own table. Every
        // element id is built from the table name so that several tables on one page stay
        // distinct.
        builder.add("<div");
        builder.addSafeAttribute("id", getTableName() + "_headerContainer");
        builder.addSafeAttribute("class", "ebx_tvHeaderContainer");
        builder.add(">");

        builder.add("<div");
        builder.addSafeAttribute("id", getTableName() + "_headerFixedContainer");
        builder.addSafeAttribute("class", "ebx_tvHeaderFixedContainer");
        builder.add(">");

        builder.add("<table");
        builder.addSafeAttribute("id", getTableName() + "_headerFixed");
        // The same header CSS from the session ergonomic settings is used for both the fixed and
        // the main header tables.
        String tableHeaderCSS =
            tableContext.getMainCfContext()
                .getSessionSettings()
                .getErgonomicSettings()
                .getIconsBrightnessSettings()
                .getTableHeaderCSS();
        builder.addSafeAttribute("class", "ebx_tvHeaderFixed " + tableHeaderCSS);
        builder.add(">");

        builder.add("<tbody>");
        builder.add("<tr>");

        // One leading column serves both record selection and advanced sort, so it appears when
        // either feature is active.
        final boolean isSelectColumnEnabled = isRecordSelectionEnabled || isDisplayingAdvancedSort;
        if (isSelectColumnEnabled)
        {
            // Add row selection header and sort criteria
            builder.add("<th");
            String selectCellHeaderCSSClass = UICSSConstants.WORKSPACE.TABLE.SELECT_CURRENT_PAGE_CELL_HEADER;
            // The select column is the first header cell whenever it is present, so it always
            // carries the first-visible class.
            selectCellHeaderCSSClass = selectCellHeaderCSSClass + " ebx_tv_thFixed_firstVisible";
            builder.addSafeAttribute("class", selectCellHeaderCSSClass);
            String style = "width: " + TabularViewUtils.getStatusColumnWidth(density) + "px;";
            // When an inheritance column follows, the select cell's right border is removed.
            if (enableInheritanceFeature)
            {
                style = style + " border-right: none";
            }
            builder.addSafeAttribute("style", style);
            builder.add(">");
            // The menu may be absent; the header cell is then left empty but keeps its width.
            final UIButtonSpecMenu selectAndSortMenuButton =
                AjaxTabularViewWidgets.getSelectAndSortMenuButton(this.tableName, this.tableContext, builder);
            if (selectAndSortMenuButton != null)
            {
                builder.addButton(selectAndSortMenuButton);
            }
            builder.add("</th>");
        }

        if (enableInheritanceFeature)
        {
            // Add "Inheritance action"
            builder.add("<th");
            String inheritanceCellHeaderCSSClass = UICSSConstants.WORKSPACE.TABLE.INHERITANCE_CELL_HEADER;
            // The inheritance header is the first visible cell only when no select column comes
            // before it.
            if (!isSelectColumnEnabled)
            {
                inheritanceCellHeaderCSSClass = inheritanceCellHeaderCSSClass + " ebx_tv_thFixed_firstVisible";
            }
            builder.addSafeAttribute("class", inheritanceCellHeaderCSSClass);
            builder.addSafeAttribute("style", "width: " + TabularViewUtils.getInheritanceColumnWidth(density) + "px;");
            builder.addSafeAttribute("title", UiMessages.get_UITableEditor_Inheritance_Cell_Title());
            builder.add(">");
            builder.add("&nbsp;"); //$NON-NLS-1$
            builder.add("</th>");
        }

        // Add row severity header
        builder.add("<th");
        builder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.SEVERITY_CELL_HEADER);
        builder.addSafeAttribute("title", UiMessages.get_UITableEditor_Severity_Cell_Title());
        builder.addSafeAttribute("style", "display: none; width: " + TabularViewUtils.getStatusColumnWidth(density) + "px;");
        builder.add(">");
        builder.add("&nbsp;"); //$NON-NLS-1$
        builder.add("</th>");

        // If the set has no main columns, the fixed columns are moved into the main header below.
        // The fixed header then holds only the select, inheritance and severity cells plus the
        // aligner.
        List<TableColumnDef> mainColumns = this.tableColumnDefSet.getMainColumns();
        // True only when neither the select nor the inheritance column is shown; it is cleared
        // after the first fixed column so that only one cell gets the class.
        boolean isTheFirstVisibleHeaderCell = !isSelectColumnEnabled && !enableInheritanceFeature;
        // Checked once here and passed to every header cell, so that each no-search marker shows
        // the same state.
        final boolean isSearchApplied = this.getContext()!=null && this.getContext().isTableSearchFilterApplied();
        
        if (this.tableColumnDefSet.hasMainColumns())
        {
            for (final TableColumnDef tableColumnDef : this.tableColumnDefSet.getFixedColumns())
            {
                addTableHeaderCell(isTheFirstVisibleHeaderCell, false, tableColumnDef, builder, isSearchApplied);
                isTheFirstVisibleHeaderCell = false;
            }
        }
        else
        {
            mainColumns = this.tableColumnDefSet.getFixedColumns();
        }

        // A trailing aligner cell with a non-breaking space ends each header row.
        builder.add("<th");
        builder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.BASELINE_ALIGNER_CELL_HEADER);
        builder.add(">");
        builder.add("<span>&nbsp;</span>");
        builder.add("</th>");

        builder.add("</tr>");
        builder.add("</tbody>");
        builder.add("</table>");

        builder.add("</div>"); // headerFixedContainer

        builder.add("<div");
        builder.addSafeAttribute("id", getTableName() + "_headerMainContainerWrapper");
        builder.addSafeAttribute("class", "ebx_tvHeaderMainContainerWrapper");
        builder.add(">");

        builder.add("<div");
        builder.addSafeAttribute("id", getTableName() + "_headerMainContainer");
        builder.addSafeAttribute("class", "ebx_tvHeaderMainContainer");
        builder.add(">");

        builder.add("<table");
        builder.addSafeAttribute("id", getTableName() + "_headerMain");
        builder.addSafeAttribute("class", "ebx_tvHeaderMain " + tableHeaderCSS);
        builder.add(">");

        builder.add("<tbody>");
        builder.add("<tr>");

        // An iterator is used so that !iterator.hasNext() can flag the last main column, which
        // alone gets the last-visible class.
        final Iterator<TableColumnDef> iterator = mainColumns.iterator();
        while (iterator.hasNext())
        {
            final TableColumnDef tableColumnDef = iterator.next();
            addTableHeaderCell(false, !iterator.hasNext(), tableColumnDef, builder, isSearchApplied);
        }

        builder.add("<th");
        builder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.BASELINE_ALIGNER_CELL_HEADER);
        builder.add(">");
        builder.add("<span>&nbsp;</span>");
        builder.add("</th>");

        builder.add("</tr>");
        builder.add("</tbody>");
        builder.add("</table>");

        builder.add("</div>"); // headerMainContainer
        builder.add("</div>"); // headerMainContainerWrapper

        builder.add("</div>"); // headerContainer

        // The scroller divs are left empty: no rows are written in this markup, and row data is
        // delivered as JSON by fetch or search.
        builder.add("<div");
        builder.addSafeAttribute("id", getTableName() + "_fixedScrollerWrapper");
        builder.addSafeAttribute("class", "ebx_tvFixedScrollerWrapper");
        builder.add(">");

        builder.add("<div");
        builder.addSafeAttribute("id", getTableName() + "_fixedScroller");
        builder.addSafeAttribute("class", "ebx_tvFixedScroller");
        builder.add(">");

        builder.add("</div>"); // fixedScroller
        builder.add("</div>"); // fixedScrollerWrapper

        builder.add("<div");
        builder.addSafeAttribute("id", getTableName() + "_mainScroller");
        builder.addSafeAttribute("class", "ebx_tvMainScroller");
        builder.add(">");
        builder.add("</div>"); // mainScroller

        // All four status messages, error, forbidden, loading and logout, are written on every
        // render. Their CSS classes tell them apart; none is shown or hidden here.
        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageContainer");
        builder.add(">");

        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageError " + UICSSClasses.ICONS.ERROR + " "
            + UICSSClasses.TEXT.ERROR);
        builder.add(">");
        builder.add(UiMessages.get_Table_Error());
        builder.add("</div>"); // messageError

        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageForbidden " + UICSSClasses.ICONS.ERROR + " "
            + UICSSClasses.TEXT.ERROR);
        builder.add(">");
        builder.add(UiMessages.get_Table_Forbidden());
        builder.add("</div>"); // messageForbidden

        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageLoading " + UICSSClasses.TEXT.VALUE_ND);
        builder.add(">");
        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageLoading_container");
        builder.add(">");
        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageLoading_icon " + UICSSClasses.ICONS.ANIM_WAIT_BIG);
        builder.add(">");
        builder.add("</div>"); // messageLoadingIcon
        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageLoading_message");
        builder.add(">");
        builder.add(UiMessages.get_Table_Loading());
        builder.add("</div>"); // messageLoadingMessage
        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageLoading_cancel");
        builder.add(">");
        // The cancel button is a dummy spec with no action bound here. It is kept out of tab focus
        // so that keyboard navigation does not stop on it.
        UIButtonSpec cancelButtonSpec = new UIButtonSpecDummy(UiMessages.get_UICommon_Button_Cancel());
        cancelButtonSpec.setExcludedFromTabFocus(true);
        cancelButtonSpec.setRelief(UIButtonRelief.EMBOSSED);
        builder.addButton(cancelButtonSpec);
        builder.add("</div>"); // messageLoadingCancel
        builder.add("</div>"); // messageLoadingContainer
        builder.add("</div>"); // messageLoading
        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageLogout " + UICSSClasses.ICONS.WARNING + " "
            + UICSSClasses.TEXT.WARNING);
        builder.add(">");
        builder.add(UiMessages.get_Table_Logout());
        builder.add("</div>"); // messageLogout
        builder.add("</div>"); // messagesContainer

        // The empty message has two spans, one for an empty table and one for a cancelled load,
        // each with its own class.
        builder.add("<div");
        builder.addSafeAttribute("class", "ebx_tvMessageEmpty " + UICSSClasses.TEXT.VALUE_ND);
        builder.add(">");
        builder.add("<span").addSafeAttribute("class", "ebx_tvMessageEmpty_empty").add(">");
        builder.add(UiMessages.get_Table_Empty());
        builder.add("</span>"); // messageEmpty_empty
        builder.add("<span").addSafeAttribute("class", "ebx_tvMessageEmpty_cancelled").add(">");
        builder.add(UiMessages.get_Table_Cancelled());
        builder.add("</span>"); // messageEmpty_cancelled
        builder.add("</div>"); // messageEmpty

        // Close the table's container div
        builder.add("</div>");

        // The same name is used to declare the wrapper function and to register it as a loader
        // task, so the two uses must match.
        final String initFunctionName = "buildWorkspaceTable"; //$NON-NLS-1$
        // For workspace tables the registration is wrapped in a function that marks the
        // "Workspace_Table" task as processing and then as done. Otherwise the registration runs
        // directly.
        if (isWorkspaceTable)
        {
            builder.addJS_cr("function ").addJS(initFunctionName).addJS("() {"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            builder.addJS_cr("EBX_Loader.changeTaskState(\"").addJS("Workspace_Table").addJS("\", EBX_Loader.states.processing);");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        // The literal JS null is passed for tables that are not sub-tables. Sub-tables pass a
        // quoted SncSpecificParameter built with action NONE, the new page index, the widget index
        // and the session path.
        String sncParameterString = "null"; //$NON-NLS-1$
        if (this.tableContext.isSubTableContext())
        {
            SncSpecificParameter sncSpecificParameter =
                new SncSpecificParameter(getTableName(), SncSpecificParameter.SncAction.NONE, builder.getNewPageIndex(), this.ajaxComponentIndex.intValue(), builder.getUserSession()
                    .getPathInHttpSession());
            sncParameterString = "'" + sncSpecificParameter.format() + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        // Produces createAndRegisterTable('name', sncParam, columnDefs, config). Column
        // definitions and config are serialized JSON.
        StringBuilder jsCmdCreateAndRegisterTable = new StringBuilder();
        jsCmdCreateAndRegisterTable.append("EBX_AjaxTable.createAndRegisterTable(");//$NON-NLS-1$
        jsCmdCreateAndRegisterTable.append("'").append(getTableName()).append("', "); //$NON-NLS-1$ //$NON-NLS-2$
        jsCmdCreateAndRegisterTable.append(sncParameterString).append(", ");//$NON-NLS-1$
        jsCmdCreateAndRegisterTable.append(TabularViewUtils
            .buildJSColumnDef(displayOrder, enableInheritanceFeature, isSelectColumnEnabled, builder.getDisplayPolicy(), this.getContext(), builder,
                managerContext).build()
            .toString()).append(", ");//$NON-NLS-1$
        // Every flag here is computed on the server, so the client gets the final decision and not
        // the raw settings.
        JsonObjectBuilder config = Json.createObjectBuilder();
        config.add("isRecordSelectionEnabled", isRecordSelectionEnabled); //$NON-NLS-1$
        config.add("isSelectColumnEnabled", isSelectColumnEnabled); //$NON-NLS-1$
        // Opening a record requires the customizer to allow it (or no customizer) and is always
        // off in edition mode.
        config.add("isOpenRecordEnabled", isOpenRecordEnabled() && !this.isEditionMode); //$NON-NLS-1$
        config.add("isOpenRecordSimpleClick", tableContext.isOpenRecordSimpleClick(builder)); //$NON-NLS-1$
        config.add("isWorkspaceTable", isWorkspaceTable); //$NON-NLS-1$
        config.add("isDisplayingAdvancedSort", isDisplayingAdvancedSort); //$NON-NLS-1$
        config.add("containerCSSClasses", containerCSSClasses); //$NON-NLS-1$
        boolean isOpeningRecordInPopup = AjaxTableUtils.isOpeningRecordInPopup(this.tableContext);
        config.add("isOpenInPopup", isOpeningRecordInPopup); //$NON-NLS-1$
        // The popup URL is sent only when records open in a popup. It ends with the xpath
        // parameter name and "=", so a record path can be appended to it.
        if (isOpeningRecordInPopup)
        {
            String openInPopupURL = this.getRecordOpenURL(AjaxTableUtils.getOpeningRecordAdditionalParameters(this.tableContext), builder); 
            config.add("openInPopupURL", openInPopupURL); //$NON-NLS-1$
        }
        config.add("isEditionMode", this.isEditionMode); //$NON-NLS-1$
        // Defaults to true. Only a tabular view definition can turn it off, and only when neither
        // edition mode nor the context's forced initial query is active.
        boolean isInitialQueryEnabled = true;
        if (this.isEditionMode || this.tableContext.isForceInitialQuery())
        {
           	// Initial query is always enabled in edition mode or when forced.
        }
        else
        {
            final ViewsContext viewsContext = this.tableContext.getViewsContext();
            if (viewsContext.isTabularViewApplied())
            {
                final TabularViewOnSingleTableDefinition tabularViewDefinition = viewsContext.getTabularViewDefinition();
                isInitialQueryEnabled = tabularViewDefinition.isInitialQueryEnabled();
            }
        }
        config.add("isInitialQueryEnabled", isInitialQueryEnabled);//$NON-NLS-1$
        jsCmdCreateAndRegisterTable.append(config.build().toString());
        jsCmdCreateAndRegisterTable.append(");");//$NON-NLS-1$
        // Custom form panes take the call in the JS extension buffer; all other callers use the
        // main JS buffer.
        if (builder.isCustomFormPane())
        {
            builder.addJSExtension_cr().addJSExtension(jsCmdCreateAndRegisterTable.toString());
        }
        else
        {
            builder.addJS_cr(jsCmdCreateAndRegisterTable.toString());
        }

        // Closes the wrapper function and registers it as a loader task placed after
        // "Layout_Workspace". Scrolling of the workspace centre unit is then disabled.
        if (isWorkspaceTable)
        {
            builder.addJS_cr("EBX_Loader.changeTaskState(\"").addJS("Workspace_Table").addJS("\", EBX_Loader.states.done);");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            builder.addJS_cr("}");//$NON-NLS-1$
            builder.addJS_cr("EBX_Loader.addDynamicallyTaskAfterTaskId(\"").addJS("Layout_Workspace").addJS("\", \"")//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                .addJS("Workspace_Table").addJS("\", null, EBX_Loader.states.onStarting, ").addJS(initFunctionName)//$NON-NLS-1$	                
                .addJS(", EBX_Utils.returnTrue);");//$NON-NLS-1$
            builder.addJS_cr("EBX_LayoutManager.workspaceUnits.center.scroll = false;");//$NON-NLS-1$           
            
            
        }
    }
    
    /**
     * Maps a brightness setting to a row theme class. Light gives the "Light" suffix and medium
     * gives "Medium"; every other value gives "Dark". For example, "Even" with medium brightness
     * returns "ebx_EvenRowThemeMedium".
     */
    private String getThemeFromBrightness(final String basis,
			final int brightness) {
		final String className = "ebx_" + basis + "RowTheme";

		if (ManagerConstants.BRIGHTNESS_LIGHT.equals(brightness)) {
			return className + "Light";
		} else {
			if (ManagerConstants.BRIGHTNESS_MEDIUM.equals(brightness)) {
				return className + "Medium";
			} else {
				
				return className + "Dark";
			}
		}
    }

    /**
     * With no customizer spec, opening records is allowed; otherwise the spec decides.
     */
    private boolean isOpenRecordEnabled()
    {
        TabularViewCustomizationSpec tabularViewCustomizerSpec = this.tableContext.getViewsContext().getTabularViewCustomizerSpec();
        if (tabularViewCustomizerSpec == null)
        {
            return true;
        }
        else
        {
            return tabularViewCustomizerSpec.isOpenRecordEnabled();
        }
    }

    /**
     * Writes one header cell: classes for position and sortability, an optional width, the column
     * id, a sort flag, the label and an optional no-search marker. Callers never pass both
     * position flags as true, so the two classes are never joined without a space.
     */
    private void addTableHeaderCell(final boolean isTheFirstVisibleHeaderCell, final boolean isTheLastVisibleHeaderCell,
        final TableColumnDef tableColumnDef, final UIBuilder builder, boolean isSearchApplied)
    {
        builder.add("<th");

        // Add cell rendering information
        String cssClass = "";
        if (isTheFirstVisibleHeaderCell)
        {
            cssClass = cssClass + "ebx_tv_thFixed_firstVisible";
        }
        if (isTheLastVisibleHeaderCell)
        {
            cssClass = cssClass + "ebx_tv_thMain_lastVisible";
        }

        if (tableColumnDef.isSortable())
        {
            cssClass = cssClass + " ebx_tvSortableColumn";
        }
        // The trim removes the leading space left when only the sortable class was added.
        builder.addSafeAttribute("class", cssClass.trim());

        // A null width means none is stored, and the browser sizes the column.
        final Integer width = tableColumnDef.getWidth();
        if (width != null)
        {
            builder.addSafeAttribute("style", "width:" + width + "px;");
        }

        // Add cell ID for scripting purpose
        builder.addSafeAttribute("id", tableColumnDef.getId());

        // The sort tooltip is left out in edition mode, although the sort flag markup below is
        // still written for sortable columns.
        if (!this.isEditionMode && tableColumnDef.isSortable())
        {
            // Add title
            builder.addSafeAttribute("title", UiMessages.get_Table_Sortasc_Action());
        }
        builder.add(">");

        // The sort flag holds an icon span and an empty sort-number span. Ascending and descending
        // add their own flag class; any other sorting value leaves only the base class.
        if (tableColumnDef.isSortable())
        {
            // Add sort state if the column is sortable
            final Boolean sorting = tableColumnDef.getSorting();
            String additionnalCSSClass = "";
            if (TableColumnDef.SORT_DIRECTION_ASC.equals(sorting))
            {
                additionnalCSSClass = " " + UICSSConstants.WORKSPACE.TABLE.SORT_FLAG_ASC;
            }
            else if (TableColumnDef.SORT_DIRECTION_DESC.equals(sorting))
            {
                additionnalCSSClass = " " + UICSSConstants.WORKSPACE.TABLE.SORT_FLAG_DESC;
            }
            builder.add("<span");
            builder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.SORT_FLAG + additionnalCSSClass);
            builder.add(">");
            builder.add("<span");
            builder.addSafeAttribute("class", UICSSCatalog.BUTTON.SMALL_ICON);
            builder.add(">");
            builder.add("</span>");
            builder.add("<span");
            builder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.SORT_NUMBER);
            builder.add(">");
            builder.add("</span>");
            builder.add("</span>");
        }

        // Add column header
        builder.add(tableColumnDef.getLabel(this.tableName, this.tableContext, builder.getDisplayPolicy()));
        
        // Columns tagged as not searchable get a marker; it gets the extra show class only while a
        // search filter is applied.
        if (tableColumnDef.hasNoSearchTag()) {
            final String additionalCSSClass =
                isSearchApplied ? " " + UICSSConstants.WORKSPACE.TABLE.NO_SEARCH_SHOW : "";
            builder.add("<span");
            builder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.NO_SEARCH_CLASS + additionalCSSClass);
            builder.add(">");
            builder.add("<span");
            builder.addSafeAttribute("class", UICSSCatalog.BUTTON.ICON);
            builder.add(">");
            builder.add("</span>");
            builder.add("</span>");
        }
        
        builder.add("</th>");

    }

    /**
     * Defines the client-side constants: request URLs for fetch, selection, page size, size
     * computation, search and column widths, plus URL parameter names and pagination values. It
     * also defines localized messages and ready-made HTML for the delete, inherit and overwrite
     * buttons and flags.
     */
    private void addJSConstants(final UIBuilder builder)
    {

        // The maximum automatic column width comes from the session ergonomic settings.
        builder.addJS_cr("EBX_AjaxTable.constants.maxAutoWidthAtInit = ")
            .addJS(this.tableContext.getMainCfContext()
                .getSessionSettings()
                .getErgonomicSettings()
                .getTableColumnsMaxAutoWidth())
            .addJS(";");//$NON-NLS-1$

        // Link Factory
        HesLinkFactory factory = builder.getLinkFactory();
        // The session selection supplies category, dataspace, dataset and content type for the
        // service links built below.
        HesSessionSelection sessionSelection = this.tableContext.getMainCfContext().getHesSessionSelection();

        // Fetch
        builder.addJS_cr("EBX_AjaxTable.constants.fetchRequest = '").addJS(builder.getRequestLink(MainEventNames.table_fetch)).addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // Rows Selection & Unselection
        builder.addJS_cr("EBX_AjaxTable.constants.rowsSelectionRequest = '").addJS(builder.getRequestLink(MainEventNames.table_selectRows))
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        // Selection and deselection use separate events, which reach selectRows and unselectRows.
        builder.addJS_cr("EBX_AjaxTable.constants.rowsDeselectionRequest = '").addJS(builder.getRequestLink(MainEventNames.table_unselectRows))
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        // Page Size consumed by action 'table_setPageSize'
        builder.addJS_cr("EBX_AjaxTable.constants.tablePageSize = '&").addJS(MainParameterNames.table_pageSize.getName()).addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        builder.addJS_cr("EBX_AjaxTable.constants.setTablePageSizeRequest = '").addJS(builder.getRequestLink(MainEventNames.table_setPageSize))
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // Fetching table size
        builder.addJS_cr("EBX_AjaxTable.constants.computeTableSizeRequest = '").addJS(builder.getRequestLink(MainEventNames.table_computeSize))
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // Inherit, Overwrite & Delete services
        final String recordInheritRequestStart =
            factory.getLink(UslInherit.table_records_setInherit, sessionSelection.getFunctionalCategory(), sessionSelection.getDataSpaceKey(),
                sessionSelection.getDataSetReference(), sessionSelection.getDataSetContentType(), null);
        builder.addJS_cr("EBX_AjaxTable.constants.rowInheritRequest = '").addJS(recordInheritRequestStart).addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final String recordOverwriteRequestStart =
            factory.getLink(UslOverwrite.table_records_setOverwrite, sessionSelection.getFunctionalCategory(), sessionSelection.getDataSpaceKey(),
                sessionSelection.getDataSetReference(), sessionSelection.getDataSetContentType(), null);
        builder.addJS_cr("EBX_AjaxTable.constants.rowOverwriteRequest = '").addJS(recordOverwriteRequestStart).addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final String recordDeleteRequestStart =
            factory.getLink(UslMassDelete.table_records_delete, sessionSelection.getFunctionalCategory(), sessionSelection.getDataSpaceKey(),
                sessionSelection.getDataSetReference(), sessionSelection.getDataSetContentType(), null);
        builder.addJS_cr("EBX_AjaxTable.constants.rowDeleteRequest = '").addJS(recordDeleteRequestStart).addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Url parameters
        builder.addJS_cr("EBX_AjaxTable.constants.currentPageIdAjaxParameter = '&")
            .addJS(MainParameterNames.ajaxTable_currentPageId.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.selectRowFromIndexAjaxParameter = '&")
            .addJS(MainParameterNames.ajaxTable_selectRowFromIndex.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.selectRowToIndexAjaxParameter = '&")
            .addJS(MainParameterNames.ajaxTable_selectRowToIndex.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.selectAllRowsAjaxParameter = '&")
            .addJS(MainParameterNames.ajaxTable_selectAllRows.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.rowSelectionParameter =  '&")
            .addJS(UIHttpConstants.PNAME_SELECT_XPATH.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Column Width
        builder.addJS_cr("EBX_AjaxTable.constants.setColumnWidthRequest = '").addJS(builder.getRequestLink(MainEventNames.table_setColumnWidth))
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        builder.addJS_cr("EBX_AjaxTable.constants.columnKeyForWidthParameter = '&")
            .addJS(MainParameterNames.ajaxTable_columnKeyForWidth.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.widthForColumnParameter = '&")
            .addJS(MainParameterNames.ajaxTable_widthForColumn.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        builder.addJS_cr("EBX_AjaxTable.constants.initAllColumnWidthsRequest = '")
            .addJS(builder.getRequestLink(MainEventNames.table_initAllColumnWidths))
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        builder.addJS_cr("EBX_AjaxTable.constants.widthsForColumnsParameter = '&")
            .addJS(MainParameterNames.ajaxTable_widthsForColumns.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Edit Form
        final String recordFormRequestStart =
            factory.getLink(sessionSelection.getFunctionalCategory(), sessionSelection.getDataSpaceKey(), sessionSelection.getDataSetReference(),
                sessionSelection.getDataSetContentType(), null);
        builder.addJS_cr("EBX_AjaxTable.constants.rowEditFormRequest = '").addJS(recordFormRequestStart).addJS("&")
            .addJS(UIHttpConstants.PNAME_SELECT_XPATH.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        builder.addJS_cr("EBX_AjaxTable.constants.tableNameParameter = '&")
            .addJS(UIHttpConstants.PNAME_SELECT_TABLE_NAME.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.sncSpecificParameter = '&")
            .addJS(SncSpecificParameter.PARAMETER_NAME)
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Fetch
        builder.addJS_cr("EBX_AjaxTable.constants.refreshCursorParameter = '&")
            .addJS(UIHttpConstants.PNAME_REFRESH_CURSOR)
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.paginationCommandParameter = '&")
            .addJS(MainParameterNames.ajaxTable_paginationCommand.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // The values f, p, n and l must match the branches in applyRequest; a value applyRequest
        // does not know moves no page.
        builder.addJS_cr("EBX_AjaxTable.constants.firstPageParamValue = '").addJS("f").addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.prevPageParamValue = '").addJS("p")
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.nextPageParamValue = '").addJS("n")
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        builder.addJS_cr("EBX_AjaxTable.constants.lastPageParamValue = '").addJS("l")
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Sort
        builder.addJS_cr("EBX_AjaxTable.constants.sortColumnIndexParameter = '&")
            .addJS(MainParameterNames.ajaxTable_sort.getName())
            .addJS("=';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Search
        builder.addJS_cr("EBX_AjaxTable.constants.searchRequest = '").addJS(builder.getRequestLink(MainEventNames.table_search))
            .addJS("';");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // Shared with other components through the public static method.
        addJSConstantsSuffixSelection(builder);
        // UserMessages
        addTableMessage(UiMessages.get_Table_Sort_CancelTooltip(), builder);
        addTableMessage(UiMessages.get_Table_Sort_RelevancyTooltip(), builder);
        addTableMessage(UiMessages.get_UITableEditor_SelectAndSort_Menu_Tooltip(), builder);
        addTableMessage(UiMessages.get_UITableEditor_View_Sort_Title(), builder);
        addTableMessage(UiMessages.get_Table_QuickSearch_CancelTooltip(), builder);
        addTableMessage(UiMessages.get_Table_AdvancedSearch_CancelTooltip(), builder);
        addTableMessage(UiMessages.get_Table_Sortasc_Action(), builder);
        addTableMessage(UiMessages.get_Table_Sortasc_Info(), builder);
        addTableMessage(UiMessages.get_Table_Sortdesc_Action(), builder);
        addTableMessage(UiMessages.get_Table_Sortdesc_Info(), builder);
        addTableMessage(UiMessages.get_Table_Inheritance_Inherit_Confirm(), builder);
        addTableMessage(UiMessages.get_Table_Inheritance_Overwrite_Confirm(), builder);
        addTableMessage(UiMessages.get_Table_DeleteRecord_Confirm(), builder);
        addTableMessage(UiMessages.get_Table_InheritedCellValue_Title(), builder);
        addTableMessage(UiMessages.get_Table_Warning_Select_PageChanged(), builder);
        addTableMessage(UiMessages.get_Table_SeverityIcon_Error(), builder);
        addTableMessage(UiMessages.get_Table_SeverityIcon_Warning(), builder);
        addTableMessage(UiMessages.get_Table_SeverityIcon_Info(), builder);
        addTableMessage(UiMessages.get_Table_SeverityIcon_ConcurrentUpdate(), builder);

        // Delete button
        UIButtonSpecDummy delete = new UIButtonSpecDummy(UiMessages.get_Table_DeleteRecord_Action());
        delete.setButtonIcon(UIButtonIcon.DELETE);
        delete.setButtonLayout(UIButtonLayout.ICON_ONLY);
        delete.setRelief(UIButtonRelief.FLAT);
        UIRichComponentAppender richComponentAppender = new UIRichComponentAppender();
        builder.addButtonInRCA(delete, richComponentAppender);
        builder.addJS_cr("EBX_AjaxTable.constants.deleteButtonHTML = \"")
            .addJS(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(richComponentAppender.getHTML()))
            .addJS("\";");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Inherit button
        UIButtonSpecDummy inherit = new UIButtonSpecDummy(UiMessages.get_Table_Inheritance_ToInherit());
        inherit.setButtonLayout(UIButtonLayout.ICON_ONLY);
        inherit.setButtonIcon(UIButtonIcon.INHERITED);
        inherit.setRelief(UIButtonRelief.FLAT);
        richComponentAppender = new UIRichComponentAppender();
        builder.addButtonInRCA(inherit, richComponentAppender);
        builder.addJS_cr("EBX_AjaxTable.constants.inheritButtonHTML = \"")
            .addJS(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(richComponentAppender.getHTML()))
            .addJS("\";");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Overwrite button
        UIButtonSpecDummy overwrite = new UIButtonSpecDummy(UiMessages.get_Table_Inheritance_ToOverwrite());
        overwrite.setCssClass(UICSSCatalog.BUTTON.BUTTON_PUSHED);
        overwrite.setButtonIcon(UIButtonIcon.INHERITED);
        overwrite.setButtonLayout(UIButtonLayout.ICON_ONLY);
        overwrite.setRelief(UIButtonRelief.FLAT);
        richComponentAppender = new UIRichComponentAppender();
        builder.addButtonInRCA(overwrite, richComponentAppender);
        builder.addJS_cr("EBX_AjaxTable.constants.overwriteButtonHTML = \"")
            .addJS(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(richComponentAppender.getHTML()))
            .addJS("\";");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Inherit Flag
        String inheritFlag = "";

        inheritFlag = inheritFlag + "<span"; //$NON-NLS-1$
        inheritFlag = inheritFlag + " class=\"" + UIButtonSpecBridge.getCssClass(UIButtonIcon.INHERITED) + "\""; //$NON-NLS-1$
        inheritFlag = inheritFlag + ">"; //$NON-NLS-1$
        inheritFlag = inheritFlag + "<span"; //$NON-NLS-1$
        inheritFlag = inheritFlag + " class=\"" + UICSSCatalog.BUTTON.ICON + " " + UICSSClasses.COLORED_BACKGROUND + "\""; //$NON-NLS-1$
        inheritFlag = inheritFlag + " title=\"" + builder.getMessageLocalized(UiMessages.get_Table_Inheritance_Inherit_RecordLabel()) + "\""; //$NON-NLS-1$
        inheritFlag = inheritFlag + ">"; //$NON-NLS-1$
        inheritFlag = inheritFlag + "&nbsp;"; //$NON-NLS-1$
        inheritFlag = inheritFlag + "</span>"; //$NON-NLS-1$
        inheritFlag = inheritFlag + "</span>"; //$NON-NLS-1$

        builder.addJS_cr("EBX_AjaxTable.constants.inheritFlagHTML = \"")
            .addJS(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(inheritFlag))
            .addJS("\";");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Overwritting Flag
        String overwritingFlag = "";

        overwritingFlag = overwritingFlag + "<span"; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + " class=\"" + UIButtonSpecBridge.getCssClass(UIButtonIcon.INHERITED) + "\""; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + ">"; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + "<span"; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + " class=\"" + UICSSCatalog.BUTTON.ICON + "\""; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + " title=\"" + builder.getMessageLocalized(UiMessages.get_Table_Inheritance_Overwrite_RecordLabel()) + "\""; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + ">"; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + "&nbsp;"; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + "</span>"; //$NON-NLS-1$
        overwritingFlag = overwritingFlag + "</span>"; //$NON-NLS-1$

        builder.addJS_cr("EBX_AjaxTable.constants.overwritingFlagHTML = \"")
            .addJS(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(overwritingFlag))
            .addJS("\";");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Inherit Flag URL
        String inheritCellFlagURL = builder.getURLForImage("onIcons/ebx_inheritCellFlag.png");
        builder.addJS_cr("EBX_AjaxTable.constants.inheritCellFlagURL = \"")
            .addJS(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(inheritCellFlagURL))
            .addJS("\";");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Defines the suffixes that the selection menu appends to names for the count and the one-row
     * and many-row labels. It is static so other components can write the same constants.
     */
    public static void addJSConstantsSuffixSelection(UIBuilder builder)
    {
        // Constants for table selection Menu
        // Suffix " : Number of rows selected "
        builder.addJS_cr("EBX_AjaxTable.constants.suffixSelectionNumber = '") //$NON-NLS-1$
        .addJS("_Number") //$NON-NLS-1$
        .addJS("';"); //$NON-NLS-1$ 
        // Label for tooltip " One row selected "
        builder.addJS_cr("EBX_AjaxTable.constants.suffixSelectionLabelOne = '") //$NON-NLS-1$
        .addJS("_LabelOne") //$NON-NLS-1$
        .addJS("';"); //$NON-NLS-1$ 
        // Label for tooltip " Multiple rows selected "
        builder.addJS_cr("EBX_AjaxTable.constants.suffixSelectionLabelMany = '") //$NON-NLS-1$
        .addJS("_LabelMany") //$NON-NLS-1$
        .addJS("';"); //$NON-NLS-1$ 
    }
    
    
    /**
     * Adds the {@link UserMessageRef} to javascript variables
     * 
     * @param userMessageRef The {@link UserMessageRef} to send in javascript
     * @param builder The current {@link UIBuilder}
     */
    protected static void addTableMessage(final UserMessageRef userMessageRef, final UIBuilder builder)
    {
        // Produces a line of the form EBX_AjaxTable.messages.a_b_c = "..." for a message whose key
        // is "a.b.c".
        builder.addJS_cr("EBX_AjaxTable.messages.")
            .addJS(userMessageRef.getMessageKey().replaceAll("\\.", "_"))
            .addJS(" = \"")//$NON-NLS-1$
            .addJS(builder.getMessageLocalized(userMessageRef))
            .addJS("\";");//$NON-NLS-1$
    }

    /**
     * Fetches records page.
     * 
     * @param managerContext ManagerContext
     * @param builder UIBuilder
     * 
     * @return {@link JsonObject} will all records information
     */
    public final JsonObject fetch(final ManagerContext managerContext, final UIBuilder builder)
    {
        // Init
        final TableColumnDefSet tableColumnDefSet = new TableColumnDefSet();
        final CtbBeanToolbar tableRowToolbar = getTableRowToolbar(builder);
        tableColumnDefSet.init(this.tableName, tableRowToolbar, isEditionMode, tableContext, builder);

        // Apply request if any
        applyRequest(tableColumnDefSet.getDisplayOrder(), builder);

        // Build response
        return buildJsonResponse(tableColumnDefSet, tableRowToolbar, managerContext, builder);
    }

    /**
     * Searches records page according to a search string.
     * 
     * @param managerContext ManagerContext
     * @param builder UIBuilder
     * 
     * @return {@link JsonObject} will all records information
     */
    public final JsonObject search(final ManagerContext managerContext, UIBuilder builder)
    {
        // Init
        final TableColumnDefSet tableColumnDefSet = new TableColumnDefSet();
        // The row toolbar is resolved first, but the column set is initialized only after the
        // filter and sort criteria are changed on the context.
        final CtbBeanToolbar tableRowToolbar = getTableRowToolbar(builder);
        
        // Apply request if any
        final QSAObject qsaObject = this.tableContext.getQsaObject();

        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        UITableFilterRequestContext requestContext =
            UITableFilterContextBridge.newRequestContext(builder, tableManagerContext.getTable().getTableOccurrenceRootNode());

        final UIQSASearchFilter uiQsaSearchFilter = tableManagerContext.getTableSettings().getUIQSASearchFilter();
        uiQsaSearchFilter.setQsaObject(qsaObject.getCopy());
        tableManagerContext.applyFilter(uiQsaSearchFilter, builder, requestContext, false);
		
        // Apply relevancy sort criteria if needed
        if (RequestBridge.isSortableByRelevancy(managerContext.getRequestOnTableView()))
        {
            managerContext.getTableManagerContext().applySpecificRequestSortCriteria(RequestSortCriteriaBridge.createSortCriteriaOnScore());
        }
        else
        {
            managerContext.getTableManagerContext().resetSortCriteria();
        }

        // Init
        tableColumnDefSet.init(this.tableName, tableRowToolbar, isEditionMode, tableContext, builder);

        // Build response
        return buildJsonResponse(tableColumnDefSet, tableRowToolbar, managerContext, builder);
    }

    /**
     * Renders the current page as JSON, including records, paging flags, the page report,
     * selection count, sort state, highest severity and page id. It reads the JS buffers before
     * and after the rows are rendered; the later read becomes scriptToExecute, and the earlier
     * content is written back at the end.
     */
    private JsonObject buildJsonResponse(final TableColumnDefSet tableColumnDefSet, final CtbBeanToolbar tableRowToolbar,
        final ManagerContext managerContext, final UIBuilder builder)
    {
        final String initialJSBufferContent = builder.getJSBufferContent();
        final String initialJSExtensionBufferContent = builder.getJSExtensionBufferContent();
        final JsonObjectBuilder jsonBuilder = Json.createObjectBuilder();
        final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
        // Rendering the rows can add JS to the builder's buffers, which is why the buffers were
        // read first.
        Severity highestSeverity =
            addRows(tableRowToolbar, this.tableContext.isInheritanceActivatedForTable(), builder.getSession().getPermissionsImpl(), arrayBuilder, managerContext,
                builder);
        jsonBuilder.add("records", arrayBuilder); //$NON-NLS-1$
        jsonBuilder.add("hasNextPage", this.tableContext.getCursor().hasNextPage()); //$NON-NLS-1$
        jsonBuilder.add("hasPreviousPage", this.tableContext.getCursor().hasPreviousPage()); //$NON-NLS-1$
        // An empty page report is replaced by the localized pagination title, so pageReport is
        // never empty.
        String pagePositionsAndSize = UIPaginationInfo.create(builder).displayPagePositionsAndSize(this.tableContext.getCursor());
        if (StringUtils.isEmpty(pagePositionsAndSize))
        {
            pagePositionsAndSize = builder.getMessageLocalized(UiMessages.get_Pagination_Title());
        }
        jsonBuilder.add("pageReport", pagePositionsAndSize); //$NON-NLS-1$
        final Nomenclature<String> lastChangeSetNomenclature = this.tableContext.getMassUpdateSelectionNomenclature();
        // hasChangeSet is true once the mass update selection nomenclature holds at least one
        // entry.
        jsonBuilder.add("hasChangeSet", lastChangeSetNomenclature.getSize() > 0); //$NON-NLS-1$
        jsonBuilder.add("fullSizeUnknown", this.tableContext.getCursor().getFullSizeEstimation().isUnknown()); //$NON-NLS-1$
        jsonBuilder.add("selectedNumber", this.tableContext.getRecordsSelection().getNumberOfSelectedRecords()); //$NON-NLS-1$
        jsonBuilder.add("scriptToExecute", builder.getJSBufferContent() + builder.getJSExtensionBufferContent()); //$NON-NLS-1$
        jsonBuilder.add("sortState", addSortCriteria(tableColumnDefSet.getDisplayOrder()));
        if (highestSeverity != null)
        {
            // Sent only when at least one row on the page has a severity.
            jsonBuilder.add("highestSeverity", highestSeverity.toParsableString());
        }
        jsonBuilder.add("currentTablePageId", this.tableContext.getCurrentTablePageId());
        jsonBuilder.add("isSortableByRelevancy", RequestBridge.isSortableByRelevancy(managerContext.getRequestOnTableView()));

        // Do not loose JS generated by table rendering
        builder.addJS(initialJSBufferContent);
        builder.addJSExtension(initialJSExtensionBufferContent);

        return jsonBuilder.build();
    }

    /**
     * Applies one navigation command from the request to the cursor. Cursor refresh is checked
     * first; then a pagination command, if present, ends the method, so a sort parameter in the
     * same request is ignored.
     */
    private void applyRequest(final TableColumnDef[] displayOrder, final UIBuilder builder)
    {

        final TablePagedView cursor = this.tableContext.getCursor();

        // Determine if the current page must be repaginated (computeSize)
        String refreshCursor = builder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_REFRESH_CURSOR);
        // Only the value "true", in any case, triggers the refresh.
        if ("true".equalsIgnoreCase(refreshCursor)) //$NON-NLS-1$
        {
            cursor.refreshIfNeeded();
        }

        // Determine for direction (first, prev, next, or last)
        final String paginationCommand =
            builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_paginationCommand.getName());
        // After any non-empty command, even one matching no branch, the page id is changed and the
        // method returns.
        if (!StringUtils.isEmpty(paginationCommand))
        {
            // Apply the direction
            if ("f".equals(paginationCommand))
            {
                // reset to first page
                cursor.positionToFirstPage();
            }
            else if ("p".equals(paginationCommand))
            {
                // reset to previous page
                cursor.positionToPreviousPage();
            }
            else if ("n".equals(paginationCommand))
            {
                cursor.positionToNextPage();
            }
            else if ("l".equals(paginationCommand))
            {
                cursor.positionToLastPage();
            }
            this.tableContext.changePageId();
            return;
        }

        final String sortColumnIndexStr = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_sort.getName());
        if (!StringUtils.isEmpty(sortColumnIndexStr))
        {
            // An index that cannot be parsed becomes -1 and is ignored. With five displayed
            // columns, "5" is also out of range and ignored.
            int sortColumnIndex;
            try
            {
                sortColumnIndex = Integer.parseInt(sortColumnIndexStr);
            }
            catch (NumberFormatException ex)
            {
                sortColumnIndex = -1;
            }

            if (sortColumnIndex >= 0 && sortColumnIndex < displayOrder.length)
            {
                // if sort on relevancy, reset the sort on table before clicking sort in the table
                final RequestSortCriteria requestSortCriteria = this.tableContext.getSortCriteria();
                // A relevancy sort is replaced by empty criteria before a column criterion is
                // pushed, so the two kinds are not mixed.
                if (requestSortCriteria != null && requestSortCriteria.isSortedByRelevancy())
                {
                    this.tableContext.applySpecificRequestSortCriteria(new RequestSortCriteria());
                }

                // Only node-backed columns can be sorted here. After the push the cursor returns
                // to the first page and gets a new page id.
                if (TableColumnDefForTNode.class.isInstance(displayOrder[sortColumnIndex]))
                {
                    // push sort criterion
                    this.tableContext.pushSortCriterion(((TableColumnDefForTNode) displayOrder[sortColumnIndex]).getTNode().getPathInAdaptation());
                    cursor.positionToFirstPage();
                    this.tableContext.changePageId();
                }
            }
            return;
        }
    }

    /**
     * Adds one JSON array per row of the current cursor page and returns the most severe row
     * severity, or null when no row has one. For example, rows with WARNING, none and ERROR give
     * ERROR.
     */
    private Severity addRows(final CtbBeanToolbar tableRowToolbar, final boolean enableInheritanceFeature,
        final SessionPermissionsImpl sessionPermissionsImpl, final JsonArrayBuilder jsonArrayBuilder, final ManagerContext managerContext,
        final UIBuilder builder)
    {
        Severity ret = null;
        final CfOccurrence[] rows = this.tableContext.getCursor().getRowsPage();

        for (CfOccurrence row : rows)
        {
            final Severity rowSeverity =
                addRow(row, tableRowToolbar, enableInheritanceFeature, sessionPermissionsImpl, jsonArrayBuilder, managerContext, builder);
            if (rowSeverity != null)
            {
                if (ret == null)
                {
                    ret = rowSeverity;
                }
                else if (rowSeverity.isEqualOrMoreSevereThan(ret))
                {
                    ret = rowSeverity;
                }
            }
        }
        return ret;
    }

    /**
     * Builds one row array in this order: compiled state string, encoded select xpath, virtual
     * column cells, then one cell per node of tNodeList. In edition mode a row without a
     * registered content holder is skipped, and null is returned.
     */
    private Severity addRow(final CfOccurrence row, final CtbBeanToolbar tableRowToolbar, final boolean enableInheritanceFeature,
        final SessionPermissionsImpl sessionPermissionsImpl, final JsonArrayBuilder jsonArrayBuilder, final ManagerContext managerContext,
        final UIBuilder builder)
    {

        final CfContentHolderRegistry contentHolderRegistry = managerContext.getContentHolderRegistry();

        CfContentHolderForUpdate rowHolder;
        if (isEditionMode)
        {
            rowHolder = contentHolderRegistry.getRecordContentHolder(row);
            if (rowHolder == null)
            {
                return null;
            }
        }
        else
        {
            // Outside edition mode the holder comes from the thread-local lookup, so no null check
            // is made here.
            rowHolder = contentHolderRegistry.getRecordContentHolderThreadLocal(row);
        }

        final Path absolutePathToActualValue = rowHolder.getNodeHolder(row.getTNode().getPathInAdaptation()).getAbsolutePathToActualValue();
        final ValueWrapper valueWrapper = builder.getValueWrapper(absolutePathToActualValue);
        final JsonArrayBuilder rowBuilder = Json.createArrayBuilder();
        // A row is in concurrency conflict when the node id of its value path is in the registry's
        // set of conflicting holders.
        boolean isConcurrencyConflicting =
            contentHolderRegistry.getConcurrencyConflictingContentHolders().contains(_PathServices.getCfNodeIdFor(absolutePathToActualValue));
        final Severity ret =
            setCompiledRowStateValue(isConcurrencyConflicting, valueWrapper.hasErrors(), row, enableInheritanceFeature, sessionPermissionsImpl, rowBuilder);

        // The second array element is the URL-encoded select parameter that identifies the record.
        rowBuilder.add(URLUtils.encodeAsExpected(UIHttpConstants.PNAME_SELECT_XPATH, row.toXPathExpression()));

        final ViewsContext viewsContext = this.tableContext.getViewsContext();
        Adaptation parentRecord = null;
        TNode associationNode = null;
        String specTableName = this.tableName;

        // For sub-tables, and for association targets opened in the current sub-session, the
        // parent record, association node and table name come from the sub-table context. They are
        // used only for the toolbar column.
        if (this.tableContext.isSubTableContext())
        {
            final SubTableManagerContext subTableContext = (SubTableManagerContext) this.tableContext;
            parentRecord = subTableContext.getParentRecord();
            associationNode = subTableContext.getAssociationNode();
            specTableName = subTableContext.getTableName();
        }
        else if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContext))
        {
            final SubTableManagerContext subTableContext = SncUtils.getSubTableManagerContext(builder);

            parentRecord = subTableContext.getParentRecord();
            associationNode = subTableContext.getAssociationNode();
            specTableName = subTableContext.getTableName();
        }

        // Edition mode adds only the grid edit actions column; the service toolbar and customizer
        // columns are left out.
        if (isEditionMode)
        {
            String column = addCellVirtualColumn(rowHolder, new UIGridEditActionsVirtualColumn(), builder);
            if (column != null)
            {
                rowBuilder.add(column);
            }
        }
        else
        {
            // Do not show services in edition mode
            final ManagerDisplayContext displayContext = this.tableContext.getMainCfContext().getDisplayContext();
            // The toolbar column needs both a resolved row toolbar and a display context that
            // shows services; an association node selects the association form of the column.
            if (tableRowToolbar != null && displayContext.isDisplayingServices())
            {
            	CtbToolbarVirtualColumn toolbarVirtualColumn;
                if (associationNode != null) {
                    toolbarVirtualColumn = new CtbToolbarVirtualColumn(parentRecord, associationNode, specTableName, tableRowToolbar);
                }
                else {
                    toolbarVirtualColumn = new CtbToolbarVirtualColumn(this.tableName, tableRowToolbar);
                }
                String column = addCellVirtualColumn(rowHolder, toolbarVirtualColumn, builder);
                if (column != null)
                {
                    rowBuilder.add(column);
                }
            }

            final TabularViewCustomizationSpec tabularViewCustomizerSpec = viewsContext.getTabularViewCustomizerSpec();
            if (tabularViewCustomizerSpec != null)
            {
                // Customizer columns come after the toolbar column, in the order the customizer
                // spec lists them.
                final List<UIVirtualColumn> additionalVirtualColumns = tabularViewCustomizerSpec.getAdditionalVirtualColumns();
                for (UIVirtualColumn virtualColumn : additionalVirtualColumns)
                {
                    String column = addCellVirtualColumn(rowHolder, virtualColumn, builder);
                    if (column != null)
                    {
                        rowBuilder.add(column);
                    }
                }
            }
        }

        // The cell order follows tNodeList, with fixed columns first, matching the column
        // definitions sent at registration.
        for (TNode tNode : this.tNodeList)
        {
            rowBuilder.add(addCell(rowHolder, tNode, builder));
        }

        jsonArrayBuilder.add(rowBuilder);

        return ret;
    }

    /**
     * Resolves the row toolbar in order of precedence. A widget that hides it gives null.
     * Otherwise the first match wins: the widget's own toolbar, the customizer's programmatic
     * toolbar, the toolbar named by the tabular view, then the model toolbar. The model toolbar is
     * used only when custom toolbars are displayed; with no match the result is null.
     */
    private CtbBeanToolbar getTableRowToolbar(final UIBuilder builder)
    {
        final TNode tableNode = this.tableContext.getTable().getTableNode();
        final Schema schema = tableNode.getSchema();

        // The toolbar has been removed from the widget.
        if (this.widget instanceof MdwTable && ((MdwTable)this.widget).isRowToolbarHidden()) {
            return null;
        }

        // A toolbar is defined at the widget level
        CtbBeanToolbar toolbarFromWidget = UIToolbarHelper.getToolbarFromAssociationWidget(builder, schema, this.widget, false);
        if (toolbarFromWidget != null)
        {
            return toolbarFromWidget;
        }

        // A toolbar is defined at the view level
        final ViewsContext viewsContext = this.tableContext.getViewsContext();
        if (viewsContext.isTabularViewCustomizerApplied())
        {
            final Toolbar toolbar = viewsContext.getTabularViewCustomizerSpec().getProgrammaticToolbar(ToolbarLocation.TABLE_VIEW_ROW);
            if (toolbar != null)
            {
                return ToolbarBridge.getToolbar(toolbar);
            }
        }
        if (viewsContext.isTabularViewApplied())
        {
            final SchemaToolbarHolder toolbarHolder = schema.getToolbarHolder();
            // The view definition supplies only a toolbar name, which is looked up in the schema's
            // toolbar holder.
            final String toolbarTableTop = viewsContext.getTabularViewDefinition().getToolbarTableRow();
            final CtbBeanToolbar toolbarFromView = toolbarHolder.lookupToolBar(toolbarTableTop);
            if (toolbarFromView != null)
            {
                return toolbarFromView;
            }
        }

        // A toolbar is defined at the model level
        final ManagerContext managerContext = this.tableContext.getMainCfContext();
        // Association default view properties are used for sub-tables and for association targets
        // opened in a sub-session; otherwise the table function's properties are used.
        SubTableManagerContext subTableContext;
        if (this.tableContext.isSubTableContext())
        {
            subTableContext = (SubTableManagerContext) this.tableContext;
        }
        else if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContext))
        {
            subTableContext = SncUtils.getSubTableManagerContext(builder);
        }
        else
        {
            subTableContext = null;
        }
        DefaultToolBarsProperties toolBarsProperties;
        if (subTableContext != null)
        {
            TNode associationNode = subTableContext.getAssociationNode();
            toolBarsProperties = associationNode.getDefaultViewProperties().getToolbars();
        }
        else
        {
            toolBarsProperties = tableNode.getTableFunction().getToolBarsProperties();
        }
        if (toolBarsProperties != null && managerContext.getDisplayContext().isDisplayingCustomToolbar())
        {
            final CtbBeanToolbar toolbarFromModel = toolBarsProperties.getToolBarForLocation(ToolbarLocation.TABLE_VIEW_ROW);
            if (toolbarFromModel != null)
            {
                return toolbarFromModel;
            }
        }

        return null;
    }

    /**
     * Runs explicit validation on the row and checks FATAL, ERROR, WARNING and INFO in that order,
     * returning the first level found. A row with no items returns null.
     */
    private static Severity getHighestSeverity(final CfOccurrence row)
    {
        // Use explicit validation to show warnings

        final ValidationSpec spec = ValidationHelper.getSpecForExplicitValidationWithoutLogging();
        final ValidationReport validationResult = row.getValidationReport(spec);
        if (validationResult.hasItemsOfSeverity(Severity.FATAL))
        {
            return Severity.FATAL;
        }
        if (validationResult.hasItemsOfSeverity(Severity.ERROR))
        {
            return Severity.ERROR;
        }
        if (validationResult.hasItemsOfSeverity(Severity.WARNING))
        {
            return Severity.WARNING;
        }
        if (validationResult.hasItemsOfSeverity(Severity.INFO))
        {
            return Severity.INFO;
        }

        return null;
    }

    /**
     * Captures one virtual column cell as an HTML string. Buffered writing is turned on for the
     * write, and the builder's prior mode is restored afterwards, with its saved content written
     * back. An exception from the column is reported through the helper under the path
     * "./VirtualColumn_" plus the class name, and the captured content is still returned.
     */
    private String addCellVirtualColumn(final CfContentHolderForUpdate rowHolder, final UIVirtualColumn virtualColumn, final UIBuilder builder)
    {

        final CfOccurrence row = (CfOccurrence) rowHolder.getContent();
        final boolean isBuffered = builder.isBufferedWritingEnable();
        // The existing buffer content is read now so it can be written back after the cell has
        // been captured.
        final String bufferSave = isBuffered ? builder.getBufferContent() : null;
        builder.enableBufferedWriting(true);
        try
        {
            UIComponentWriter writer = new UIComponentWriterInternal((ManagerContext) builder.getManagerContext(), builder);
            virtualColumn.writeCell(writer, row);
        }
        catch (Exception ex)
        {
            ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(rowHolder.toStringId(), Path.parse("./VirtualColumn_"
                + virtualColumn.getClass().getName()), ex, builder);
        }
        final String result = builder.getBufferContent();
        builder.enableBufferedWriting(isBuffered);
        if (isBuffered)
        {
            builder.add(bufferSave);
        }
        return result;
    }

    /**
     * Renders one value cell. Without inheritance or style the result is just the HTML string.
     * Otherwise it is an array: HTML, flags, background colour or "", then image and repeat if
     * there is an image, then position if there is one. For example, an inherited cell without
     * style gives [html, 1]; a styled cell with colour only gives [html, 0, colour].
     */
    private JsonValue addCell(final CfContentHolderForUpdate rowHolder, final TNode tNode, final UIBuilder builder)
    {
        JsonValue result = null;
        final CfOccurrence row = (CfOccurrence) rowHolder.getContent();
        boolean isBuffered = builder.isBufferedWritingEnable();
        final String bufferSave = isBuffered ? builder.getBufferContent() : null;
        builder.enableBufferedWriting(true);
        // The style handler is reset before each cell so that styles from the previous cell do not
        // carry over.
        builder.resetTableCellStyleHandler();

        boolean isInherit;
        try
        {
        	// Add the values to the "builder" object.
            TabularViewUtils.addTerminalNodeValues(tNode, rowHolder, tableContext, builder);
            // Only a non-computed terminal whose own value is in the INHERIT state counts as
            // inherited; a failed read counts as not inherited.
            isInherit =
                !tNode.isTerminalValueComputed() && VlnValueState.INHERIT.equals(row.getOwnValueForTerminalNode(tNode));
        }
        catch (Exception ex)
        {
            ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(tNode, rowHolder, ex, builder);
            isInherit = false;
        }

        // IMPORTANT : Do not intrude value inheritance in occulted records
        isInherit &= !row.isModeOcculting();
        if (this.isEditionMode)
        {
            // Do not send CSS information for cells in edition mode.
            builder.resetTableCellStyleHandler();
        }

        final UITableCellStyleHandler tableCellStyleHandler = builder.getTableCellStyleHandler();
        boolean enableArray = isInherit || !tableCellStyleHandler.isEmpty();

        if (!enableArray)
        {
            result = Json.createValue(builder.getBufferContent());
        }

        if (enableArray)
        {
            final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
            arrayBuilder.add(builder.getBufferContent());
            int flags = 0;
            if (isInherit)
            {
                // Bit value 1 of the flags marks an inherited value; no other bit is set here.
                flags = flags | 1;
            }
            arrayBuilder.add(flags);
            if (!tableCellStyleHandler.isEmpty())
            {
                if (tableCellStyleHandler.getBackgroundColor() != null)
                {
                    arrayBuilder.add(tableCellStyleHandler.getBackgroundColor());
                }
                else
                {
                    arrayBuilder.add(""); //$NON-NLS-1$
                }
                if (tableCellStyleHandler.getBackgroundImage() != null)
                {
                    arrayBuilder.add(tableCellStyleHandler.getBackgroundImage());
                    arrayBuilder.add(toJSONString(tableCellStyleHandler.getBackgroundRepeat()));
                }
                // A position is sent only together with an image, so a styled cell array has
                // three, five or six elements.
                if (tableCellStyleHandler.getBackgroundImage() != null && tableCellStyleHandler.getBackgroundPosition() != null)
                {
                    arrayBuilder.add(tableCellStyleHandler.getBackgroundPosition());
                }
            }
            result = arrayBuilder.build();
        }

        builder.enableBufferedWriting(isBuffered);
        if (isBuffered)
        {
            builder.add(bufferSave);
        }
        return result;
    }

    /**
     * Converts the repeat enum to its CSS keyword; null or any other value gives "".
     */
    private String toJSONString(UITableCellStyleHandler.BackgroundRepeat bgRepeat)
    {
        if (bgRepeat == UITableCellStyleHandler.BackgroundRepeat.REPEAT)
        {
            return "repeat"; //$NON-NLS-1$
        }
        else if (bgRepeat == UITableCellStyleHandler.BackgroundRepeat.REPEAT_X)
        {
            return "repeat-x"; //$NON-NLS-1$
        }
        else if (bgRepeat == UITableCellStyleHandler.BackgroundRepeat.REPEAT_Y)
        {
            return "repeat-y"; //$NON-NLS-1$
        }
        else if (bgRepeat == UITableCellStyleHandler.BackgroundRepeat.NO_REPEAT)
        {
            return "no-repeat"; //$NON-NLS-1$
        }
        return "";
    }

    /**
     * Returns [indexes of sorted columns in criteria order, then the direction ints]. A set bit
     * means ascending and a clear bit means descending. For example, column 2 ascending and column
     * 0 descending give [[2,0],4]. The number of ints is size / 31 + 1, so 31 columns give two
     * ints.
     */
    private JsonArrayBuilder addSortCriteria(final TableColumnDef[] displayOrder)
    {
        final JsonArrayBuilder sortBuilder = Json.createArrayBuilder();
        final List<TNode> displayedTNodes = getTnodes(displayOrder);
        final List<RequestSortCriterion> criteriaList = RequestSortCriteriaBridge.getElements(this.tableContext.getSortCriteria());

        // One bit per displayed column, packed in ints of 31 bits
        final int[] sortDirectionsArray = new int[(displayedTNodes.size() / MAX_INT_POWER_FOR_BITWISE_OPERATION) + 1];

        final JsonArrayBuilder criteriaBuilder = Json.createArrayBuilder();

        for (RequestSortCriterion criterion : criteriaList)
        {
            // Criteria whose path does not resolve to a node are skipped.
            final TNode tNode = this.tableContext.getRootTNode().getTNode(criterion.getPath(), true, true);

            if (tNode == null)
            {
                continue;
            }

            // Indexes come from the display order, including null placeholders for virtual
            // columns, so they match the sort index that applyRequest accepts.
            final int index = displayedTNodes.indexOf(tNode);

            if (index < 0)
            {
                continue;
            }

            criteriaBuilder.add(index);

            if (criterion.isAscendant())
            {
                // Math.pow gives 2 to the bit position, at most 2^30, which the cast keeps exact.
                sortDirectionsArray[index / MAX_INT_POWER_FOR_BITWISE_OPERATION] |= (int) Math.pow(2, (index % MAX_INT_POWER_FOR_BITWISE_OPERATION));
                // 1 : Ascending


                // 0 : Descending
            }
        }

        sortBuilder.add(criteriaBuilder);

        for (final int sortDirection : sortDirectionsArray)
        {
            sortBuilder.add(sortDirection);
        }

        return sortBuilder;
    }

    /**
     * Virtual columns are stored as null so that list positions stay aligned with the display
     * order.
     */
    private static List<TNode> getTnodes(final TableColumnDef[] displayOrder)
    {

        final List<TNode> ret = new ArrayList<TNode>(displayOrder.length);
        for (TableColumnDef columnDef : displayOrder)
        {
            if (TableColumnDefForTNode.class.isInstance(columnDef))
            {
                ret.add(((TableColumnDefForTNode) columnDef).getTNode());
            }
            else
            {
                ret.add(null);
            }
        }
        return ret;
    }

    /**
     * Selects rows.
     * 
     * @param managerContext {@link ManagerContext}
     * @param builder {@link UIBuilder}
     * 
     * @return {@link JsonObjectBuilder}
     */
    public final JsonObjectBuilder selectRows(final ManagerContext managerContext, final UIBuilder builder)
    {
        // Delegates with the select flag set; the response lists the rows whose state changed.
        return doRowsSelection(true, managerContext, builder);
    }

    /**
     * Unselects rows.
     * 
     * @param managerContext {@link ManagerContext}
     * @param builder {@link UIBuilder}
     * 
     * @return {@link JsonObjectBuilder}
     */
    public final JsonObjectBuilder unselectRows(final ManagerContext managerContext, final UIBuilder builder)
    {
        // Delegates with the select flag cleared, sharing the range and response logic with
        // selection.
        return doRowsSelection(false, managerContext, builder);
    }

    /**
     * Returns an empty JSON object when record selection is not displayed or either index is
     * missing or not numeric. Integer.parseInt throws NumberFormatException for null too. The
     * range is clamped to the current page: from -3 to 100 on a 20-row page covers rows 0 to 19,
     * and a start after the end selects nothing.
     */
    private JsonObjectBuilder doRowsSelection(final boolean isSelect, final ManagerContext managerContext, final UIBuilder builder)
    {
        if (!managerContext.getDisplayContext().isDisplayingRecordSelection())
        {
            return Json.createObjectBuilder();
        }

        final String selectRowFromIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_selectRowFromIndex.getName());
        final String selectRowToIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_selectRowToIndex.getName());

        int selectRowFromIndexInt;
        int selectRowToIndexInt;
        try
        {
            selectRowFromIndexInt = Integer.parseInt(selectRowFromIndex);
            selectRowToIndexInt = Integer.parseInt(selectRowToIndex);
        }
        catch (NumberFormatException ex1)
        {
            return Json.createObjectBuilder();
        }

        String selectAllRowsString = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_selectAllRows.getName());
        final CfOccurrence[] rowsPage = this.tableContext.getCursor().getRowsPage();
        boolean selectAllRows = false;
        if (!StringUtils.isEmpty(selectAllRowsString))
        {
            // Boolean.valueOf is case-insensitive, so "TRUE" also selects all; any other text
            // means false.
            selectAllRows = Boolean.valueOf(selectAllRowsString);
        }
        final List<CfOccurrence> recordsToSelect = new ArrayList<CfOccurrence>();
        final int firstRowIndex = Math.max(0, selectRowFromIndexInt);
        final int lastRowIndex = Math.min(rowsPage.length - 1, selectRowToIndexInt);
        for (int i = firstRowIndex; i <= lastRowIndex; i++)
        {
            if (isSelect)
            {
                // Only rows still found by primary key are selected; unselection applies to every
                // row in the range.
                if (this.tableContext.getTable().lookupAdaptationByPrimaryKey(rowsPage[i].getOccurrencePrimaryKey(), true) != null)
                {
                    // Only existing records can be selected
                    recordsToSelect.add(rowsPage[i]);
                }
            }
            else
            {
                recordsToSelect.add(rowsPage[i]);
            }
        }
        // Select-all changes the whole selection, but the response still lists only the rows of
        // the requested range.
        if (selectAllRows)
        {
            if (isSelect)
            {
                this.tableContext.getRecordsSelection().selectAllRecords();
            }
            else
            {
                this.tableContext.getRecordsSelection().unselectAllRecords();
            }
        }
        else
        {
            selectRows(isSelect, recordsToSelect);
        }
        return buildSelectionResponse(recordsToSelect);
    }

    private void selectRows(final boolean isSelect, final List<CfOccurrence> recordsToSelect)
    {
        for (CfOccurrence record : recordsToSelect)
        {
            if (isSelect)
            {
                this.tableContext.getRecordsSelection().selectRecord(record);
            }
            else
            {
                this.tableContext.getRecordsSelection().unselectRecord(record);
            }
        }
    }

    private JsonObjectBuilder buildSelectionResponse(final List<CfOccurrence> recordsToSelect)
    {
        final JsonObjectBuilder builder = Json.createObjectBuilder();
        final JsonArrayBuilder rowsToUpdateBuilder = Json.createArrayBuilder();

        for (CfOccurrence record : recordsToSelect)
        {
            final JsonArrayBuilder rowToUpdateBuilder = Json.createArrayBuilder();
            // Row state is recomputed with no conflict, no input errors and inheritance off, so
            // only the selection and severity characters are sent.
            setCompiledRowStateValue(false, false, record, false, null, rowToUpdateBuilder);
            rowToUpdateBuilder.add(URLUtils.encodeAsExpected(UIHttpConstants.PNAME_SELECT_XPATH, record.toXPathExpression()));
            rowsToUpdateBuilder.add(rowToUpdateBuilder);
        }
        builder.add("rowsToUpdate", rowsToUpdateBuilder); //$NON-NLS-1$

        builder.add("selectedNumber", this.tableContext.getRecordsSelection().getNumberOfSelectedRecords()); //$NON-NLS-1$

        return builder;
    }

    /**
     * Builds the compact row state string. The first character is "1" when the row is selected,
     * otherwise a space. Next comes "C" for a concurrency conflict, the severity's parsable
     * string, or a space. When inheritance is enabled a final base-36 digit follows. Returns the
     * severity used, which is ERROR for conflicts.
     */
    private Severity setCompiledRowStateValue(final boolean isConcurrencyConflicting, final boolean hasErrorsAtUserInput, final CfOccurrence row,
        final boolean enableInheritanceFeature, final SessionPermissionsImpl sessionPermissionsImpl, final JsonArrayBuilder rowBuilder)
    {

        String compiledRowState = "";

        if (this.tableContext.getRecordsSelection().isSelectedRecord(row))
        {
            compiledRowState = compiledRowState + "1";
        }
        else
        {
            compiledRowState = compiledRowState + " ";
        }

        Severity severity = null;

        if (isConcurrencyConflicting)
        {
            compiledRowState = compiledRowState + "C";
            severity = Severity.ERROR;
        }
        else
        {
            // Validation runs only when the container's content type is values; other content
            // types get no severity from validation.
            if (this.tableContext.getContainerInstance().getContentType().isValues())
            {
                // Validation is only processed for a values instance
                severity = getHighestSeverity(row);
            }
            // Input errors raise the severity to at least ERROR. A WARNING becomes ERROR, while
            // FATAL stays FATAL.
            if (hasErrorsAtUserInput)
            {
                if (severity == null)
                {
                    severity = Severity.ERROR;
                }
                else if (!severity.isEqualOrMoreSevereThan(Severity.ERROR))
                {
                    severity = Severity.ERROR;
                }
            }
            if (severity != null)
            {
                compiledRowState = compiledRowState + severity.toParsableString();
            }
            else
            {
                compiledRowState = compiledRowState + " ";
            }
        }

        if (enableInheritanceFeature)
        {
            // Inheritance mode: 1 root, 2 inherit, 3 overwriting, 4 occulting, 5 occulting without parent
            int state = 0;

            if (row.isModeRoot())
            {
                state = 1;
            }
            else if (row.isModeInherit())
            {
                state = 2;
            }
            else if (row.isModeOverwriting())
            {
                state = 3;
            }
            else if (row.isModeOcculting())
            {
                if (row.getParentOccurrence() != null)
                {
                    state = 4;
                }
                else
                {
                    state = 5;
                }
            }
            ViewsContext viewsContext = this.tableContext.getViewsContext();
            // Service permissions are checked only when there is no customizer or it enables
            // record inheritance. Otherwise the state stays between 0 and 5.
            if (viewsContext.getTabularViewCustomizerSpec() == null || viewsContext.getTabularViewCustomizerSpec().isRecordInheritanceEnabled())
            {
                ServiceInvocationContextImpl<RecordEntitySelection> aContext =
                    ServiceInvocationContextFactory.createContextForSingleRecord(row, this.tableContext.getSession(), ToolbarLocation.TABLE_VIEW_ROW);
                boolean isInheritServiceAllowed =
                    sessionPermissionsImpl.getUserServicePermissionForContext(null, ServiceKey.INHERIT, aContext).isEnabled();
                boolean isOverwriteServiceAllowed =
                    sessionPermissionsImpl.getUserServicePermissionForContext(null, ServiceKey.OVERWRITE, aContext).isEnabled();
                if (isInheritServiceAllowed)
                {
                    state = state + 10;
                }
                if (isOverwriteServiceAllowed)
                {
                    state = state + 20;
                }
            }
            // The state is at most 5 + 10 + 20 = 35, so it is always one base-36 digit. An
            // inherit-mode row with both services allowed gives 32, written "w".
            compiledRowState = compiledRowState + Integer.toString(state, 36);
        }
        rowBuilder.add(compiledRowState);

        return severity;
    }

    /**
     * Defines column width.
     * 
     * @param builder {@link UIBuilder}
     * 
     * @return true if a column width has been changed.
     */
    public final boolean setColumnWidth(final UIBuilder builder)
    {
        // Both parameters are required; if either is missing nothing is stored and false is
        // returned. A width that is not numeric makes Integer.valueOf throw NumberFormatException.
        final String columnKeyForWidth = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_columnKeyForWidth.getName());
        final String widthForColumn = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_widthForColumn.getName());

        if (columnKeyForWidth != null && widthForColumn != null)
        {
            this.tableContext.getTableSettings().putColumnWidth(columnKeyForWidth, Integer.valueOf(widthForColumn));
            return true;
        }
        return false;
    }

    /**
     * Init all the column width .
     * 
     * @param builder {@link UIBuilder}
     */
    public final void initAllColumnWidths(final UIBuilder builder)
    {
        // Widths arrive as a comma-separated list matched by position to the current display
        // order, and extra entries on either side are ignored. For example, "120,80,200" with two
        // columns stores only 120 and 80.
        final String widthsForColumns = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_widthsForColumns.getName());
        if (widthsForColumns != null)
        {
            final String[] widthsForColumnsArray = widthsForColumns.split(",");//$NON-NLS-1$
            final TableColumnDefSet tableColumnDefSet = new TableColumnDefSet();
            tableColumnDefSet.init(this.tableName, getTableRowToolbar(builder), isEditionMode, tableContext, builder);
            final TableColumnDef[] displayOrder = tableColumnDefSet.getDisplayOrder();
            for (int i = 0; i < widthsForColumnsArray.length && i < displayOrder.length; i++)
            {
                this.tableContext.getTableSettings().putColumnWidth(displayOrder[i].getId(), Integer.valueOf(widthsForColumnsArray[i]));
            }
        }
    }

    /**
     * 
     * @return the URL to open a record in a sub session
     */
    public String getRecordOpenURL(Map<String, String> additionalParameters, UIBuilder builder)
    {
    	UIHttpManagerComponent webComponent = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
    	webComponent.selectInstanceOrOccurrence(this.tableContext.getTable().getContainerAdaptation());
    	webComponent.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndForceRefreshParentTable(this.tableName, builder));
    	webComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    	UIHttpManagerComponentBridge.addLocalParameterValues(webComponent, additionalParameters);
    	UIHttpManagerComponentBridge.addLocalParameterValue(webComponent, UIHttpConstants.PNAME_SELECT_TABLE_NAME.getName(), this.tableName);
    	return webComponent.getURIWithParameters() + "&" + UIHttpConstants.PNAME_XPATH + "=";
}

}
