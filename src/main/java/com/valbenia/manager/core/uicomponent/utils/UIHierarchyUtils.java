package com.valbenia.manager.core.uicomponent.utils;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.Member;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;

public final class UIHierarchyUtils {

  /**
   * Build a Roman numeral String (I for the first level, II for the second, ...) according to the
   * node hierarchy level.
   *
   * @param node Hierarchy node.
   * @param builder used to log an error for a negative level
   * @return the String which symbolizes the hierarchy level
   */
  public static String buildRomanLevel(Member node, UIBuilder builder) {

    // Level indexes start at 0, so the root level is shown as I.
    int uiNodeLevel = node.getLevel().getIndex();

    return buildRomanLevelValue(uiNodeLevel, builder);
  }

  /**
   * Build a Roman numeral String (I for index 0, II for index 1, ...) according to the hierarchy
   * level index; returns "!" for a negative index.
   *
   * @param value The value of the Hierarchy level for the node associated.
   * @param builder used to log an error for a negative level
   * @return the String which symbolizes the hierarchy level
   */
  public static String buildRomanLevelValue(int value, UIBuilder builder) {

    // A negative index is logged as a kernel error and shown as "!" instead of throwing.
    if (value < 0) {
      VM.log.kernelError(
          "Computed hierarchy node level negative : " + value, builder.getUserSession());
      return "!";
    } else {
      // Shifted by one: index 0 gives I, index 3 gives IV.
      return Roman.int2roman(value + 1);
    }
  }

  /**
   * Build a computed icon html string which represents a cycle node (infinite loop), a root, an
   * orphans parent or a target, or otherwise the node level.
   *
   * @param node hierachy node to make display an icon for (spec computed icons)
   * @param stringBuilder Buffer where the icon String will be appended on.
   * @param builder {@link UIBuilder} instance
   */
  public static void buildComputedIcon(
      Member node, StringBuilder stringBuilder, UIBuilder builder) {

    // The class attribute is left open so one shape class can be appended before it is closed.
    stringBuilder
        .append("<span class=\"")
        .append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON);

    // For each shape type there is CSS class defined
    if (node.isLooping()) {
      stringBuilder
          .append(" ")
          .append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.CYCLE);
    } else if (node.isRoot()) {
      stringBuilder
          .append(" ")
          .append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.ROOT);
    } else if (node.isOrphansParent()) {
      stringBuilder
          .append(" ")
          .append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.ORPHAN);
    } else if (node.isTarget()) {
      stringBuilder
          .append(" ")
          .append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.TARGET);
    }

    stringBuilder.append("\">");

    // Must test the same four flags as above so that shaped icons never also show a level.
    if (node.isLooping() || node.isRoot() || node.isOrphansParent() || node.isTarget()) {

      // Shaped icons display no level value
      stringBuilder.append("&nbsp;");
    } else {

      stringBuilder.append(buildRomanLevel(node, builder));
    }

    stringBuilder.append("</span>");
  }

  /**
   * Checks whether the hierarchy is applied.
   *
   * @param aContext manager context
   * @return true if hierarchy is applied, false otherwise
   */
  public static boolean isHierarchyApplied(ManagerContext aContext) {

    TableManagerContext tableManagerContext = aContext.getTableManagerContext();

    // Contexts without a table context never have a hierarchy applied.
    if (tableManagerContext == null) {
      return false;
    }

    ViewsContext context = tableManagerContext.getViewsContext();

    return context.isHierarchyApplied();
  }

  /**
   * Checks whether the hierarchy is applied in the context of the parent session.
   *
   * @param aContext manager context
   * @return true if hierarchy is applied, false otherwise
   */
  public static boolean isHierarchyAppliedInParentContext(ManagerContext aContext) {

    ManagerContext managerContextInParentSession = aContext.getManagerContextInParentSession();

    // Without a parent session the answer is false.
    if (managerContextInParentSession == null) {
      return false;
    }

    return isHierarchyApplied(managerContextInParentSession);
  }

}
