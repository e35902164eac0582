/*
 * Renders the form cell of an association node. It resolves the current record and the
 * association's target table, and either writes a message span or hands off to one of two
 * renderers. Before choosing, doResponse registers the component as an Ajax component and creates
 * a sub-table manager context; when the widget is an MdwTable, that widget's page size is applied
 * to the context. Link-mode nodes get a preview button that opens the target table in a
 * sub-session popup. Other nodes get a toolbar and a tabular view built on that sub-table context
 * and filtered by the association's pre-filter. Both paths carry the same table name and Ajax
 * component index.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.view.DefaultToolBarsProperties;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.configuration.UISncDefaultVC;
import com.valbenia.cce.association.SncAssociationUIHelper;
import com.valbenia.cce.association.SncPermissionHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularView;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarAssociationTopBuilder;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbDefaultToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.ui.view.TabularViewCustomizationSpec;

/**
 * Has no fields: every value it uses is read from the UIComponentChangingValue and UIBuilder
 * passed to doResponse.
 */
public final class UISncManagerVC
  extends UISncDefaultVC
{
  /**
   * The checks run in a fixed order. A missing record writes a "unable to compute" span, a missing
   * target table writes nothing, and a hidden target table writes an error span. Only when all
   * three pass is anything registered or rendered.
   */
  @Override
  protected final void doResponse(
    final UIComponentChangingValue uiComponentChangingValue, //
    final UIBuilder uiBuilder)
  {
    // A null record ends rendering with a message styled as a not-defined value instead of a
    // table.
    final CfOccurrence currentUBOPairInstance = uiComponentChangingValue.getCurrentRecord(uiBuilder);
    if (currentUBOPairInstance == null)
    {
      uiBuilder.add("<span class=\"");
      uiBuilder.add(UICSSCatalog.VALUE_ND);
      uiBuilder.add("\">");
      uiBuilder.add(ComponentsMessages.get_SelectionAndSnc_UnableToCompute());
      uiBuilder.add("</span>");
      return;
    }
    final TNode associatedTNode = uiComponentChangingValue.getAssociatedTNode();
    final AssociationLink associationLink = associatedTNode.getAssociationLink();
    final AdaptationTable targetTable = associationLink.getTargetTable(currentUBOPairInstance);
    // Unlike the two cases around it, a null target table returns silently and leaves the cell
    // empty.
    if (targetTable == null)
    {
      return;
    }

    // The permission check comes before addAjaxComponent, so a hidden target table never registers
    // an Ajax component or creates a sub-table context.
    if (SncPermissionHelper.getSncAccessPermissionToTargetTable(associationLink, currentUBOPairInstance, uiBuilder
      .getSession()).isHidden())
    {
      uiBuilder.add("<span class=\"");
      uiBuilder.add(UICSSCatalog.ERROR);
      uiBuilder.add("\">");
      uiBuilder.add(ComponentsMessages.get_Snc_Error_TargetTableNotVisible());
      uiBuilder.add("</span>");
      return;
    }

    // This index is passed to both renderers. They put it into SncSpecificParameter objects and,
    // inline, into the tabular view's widget settings.
    final int ajaxComponentIndex = uiBuilder.addAjaxComponent(uiComponentChangingValue);
    final ManagerContext managerContext = ManagerContext.getManagerContext(uiBuilder);
    // The same name is used for the sub-table context, the SncSpecificParameter objects and the
    // AjaxTabularView.
    final String tableName = SncSpecificParameter.Helper.buildTableName(currentUBOPairInstance, associatedTNode);
    // The context is created for both display modes, though only displayInLine reads it
    // afterwards. The cast requires the target table to be a TblTable, or a ClassCastException is
    // thrown.
    final SubTableManagerContext subTableManagerContext = managerContext.newSubTableContext(tableName
      , (TblTable) targetTable, currentUBOPairInstance, associatedTNode);

    final MdwWidget mdwWidget = uiComponentChangingValue.getWidget();
    // Stays false unless the widget is an MdwTable that asks for the top toolbar to be hidden.
    boolean isTopToolbarHidden = false;

    if (MdwTable.class.isInstance(mdwWidget))
    {
      final MdwTable settings = (MdwTable) mdwWidget;
      // A null page size leaves the context's page size as it was.
      if (settings.getPageSize() != null)
      {
        subTableManagerContext.setTablePageSize(settings.getPageSize());
      }
      isTopToolbarHidden = settings.isTopToolbarHidden();

    }

    // The node's display mode alone decides between a preview button and an inline table.
    if (associatedTNode.getNodeDisplayMode().isLinkMode())
    {
      displayAsLink(tableName, ajaxComponentIndex, targetTable, managerContext, uiBuilder);
    }
    else
    {
      displayInLine(tableName, ajaxComponentIndex, associatedTNode, associationLink, uiComponentChangingValue, currentUBOPairInstance, subTableManagerContext, isTopToolbarHidden, managerContext, uiBuilder);
    }
  }

  /**
   * Builds a sub-session web component that selects the target table's node, shows a cross close
   * button and redirects to a modal-close URI when closed. An OPEN SncSpecificParameter is
   * attached to it, and a button opens its URL in a large hosted popup.
   */
  private void displayAsLink(
    final String tableName, //
    final int ajaxComponentIndex, //
    final AdaptationTable targetTable, //
    final ManagerContext managerContext, //
    final UIBuilder uiBuilder)
  {
    final UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(uiBuilder);
    factory.selectNode(targetTable.getContainerAdaptation(), targetTable.getTableNode().getPathInAdaptation());
    factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    factory.setRedirectionURI(UICSSCatalog.getUniqueModalClose(uiBuilder));
    final SncSpecificParameter currentPSS = new SncSpecificParameter(//
      tableName, //
      SncSpecificParameter.SncAction.OPEN, //
      uiBuilder.getNewPageIndex(), //
      ajaxComponentIndex, uiBuilder.getUserSession().getPathInHttpSession());
    // Added before getURIWithParameters is read on the next line, so the popup URL carries these
    // parameters.
    currentPSS.addToWebComponent(factory);
    final UIButtonSpecJSAction button = new UIButtonSpecJSAction(CommonMessages.get__general_Preview(), //
      UIInternalPopupFactory.getLargeSizeHostedClose(factory.getURIWithParameters()));

    final boolean isDisplayingSubSessionLink = managerContext.isDisplayingSubSessionLink();
    // The button is still added when sub-session links are not displayed; it is only disabled.
    button.setDisabled(!isDisplayingSubSessionLink);

    button.setButtonLayout(UIButtonLayout.ICON_ONLY);
    button.setRelief(UIButtonRelief.FLAT);
    button.setButtonIcon(UIButtonIcon.PREVIEW);
    button.setCssClass(UICSSConstants.WORKSPACE.FORM.BUTTON_ALONE_IN_INPUT_CELL);
    uiBuilder.addButton(button);
  }

  /**
   * Works in this order: pre-filter, action menu, view customization, then the toolbar and the
   * tabular view, both written inside the outer association table div.
   */
  private void displayInLine(
    final String tableName, //
    final int ajaxComponentIndex, //
    final TNode associatedTNode, //
    final AssociationLink associationLink, //
    final UIComponentChangingValue uiComponentChangingValue, //
    final CfOccurrence currentUBOPairInstance, //
    final SubTableManagerContext subTableManagerContext, //
    final boolean isTopToolbarHidden, //
    final ManagerContext managerContext, //
    final UIBuilder uiBuilder)
  {
    final MdwWidget mdwWidget = uiComponentChangingValue.getWidget();
    // Compute the AdaptationFilter including the pre-filter.
    final AdaptationFilter anAssociationPreFilter = SncAssociationUIHelper.getAdaptationFilterOnTargetTable(
      associationLink, currentUBOPairInstance, managerContext.getSession());
    // A null pre-filter returns before any HTML is written. The cell stays empty, and the
    // sub-table context gets no pre-filter.
    if (anAssociationPreFilter == null)
    {
      return;
    }
    subTableManagerContext.setAssociationPreFilter(anAssociationPreFilter);

    // Get menu button Item List
    Menu subMenuList = new Menu();
    // With the widget's editor disabled, the menu stays empty, so subMenuList.isEmpty() passes
    // true to the view customizer below.
    if (!mdwWidget.isEditorDisabled())
    {
      // The menu is built from the sub-table context's cursor request and its request on selected
      // records, so menu items can act on the current rows and the current selection.
      subMenuList = SncMenuButtonUtils.getMenuButtonItemList(//
        tableName, ajaxComponentIndex, //
        currentUBOPairInstance, //
        associatedTNode, //
        subTableManagerContext.getCursor().getRequest(), //
        subTableManagerContext.getRecordsSelection().getRequestOnSelectedRecords(),  //
        uiBuilder.getSession(), uiBuilder);
    }

    // Set-up the tabular view
    final TabularViewCustomizationSpec customizationSpec = SncUtils.getTabularViewCustomizerForAssociationNode(//
      currentUBOPairInstance, //
      associatedTNode, //
      subMenuList.isEmpty(),//
      new SncSpecificParameter(subTableManagerContext.getTableName(), SncSpecificParameter.SncAction.NONE, uiBuilder.getNewPageIndex(), ajaxComponentIndex, uiBuilder.getUserSession().getPathInHttpSession()) 
      ,//
      subTableManagerContext, //
      uiBuilder);
    // Apply the tabular view specif.
    final ViewsContext viewsContext = subTableManagerContext.getViewsContext();
    // The customizer is applied to the context's views before AjaxTabularView is created from the
    // same context at the end.
    viewsContext.applyTabularViewCustomizer(customizationSpec);

    uiBuilder.add("<div class=\"ebx_AssociationNodeTable\">");

    // The toolbar is resolved in three steps: first the one defined on the widget, then the node's
    // default-view toolbar for TABLE_VIEW_TOP, then the default ASSOCIATION_TOP toolbar. For
    // example, with no widget toolbar and no toolbars on the node's view, the default one is used.
    CtbBeanToolbar beanToolbar = UIToolbarHelper.getToolbarFromAssociationWidget(uiBuilder, uiComponentChangingValue.getCurrentInstance(uiBuilder).getSchema(), mdwWidget, true);
    if (beanToolbar == null)
    {
      final DefaultToolBarsProperties toolbar = associatedTNode.getDefaultViewProperties().getToolbars();
      if (toolbar != null)
      {
        beanToolbar = toolbar.getToolBarForLocation(ToolbarLocation.TABLE_VIEW_TOP);
      }
    }
    if (beanToolbar == null)
    {
      beanToolbar = CtbDefaultToolbar.getDefaultToolbarForLocation(ToolbarLocation.ASSOCIATION_TOP, managerContext);
    }
    uiBuilder.add("<div class=\"ebx_AssociationNodeTableToolbar\">");

    final TNode associationNode = subTableManagerContext.getAssociationNode();
    // The Ajax index given to the toolbar builder is computed from the association node's path and
    // the new page index, not taken from ajaxComponentIndex. The hidden flag is passed to the
    // builder rather than skipping the toolbar here.
    final CtbUIToolbarBuilder toolbarBuilder = new CtbUIToolbarAssociationTopBuilder(beanToolbar, tableName, UserSession_FSM_Utils.getAjaxComponentIndex(associationNode.getPathInAdaptation(), uiBuilder.getNewPageIndex(), uiBuilder), currentUBOPairInstance, associationNode, managerContext.getSelectedFunctionalCategory(), isTopToolbarHidden, uiBuilder);

    // build can return null, and then the toolbar div is written empty. The cast requires the
    // built toolbar to be a CtbUIToolbarImpl.
    final CtbUIToolbarImpl buildedToolbar = (CtbUIToolbarImpl) toolbarBuilder.build(uiBuilder.getNewUniqueId());
    if (buildedToolbar != null)
    {
      buildedToolbar.doResponse(managerContext, uiBuilder);
    }

    uiBuilder.add("</div>");

    final AjaxTabularView ajaxTabularView = new AjaxTabularView(tableName, subTableManagerContext);
    // Every inline association table gets the same fixed size values, 300 and 800, whatever the
    // widget says.
    ajaxTabularView.setSize(300, 800);
    ajaxTabularView.setWidget(mdwWidget, ajaxComponentIndex);
    ajaxTabularView.doResponse(managerContext, uiBuilder);

    // Closes the outer association table div; the inner toolbar div was closed before the tabular
    // view.
    uiBuilder.add("</div>");
  }
}
