/*
 * Declares the schema extensions for the layout data set. It gives the data set a fixed label and
 * registers seven user service declarations, each a new instance on every call to
 * defineExtensions. Three flags return true unconditionally: it depends on the reserved home,
 * compiles the schema in one shot, and is not concerned by incremental validation.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

public final class LayoutSchemaExtensions
  extends SchemaExtensionsForAdvancedIntegration
{
  public UserMessage getDataSetLabel(AdaptationReference aDataSetKey)
  {
    // The same label is returned whatever data set key is passed.
    return UiMessages.get_CustomLayout_Label();
  }
  
  public void defineExtensions(SchemaExtensionsContext aContext)
  {
    aContext.registerUserService(new CustomLayoutEditorServiceDeclaration());
    aContext.registerUserService(new CustomComponentEditorServiceDeclaration());
    aContext.registerUserService(new CustomLayoutPreviewServiceDeclaration());
    aContext.registerUserService(new ConfigureDefaultLayoutForTableServiceDeclaration());
    aContext.registerUserService(new CustomLayoutDeleteServiceDeclaration());
    aContext.registerUserService(new CustomComponentDeleteServiceDeclaration());
    aContext.registerUserService(new CustomLayoutGenerateStubServiceDeclaration());
  }
  
  @Override
  public boolean isDependentOnReservedHome()
  {
    return true;
  }
  
  public boolean isSchemaToCompileInOneShot()
  {
    return true;
  }
  
  public boolean isNotConcernedByIncrementalValidation()
  {
    return true;
  }
}
