/*
 * Renders the dataspace tree as nested HTML `ul`/`li` lists. The top level holds the reference
 * branch, the relational dataspaces under the repository's reference branch and, in D3 slave mode
 * with permission, the D3 slave reference branch. These are sorted by label ascending, then by
 * creation ascending. Each top-level home goes to `recurseAddHome`, which asks
 * `DataSpaceTreeHelper` whether to show it, whether to link it and which children it has, then
 * calls itself for each child.
 */
package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationHomeSortPolicy;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.d3.D3Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceCSSConstants;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UIHomeTree extends UIPageComponent {
  public UIHomeTree() {
    super();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void doResponse(final ManagerContext managerContext, final UIBuilder aBuilder) {
    // Compared by reference in `recurseAddHome` to mark the selected node.
    final AdaptationHome currentHome = managerContext.getSelectedHome();
    final AdaptationHome rootHome = managerContext.getReferenceBranch();
    // Add D3 Home with organizational master branches
    final AdaptationHome rootD3Home = this.getRootD3Home(managerContext);
    aBuilder.add("<ul>");
    // Build the list from relational dataspaces of the reference branch
    final DataSpaceTreeHelper homeHelper = new DataSpaceTreeHelper(managerContext);
    final List relationalDataSpaces =
        homeHelper.getRelationalDataSpacesListOfHomeForUser(managerContext.getRepository()
            .getReferenceBranch(), aBuilder);
    // The insertion order here does not matter, because the list is sorted before it is traversed.
    final List homeToDisplay = new ArrayList();
    homeToDisplay.add(rootHome);
    homeToDisplay.addAll(relationalDataSpaces);
    // Add or not D3 home according to D3 Mode
    final D3Repository.Mode modeD3 = D3Repository.getD3Repository().getMode();
    // The D3 home is added only in slave mode and only when the session may view its children.
    if (modeD3.isSlave()
        && managerContext.getSessionPermissions()
            .isHomeChildrenViewAllowed(rootD3Home)) {
      homeToDisplay.add(rootD3Home);
    }
    // Order the list prior to traverse
    Collections.sort(homeToDisplay,
        ComparatorUtils.getComparatorHomeByPolicy(
            AdaptationHomeSortPolicy.SORT_BY_LABEL_ASC,
            AdaptationHomeSortPolicy.SORT_BY_CREATION_ASC, aBuilder.getDisplayPolicy()));
    // Add home
    final Iterator it = homeToDisplay.iterator();
    // A top-level entry can produce no output if the helper filters it out.
    while (it.hasNext()) {
      final AdaptationHome homeChild = (AdaptationHome) it.next();
      this.recurseAddHome(homeChild, currentHome, managerContext, aBuilder);
    }
    aBuilder.add("</ul>");
  }

  /**
   * Gets the D3 slave reference branch.
   *
   * @param managerContext
   *          Context.
   * @return The root D3 home, or null if it does not exist.
   */
  private AdaptationHome getRootD3Home(final ManagerContext managerContext) {
    final AdaptationHome referenceD3Branch =
        managerContext.getRepository().lookupHome(D3HomeSpecForSlaveReference.BRANCH);
    return referenceD3Branch;
  }

  /**
   * Recursive call in order to build the HTML tree of dataspaces.
   */
  @SuppressWarnings("unchecked")
  private void recurseAddHome(final AdaptationHome home, final AdaptationHome currentHome,
      final ManagerContext managerContext, final UIBuilder aBuilder) {
    // Covers a D3 home that the repository lookup did not find.
    if (home == null) {
      return;
    }

    // A new helper is built for each node, taking its session from the context.
    final DataSpaceTreeHelper dataSpaceTreeHelper = new DataSpaceTreeHelper(managerContext);

    // If the root node isn't allowed to display
    if (!dataSpaceTreeHelper.isDisplayingDataSpace(home)) {
      // Skipping here drops the node together with its whole subtree.
      return;
    }

    // A selectable node gets a link; a node that is not selectable shows its label as plain text.
    final boolean isSelectable = dataSpaceTreeHelper.isDataSpaceSelectable(home, aBuilder);

    // Each item is always marked expanded and gets either the version or the branch class.
    aBuilder.add("<li class=\"expanded ")
        .add(
            home.isVersion() ? UIDataSpaceCSSConstants.HOME_TREE_VERSION
                : UIDataSpaceCSSConstants.HOME_TREE_BRANCH);
    // `==` identity is used, so the selected class is added only when it is the very instance
    // returned by the context.
    if (home == currentHome) {
      aBuilder.add(" ").add(UICSSCatalog.SELECTED);
    }
    aBuilder.add("\">");
    final HesLinkFactory linkFactory = aBuilder.getLinkFactory();

    // Function link
    final String requestLink =
        linkFactory.getLink(managerContext.getHesSessionSelection().getFunctionalCategory(),
            home.getKey());

    // Display label
    aBuilder.add("<div>");
    // The anchor is opened here and closed under the same flag below, so the tags stay balanced.
    if (isSelectable) {
      aBuilder.add_cr().add("<a href=\"").add(requestLink).add("\">");
    }
    if (home.isVersion()) {
      aBuilder.add(UICSSCatalog.COMPONENT.SNAPSHOT_LABEL_ICON);
    }
    // The label is added through the safe inner-HTML path rather than raw `add`.
    aBuilder.addSafeInnerHTML(managerContext
        .getDisplayPolicy().getAdaptationHomeLabelOrName(home));
    if (isSelectable) {
      aBuilder.add("</a>");
    }
    aBuilder.add("</div>");

    final DataSpaceTreeHelper homeHelper = dataSpaceTreeHelper;
    // For a dataspace build the tree from sub branches;
    // a version has no displayed children
    List branchChildren = homeHelper.getBranchesListOfHomeForUser(home, aBuilder);
    // For a version, the computed children are replaced by an empty list, so versions never get a
    // nested list.
    if (home.isVersion()) {
      branchChildren = new ArrayList();
    }

    // The nested list is written only when children exist, so no empty `ul` appears.
    if (!branchChildren.isEmpty()) {
      aBuilder.add("<ul>");

      final Iterator iterator = branchChildren.iterator();
      while (iterator.hasNext()) {
        final AdaptationHome homeChild = (AdaptationHome) iterator.next();
        this.recurseAddHome(homeChild, currentHome, managerContext, aBuilder);
      }

      aBuilder.add("</ul>");

    }
    // The item is closed after its nested list, which keeps each child inside its parent's `li`.
    aBuilder.add("</li>");
  }

}
