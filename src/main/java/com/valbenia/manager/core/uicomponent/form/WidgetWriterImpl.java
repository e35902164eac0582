/*
 * Writes form content for a custom widget, and every path, name and permission lookup goes through
 * the parent UICustomWidgetComponent it is bound to. buildComponent resolves a widget path against
 * the parent's aspect path and picks a bridge-built, display, forced-value or policy editor
 * component depending on read-only state. getComponent then registers any value-changing result
 * with the parent widget. The JavaScript helpers resolve paths against the parent's node and
 * normalize them before delegating. Most label, description, value and button helpers first check
 * that the last builder element can hold HTML.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.base.repository.PathUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIDescription;
import com.onwbp.core.ui.component.UIDisplayValue;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.component.UIReadOnlyWithForcedValue;
import com.onwbp.core.ui.component.UIValidationMessage;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIJavaScriptWriter;
import com.valbenia.ui.UIJavaScriptWriterHelper;
import com.valbenia.ui.UIPolicy;
import com.valbenia.ui.UITableCellStyleHandler;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.internal.UICustomWidgetComponent;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.StringTokenizer;

public class WidgetWriterImpl extends UIAbstractFormPaneWriter implements WidgetWriter
{
	
  /**
   * Owning widget: it supplies the aspect path, associated node, input name and disabled flag, and
   * it collects the components registered for prevalidation.
   */
  protected final UICustomWidgetComponent parentWidget;
  
  public WidgetWriterImpl(UICustomWidgetComponent aParentWidget, ManagerContext managerContext,UIBuilder builder)
  {
    super(managerContext, builder);
    this.parentWidget = aParentWidget;
  }
  
  /**
	 * Build a new component taking into account the node's path, its associated MdwWidget and
	 * the page's access permission.
	 * @param aWidget the widget attached to the ui component
	 * @param nodeAccessPermission the node's access permission
	 * @return the created UIComponent
	 * @see UIComponent
	 */
  private final UIComponent buildComponent(MdwWidget aWidget, AccessPermission nodeAccessPermission)
  {
		final Path widgetPath = aWidget.getPath();
		final TNode tnode = getTNode(widgetPath);
		final ParameterName parameterName = getPageIdParameterNameForPath(getIndexedPath(widgetPath));
		// Only terminal values or nodes beneath a terminal value are accepted; any other node
		// aborts, with the formatted widget path in the message.
		if (!tnode.isTerminalValue() && !tnode.isTerminalValueDescendant()) 
		{
			throw new UnsupportedOperationException("Only terminal or under-terminal node can be displayed using this API. This node is not terminal: " + widgetPath.format());
		}
		
		final Path fullPath = getPathToNodeValue(widgetPath);
		// The widget keeps the value path resolved against the parent's aspect path, not its own
		// widget-relative path.
		aWidget.setPathToActualValue(fullPath);
		
		// Ajax prevalidation is switched on unless the widget asked for its own Ajax sync mode.
		if (!aWidget.isSpecificAjaxSynchMode())
		{
			aWidget.setAjaxPrevalidationEnabled(true);
		}
		
		UIPolicy uiPolicy = managerContext.getUIPolicy();
		UIBuilder builder = getBuilder();
		
		UIComponent component = null;
		// The component is read-only if the node permission says so, if the parent custom widget
		// is disabled, or if this widget itself is disabled.
		boolean isReadOnly = nodeAccessPermission.isReadOnly() || isEditorDisabled();
		if(aWidget.isEditorDisabled())
		{
			isReadOnly = true;
		}
		if (isReadOnly)
		{
			// Table widgets try the bridge even in read-only mode; when it returns null they fall
			// back to the generic policy display like any other widget.
			if(MdwTable.class.isInstance(aWidget))
			{
				component = Mdw_Bridge.buildComponent(aWidget, getValidationContext());
				if (component != null) 
				{
					return component;
				}
			}
			return uiPolicy.getUIDisplay(tnode, parameterName, fullPath, true, null, builder);
		}
		else
		{
			// In the editable case a bridge-built component wins. Only when the bridge returns
			// null does the code choose between a forced-value read-only field, for nodes the
			// table context reports as prevalued, and the policy editor.
			Object o = Mdw_Bridge.buildComponent(aWidget, getValidationContext());
			if (o == null)
			{
				TableManagerContext tableManagerContext=managerContext.getTableManagerContext();
				if((tableManagerContext!=null)&&(tableManagerContext.isPrevaluedReadOnlyNode(tnode)))
				{
						o=new UIReadOnlyWithForcedValue(parameterName, fullPath, "",builder.getValidationContext());
				}
				else
				{
					o = uiPolicy.getUIEditor(tnode, parameterName, aWidget, true, builder);
				}
			}
			// The cast relies on the bridge result being a UIComponent whenever it is non-null.
			return (UIComponent)o; 
		}
	}
  
  /**
   * Retrieve the path of the node and combine it with the parent widget path if the node is a custom UI node
   * @param nodePath the path of the node
   * @return the full path of the node
   */
  protected final Path getPathToNodeValue(Path nodePath) 
  {
    // The node path is resolved against the parent widget's aspect path rather than its associated
    // node path.
    Path componentAspectPath = this.parentWidget.getBasicAspectPath();
		Path resolvedPath=componentAspectPath.resolveWith(nodePath);
		// When the aspect path passes isCfNode but the resolved path does not, and the result is
		// not an extension path, the aspect path's first step is prefixed as an absolute path.
		// This keeps the value under the same first step as the widget.
		if (_PathServices.isCfNode(componentAspectPath) && (!_PathServices.isCfNode(resolvedPath)))
		{
			if(!TypedExtensionsHelper.isExtensionPath(resolvedPath))
			{
				resolvedPath=componentAspectPath.getFirstStep().toAbsolutePath().add(resolvedPath);
			}
		}
		return resolvedPath;
  }
  
  /**
   * Is this field prevalidating
   * @return true if the field is prevalidating, false otherwise
   */
  protected final boolean isPrevalidating()
  {
    // Always false, so every component this writer flags gets prevalidation turned off.
    return false;
  }
  
  protected final boolean isEditorDisabled()
  {
    return parentWidget.getCustomWidget().isEditorDisabled();
  }
  
  protected boolean isAjaxInfoPanelEnabled()
  {
    return true;
  }
  
  protected boolean isAdvancedBlockInInfoPanelEnabled()
  {
    return true;
  }
  
  /**
   * Resolve the provided node's path with the parent widget path
   * @param aPath the node's path
   * @return the fully resolved path
   */
  protected final Path resolve(Path aPath)
  {
    // Resolution uses the associated node's adaptation path, unlike getPathToNodeValue, which uses
    // the aspect path.
    return parentWidget.getAssociatedTNode().getPathInAdaptation().resolveWith(aPath);
  }
  @Override
  public UIJavaScriptWriter addJS_getNodeValue(Path aPath)
  {
    UIJavaScriptWriterHelper.addJS_getNodeValueInternal(resolveAndNormalizePath(aPath), this);
    return this;
  }

  @Override
  public UIJavaScriptWriter addJS_setNodeValue(String aVarName, Path aPath)
  {
    UIJavaScriptWriterHelper.addJS_setNodeValueInternal(resolveAndNormalizePath(aPath), aVarName, this);
    return this;
  }

  @Override
  public void addJS_setNodeMandatoryIndicator(boolean isDisplayed, Path aPath)
  {
    UIJavaScriptWriterHelper.addJS_setNodeMandatoryIndicatorInternal(resolveAndNormalizePath(aPath), isDisplayed, this);
  }
  
  public UIJavaScriptWriter addJS_hideTab(String tabId)
  {
    // Emits a call with the tab id as a double-quoted JavaScript string; for example, tab1 gives
    // EBX_Form.hideTab("tab1");.
    addJS("EBX_Form.hideTab(\"").addJS(tabId).addJS("\");");
    return this;
  }
  
  public UIJavaScriptWriter addJS_showTab(String tabId)
  {
    // Same pattern as addJS_hideTab, calling showTab instead.
    addJS("EBX_Form.showTab(\"").addJS(tabId).addJS("\");");
    return this;
  }
  
  @Override
  public final String getWidgetName()
  {
    return this.parentWidget.getInputName();
  }

  public final String getWidgetName(Path aPath)
  {
    return getPageIdParameterNameForPath(aPath).getName();
  }
  
  public String getWidgetName(String aLocalId)
  {    
    // The local id is appended directly to the widget's input name with no separator, and the
    // concatenation is passed through ParameterName before its name is returned.
    return ParameterName.forName( getWidgetName() + aLocalId ).getName();
  }
  
  public final String getWidgetNameOfParent()
  {    
    TNode currentNode = (TNode) getNode(Path.SELF);
    // For a non-root parent, the name is the page parameter name of the parent's adaptation path.
    if(!((currentNode).getParent().isRoot()))
    {
      return getWidgetName(((TNode) currentNode.getParent()).getPathInAdaptation());
    }
    // Root case
    else
    {
      // For a root parent, the code drops the last underscore-separated token of the widget name
      // and joins the rest with no separator. For example, a_b_c yields tokens a, b and c, and
      // returns ab.
      String webName = getWidgetName();
      StringBuilder parentName = new StringBuilder();
      StringTokenizer tokenizer = new StringTokenizer(webName, "_");
      while (tokenizer.hasMoreTokens())
      {
        String part = tokenizer.nextToken();
        // Skip last part (leaf name)
        if (tokenizer.hasMoreTokens())
        {
          parentName.append(part);
        }
      }
      return parentName.toString();
    }
  }

  /**
   * Widget forms add no extra row CSS class, sub-node link or default group display mode.
   */
  @Override
  protected String getFormRowAdditionnalCSSClass(UIFormRow aFormRow)
  {
    return null;
  }

  @Override
  protected String buildSubNodeLink(Path path, ManagerContext managerContext, UIBuilder builder)
  {
    return null;
  }

  @Override
  protected UIFormGroup.DisplayMode getDefaultDisplayModeForStartGroup(Path aPath)
  {
    return null;
  }

  @Override
  public final Path normalizePath(Path aPath)
  {
    // Paths are normalized against the path of the validation context's current value wrapper.
    return PathUtils.getNormalizedPath(getValidationContext().getCurrentWrapper().getPath(), aPath);
  }
  
  @Override
  protected UIComponent getComponent(MdwWidget aWidget, AccessPermission nodeAccessPermission)
	{
		UIComponent component = buildComponent(aWidget, nodeAccessPermission);
		// Only value-changing components are flagged and registered with the parent; display
		// components are returned untouched.
		if(UIComponentChangingValue.class.isInstance(component))
		{
			UIComponentChangingValue componentChangingValue = (UIComponentChangingValue)component;
			componentChangingValue.setIsPrevalidating(isPrevalidating());
			parentWidget.addPrevalidatingComponent(componentChangingValue, getBuilder());
		}
		return component;
	}
  @Override
	protected AccessPermission getPermissionForComponent(Path path)
	{
		TNode tnode = getTNode(path);
		Path tNodePath = tnode.getPathInAdaptation();
		TNode widgetTargetNode = parentWidget.getAssociatedTNode();
		Path widgetTargetNodePath = widgetTargetNode.getPathInAdaptation();
		// Nodes outside the subtree of the parent widget's associated node are logged as front-end
		// errors and hidden instead of rendered.
		if(!tNodePath.startsWith(widgetTargetNodePath))
		{
			VM.log.frontEndError("Cannot add node ["+tnode.getLabel(getLocale())+"] that do not belong to ["+widgetTargetNode.getLabel(getLocale())+"]", getBuilder());
			return AccessPermission.getHidden();
		}
		return super.getPermissionForComponent(path);
	}

	@Override
	protected void registerComponentInParentWidget(UIComponentChangingValue aComponent)
	{
		// Every component registered this way goes to the parent widget for prevalidation
		// handling.
		parentWidget.addPrevalidatingComponent(aComponent, getBuilder());
	}
  
	

  /**
   * {@inheritDoc}
   */
  public final UITableCellStyleHandler getTableCellStyleHandler() throws IllegalStateException
  {
    // A table cell style handler exists only when the builder is in table mode; any other caller
    // gets an IllegalStateException.
    if (!getBuilder().isTableMode())
    {
      throw new IllegalStateException("This method must be called only from a table cell.");
    }
    return getBuilder().getTableCellStyleHandler();
  }
  
  public final void addEmptyFieldButton(String buttonId, boolean isDisabled, String aJavaScriptCommand)
  {
    checkLastCanContainAnyHTML();
    managerContext.getUIPolicy().addEmptyFieldButton(buttonId, isDisabled, aJavaScriptCommand, getBuilder());
  }

  public final void addUIValidationMessage(Path aPath)
  {
    ValidationContext localContext = getValidationContext();
    // The message is built for the path resolved against the local validation context; unlike the
    // other helpers, no HTML container check is made first.
    UIValidationMessage uiValidationMessage = new UIValidationMessage(localContext.resolveWith(aPath),localContext);
    getBuilder().addComponent(uiValidationMessage);
  }

  public void addServiceButton(Path aPath)
  {
    checkLastCanContainAnyHTML();
    managerContext.getUIPolicy().addServiceButton(getValidationContext().resolveWith(aPath), getBuilder());
  }

  public final void addUILabel(Path aPath)
  {
    checkLastCanContainAnyHTML();
    ValidationContext localContext = getValidationContext();
    // The label is given the path as passed, and its bound input id is the page parameter name of
    // that same path.
    UILabel label = new UILabel(aPath,localContext,true);
    label.setBoundInputId(getWidgetName(aPath));
    getBuilder().addComponent(label);
  }

  public final void addUIDescription(Path aPath)
  {
    checkLastCanContainAnyHTML();
    ValidationContext localContext = getValidationContext();
    UIDescription uiLocalComponent = new UIDescription(localContext.resolveWith(aPath),localContext);
    getBuilder().addComponent(uiLocalComponent);
  }

  public final void addUIDisplayValue(Path aPath)
  {
    checkLastCanContainAnyHTML();
    ValidationContext localContext = getValidationContext();
    UIDisplayValue uiLocalComponent = new UIDisplayValue(localContext.resolveWith(aPath),localContext);
    getBuilder().addComponent(uiLocalComponent);
  }
  
  private Path resolveAndNormalizePath(Path aPath)
  {
    // Paths that pass isCfNode are returned unchanged. Other paths are resolved against the
    // parent's node; relative results are then normalized against the current wrapper, and
    // absolute ones are mapped through getPathToNodeValue.
    if(_PathServices.isCfNode(aPath))
    {
      return aPath;
    }
    Path path = resolve(aPath);
    if (path.isRelative())
    {
      path = normalizePath(path);
    }
    else
    {
      path = getPathToNodeValue(path);
    }
    return path;
  }
}
