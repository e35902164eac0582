/*
 * Schema extension for the record permissions data model. Every dataset gets the same label, the
 * model is flagged as dependent on the reserved home and as not concerned by incremental
 * validation, and the edit-table user service declaration is registered.
 */
package com.valbenia.manager.core.permissions.record;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.dsl.EditorRecordPermissionsMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

/**
 * Record permissions extension.
 */
public final class RecordPermissionsSchemaExtensions extends SchemaExtensionsForAdvancedIntegration {

  @Override
  public boolean isDependentOnReservedHome() {
    return true;
  }

  @Override
  public boolean isNotConcernedByIncrementalValidation() {
    return true;
  }

  @Override
  public UserMessage getDataSetLabel(AdaptationReference aDataSetKey) {
    // aDataSetKey is ignored, so all datasets of this model share one label.
    return EditorRecordPermissionsMessages.get_Record_Permissions_Schema_Label();
  }

  @Override
  public void defineExtensions(SchemaExtensionsContext aContext) {
    aContext.registerUserService(new RecordPermissionsEditTableServiceDeclaration());
  }

}
