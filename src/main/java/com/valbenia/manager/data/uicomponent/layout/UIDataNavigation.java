/*
 * Renders the data area's navigation pane by overriding hooks of UIAbstractNavigationComponent and
 * writing HTML and JavaScript into the UIBuilder. The header shows the current home's label, or a
 * blank title when history is shown in hybrid mode. The sub-header shows one of three things. It
 * shows the selected data set's label with a selector, or a "no data set" message with a create
 * link when the user may create one, or the bare message. The tree hook emits the ajax navigation
 * tree only for a selected data set outside validation-report and optimize-and-refactor states.
 */
package com.valbenia.manager.data.uicomponent.layout;

import com.onwbp.adaptation.CfContent;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractNavigationComponent;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.core.uicomponent.tree.YUIInstanceContentTree;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.core.validation.UIValidationUtils;
import com.valbenia.manager.data.fsm.DataFsmStates;
import com.valbenia.manager.data.uicomponent.UIDataLayoutConstants;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;

public class UIDataNavigation extends UIAbstractNavigationComponent
{
  /**
   * The component counts as deprecated exactly when the hybrid history display is off.
   */
  @Override
  public boolean isDeprecated(ManagerContext managerContext, UIBuilder builder)
  {
    return !managerContext.isHybrid_DisplayHistory();
  }

  @Override
  protected void addNavigationHeader(ManagerContext managerContext, UIBuilder builder)
  {
    // The div id and the mouse handlers tie the title to the layout manager's floating-title
    // behavior.
    builder.add_cr().add("<div");
    builder.add(" id=\"").add(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_HEADER_TITLE).add("\"");
    builder.add(" onmouseover=\"EBX_LayoutManager.displayFloatingNavigationHeaderTitle();\"");
    builder.add(" onmouseout=\"EBX_LayoutManager.fitFloatingNavigationHeaderTitleToNavPane(undefined);\"");
    builder.add(">");
    builder.add("<h2>");
    // In hybrid history mode the heading holds only a non-breaking space, so the h2 keeps its
    // height.
    if (managerContext.isHybrid_DisplayHistory())
    {
      builder.add("&nbsp;");
    }
    else
    {
      // The null check guards isVersion. A selected home that is a version gets the snapshot icon
      // before its label.
      if ((managerContext.getSelectedHome() != null) && (managerContext.getSelectedHome().isVersion()))
      {
        builder.add(UICSSCatalog.COMPONENT.SNAPSHOT_LABEL_ICON);
      }

      builder.add(FormLabelSpecUtils.getFormLabelSpecForCurrentHome(managerContext, builder));
    }
    builder.add("</h2>");
    builder.add("</div>");
  }

  @Override
  protected void addNavigationSubHeader(ManagerContext managerContext, UIBuilder builder)
  {
    List<CfContent> adaptationTreeList = UICommonAdaptationUtils.getDataSetRoots(managerContext.getSelectedHome(), managerContext.getSession(), managerContext.getDisplayPolicy(), true);

    boolean displayCreateButton = false;
    boolean displaySelectorButton = false;
    StringBuilder jsCommand = null;
    UIFormLabelSpec label;
    // There are three outcomes. With no roots and create permission, the label is the "can create"
    // message and displayCreateButton is set. With no roots and no permission, the label is the
    // plain message and neither flag is set. With roots present, the instance label is used and
    // displaySelectorButton is set. The two flags are never both true.
    if (adaptationTreeList.isEmpty())
    {
      if (managerContext.getSessionPermissions().getHomeActionPermissionToCreateRootInstance(managerContext.getSelectedHome()).isEnabled())
      {
        label = new UIFormLabelSpec(
            new UIFormLabelSpec.DocumentationPane(
                DataMessages.get_DataSetSelector_NoDataSet_CanCreate()),
            DataMessages.get_DataSetSelector_NoDataSet_CanCreate());
        displayCreateButton = true;
      }
      else
      {
        label = new UIFormLabelSpec(
            new UIFormLabelSpec.DocumentationPane(
                DataMessages.get_DataSetSelector_NoDataSet()),
            DataMessages.get_DataSetSelector_NoDataSet());
      }
    }
    else
    {
      label = FormLabelSpecUtils.getFormLabelSpecForInstance(managerContext, builder);
      displaySelectorButton = true;
    }

    ManagerDisplayContext displayContext = managerContext.getDisplayContext();
    // jsCommand stays null unless the display context shows the data-set selector. Then the h2
    // below gets no click handler.
    if (displayContext.isDisplayingDataSetSelector())
    {
      if (displayCreateButton || displaySelectorButton)
      {
        if (displaySelectorButton)
        {
          // The selector runs only when the previous selector call has completed and no message
          // box is open. It first records the button id as its context and then requests the
          // getInstanceSelector event.
          jsCommand = new StringBuilder();
          jsCommand.append("if (ebx_selector.onIsSuccessfullyComplete() && !EBX_UserMessageManager.isMessageBoxDisplayed())");
          jsCommand.append("{");
          jsCommand.append("  ebx_selector.onSetContextButtonId('").append(UIDataLayoutConstants.INSTANCE_SELECTOR_BUTTON).append("');");
          jsCommand.append("  ebx_selector.onExecute('").append(builder.getRequestLink(MainEventNames.getInstanceSelector)).append("');");
          jsCommand.append("}");
        }
        else if (displayCreateButton)
        {
          // The unique id keeps several such variables on one page apart. The onclick attribute
          // then holds only the variable name, not the request link.
          String varName = builder.getNewUniqueId() + "_createDataset";

          builder.addJS_cr().addJS("var ").addJS(varName).addJS(" = \"").addJS(builder.getRequestLink(MainEventNames.startCreateNewDataSet)).addJS("\";");

          jsCommand = new StringBuilder();
          jsCommand.append("location.href=").append(varName).append(";");
        }
      }
    }

    builder.add_cr().add("<div");
    builder.add(" id=\"").add(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_SUB_HEADER_TITLE).add("\"");
    builder.add(" onmouseover=\"EBX_LayoutManager.displayFloatingNavigationHeaderTitle(true);\"");
    builder.add(" onmouseout=\"EBX_LayoutManager.fitFloatingNavigationHeaderTitleToNavPane(undefined, true);\"");
    builder.add(">");
    builder.add("<h2");
    // When a command exists, the whole heading becomes clickable with the same command as the
    // button. It also gets the selector tooltip and the active-title class.
    if (jsCommand != null)
    {
      builder.add(" title=\"").add(DataMessages.get_DataSetSelector_Button()).add("\"");
      builder.add(" onclick=\"").add(jsCommand.toString()).add("\"");
      builder.add(" class=\"").add(UICSSConstants.NAVIGATION.ACTIVE_TITLE).add("\"");
    }
    builder.add(">");
    builder.add(label);

    // The same conditions are tested again so the button is written inside the h2, after the
    // label.
    if (displayContext.isDisplayingDataSetSelector())
    {
      if (displayCreateButton || displaySelectorButton)
      {
        if (displaySelectorButton && (jsCommand != null))
        {
          // The selector button is shown as a flat menu icon without text. It carries the id the
          // script passes to onSetContextButtonId.
          UIButtonSpecJSAction button = new UIButtonSpecJSAction(DataMessages.get_DataSetSelector_Button(), jsCommand.toString());
          button.setId(UIDataLayoutConstants.INSTANCE_SELECTOR_BUTTON);
          button.setButtonLayout(UIButtonLayout.ICON_ONLY);
          button.setButtonIcon(UIButtonIcon.MENU);
          button.setRelief(UIButtonRelief.FLAT);

          builder.addButton(button);

          // The selector opens automatically at the end of loading only when all three conditions
          // hold. The new state must not be under data-set creation, no data set may be selected
          // yet, and the layout mode must have navigation. For example, if a data space is open
          // but no data set is chosen, the selector pops up by itself.
          if (!builder.getNewStateVertex().hasAncestor(MainFsmStates.sp_dataSetCreation_root)
              && (!(managerContext.getHesSessionSelection().isDataSetSelected()))
              && managerContext.getSessionSettings().getLayoutMode().haveNavigation())
          {
            builder.addJS("EBX_Loader.executeJSCmdAtTheEndOfLoading(\"").addJS(jsCommand.toString()).addJS("\");");
          }
        }
        else if (displayCreateButton)
        {
          // The create button is a link that fires startCreateNewDataSet and is marked as the
          // default button.
          UIButtonSpecLink instanceCreationButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Create(), MainEventNames.startCreateNewDataSet);
          instanceCreationButton.setId(UIDataLayoutConstants.INSTANCE_CREATE_BUTTON);
          instanceCreationButton.setTooltip(DataMessages.get_DataSetCreate_Button_Title());
          instanceCreationButton.setDefaultButton(true);
          builder.addButton(instanceCreationButton);
        }
      }
    }

    builder.add("</h2>");
    builder.add("</div>");
  }

  @Override
  protected void addNavigationTree(ManagerContext managerContext, UIBuilder builder)
  {
    // No tree is emitted without a selected data set, while a validation report is displayed, on
    // the validation table report path, or anywhere under the optimize-and-refactor root.
    if (!managerContext.getHesSessionSelection().isDataSetSelected())
    {
      return;
    }

    StateVertex newStateVertex = builder.getNewStateVertex();
    StatePath newStatePath = newStateVertex.getStatePath();

    if (UIValidationUtils.isDisplayingValidationReport(builder))
    {
      return;
    }

    if (MainFsmStates.sp_validation_table_report.equals(newStatePath))
    {
      return;
    }

    if (newStateVertex.hasAncestor(DataFsmStates.sp_data_instanceOptimizeAndRefactorRoot))
    {
      return;
    }

    // Header-type data set content gets no navigation tree.
    if (managerContext.getHesSessionSelection().getDataSetContentType().isHeader())
    {
      // there is no navigation
    }
    else
    {
      // The tree is registered under the navigation tree name and fills the navigation tree div.
      // Its lines come from the register stored under that same name in the ajax tree register.
      new YUIInstanceContentTree(AjaxTreeNames.NAVIGATION_TREE_NAME, UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE,
          managerContext.getAjaxTreeRegister().getTreeLineRegister(AjaxTreeNames.NAVIGATION_TREE_NAME)).doResponse(builder);
    }
  }

  @Override
  protected CtbUIToolbarImpl getSubHeaderToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder)
  {
    return UIToolbarHelper.getDataNavigationSubHeaderToolbar(toolbarId, managerContext, builder);
  }

  @Override
  protected boolean hasSubHeader(ManagerContext managerContext, UIBuilder builder)
  {
    // A sub-header appears only when a data space is selected and the hybrid history display is
    // off.
    return managerContext.getHesSessionSelection().isDataSpaceSelected() && (!managerContext.isHybrid_DisplayHistory());
  }
}
