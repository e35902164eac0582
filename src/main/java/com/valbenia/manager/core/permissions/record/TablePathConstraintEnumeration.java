/*
 * Supplies the allowed values of a field as the table paths of the data model that contains it.
 * getValues walks the schema tree from the root and collects each table node's formatted path in
 * child order. Values are shown exactly as stored, no user documentation is given, and this class
 * adds no check of its own per value.
 */
package com.valbenia.manager.core.permissions.record;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class TablePathConstraintEnumeration implements ConstraintEnumeration<String> {

  @Override
  public void setup(ConstraintContext aContext) {

  }

  @Override
  public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {
    // Outside a data model extension context there is no container model, and the enumeration is
    // then empty rather than failing.
    DataModel dataModel = DataModelExtensionContext.getContainerDataModelOrNull();
    if (dataModel == null) {
      return Collections.emptyList();
    }
    return getTablesPaths(dataModel.getRootNode());
  }

  private List<String> getTablesPaths(SchemaNode aNode) {

    if (aNode == null) {
      return Collections.emptyList();
    }

    // Descent stops at a table node, so tables nested below another table are not listed. For
    // example, a root with table A and a group G holding table B yields [path of A, path of B].
    if (aNode.isTableNode()) {
      return Collections.singletonList(aNode.getPathInAdaptation().format());
    }

    // A new list is built at each non-table level and merged upward. A node with no children
    // contributes an empty list.
    List<String> tablePathsInChildren = new LinkedList<>();
    for (var child : aNode.getNodeChildren()) {
      tablePathsInChildren.addAll(getTablesPaths(child));
    }
    return tablePathsInChildren;
  }

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
    return null;
  }

  @Override
  public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException {
    return aValue;
  }

  @Override
  public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {

  }
}
