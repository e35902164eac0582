/*
 * Edits the boolean simple-filter criterion as a group of check boxes bound to the choices
 * element. On every validation it makes sure a criterion bean exists, then prevalidates the
 * checked choices.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.base.text.DisplayPolicy;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;

/**
 * UI Class for the simple filter boolean criterion
 *
 */
public final class UISimpleFilterBooleanCriterion extends UIBeanEditor
{
  /**
   * The path is relative to the edited bean, so it points at the choices element under the
   * criterion's complex element.
   */
  private final Path booleanChoicesValuePath = Path.SELF.add(SimpleFilterBooleanCriterion.booleanChoicesStep);

  @Override
  public void addForDisplay(final UIResponseContext aResponse)
  {
    // Nothing to display
  }

  @Override
  public void addForEdit(final UIResponseContext aResponse)
  {
    DisplayPolicy displayPolicy = UIContextBridge.getDisplayPolicy(aResponse);
    String labelHasValue = displayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_Boolean_Label_HasValue());
    MdwCheckBoxGroup booleanChoicesValueCheckBox = (MdwCheckBoxGroup) aResponse.newCheckBoxGroup(this.booleanChoicesValuePath);
    // An unbounded column count keeps all the choices on one row. Select-all is disabled.
    booleanChoicesValueCheckBox.setColumnsNumber(Integer.MAX_VALUE);
    booleanChoicesValueCheckBox.setSelectAllDisabled(true);

    aResponse.add(labelHasValue).add("&nbsp;"); //$NON-NLS-1$
    aResponse.addWidget(booleanChoicesValueCheckBox);
  }

  @Override
  public boolean shallValidateInput(final UIRequestContext aRequest)
  {
    // Always true, so validateInput runs on every request.
    return true;
  }

  @Override
  public void validateInput(final UIRequestContext aRequest)
  {
    // Initialize the value if none is set yet
    if (aRequest.getValue() == null)
    {
      SimpleFilterBooleanCriterion criterion = new SimpleFilterBooleanCriterion();
      aRequest.getValueContext().setNewValue(criterion);
    }

    // Prevalidate the boolean choices
    UISimpleFilterCriterionValidationHelper.prevalidateBooleanValue(this.booleanChoicesValuePath, aRequest);
  }
}
