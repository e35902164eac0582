/*
 * Specializes the abstract form pane writer for nodes that are terminal values, context terminals
 * or their descendants. getComponent picks a read-only display or an editor, and addComponent
 * registers an input with the JavaScript form-node layer before rendering it. The remaining
 * overrides derive permissions, row CSS classes, sub-node links and group display modes from the
 * node's TNode. Paths are normalized to themselves, while indexed paths are resolved through the
 * builder's validation context.
 */
package com.valbenia.manager.core.uicomponent.utils;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.schema.view.NodeDisplayMode;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIValidationMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueAccessExceptionHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.form.UIAbstractFormPaneWriter;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIJavaScriptWriter;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;

public final class UIComponentWriterInternal extends UIAbstractFormPaneWriter {

  @Override
  protected boolean isAjaxInfoPanelEnabled() {
    return false;
  }

  @Override
  protected boolean isAdvancedBlockInInfoPanelEnabled() {
    return false;
  }

  @Override
  protected final Path getPathToNodeValue(Path nodePath) {
    return nodePath;
  }

  /**
   * Rejects any node that is not a terminal value, a context terminal or a descendant of one. It
   * then chooses view or edit rendering from the permission and the widget's editor flag.
   */
  @Override
  protected UIComponent getComponent(MdwWidget aWidget, AccessPermission nodeAccessPermission) {

    Path nodePath = aWidget.getPath();
    TNode tnode = getTNode(nodePath);

    if (tnode.isTerminalValue() || tnode.isTerminalValueDescendant()
        || tnode.isContextTerminal() || tnode.isContextTerminalDescendant()) {

      // Turns on automatic AJAX submit
      if (!aWidget.isSpecificAjaxSynchMode()) {
        // Unless the widget has its own AJAX synchronization mode, prevalidation is enabled
        // exactly when _PathServices.isCfNode accepts the path.
        aWidget.setAjaxPrevalidationEnabled(_PathServices.isCfNode(nodePath));
      }

    } else {
      throw new UnsupportedOperationException("Only terminal or under-terminal node can be displayed using this API. This node is not terminal: " + nodePath.format());
    }

    UIBuilder builder = getBuilder();
    UIComponent component = null;
    boolean isReadOnly = nodeAccessPermission.isReadOnly();
    // A disabled editor forces view mode even when the permission would allow writing.
    if(aWidget.isEditorDisabled()){
        isReadOnly = true;
    }
    ParameterName parameterName = getPageIdParameterNameForPath(getIndexedPath(nodePath));

    if (isReadOnly) {
      // View mode
      component =
          managerContext.getUIPolicy().getUIDisplay(tnode, parameterName, aWidget.getPath(), "", null, builder);
    } else {
      // Edit mode
      component = Mdw_Bridge.buildComponent(aWidget, builder.getValidationContext());
      // Mdw_Bridge.buildComponent is tried first; the UI policy's editor is the fallback when it
      // yields null.
      if (component == null) {
        component = managerContext.getUIPolicy().getUIEditor(tnode, parameterName, aWidget, null, builder);
      }
    }

    return component;
  }

  @Override
  protected final Path getIndexedPath(Path aPath) {

    // Resolves the path through the builder's validation context and returns the path held by the
    // matching value wrapper.
    ValidationContext validationContext = getBuilder().getValidationContext();
    ValueWrapper valueWrapper = validationContext.getValueWrapper(aPath);
    return valueWrapper.getPath();
  }

  @Override
  public Path normalizePath(Path aPath) {
    return aPath;
  }

  /**
   * Builds a validation message for the path resolved against the builder's validation context and
   * adds it to the builder's output.
   */
  public final void addUIValidationMessage(Path aPath) {
    ValidationContext localContext = getBuilder().getValidationContext();
    UIValidationMessage uiValidationMessage =
        new UIValidationMessage(localContext.resolveWith(aPath), localContext);
    getBuilder().addComponent(uiValidationMessage);
  }

  public final void addComponent(UIComponentChangingValue component) {

    try {
      UIComponentChangingValue localComponent = component;

      // Activates the JS synchronization layer on this input,
      // makes JS synchro easier for developpers, but data will be
      // transmitted also when the form will be submitted.
      localComponent.getWidget().setJSFormNodeEnabled(true);

      // The JS form-node registration is written before doResponse renders the component, so the
      // registration script precedes the component's output.
      getBuilder()
          .addJS_cr()
          .addJS(
              JavaScriptFormNodesRegistery.buildJSFormNodeSubTerminalRaw(
                  localComponent.getBasicAspectPath(), localComponent.getInputName()));

      component.doResponse(getBuilder());

    } catch (Exception e) {
      // Any exception from enabling, registering or rendering is handed to
      // ValueAccessExceptionHelper with the component's basic aspect path instead of propagating.
      ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(
          null, component.getBasicAspectPath(), e, getBuilder());
    }
  }

  @Override
  protected AccessPermission getPermissionForComponent(Path path) {
    TNode tnode = getTNode(path);
    // Context terminals and their descendants always get read-write; other nodes use the inherited
    // permission.
    if (!tnode.isContextTerminal() && !tnode.isContextTerminalDescendant()) {
      return super.getPermissionForComponent(path);
    }
    return AccessPermission.getReadWrite();
  }

  @Override
  protected String getFormRowAdditionnalCSSClass(UIFormRow aFormRow) {
    String ret = null;

    Path path = UIFormRowBridge.getPath(aFormRow);

    if (path == null) {
      return ret;
    }

    ValueWrapper vw = getBuilder().getValueWrapper(path);
    TNode tNode = vw.getTNode();

    // Only error or warning messages set a severity; any other message, or none, leaves it null
    // for the CSS lookup.
    UserMessage errorMessage = vw.computeValidationMessage();

    Severity highestSeverity = null;
    if (errorMessage != null) {
      if (errorMessage.isError()) {
        highestSeverity = Severity.ERROR;
      } else if (errorMessage.isWarning()) {
        highestSeverity = Severity.WARNING;
      }
    }

    boolean isIconDisplayed = aFormRow.isIconDisplayed();

    // When the row leaves icon display undefined, the icon is shown only for primary-key nodes.
    if (UIFormRowBridge.isIconDisplayUndefined(aFormRow)) {
      isIconDisplayed = tNode.isPrimaryKey();
    }

    // The primary-key CSS class is used only when an icon is displayed but the row supplies
    // neither an icon nor an icon URL. Otherwise the no-icon sub-terminal class is used.
    if (isIconDisplayed && aFormRow.getIcon() == null && aFormRow.getIconURL() == null) {
      ret =
          UICSSCatalog.FORM.FIELD_TYPE.getClassNamePKOnly(
              tNode, highestSeverity);

    } else {
      ret = UICSSCatalog.FORM.FIELD_TYPE.getClassNameSubTerminalNoIcon(highestSeverity);
    }

    return ret;
  }

  @Override
  protected String buildSubNodeLink(
      Path path, ManagerContext managerContext, UIBuilder builder) {

    // A selected record's content holder is used in preference to the context's default one, so
    // the node is resolved within that record.
    CfContentHolder contentHolder = null;
    if (managerContext.isRecordSelected()) {
      // Case of record node view.
      contentHolder = managerContext.getRecordContentHolder();
    } else {
      contentHolder = managerContext.getContentHolder(); // Normal case.
    }

    CfNodeHolder cfNodeHolder = contentHolder.getNodeHolder(path);
    TNode tNode = cfNodeHolder.getTNode();

    if (tNode.isContextTerminal() || tNode.isContextTerminalDescendant()) {
      throw new IllegalArgumentException("Link mode on context nodes is forbidden.");
    } else if (contentHolder.isForCreate()) {
      String line1 = builder.getMessageLocalized(UiMessages.get_Form_Create_ForbiddenLink_Line1());
      String line2 = builder.getMessageLocalized(UiMessages.get_Form_Create_ForbiddenLink_Line2());

      return "javascript:ebx_alert(&quot;" + line1 + "\\n" + line2 + "&quot;)";
    } else {
      HesLinkFactory factory = builder.getLinkFactory();
      SessionSelection sessionSelection = managerContext.getSessionSelection();
      // The target XPath combines the selection's node path and record predicate with the node's
      // path in the adaptation. It is passed to the link factory together with the selection's
      // other coordinates.
      String xpath =
          XPathUtils.buildXPath(
              sessionSelection.getNodePath(),
              sessionSelection.getRecordPredicate(),
              tNode.getPathInAdaptation());

      return factory.getLink(
          sessionSelection.getFunctionalCategory(),
          sessionSelection.getHomeKey(),
          sessionSelection.getInstanceReference(),
          sessionSelection.getInstanceContentType(),
          xpath);
    }
  }

  @Override
  protected UIFormGroup.DisplayMode getDefaultDisplayModeForStartGroup(Path aPath) {

    TNode tNode = getTNode(aPath);
    // The node's own display mode wins; when it is the default mode, the session's ergonomic
    // setting for record form nodes is parsed instead.
    NodeDisplayMode nodeDisplayMode = tNode.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode();
    if (nodeDisplayMode.isDefaultMode()) {
      nodeDisplayMode = NodeDisplayMode.parse(managerContext.getSessionSettings().getErgonomicSettings().getRecordFormNodesDisplayMode());
    }
    // Only expanded mode yields EXPANDED; collapsed, link and any other mode all yield COLLAPSED.
    if (nodeDisplayMode.isCollapsedMode()) {
      return UIFormGroup.DisplayMode.COLLAPSED;
    } else if (nodeDisplayMode.isExpandedMode()) {
      return UIFormGroup.DisplayMode.EXPANDED;
    } else if (nodeDisplayMode.isLinkMode()) {
      return UIFormGroup.DisplayMode.COLLAPSED;// link mode falls back to collapsed
    } else {
      return UIFormGroup.DisplayMode.COLLAPSED;
    }
  }

  /**
   * Writes a call to the client-side EBX_Form.hideTab with the id in double quotes, and returns
   * this writer for chaining.
   */
  public UIJavaScriptWriter addJS_hideTab(final String tabId) {

    this.addJS("EBX_Form.hideTab(\"").addJS(tabId).addJS("\");");
    return this;
  }

  public UIJavaScriptWriter addJS_showTab(final String tabId) {

    this.addJS("EBX_Form.showTab(\"").addJS(tabId).addJS("\");");
    return this;
  }

  /**
   * Casts the builder's manager context to ManagerContext, so a context of another type fails with
   * ClassCastException.
   */
  public UIComponentWriterInternal(UIBuilder builder) {
    this((ManagerContext) builder.getManagerContext(), builder);
  }

  public UIComponentWriterInternal(ManagerContext specificManagerContext, UIBuilder builder) {
    super(specificManagerContext, builder);
  }
}
