/*
 * Offers, as the allowed values of a field, the formatted path of each table found in the data
 * model that contains the field. The values are collected by a depth-first walk from the root
 * node. When no containing data model is available, the list is empty. Each value is shown as the
 * raw path, no user documentation is given, and no check of its own is added.
 */
package com.valbenia.manager.core.layout;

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

public final class TargetTableConstraintEnumeration implements ConstraintEnumeration<String>
{

  public List<String> getValues(ValueContext aContext) throws InvalidSchemaException
  {
    // Returns null outside a data model, which yields an empty list instead of an exception.
    DataModel dataModel = DataModelExtensionContext.getContainerDataModelOrNull();
    if (dataModel == null)
    {
      return Collections.emptyList();
    }
    return getTablesPaths(dataModel.getRootNode());
  }

  /**
   * Stops at the first table node on each branch, so nodes under a table are never searched.
   * Example: a root with group a holding table b, followed by table c, yields the path of b and
   * then the path of c.
   */
  private List<String> getTablesPaths(SchemaNode aNode)
  {
    if (aNode == null)
    {
      return Collections.emptyList();
    }
    if (aNode.isTableNode())
    {
      return Collections.singletonList(aNode.getPathInAdaptation().format());
    }
    // Collects the children's results in the order returned by getNodeChildren.
    List<String> tablePathsInChildren = new LinkedList<>();
    for (SchemaNode child : aNode.getNodeChildren())
    {
      tablePathsInChildren.addAll(getTablesPaths(child));
    }
    return tablePathsInChildren;
  }

  public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException
  {
    // The label shown equals the stored path.
    return aValue;
  }

  public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
  {
    // Returning null gives no user documentation.
    return null;
  }

  /**
   * Adds no validation beyond what the enumeration itself provides.
   */
  public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
  {
  }

  public void setup(ConstraintContext aContext)
  {
  }

}
