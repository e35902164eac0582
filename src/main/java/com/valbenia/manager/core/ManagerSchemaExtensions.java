/*
 * Adjusts the manager's home data model when it is compiled. It gives the menu item table a
 * recursive hierarchy view, turns off custom views, services and filters, and attaches access
 * rules that show, hide or lock nodes. Those rules depend on whether the data set defines
 * perspectives or uses the simplified perspective. The four rule objects are stateless and shared.
 * Each resolves a record to its containing data set before asking PpvSpecs, so one rule works
 * whether it is evaluated on a data set or on one of its records. defineExtensions registers
 * everything, while getDataSetLabel supplies the label for the ManagerHomeSpec.INSTANCE data set.
 */
package com.valbenia.manager.core;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.schema.definition.SchemaExtensionsHolder;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.session.SessionConstants;
import com.valbenia.i18n.PpvMessages;
import com.valbenia.schema.SchemaExtensions;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.perspective.internal.PpvSpecs;

public final class ManagerSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
    implements SchemaExtensions, SessionConstants, ManagerConstants
{
  /**
   * Read-only when the data set, or the record's data set, defines perspectives, and hidden
   * otherwise; the record-to-data-set step is done inside isPerspectivesDefined, not here.
   */
  private static final AccessRule READONLY_IF_PERSPECTIVES = new AccessRule()
    {
      @Override
      public AccessPermission getPermission(Adaptation aDataSetOrRecord, Session aSession, SchemaNode aNode)
      {
        if (isPerspectivesDefined(aDataSetOrRecord))
          return AccessPermission.getReadOnly();
        return AccessPermission.getHidden();
      }
    };
  /** Hidden on simplified perspective, read-write otherwise */
  private static final AccessRule HIDDEN_ON_SIMPLIFIED_PERSPECTIVE = new AccessRule()
    {
      @Override
      public AccessPermission getPermission(Adaptation aDataSetOrRecord, Session aSession, SchemaNode aNode)
      {
        // get the containing data set if aDataSetOrRecord is a record
        Adaptation instance = aDataSetOrRecord.isTableOccurrence() ? aDataSetOrRecord.getContainer() : aDataSetOrRecord;
        // The decision rests only on the data set, so every record of the same data set gets the
        // same permission as the data set itself.
        if (PpvSpecs.isSimplifiedPerspective(instance))
        {
          return AccessPermission.getHidden();
        }
        return AccessPermission.getReadWrite();
      }
    };
  /** Read-write on simplified perspective, hidden otherwise */
  private static final AccessRule HIDDEN_UNLESS_SIMPLIFIED_PERSPECTIVE = new AccessRule()
    {
      @Override
      public AccessPermission getPermission(Adaptation aDataSetOrRecord, Session aSession, SchemaNode aNode)
      {
        // get the containing data set if aDataSetOrRecord is a record
        Adaptation instance = aDataSetOrRecord.isTableOccurrence() ? aDataSetOrRecord.getContainer() : aDataSetOrRecord;
        // Exact inverse of HIDDEN_ON_SIMPLIFIED_PERSPECTIVE: for any data set, one of the two
        // rules gives read-write and the other hidden.
        if (PpvSpecs.isSimplifiedPerspective(instance))
        {
          return AccessPermission.getReadWrite();
        }
        return AccessPermission.getHidden();
      }
    };
  /**
   * Same test as READONLY_IF_PERSPECTIVES, but grants read-write instead of read-only when
   * perspectives are defined.
   */
  private static final AccessRule HIDDEN_UNLESS_PERSPECTIVES = new AccessRule()
    {
      @Override
      public AccessPermission getPermission(Adaptation aDataSetOrRecord, Session aSession, SchemaNode aNode)
      {
        if (isPerspectivesDefined(aDataSetOrRecord))
          return AccessPermission.getReadWrite();
        return AccessPermission.getHidden();
      }
    };

  @Override
  public UserMessage getDataSetLabel(AdaptationReference aDataSetKey)
  {
    // Only the ManagerHomeSpec.INSTANCE key gets the advanced perspective label; any other key
    // returns null, so no custom label is supplied for it.
    if (ManagerHomeSpec.INSTANCE.equals(aDataSetKey))
    {
      return PpvMessages.get_Perspective_Advanced_Label();
    }
    return null;
  }

  /** @return <code>true</code> is perspectives is defined in given data object or record */
  protected static boolean isPerspectivesDefined(Adaptation aDataSetOrRecord)
  {
    // get the containing data set if aDataSetOrRecord is a record
    Adaptation instance = aDataSetOrRecord.isTableOccurrence() ? aDataSetOrRecord.getContainer() : aDataSetOrRecord;
    // The argument must not be null: it is dereferenced to test for a table occurrence before
    // PpvSpecs is called.
    return PpvSpecs.isPerspectivesDefined(instance);
  }

  @Override
  public boolean isDependentOnReservedHome()
  {
    return true;
  }

  @Override
  public boolean isSchemaToCompileInOneShot()
  {
    return true;
  }

  @Override
  public void defineExtensions(SchemaExtensionsContext aContext)
  {
    // The cast assumes the context implements SchemaExtensionsHolder; any other implementation
    // fails here with ClassCastException before any extension is set.
    SchemaExtensionsHolder context = ((SchemaExtensionsHolder)aContext);

    // The hierarchy XML is rebuilt from _MenuItem's path on each call, so it follows the table if
    // that constant's path changes.
    context.setDefaultHierarchyXmlOnTableNode(_MenuItem, getPerspectiveMenuItemViewDefinition());
    context.setCustomViewEnabled(false);
    context.setServicesEnabled(false);
    context.setFiltersEnabled(false);

    // These five configuration nodes, with all their descendants because of the true flag, use a
    // rule supplied by VM.getFeaturesActivation() rather than one of the local rules.
    aContext.setAccessRuleOnNodeAndAllDescendants(
        _InterfaceConfiguration,
        true,
        VM.getFeaturesActivation().HIDDEN_ON_CLOUD_OR_SIMPLIFIED_PERSPECTIVE);

    aContext.setAccessRuleOnNodeAndAllDescendants(
        _securityPolicyPath,
        true,
        VM.getFeaturesActivation().HIDDEN_ON_CLOUD_OR_SIMPLIFIED_PERSPECTIVE);

    aContext.setAccessRuleOnNodeAndAllDescendants(
        _welcomeMessagePath,
        true,
        VM.getFeaturesActivation().HIDDEN_ON_CLOUD_OR_SIMPLIFIED_PERSPECTIVE);

    aContext.setAccessRuleOnNodeAndAllDescendants(
        _windowNamePath,
        true,
        VM.getFeaturesActivation().HIDDEN_ON_CLOUD_OR_SIMPLIFIED_PERSPECTIVE);

    aContext.setAccessRuleOnNodeAndAllDescendants(
        _displayDensityPath,
        true,
        VM.getFeaturesActivation().HIDDEN_ON_CLOUD_OR_SIMPLIFIED_PERSPECTIVE);

    // Session info, tool status and default options, with their descendants, stay read-write
    // except on the simplified perspective, where they are hidden.
    aContext.setAccessRuleOnNodeAndAllDescendants(
        _SessionInfo,
        true,
        HIDDEN_ON_SIMPLIFIED_PERSPECTIVE);

    aContext.setAccessRuleOnNodeAndAllDescendants(
        _toolStatusPath,
        true,
        HIDDEN_ON_SIMPLIFIED_PERSPECTIVE);

    aContext.setAccessRuleOnNodeAndAllDescendants(
        _optionsDefaultPath,
        true,
        HIDDEN_ON_SIMPLIFIED_PERSPECTIVE);

    // define perspectives parameters
    aContext.setAccessRuleOnNode(
        _Properties_PerspectiveType,
        READONLY_IF_PERSPECTIVES); // read-only if perspectives are defined, hidden otherwise

    aContext.setAccessRuleOnNode(
        _Properties_DefaultSelection,
        HIDDEN_UNLESS_PERSPECTIVES);

    aContext.setAccessRuleOnNode(
        _Properties_DefaultSelection,
        HIDDEN_UNLESS_SIMPLIFIED_PERSPECTIVE);

    // The whole menu item table is editable only in the simplified perspective and hidden in every
    // other case.
    aContext.setAccessRuleOnNodeAndAllDescendants(
        _MenuItem,
        true,
        HIDDEN_UNLESS_SIMPLIFIED_PERSPECTIVE);
  }

  /**
   * Builds the recursive hierarchy definition of the menu item table,
   * based on its "parent" relation and ordered by its "order" field.
   */
  private String getPerspectiveMenuItemViewDefinition()
  {
    // All table paths are formatted as strings once, so the XML below only concatenates text.
    String MENU_ITEM_FULL_PATH = _MenuItem.format();
    // The parent field of the same table is the recursive reference, so each child level holds the
    // records that point to the current record as parent.
    String MENU_ITEM_PARENT_FULL_PATH = _MenuItem.add("./parent").format();
    // The order path is written relative to the record and is not derived from _MenuItem.
    String MENU_ITEM_ORDER_LOCAL_PATH = "/order";

    StringBuilder sb = new StringBuilder();

    // One level node covers the table itself, and its only child level is a recursive level on the
    // same table; the tags must stay balanced and in this order for the XML to stay well formed.
    sb.append("<dimension version=\"3\"><levelNode>");
    sb.append("<dimensionTablePath>").append(MENU_ITEM_FULL_PATH).append("</dimensionTablePath>");
    sb.append("<reference>target:").append(MENU_ITEM_FULL_PATH).append("</reference>");
    sb.append("<childLevels><levelNode>");
    sb.append("<dimensionTablePath>").append(MENU_ITEM_FULL_PATH).append("</dimensionTablePath>");
    sb.append("<reference>recursive:").append(MENU_ITEM_PARENT_FULL_PATH).append("</reference>");
    sb.append("<orderPath>").append(MENU_ITEM_ORDER_LOCAL_PATH).append("</orderPath>");
    sb.append("</levelNode></childLevels>");
    sb.append("</levelNode></dimension>");

    return sb.toString();
  }
}
