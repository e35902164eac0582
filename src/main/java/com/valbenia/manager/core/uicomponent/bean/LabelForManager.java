/*
 * Declares the schema type for the Label bean, rendered by UILabelWithParameters. It holds an
 * optional, unbounded list of LabelForLocale entries under the localized-documentation key, hidden
 * in search. The LabelForLocale type is then defined as well.
 */
package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelForLocale;

/**
 * Extension of the standard Label bean.
 */
public final class LabelForManager extends Label {
  
  /**
   * Type definition.
   */
  public static void osdDefineType(Schema aSchema) {
    TypeFacade tf = aSchema.createTypeFacade(Label.class);
    tf.setUIBean(UILabelWithParameters.class.getName());
    tf.createSubType(_localizedDocumentationsKey, LabelForLocale.class);
    tf.setMinOccurs(0);
    tf.setMaxOccursAsUnbounded();
    tf.setHiddenInSearch();
    LabelForLocale.osdDefineType(aSchema);
  }

}
