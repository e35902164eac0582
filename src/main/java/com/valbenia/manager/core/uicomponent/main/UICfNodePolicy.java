/*
 * Chooses the UI component that edits or displays one schema node's value in manager forms, and
 * writes form labels, empty-field buttons and documentation panes. The public getUIEditor and
 * getUIDisplay overloads only work out the avoidBeanEditor and avoidCustomWidget flags, then hand
 * off to getUIComponentForEdit (one path-based variant, one widget-spec variant) or
 * getUIComponentForDisplay. Each of those tries bean editors and widget factories first, then a
 * chain of type checks where the first match wins. The ManagerContext given at construction is the
 * only state, and it is read afresh on every call. getSize and getOResourceNomenclature push a
 * path on the builder and pop it in a finally block, so facet values are evaluated for that node.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.InvalidModelException;
import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.misc.PreconditionFailure;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.OResource;
import com.onwbp.base.repository.OResourceType;
import com.onwbp.base.schema.definition.FacetBridge;
import com.onwbp.base.schema.definition.FacetMaxLength;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeBridge;
import com.onwbp.base.schema.definition.TypeGenericDate;
import com.onwbp.base.schema.definition.TypePassword;
import com.onwbp.base.schema.definition.TypeText;
import com.onwbp.base.schema.instance.Context;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.onwbp.core.ui.component.UIColorPickerComponent;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIDateInputField;
import com.onwbp.core.ui.component.UIDisplayValue;
import com.onwbp.core.ui.component.UIDropDownBox;
import com.onwbp.core.ui.component.UIFacetEnumeration;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.core.ui.component.UIRadioButtonGroup_Internal;
import com.onwbp.core.ui.component.UISelectionNode;
import com.onwbp.core.ui.component.UIStaticText;
import com.onwbp.core.ui.component.UITextAreaField;
import com.onwbp.core.ui.component.UITextInputField;
import com.onwbp.core.ui.component.modelelement.UIDatasetField;
import com.onwbp.core.ui.component.modelelement.UIDataspaceField;
import com.valbenia.cce.cache.dataspace.RtaDataSpacesHomeSpec;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationBridge;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UIFormNodeDocumentationUtils;
import com.valbenia.manager.core.uicomponent.basic.UIComplexEditor;
import com.valbenia.manager.core.uicomponent.basic.UIMultiOccurrencesEditor;
import com.valbenia.manager.core.uicomponent.basic.UIOccurrenceEditor;
import com.valbenia.manager.core.uicomponent.basic.UITableEditor;
import com.valbenia.manager.core.uicomponent.configuration.UIDecoratorOrchestraFieldVC;
import com.valbenia.manager.core.uicomponent.form.UIAbstractFormPaneWriter;
import com.valbenia.manager.core.uicomponent.form.UIServiceFormRequestImpl;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.ui.RecordFormNodesDisplayMode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIDocumentationPaneUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIPassword;
import com.valbenia.ui.UIPolicy;
import com.valbenia.ui.UIRenderingMode;
import com.valbenia.ui.UIServiceFormRequest;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwDatasetSelector;
import com.valbenia.ui.form.internal.MdwDataspaceSelector;
import com.valbenia.ui.form.internal.MdwDropDownList;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.internal.UIBuiltinWidgetFactory;
import com.valbenia.ui.form.internal.UICustomWidgetComponent;
import com.valbenia.ui.form.internal.WidgetFactoryContextImpl;
import com.valbenia.ui.form.widget.UICustomWidget;
import com.valbenia.ui.form.widget.UICustomWidgetBridge;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;

import java.util.List;

public final class UICfNodePolicy implements UIPolicy
{
  /**
   * Never replaced after construction. Methods read it at call time for the adaptation tree, the
   * parent-session context, the table manager context, the locale and the ergonomic settings.
   */
  private final ManagerContext managerContext;
  /**
   * Length threshold shared by the two static string helpers. In legacy mode a string with max
   * length 81 is edited in a text area, while one with max length 80 keeps a single-line input.
   */
  private static final int StringValueMaxLengh = 80;

  public UICfNodePolicy(ManagerContext uiContext)
  {
    super();
    this.managerContext = uiContext;
  }

  /**
   * Precondition: the caller has already pushed the node's path on the builder, because the
   * nomenclature is computed against the builder's validation context. Throws
   * InvalidModelException when the node has no OResource facet or when its resource type is
   * internal.
   */
  private Nomenclature<OResource> getOResourceNomenclatureInternal(
      TNode tnode,
      UIBuilder aBuilder)
  {
    SchemaFacetOResource facetOResource = tnode.getFacetOResource();
    if (facetOResource == null)
    {
      throw new InvalidModelException("FacetOResource is undefined.");
    }
    OResourceType resourceType = FacetBridge.getOResourceType(facetOResource);
    if (resourceType.isInternal())
      throw new InvalidModelException(
          "Internal resource not yet supported for " + tnode.getType() + ".");

    return FacetBridge.getOResourceNomenclature(facetOResource, aBuilder.getValidationContext());
  }

  @Override
  public ParameterName getParameterName(CfNodeHolder cnode)
  {
    // Uses the holder's absolute path to the actual value and delegates to the path overload, so
    // names built from holders and from paths come out the same way.
    return getParameterName(cnode.getAbsolutePathToActualValue());
  }

  /**
   * Return parameter name use for all mdw used by manager Same behaviour as UIPolicy.getParameterName(...) but as
   * final in order to ensure coherence with UICFNodePolicy
   */
  @Override
  public final ParameterName getParameterName(Path pathToValue)
  {
    return UIAbstractFormPaneWriter.getParameterNameForResolvedPath(pathToValue);
  }

  /**
   * Path-based edit chain. The order is: bean editor, boolean, HTML, color, enumeration, date,
   * long string, dataspace key, dataset name, auto-increment guard, then text or single-line
   * input. A string node with an enumeration facet and max length 200 therefore gets an
   * enumeration component, because the enumeration test runs before isStringEditAsTextArea.
   * Reordering the tests changes which component a node receives.
   */
  private UIComponentChangingValue getUIComponentForEdit(
      TNode tnode,
      ParameterName pName,
      Path path,
      boolean avoidBeanEditor,
      String htmlAttributes,
      UIBeanEditorComponent parentComponent,
      UIBuilder builder)
  {
    Context context = builder.getValidationContext();
    UIBeanEditorComponent uibean =
      UIBeanEditorComponent.getInstance(
        this,
        tnode,
        pName,
        path,
        avoidBeanEditor,
        UIRenderingMode.EDIT,
        htmlAttributes,
        parentComponent,
        context);
    // A null result means no bean editor applies to this node, so the type-based choice below
    // takes over.
    if (uibean != null)
    {
      return uibean;
    }

    Type type = tnode.getType();

    // Booleans become a radio group whose widget spec is derived from the path, and the caller's
    // HTML attributes are added to that group.
    if (type.isSimpleType_Boolean())
    {
      UIRadioButtonGroup_Internal uiRadioButtonGroup = new UIRadioButtonGroup_Internal(
          pName,
          context,
          MdwBestMatchingWidget.newInstance(path));
      uiRadioButtonGroup.getAdditionalHTMLAttributes().add(htmlAttributes);
      return uiRadioButtonGroup;
    }

    if (type.isSimpleType_Html())
    {
      // The text area for HTML values is built with an empty attribute string rather than with
      // htmlAttributes.
      return new UITextAreaField(pName, path, "", context);
    }

    if (type.isSimpleType_Color())
    {
      return new UIColorPickerComponent(pName, context, path);
    }

    // Enumerated nodes are handled fully inside this block. Every branch in it returns, so none of
    // them reaches the date or string tests below.
    SchemaFacetEnumeration facetEnum = tnode.getFacetEnumeration();
    if (facetEnum != null)
    {
      // If the field is in the RTA schema and is the BranchKey, display it as
      // readonly
      if (managerContext.getAdaptationTree() != null
          && RtaDataSpacesHomeSpec.INSTANCE.equals(
            managerContext.getAdaptationTree().getAdaptation().getAdaptationName()))
      {
        // The special handling only runs when the adaptation tree's adaptation name equals
        // RtaDataSpacesHomeSpec.INSTANCE. When there is no parent-session context, the branch-key
        // case below is skipped.
        ManagerContext managerContextInParentSession =
          managerContext.getManagerContextInParentSession();
        // For the permissions branch key, the drop-down is given a one-item nomenclature holding
        // only the home currently selected in the parent session. The user can therefore pick no
        // other branch.
        if (managerContextInParentSession != null
            && RtaRepositoryAdaptationBridge.isNodeToPermissionsBranchKey(tnode))
        {
          AdaptationHome currentHome = managerContextInParentSession.getSelectedHome();
          // The stored item value is the formatted key, while the label shown to the user is built
          // next.
          String currentBranchCode = currentHome.getKey().format();
          String currentBranchLabel = currentHome.getLabel(managerContext.getSession().getLocale());
          // A label that is blank after trimming counts as missing. For example, label "Sales"
          // with key name "S1" gives "Sales [S1]", while a null or whitespace-only label gives
          // just "S1".
          if (currentBranchLabel != null && currentBranchLabel.trim().length() > 0)
          {
            currentBranchLabel = currentBranchLabel + " [" + currentHome.getKey().getName() + "]";
          }
          else
            currentBranchLabel = currentHome.getKey().getName();
          Nomenclature<String> nomenc = new Nomenclature<String>();
          nomenc.addItemValue(currentBranchCode, currentBranchLabel);
          MdwDropDownList dropDownBoxSpec = MdwDropDownList.newInstance(path);
          dropDownBoxSpec.setSpecificNomenclature(nomenc);
          return new UIDropDownBox(
              pName,
              context,
              dropDownBoxSpec);
        }
        // Other fields in this schema, except the branch key and the profile, use radio buttons
        // when the enumeration has fewer than 4 items. With 3 values the user gets radio buttons;
        // with 4 values the code falls through to the selector or drop-down below.
        if (!RtaRepositoryAdaptationBridge.isNodeToPermissionsBranchKey(tnode)
            && !RtaRepositoryAdaptationBridge.isNodeToPermissionsProfile(tnode)
            && getSize(path, facetEnum, builder) < 4)
        {
          UIRadioButtonGroup_Internal uiRadioButtonGroup = new UIRadioButtonGroup_Internal(
              pName,
              context,
              MdwBestMatchingWidget.newInstance(path));
          uiRadioButtonGroup.getAdditionalHTMLAttributes().add(htmlAttributes);
          return uiRadioButtonGroup;
        }
      }
      if (!facetEnum.isFacetOResource())
      {
        // A UIFacetEnumeration is used only when there is a parent bean component and the
        // attributes are non-empty, so that the attributes reach the rendered element.
        if (parentComponent != null && !StringUtils.isEmpty(htmlAttributes))
          return new UIFacetEnumeration(
              pName,
              path,
              htmlAttributes,
              context);
        // The incremental search selector receives no htmlAttributes.
        return new UIIncrementalSearchSelector(pName, path, context);
      }
      // Enumerations backed by an OResource facet get a drop-down carrying the caller's
      // attributes.
      UIDropDownBox uiDropDownBox = new UIDropDownBox(
          pName,
          context,
          MdwBestMatchingWidget.newInstance(path));
      uiDropDownBox.getAdditionalHTMLAttributes().add(htmlAttributes);
      return uiDropDownBox;
    }

    if (type instanceof TypeGenericDate)
      return new UIDateInputField(pName, path, htmlAttributes, context);

    // True only for legacy-mode strings whose max length is over 80; see isStringEditAsTextArea.
    if (isStringEditAsTextArea(type))
      return new UITextAreaField(pName, path, htmlAttributes, context);

    if (type.isSimpleType_DataspaceKey())
    {
      return new UIDataspaceField(
          pName,
          context,
          MdwDataspaceSelector.newInstance(path));
    }

    if (type.isSimpleType_DatasetName())
    {
      return new UIDatasetField(
          pName,
          context,
          MdwDatasetSelector.newInstance(path));
    }

    // Auto-increment nodes may reach an editor only in a table context whose content holder is
    // either absent or used for search. In every other case an IllegalArgumentException is thrown
    // instead of returning a component.
    if (tnode.isAutoIncrement())
    {
      TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      if (tableManagerContext == null)
      {
        throw new IllegalArgumentException("An auto increment field should not be editable");
      }
      CfContentHolder contentHolder = tableManagerContext.getContentHolder();
      if (contentHolder != null && !contentHolder.isForSearch())
      {
        throw new IllegalArgumentException("An auto increment field should not be editable");
      }
    }

    if (type instanceof TypeText)
    {
      return new UITextAreaField(pName, path, htmlAttributes, context);
    }
    else
    {
      // The current value is formatted without escaping. If it already contains a line separator,
      // a text area replaces the single-line input, so the existing line breaks stay visible and
      // editable.
      UIComponentChangingValue ret = new UITextInputField(pName, path, htmlAttributes, context);
      if (TextUtils.containsLineSeparator(ret.formatOccurrence(ValueToHTMLEscaping.NONE, builder)))
      {
        ret = new UITextAreaField(pName, path, htmlAttributes, context);
      }
      return ret;
    }
  }

  /**
   * Widget-spec edit chain. The order is: a node-specific bean editor, then the widget factory
   * from the node's default view properties, then list or complex bean editors, then simple-type
   * checks. The simple-type checks mostly reuse the caller's componentSpec instead of building
   * their own spec.
   */
  private UIComponentChangingValue getUIComponentForEdit(
      TNode tnode,
      ParameterName pName,
      MdwWidget componentSpec,
      boolean avoidBeanEditor,
      boolean avoidCustomWidget,
      UIBeanEditorComponent parentComponent,
      UIBuilder builder)
  {
    Context context = builder.getValidationContext();
    // A node-specific bean editor wins over everything else unless the caller asked to avoid bean
    // editors.
    if ((tnode.getUIBeanEditor() != null) && (!avoidBeanEditor))
    {
      return UIBeanEditorComponent.getUISpecificBeanEditor(
        this,
        tnode,
        pName,
        componentSpec,
        UIRenderingMode.EDIT,
        parentComponent,
        context);
    }

    // Get widget or editor depending of the policy instance
    DefaultViewProperties defaultViewProperties = tnode.getDefaultViewProperties();
    ValidationContext validationContext = builder.getValidationContext();
    UIWidgetFactory<?> widgetFactory = defaultViewProperties.getWidgetFactory();
    boolean generateWidget = true;
    // avoidCustomWidget disables only factories that are not builtin. Builtin factories still
    // produce widgets here, which differs from the display chain.
    if (avoidCustomWidget && !UIBuiltinWidgetFactory.class.isInstance(widgetFactory))
    {
      generateWidget = false;
    }
    UIComponentChangingValue newComponent = null;
    if (widgetFactory != null && generateWidget)
    {
      Path absolutePathToActualValue;
      // Paths that point at a cf node are converted to the path of the actual value before any
      // widget is bound to them. Other paths are used unchanged.
      if (_PathServices.isCfNode(componentSpec.getPath()))
      {
        absolutePathToActualValue = _PathServices.getCfPathForActual(componentSpec.getPath());
      }
      else
      {
        absolutePathToActualValue = componentSpec.getPath();
      }

      // The factory context is built from the node's path in the adaptation. The path to the
      // actual value is attached to the widget separately afterwards.
      UIWidget widgetInstance = widgetFactory.newInstance(new WidgetFactoryContextImpl(
          (Path) tnode.getPathInAdaptation(),
          widgetFactory));

      if (UICustomWidget.class.isInstance(widgetInstance))
      {

        UICustomWidget customWidget = (UICustomWidget) widgetInstance;
        // A list node whose custom widget cannot handle a list is wrapped in a multi-occurrence
        // editor built from that widget's factory. Each occurrence then gets its own widget
        // instance.
        if (tnode.isList() && !UIListCustomWidget.class.isInstance(customWidget))
        {
          UIMultiOccurrencesEditor multiOccurrencesEditor =
            new UIMultiOccurrencesEditor(UICustomWidgetBridge.getFactory(customWidget));
          return UIBeanEditorComponent.getUIBeanEditorComponent(
            absolutePathToActualValue,
            multiOccurrencesEditor,
            UIRenderingMode.EDIT,
            managerContext.getUIPolicy(),
            validationContext);
        }
        UICustomWidgetBridge.setPath(absolutePathToActualValue, customWidget);
        UICustomWidgetComponent customWidgetComponent = new UICustomWidgetComponent(
            validationContext,
            customWidget,
            MdwBestMatchingWidget.newInstance(absolutePathToActualValue));
        return customWidgetComponent;
      }
      else
      {
        // Any widget that is not a UICustomWidget is cast to MdwWidget here.
        MdwWidget widget = (MdwWidget) widgetInstance;
        // For a multi-valued node whose widget does not replace the list component, newComponent
        // stays null and control falls to getListOrComplexBeanEditor below, which builds the list
        // editor.
        if (tnode.getMaxOccurs() > 1 && !widget.isWidgetReplacingListComponent())
        {
          // In this case, we use the multioccurrence editor but will have to
          // provide a specific occurrence widget factory
          // newComponent is not set
        }
        else
        {
          widget.setPathToActualValue(absolutePathToActualValue);
          newComponent = Mdw_Bridge.buildComponent(widget, validationContext);
          return newComponent;
        }
      }
    }

    // Reached when there is no widget factory, when the factory was skipped, or in the
    // multi-valued case above. A null result sends simple types on to the checks that follow.
    UIBeanEditorComponent uibean =
      UIBeanEditorComponent.getListOrComplexBeanEditor(
        this,
        tnode,
        pName,
        componentSpec,
        avoidBeanEditor,
        UIRenderingMode.EDIT,
        parentComponent,
        context);
    if (uibean != null)
    {
      return uibean;
    }

    // In this variant, dataspace, dataset and color checks run before the enumeration check, which
    // is a different order from the path-based variant.
    Type type = tnode.getType();

    // Get editor specific to the node
    if (type.isSimpleType_Boolean())
    {
      UIRadioButtonGroup_Internal uiRadioButtonGroup =
        new UIRadioButtonGroup_Internal(pName, context, componentSpec);
      return uiRadioButtonGroup;
    }

    if (type.isSimpleType_Html())
    {
      return new UITextAreaField(pName, context, componentSpec);
    }

    if (type.isSimpleType_DataspaceKey())
    {
      return new UIDataspaceField(pName, context, componentSpec);
    }

    if (type.isSimpleType_DatasetName())
    {
      return new UIDatasetField(pName, context, componentSpec);
    }

    if (type.isSimpleType_Color())
    {
      return new UIColorPickerComponent(pName, context, componentSpec);
    }

    SchemaFacetEnumeration facetEnum = tnode.getFacetEnumeration();
    if (facetEnum != null)
    {
      // If the field is in the RTA schema and is the BranchKey, display it as
      // readonly
      if (managerContext.getAdaptationTree() != null
          && RtaDataSpacesHomeSpec.INSTANCE.equals(
            managerContext.getAdaptationTree().getAdaptation().getAdaptationName()))
      {
        // Same branch-key and small-enumeration rules as the path-based variant. The branch-key
        // drop-down builds a new spec from componentSpec's path instead of reusing componentSpec
        // itself.
        ManagerContext managerContextInParentSession =
          managerContext.getManagerContextInParentSession();
        if (managerContextInParentSession != null
            && RtaRepositoryAdaptationBridge.isNodeToPermissionsBranchKey(tnode))
        {
          AdaptationHome currentHome = managerContextInParentSession.getSelectedHome();
          String currentBranchCode = currentHome.getKey().format();
          String currentBranchLabel = currentHome.getLabel(managerContext.getSession().getLocale());
          if (currentBranchLabel != null && currentBranchLabel.trim().length() > 0)
          {
            currentBranchLabel = currentBranchLabel + " [" + currentHome.getKey().getName() + "]";
          }
          else
            currentBranchLabel = currentHome.getKey().getName();
          Nomenclature<String> nomenc = new Nomenclature<String>();
          nomenc.addItemValue(currentBranchCode, currentBranchLabel);
          MdwDropDownList dropDownBoxSpec = MdwDropDownList.newInstance(componentSpec.getPath());
          dropDownBoxSpec.setSpecificNomenclature(nomenc);
          return new UIDropDownBox(
              pName,
              context,
              dropDownBoxSpec);
        }
        if (!RtaRepositoryAdaptationBridge.isNodeToPermissionsBranchKey(tnode)
            && !RtaRepositoryAdaptationBridge.isNodeToPermissionsProfile(tnode)
            && getSize(componentSpec.getPath(), facetEnum, builder) < 4)
        {
          UIRadioButtonGroup_Internal uiRadioButtonGroup =
            new UIRadioButtonGroup_Internal(pName, context, componentSpec);
          return uiRadioButtonGroup;
        }
      }
      // Unlike the path-based variant, there is no UIFacetEnumeration case here. Non-OResource
      // enumerations always get the incremental search selector.
      if (!facetEnum.isFacetOResource())
        return new UIIncrementalSearchSelector(pName, context, componentSpec);
      return new UIDropDownBox(pName, context, componentSpec);
    }

    if (type instanceof TypeGenericDate)
      return new UIDateInputField(pName, context, componentSpec);

    if (isStringEditAsTextArea(type))
      return new UITextAreaField(pName, context, componentSpec);

    // Same rule as the path-based chain: the field is editable only in a search context or when
    // the table has no content holder.
    if (tnode.isAutoIncrement())
    {
      TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      if (tableManagerContext == null)
      {
        throw new IllegalArgumentException("An auto increment field should not be editable");
      }
      CfContentHolder contentHolder = tableManagerContext.getContentHolder();
      if (contentHolder != null && !contentHolder.isForSearch())
      {
        throw new IllegalArgumentException("An auto increment field should not be editable");
      }
    }

    if (type instanceof TypeText)
    {
      return new UITextAreaField(pName, context, componentSpec);
    }
    else
    {
      // A value that already contains a line separator switches the input to a text area, as in
      // the path-based variant.
      UIComponentChangingValue ret = new UITextInputField(pName, context, componentSpec);
      if (TextUtils.containsLineSeparator(ret.formatOccurrence(ValueToHTMLEscaping.NONE, builder)))
      {
        ret = new UITextAreaField(pName, context, componentSpec);
      }
      return ret;
    }
  }

  /**
   * Pushes the path so the facet's item count is computed for this node. The finally block pops
   * the path even if counting throws, which keeps the builder's path stack balanced for later
   * calls.
   */
  private int getSize(Path path, SchemaFacetEnumeration facetEnum, UIBuilder builder)
  {
    try
    {
      builder.pushCurrentPath(path);
      return FacetBridge.getSize(facetEnum, builder.getValidationContext());
    }

    finally
    {
      builder.popCurrentPath();
    }
  }

  /**
   * Display chain. The order is: a non-builtin custom widget (unless avoided), complex node, type
   * with a UI bean spec, association node, selection node, whole list value, password, then the
   * plain value display.
   */
  private UIComponent getUIComponentForDisplay(
      TNode tnode,
      ParameterName pName,
      Path path,
      boolean avoidBeanEditor,
      boolean avoidCustomWidget,
      String htmlAttributes,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    ValidationContext context = builder.getValidationContext();
    // Get widget or editor depending of the policy instance
    DefaultViewProperties defaultViewProperties = tnode.getDefaultViewProperties();
    UIWidgetFactory<?> widgetFactory = defaultViewProperties.getWidgetFactory();
    // Builtin widget factories are never used for display. They fall through to the type-based
    // components below.
    if ((widgetFactory != null) && !UIBuiltinWidgetFactory.class.isInstance(widgetFactory)
        && !avoidCustomWidget)
    {
      UIWidget widgetInstance = widgetFactory.newInstance(new WidgetFactoryContextImpl(
          (Path) tnode.getPathInAdaptation(),
          widgetFactory));
      if (UICustomWidget.class.isInstance(widgetInstance))
      {
        UICustomWidget customWidget = (UICustomWidget) widgetInstance;
        // The custom widget is switched to read-only before it is wrapped.
        customWidget.setEditorDisabled(true);
        if (tnode.isList() && !UIListCustomWidget.class.isInstance(customWidget))
        {
          UIMultiOccurrencesEditor multiOccurrencesEditor =
            new UIMultiOccurrencesEditor(UICustomWidgetBridge.getFactory(customWidget));
          return UIBeanEditorComponent.getUIBeanEditorComponent(
            path,
            multiOccurrencesEditor,
            UIRenderingMode.DISPLAY,
            managerContext.getUIPolicy(),
            context);
        }
        UICustomWidgetBridge.setPath(path, customWidget);
        UICustomWidgetComponent customWidgetComponent =
          new UICustomWidgetComponent(context, customWidget, MdwBestMatchingWidget.newInstance(path));
        return customWidgetComponent;
      }
    }

    // Complex nodes always go through the bean editor component. avoidBeanEditor is passed on to
    // it rather than skipping it.
    if (tnode.isComplex())
    {
      return UIBeanEditorComponent.getInstance(
        this,
        tnode,
        pName,
        path,
        avoidBeanEditor,
        UIRenderingMode.DISPLAY,
        htmlAttributes,
        aParentComponent,
        context);
    }

    // The UI bean for the type is built with no parent and an empty attribute string, so the
    // caller's htmlAttributes are dropped in this case.
    if (!avoidBeanEditor)
    {
      JavaBeanSpecification spec = tnode.getType().getUIBeanSpec();
      if (spec != null)
        return UIBeanEditorComponent.getInstance(
          this,
          tnode,
          pName,
          path,
          avoidBeanEditor,
          UIRenderingMode.DISPLAY,
          "",
          null,
          context);
    }

    if (tnode.isAssociationNode())
    {
      // When the default view properties carry a widget, it is treated as a table widget and bound
      // to the path. Otherwise the association component is built from the path alone.
      MdwTable widget = (MdwTable) defaultViewProperties.getWidget();
      if (widget != null)
      {
        widget.setPathToActualValue(path);
        return new UIAssociationNode(context, widget);
      }
      return new UIAssociationNode(path, context);
    }
    if (tnode.isSelectNode())
    {
      return new UISelectionNode(path, context);
    }
    Type type = tnode.getType();
    // A list type at a non-indexed path means the whole list is shown. When its value is a List or
    // null, it goes to the bean editor. An indexed path, or a value of any other kind, falls
    // through to the checks below.
    if (type.isListType() && !path.getLastStep().isIndexed())
    {
      Object aValue = context.getValue(path);
      if (aValue instanceof List || aValue == null)
      {
        return UIBeanEditorComponent.getInstance(
          this,
          tnode,
          pName,
          path,
          avoidBeanEditor,
          UIRenderingMode.DISPLAY,
          "",
          null,
          context);
      }
    }

    // Passwords show a fixed mask and never read the stored value.
    if (type instanceof TypePassword)
    {
      return new UIStaticText(UIPassword.PASSWORD_DISPLAY);
    }

    return new UIDisplayValue(pName, path, htmlAttributes, context);
  }

  /**
   * Pushes the path so the nomenclature is evaluated for this node, and pops it in finally. An
   * InvalidModelException from the internal call still propagates after the pop.
   */
  public Nomenclature<OResource> getOResourceNomenclature(TNode tnode, Path path, UIBuilder builder)
  {
    Nomenclature<OResource> nomenc;
    try
    {
      builder.pushCurrentPath(path);
      nomenc = this.getOResourceNomenclatureInternal(tnode, builder);
    }

    finally
    {
      builder.popCurrentPath();
    }

    return nomenc;
  }

  /**
   * avoidBeanEditor is true when the path, with its cf key stripped, equals the UI context's own
   * path in the adaptation. In that case the type's UI bean is not applied to the very node the
   * context is rendering.
   */
  public UIComponent getUIDisplay(
      TNode tnode,
      ParameterName pName,
      Path aPath,
      String htmlAttributes,
      UIBeanEditorComponent aParentComponent,
      UIContext uiContext)
  {
    return getUIDisplay(
      tnode,
      pName,
      aPath,
      _PathServices.getPathWithoutCfKey(aPath).equals(uiContext.getPathInAdaptation()),
      htmlAttributes,
      aParentComponent,
      UIContextBridge.getBuilder(uiContext));
  }

  /**
   * Builder overload: bean editors stay allowed and custom widgets are not avoided.
   */
  @Override
  public UIComponent getUIDisplay(
      TNode tnode,
      ParameterName pName,
      Path aPath,
      String htmlAttributes,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    return getUIDisplay(tnode, pName, aPath, false, htmlAttributes, aParentComponent, builder);
  }

  /**
   * Bean editors stay allowed, and htmlAttributes becomes null through the private adapter below.
   */
  @Override
  public UIComponent getUIDisplay(
      TNode tnode,
      ParameterName pName,
      Path aPath,
      boolean avoidCustomWidget,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    return getUIDisplay(tnode, pName, aPath, false, avoidCustomWidget, aParentComponent, builder);
  }

  /**
   * Private adapter that never avoids custom widgets.
   */
  private UIComponent getUIDisplay(
      TNode tnode,
      ParameterName pName,
      Path aPath,
      boolean avoidBeanEditor,
      String htmlAttributes,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    return getUIComponentForDisplay(
      tnode,
      pName,
      aPath,
      avoidBeanEditor,
      false,
      htmlAttributes,
      aParentComponent,
      builder);
  }

  /**
   * Private adapter that passes null HTML attributes into the display chain.
   */
  private UIComponent getUIDisplay(
      TNode tnode,
      ParameterName pName,
      Path aPath,
      boolean avoidBeanEditor,
      boolean avoidCustomWidget,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    return getUIComponentForDisplay(
      tnode,
      pName,
      aPath,
      avoidBeanEditor,
      avoidCustomWidget,
      null,
      aParentComponent,
      builder);
  }

  /**
   * Editor counterpart of the UIContext display overload. The same path comparison sets
   * avoidBeanEditor before the path-based edit chain runs.
   */
  public UIComponentChangingValue getUIEditor(
      TNode tnode,
      ParameterName pName,
      Path aPath,
      String htmlAttributes,
      UIBeanEditorComponent aParentComponent,
      UIContext uiContext)
  {
    return getUIEditor(
      tnode,
      pName,
      aPath,
      _PathServices.getPathWithoutCfKey(aPath).equals(uiContext.getPathInAdaptation()),
      htmlAttributes,
      aParentComponent,
      UIContextBridge.getBuilder(uiContext));
  }

  @Override
  public UIComponentChangingValue getUIEditor(
      TNode tnode,
      ParameterName pName,
      Path aPath,
      String htmlAttributes,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    return getUIEditor(tnode, pName, aPath, false, htmlAttributes, aParentComponent, builder);
  }

  @Override
  public UIComponentChangingValue getUIEditor(
      TNode tnode,
      ParameterName pName,
      MdwWidget componentSpec,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    // We must avoid to be in a case where nested editors are used
    boolean avoidBeanEditor = false;
    // Without a parent, bean editors stay allowed.
    if (aParentComponent != null)
    {
      // True when the spec path, resolved against the parent's basic aspect path, lands on the
      // parent's own path. For example, with parent path /a/b, a spec resolving to /a/b gives
      // true, and /a/b/c gives false.
      avoidBeanEditor =
        aParentComponent.getBasicAspectPath().resolveWith(componentSpec.getPath()).equals(
          aParentComponent.getBasicAspectPath());
    }
    return getUIEditor(tnode, pName, componentSpec, avoidBeanEditor, aParentComponent, builder);
  }

  /**
   * No parent and bean editors allowed. Only the custom-widget flag comes from the caller.
   */
  @Override
  public UIComponentChangingValue getUIEditor(
      TNode tnode,
      ParameterName pName,
      MdwWidget componentSpec,
      boolean avoidCustomWidget,
      UIBuilder builder)
  {
    return getUIEditor(tnode, pName, componentSpec, false, avoidCustomWidget, null, builder);
  }

  private UIComponentChangingValue getUIEditor(
      TNode tnode,
      ParameterName pName,
      Path aPath,
      boolean avoidBeanEditor,
      String htmlAttributes,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    return getUIComponentForEdit(
      tnode,
      pName,
      aPath,
      avoidBeanEditor,
      htmlAttributes,
      aParentComponent,
      builder);
  }

  /**
   * Adapter that always allows custom widgets.
   */
  private UIComponentChangingValue getUIEditor(
      TNode tnode,
      ParameterName pName,
      MdwWidget componentSpec,
      boolean avoidBeanEditor,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    return getUIComponentForEdit(
      tnode,
      pName,
      componentSpec,
      avoidBeanEditor,
      false,
      aParentComponent,
      builder);
  }

  private UIComponentChangingValue getUIEditor(
      TNode tnode,
      ParameterName pName,
      MdwWidget componentSpec,
      boolean avoidBeanEditor,
      boolean avoidCustomWidget,
      UIBeanEditorComponent aParentComponent,
      UIBuilder builder)
  {
    return getUIComponentForEdit(
      tnode,
      pName,
      componentSpec,
      avoidBeanEditor,
      avoidCustomWidget,
      aParentComponent,
      builder);
  }

  /**
   * Each editor factory returns a new instance per call, so no editor state is shared between
   * forms.
   */
  public UIBeanEditor getUIMultiOccurrencesEditor()
  {
    return new UIMultiOccurrencesEditor();
  }

  public UIBeanEditor getUIComplexTypeEditor()
  {
    return new UIComplexEditor();
  }

  /*
   * Return an editor for only one occurrence of a SimpleType or a Struct type.
   */
  public UIBeanEditor getUIOccurrenceEditor()
  {
    return new UIOccurrenceEditor();
  }

  /*
   * Return an editor for only one occurrence of a SimpleType or a Struct type. The argument is the widget
   * factory used by the occurrence editor.
   */
  public UIBeanEditor getUIOccurrenceEditor(UIWidgetFactory<?> aSpecificOccurrenceWidgetFactory)
  {
    return new UIOccurrenceEditor(aSpecificOccurrenceWidgetFactory);
  }

  public UIBeanEditor getUITableEditor()
  {
    return new UITableEditor();
  }

  /**
   * The two getUIOccurrence helpers differ only in whether the occurrence receives HTML attributes
   * or a specific widget factory. Both delegate to UIBeanEditorComponent with this policy.
   */
  private UIComponentChangingValue getUIOccurrence(
      TNode tnode,
      ParameterName pName,
      Path path,
      UIRenderingMode renderingMode,
      String htmlAttributes,
      UIBeanEditorComponent uiMultiOccurrenceEditor,
      UIBuilder builder)
  {
    Context context = builder.getValidationContext();
    return UIBeanEditorComponent.getOccurrenceInstance(
      this,
      tnode,
      pName,
      path,
      renderingMode,
      htmlAttributes,
      uiMultiOccurrenceEditor,
      context);
  }

  private UIComponentChangingValue getUIOccurrence(
      TNode tnode,
      ParameterName pName,
      Path path,
      UIRenderingMode renderingMode,
      UIWidgetFactory<?> aSpecificOccurrenceWidgetFactory,
      UIBeanEditorComponent uiMultiOccurrenceEditor,
      UIBuilder builder)
  {
    Context context = builder.getValidationContext();
    return UIBeanEditorComponent.getOccurrenceInstance(
      this,
      tnode,
      pName,
      path,
      renderingMode,
      aSpecificOccurrenceWidgetFactory,
      uiMultiOccurrenceEditor,
      context);
  }

  /*
   * Return an editor for one occurrence of a SimpleType or a Struct type.
   */
  public UIComponentChangingValue getUIOccurrenceEditor(
      TNode tnode,
      ParameterName pName,
      Path path,
      String htmlAttributes,
      UIBeanEditorComponent uiMultiOccurrenceEditor,
      UIBuilder aBuilder)
  {
    return getUIOccurrence(
      tnode,
      pName,
      path,
      UIRenderingMode.EDIT,
      htmlAttributes,
      uiMultiOccurrenceEditor,
      aBuilder);
  }

  /*
   * Return a component for one occurrence of a SimpleType or a Struct type, using the given widget factory for
   * the occurrence.
   */
  public UIComponentChangingValue getUIOccurrenceWithSpecificWidget(
      TNode tnode,
      ParameterName pName,
      Path path,
      UIRenderingMode renderingMode,
      UIWidgetFactory<?> aSpecificOccurrenceWidgetFactory,
      UIBeanEditorComponent uiMultiOccurrenceEditor,
      UIBuilder aBuilder)
  {
    return getUIOccurrence(
      tnode,
      pName,
      path,
      renderingMode,
      aSpecificOccurrenceWidgetFactory,
      uiMultiOccurrenceEditor,
      aBuilder);
  }

  /*
   * Return a component displaying one occurrence of a SimpleType or a Struct type in the given rendering mode.
   */
  public UIComponent getUIOccurrenceDisplay(
      TNode tnode,
      ParameterName pName,
      Path path,
      UIRenderingMode renderingMode,
      String htmlAttributes,
      UIBeanEditorComponent uiMultiOccurrenceEditor,
      UIBuilder aBuilder)
  {
    // Uses the same occurrence path as the editor methods with the caller's rendering mode, so
    // passing EDIT produces an editable component.
    return getUIOccurrence(
      tnode,
      pName,
      path,
      renderingMode,
      htmlAttributes,
      uiMultiOccurrenceEditor,
      aBuilder);
  }

  /**
   * Precondition: the node's type declares a UI bean spec, otherwise a PreconditionFailure is
   * thrown. The editor is built with no parent component.
   */
  public UIComponent getUIBean(
      TNode tnode,
      ParameterName pName,
      Path path,
      UIRenderingMode renderingMode,
      String htmlAttributes,
      UIBuilder builder)
  {
    JavaBeanSpecification spec = tnode.getType().getUIBeanSpec();
    if (spec == null)
      throw new PreconditionFailure("Type does not defined a specific UI");
    Context context = builder.getValidationContext();
    return UIBeanEditorComponent.getUISpecificBeanEditor(
      this,
      tnode,
      pName,
      path,
      renderingMode,
      htmlAttributes,
      null,
      context); // no parent
  }

  /**
   * The label is written into a fresh appender. Its HTML is then added to the builder before its
   * JavaScript.
   */
  @Override
  public void addLabelFromLabelSpec(UIFormLabelSpec aLabelSpec, UIBuilder builder)
  {
    UIRichComponentAppender richComponentAppender = new UIRichComponentAppender();
    addLabelFromLabelSpec(aLabelSpec, builder, richComponentAppender);
    builder.add(richComponentAppender.getHTML());
    builder.addJS(richComponentAppender.getJS());
  }

  // is called internally
  @Override
  public final void addLabelFromLabelSpec(
      UIFormLabelSpec aLabelSpec,
      UIBuilder builder,
      UIRichComponentAppender richComponentAppender)
  {
    // Manage id
    String id = UIFormLabelSpecBridge.getId(aLabelSpec);
    // A label without an explicit id gets a unique id from the builder, so the wrapper element and
    // the documentation pane can refer to it.
    if (id == null)
    {
      id = builder.getNewUniqueId();
    }

    // Manage href
    String href = UIFormLabelSpecBridge.getHref(aLabelSpec);

    UIFormLabelSpec.DocumentationPane documentationPane =
      UIFormLabelSpecBridge.getDocumentationPane(aLabelSpec);

    // The documented-label form is used when a documentation pane exists and the display policy
    // allows it, or when the label needs a tooltip.
    boolean isDocPaneOrTooltipEnabled = documentationPane != null
        && UIFormLabelSpecBridge.shouldDisplayThisDocPane(
          documentationPane,
          builder.getDisplayPolicy());

    // if tooltip defined, or display doc pane enabled, have to manage it!
    isDocPaneOrTooltipEnabled |= UIFormLabelSpecBridge.isLabelTooltipNeeded(aLabelSpec);

    // In the documented form, the id goes to the documentation helper and not to the inner
    // raw-label span.
    if (isDocPaneOrTooltipEnabled)
    {
      UIFormNodeDocumentationUtils.getInstance().addDocumentedLabelStart(
        documentationPane,
        id,
        builder,
        richComponentAppender);
      if (!StringUtils.isEmpty(href))
        richComponentAppender.appendHTML("<a href=\"").appendHTML(href).appendHTML("\">");

      richComponentAppender.appendHTML("<span class=\"").appendHTML(UICSSConstants.RAW_LABEL).appendHTML(
        "\">");
    }
    else
    {
      if (!StringUtils.isEmpty(href))
      {
        // Without documentation, an href puts the id on the anchor; otherwise a plain span carries
        // it.
        richComponentAppender.appendHTML("<a href=\"").appendHTML(href).appendHTML("\" id=\"").appendHTML(
          id).appendHTML("\">");
      }
      else
      {
        richComponentAppender.appendHTML("<span id=\"").appendHTML(id).appendHTML("\">");
      }
    }

    // Use a label and a "for" attribute
    // Do not use if this is a link
    String forId = UIFormLabelSpecBridge.getLabelForId(aLabelSpec);

    // A label element with a for attribute is used only when there is a target id and no href. For
    // example, href "x" with forId "f" renders the text inside the anchor and no label element.
    boolean useAnHTMLLabelWithAttributeFor = !StringUtils.isEmpty(forId) && StringUtils.isEmpty(href);

    if (useAnHTMLLabelWithAttributeFor)
    {
      richComponentAppender.appendHTML("<label for=\"").appendHTML(forId).appendHTML("\">");
    }

    // The label text is appended as HTML, and this method does no escaping of its own.
    richComponentAppender.appendHTML(
      UIFormLabelSpecBridge.getLabel(aLabelSpec, builder.getDisplayPolicy()));

    if (useAnHTMLLabelWithAttributeFor)
    {
      richComponentAppender.appendHTML("</label>");
    }

    // has mandatory, append the mandatory flag to the label
    if (UIFormLabelSpecBridge.hasMandatoryIndicator(aLabelSpec))
    {
      // The mandatory flag sits after the label text, inside the wrapper that the closing tags
      // below finish.
      richComponentAppender.appendHTML(FormLabelSpecUtils.getMandatoryFlag());
    }

    // The closing tags must mirror the opening ones in reverse: raw-label span, then anchor, then
    // the documentation end, which reuses the same id.
    if (isDocPaneOrTooltipEnabled)
    {
      richComponentAppender.appendHTML("</span>");

      if (!StringUtils.isEmpty(href))
        richComponentAppender.appendHTML("</a>");

      // Append at the end information about the pop in
      UIFormNodeDocumentationUtils.getInstance().addDocumentedLabelEnd(
        builder,
        documentationPane,
        richComponentAppender,
        id);
    }
    else
    {
      // Closes whichever element was opened without documentation: the anchor when there is an
      // href, the span otherwise.
      if (!StringUtils.isEmpty(href))
        richComponentAppender.appendHTML("</a>");
      else
        richComponentAppender.appendHTML("</span>");
    }
  }

  public String getMandatoryFlag()
  {
    return FormLabelSpecUtils.getMandatoryFlag();
  }

  /**
   * Returns a new appender that the caller must add to the builder itself. This method writes
   * nothing to the builder.
   */
  public UIRichComponentAppender buildDocumentationPaneButton(
      UIFormLabelSpec.DocumentationPane aDocumentationPane,
      String labelId,
      UIBuilder builder)
  {
    UIRichComponentAppender ret = new UIRichComponentAppender();
    UIFormNodeDocumentationUtils.getInstance().addDocumentationButton(
      builder,
      aDocumentationPane,
      ret,
      labelId);
    return ret;
  }

  public UIFormLabelSpec.DocumentationPane buildDocumentationPaneWithInternalDevInfo(
      Path pathToActualValue,
      TNode tNode,
      UIBuilder builder,
      UserMessage validationMessageOrNull,
      boolean displayMandatoryInformation,
      boolean enableAdvancedBlock)
  {
    UIFormLabelSpec.DocumentationPane ret = UIFormNodeDocumentationUtils.getInstance()
        .buildDocumentationPane(pathToActualValue, tNode, builder,
            validationMessageOrNull, displayMandatoryInformation, enableAdvancedBlock);
    // Development information is added to the pane after it is built, on the same object that is
    // returned.
    UIDocumentationPaneUtils.addInternalDevelopmentInformation(tNode, ret);
    return ret;
  }

  /**
   * Icon-only, flat button with the empty icon. It is kept out of the tab order and is disabled
   * only when isDisabled is true.
   */
  @Override
  public void addEmptyFieldButton(
      String buttonId,
      boolean isDisabled,
      String javascriptCommand,
      UIBuilder builder)
  {
    final UIButtonSpecJSAction emptyFieldButton;
    emptyFieldButton =
      new UIButtonSpecJSAction(CommonMessages.get_Adaptation_Node_SetFieldEmpty(), javascriptCommand);
    emptyFieldButton.setId(buttonId);
    emptyFieldButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    emptyFieldButton.setButtonIcon(UIButtonIcon.EMPTY);
    emptyFieldButton.setExcludedFromTabFocus(true);
    if (isDisabled)
    {
      emptyFieldButton.setDisabled(true);
    }
    emptyFieldButton.setRelief(UIButtonRelief.FLAT);

    builder.addButton(emptyFieldButton);
  }

  /**
   * A new request object is created for each call.
   */
  public UIServiceFormRequest createServiceFormRequest(UIFormSpec formSpec)
  {
    return new UIServiceFormRequestImpl(formSpec);
  }

  @Override
  public void addServiceButton(Path aBasicAspectPath, UIBuilder builder)
  {
    UIDecoratorOrchestraFieldVC.addServiceButton(aBasicAspectPath, builder);
  }

  /**
   * Read from the session's ergonomic settings on every call, so a change to those settings
   * applies to the next form built.
   */
  public RecordFormNodesDisplayMode getRecordFormNodesDisplayMode()
  {
    return managerContext.getSessionSettings().getErgonomicSettings().getRecordFormNodesDisplayMode();
  }

  /**
   * True only for string types that have a max-length facet with a value above 80 and are in
   * legacy mode. For example, max length 255 gives true, while 80 or a missing facet gives false.
   */
  public static boolean isStringEditAsTextArea(Type type)
  {
    if (type.isSimpleType_String())
    {
      FacetMaxLength facetMaxLength = TypeBridge.getFacetMaxLength(type);
      if (facetMaxLength != null && isLegacyStringMaxLengthMode(type))
      {
        Integer lengh = facetMaxLength.getValue();
        return lengh != null && lengh > StringValueMaxLengh;
      }
    }
    return false;
  }

  /**
   * Checks the displayed text itself rather than the facet. An 81-character value of a legacy-mode
   * string type gives true, and a null value gives false.
   */
  public static boolean isStringDisplayAsLargeValue(Type type, String displayedValue)
  {
    return type.isSimpleType_String()
        && displayedValue != null
        && isLegacyStringMaxLengthMode(type)
        && displayedValue.length() > StringValueMaxLengh;
  }

  /**
   * Returns false when there is no compiled schema, no schema name, or a core schema. Returns true
   * for schemas packaged in an add-on module. Every other schema follows the VM-wide data-view
   * setting.
   */
  private static boolean isLegacyStringMaxLengthMode(Type type)
  {
    Schema schema = type.getSchemaAsCompiled();
    if (schema == null)
    {
      return false;
    }
    SchemaName schemaName = schema.getSchemaName();
    if (schemaName == null)
    {
      return false;
    }
    if (schemaName.isCoreSchema())
    {
      return false;
    }
    if (schemaName.isPackagedInModule())
    {
      // A module-packaged schema whose module is missing or not an add-on falls through to the VM
      // setting.
      Module module = schemaName.getModuleOrNull(null);
      if (module != null && module.getModuleName().isAddonModule())
      {
        return true;
      }
    }
    return VM.getSettingsForDataViews().isTypeStringLegacyMaxLengthEnabled();
  }
}
