/*
 * Renders the form that starts the optimize-and-refactor service on the head dataset, plus the
 * browser script that keeps its two fields consistent. The body writes an action radio group and a
 * descendants-options row, both bound to paths of the tree optimization context. Changing the
 * action calls a generated script function that either frees or restricts the options inputs. The
 * footer's start button submits the event that leads to the wait page.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TreeOptimizationContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.service.definition.builtin.UslTreeOptimizeAndRefactor;

/**
 * Allows the user to trigger the tree optimization.
 */
public final class UIInstanceOptimizeAndRefactor extends UIAbstractFormComponentInWorkspace
{
  /**
   * Parameter name of the descendants-options row. The script finds that row's inputs by this
   * name, so it must come from the same path as the form row.
   */
  private static final ParameterName PARAMETERNAME_OPTIMIZATION_OPTIONS = ParameterName.forPath(TreeOptimizationContext._optimizationOptionsPath);
  
  /**
   * The generated function and the radio group's after-change call both use this one constant,
   * which keeps them linked.
   */
  private static final String UPDATE_DESCENDANTS_OPTION_JS_FUNCTION_NAME = "ebx_updateDescendantsOption";
  
  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder,
    boolean                doEscapeHTML)
  {
    return new UIFormLabelSpec(uiBuilder.getDisplayPolicy().getServiceLabel(UslTreeOptimizeAndRefactor.SINGLETON));
  }
  
  @Override
  protected LinkToDocumentation getLinkToDocumentation(
    DocumentationContext   documentationContext)
  {
    return LinksToDocumentation.REFERENCES.INHERITANCE_OPTIMIZE;
  }
  
  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    
    DstDataset customization = managerContext.getHead();
    // If there is no head, or the head has no children, the form body stays empty and no script is
    // emitted.
    if (  (customization == null)
        || (customization.hasChildren()==false) )
    {
      // Nothing to optimize
      return;
    }
    
    UIComponentWriterInternal writer = new UIComponentWriterInternal(uiBuilder);
    
    // Container
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    
    // Form table    
    writer.startTableFormRow();{
      
      // Optimization action
      writer.startFormRow(TreeOptimizationContext._optimizationActionPath);{
        UIRadioButtonGroup actionWidget = writer.newRadioButtonGroup(TreeOptimizationContext._optimizationActionPath);
        // Each change of action calls the generated function with the newly chosen value.
        actionWidget.setActionOnAfterValueChanged(JsFunctionCall.on(UPDATE_DESCENDANTS_OPTION_JS_FUNCTION_NAME));
        writer.addWidget(actionWidget);
      }writer.endFormRow();
      // Descendants optimization options
      writer.addFormRow(TreeOptimizationContext._optimizationOptionsPath);
      
    }writer.endTableFormRow();
    
    // Container
    writer.add("</div>");
    
    // JS
    addJavaScript(writer);    
  }

  /**
   * Writes the JavaScript function named by the constant. Given the chosen action value, it either
   * enables every options radio or forces and locks the options value.
   */
  protected final void addJavaScript(
    UIComponentWriterInternal writer)
  {
    writer.addJS("function ").addJS(UPDATE_DESCENDANTS_OPTION_JS_FUNCTION_NAME).addJS("(value)");
    writer.addJS("{");
    writer.addJS("var i,len,anOption;");
    writer.addJS("var options = document.getElementsByName(\"").addJS(PARAMETERNAME_OPTIMIZATION_OPTIONS.getName()).addJS("\");");
    // Only the handleDuplicatedValues action leaves the descendants choice open. Its loop
    // re-enables every option, which undoes any disabling done by an earlier choice.
    writer.addJS("if (value == \"").addJS("handleDuplicatedValues").addJS("\")");
    writer.addJS("{");
    // User can still choose whether to optimize descendants or not    
    writer.addJS("for (i=0,len=options.length; i<len; i++)");
    writer.addJS("{");
    writer.addJS("options[i].disabled = false;");
    writer.addJS("}");
    // For any other action, the options node is set to "true" and the input valued "false" is
    // disabled. Switching back to handleDuplicatedValues is the only way to enable it again.
    writer.addJS("} else {");

    // Other actions: descendants are always optimized
    
    // Auto select "optimize children" option
    writer.addJS_setNodeValue("\"true\"",TreeOptimizationContext._optimizationOptionsPath);
    
    // Disable other values
    writer.addJS("for (i=0,len=options.length; i<len; i++)");
    writer.addJS("{");
    writer.addJS("anOption = options[i];");
    writer.addJS("if (anOption.value == \"false\")"); // "false" = do not optimize descendants
    writer.addJS("{");
    writer.addJS("anOption.disabled = true;");
    writer.addJS("}"); // End-If
    writer.addJS("}");
    writer.addJS("}"); // End-Else
    
    writer.addJS("}");
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    // Only a forward action is added, so this form has no back or cancel button.
    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    
    // Start button
    UIButtonSpecSubmit startButton = UIButtonSpecBridge.newUIButtonSpecSubmit(DataMessages.get_DataSet_OptimizeAndRefactor_Button_Execute(),DataEventNames.instanceOptimizeAndRefactorWait);
    startButton.setDefaultButton(true);
    // The tooltip takes the service's own label, while the title goes through the display policy's
    // getServiceLabel.
    startButton.setTooltip(UslTreeOptimizeAndRefactor.SINGLETON.getLabel());
    formFooter.addActionForward(startButton);
    
    return formFooter;
  }
}
