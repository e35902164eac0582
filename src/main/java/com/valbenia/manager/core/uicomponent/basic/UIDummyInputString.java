/*
 * Writes an empty read-only field shaped like the string editor for its type: a 60-column, 3-row
 * textarea when the node policy edits that type as a text area, and a plain text input otherwise.
 */
package com.valbenia.manager.core.uicomponent.basic;

import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponentNotDisplayValue;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.valbenia.manager.core.uicomponent.main.UICfNodePolicy;
import com.valbenia.schema.Path;

public final class UIDummyInputString extends UIComponentNotDisplayValue
{
  /**
   * Type checked by UICfNodePolicy on every render to choose between textarea and input.
   */
  private final Type type;

  public UIDummyInputString(Type type)
  {
    this.type = type;
  }
  
  public UIComponentOnOneAspect instantiateNew(ParameterName pName, Path path, ValidationContext context)
  {
    return null;
  }

  /**
   * Writes no value and no id or name.
   */
  public void doResponse(UIBuilder builder, UIConfigurator uiConfigurator)
  {
    // Empty read-only field, laid out like the editable one
    boolean displayTextarea = UICfNodePolicy.isStringEditAsTextArea(type);
    if(displayTextarea)
    {
      builder
      .add("<textarea cols=\"")
      .add("60")
      .add("\" rows=\"")
      .add("3")
      .add("\" readonly=\"readonly\"></textarea>");
    }
    else
    {
      builder.add("<input type=\"text\" value=\"\" readonly=\"readonly\"/>");
    }
  }
}
