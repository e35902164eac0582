package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationHomeBridge;
import com.onwbp.adaptation.AdaptationHomeSortPolicy;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the per-user lists of dataspaces and snapshots shown in the dataspace tree, applying view
 * permissions and the session's selection restriction.
 */
public class DataSpaceTreeHelper {
  private final ManagerContext managerContext;
  private final SessionImpl session;

  public DataSpaceTreeHelper(final ManagerContext managerContext) {
    super();
    this.managerContext = managerContext;
    this.session = managerContext.getSession();
  }

  /**
   * Lets callers check permissions against a session other than the one in the context.
   */
  public DataSpaceTreeHelper(final SessionImpl session, final ManagerContext managerContext) {
    super();
    this.managerContext = managerContext;
    this.session = session;
  }

  /**
   * Returns the list of version children of the branch for the user session.
   *
   * @param home
   *          dataSpace.
   * @return List of versions, or null if the given home is a version.
   */
  public List getVersionsListOfBranchForUser(final AdaptationHome home,
      final UIBuilder aBuilder) {
    // returns null if a version is used
    if (home.isVersion()) {
      return null;
    }
    // Initial versions are skipped, and each remaining version is kept only if the session may
    // view its children.
    final List branchVersions = home.getVersionChildren();
    // We check permission on each version
    final List versionsList = new ArrayList();
    for (int i = 0; i < branchVersions.size(); i++) {
      final AdaptationHome version = (AdaptationHome) branchVersions.get(i);
      if (!version.isInitialVersion()
          && this.session.getPermissionsImpl().isHomeChildrenViewAllowed(version)) {
        versionsList.add(version);
      }
    }
    // Add the parent version (not in the children list) unless the home
    // is the reference branch, a technical or a relational one.
    if (!home.isBranchReference() && !home.isTechnicalBranch()
        && !AdaptationHomeBridge.basicGetHome(home).isHomeRelationalMode()) {
      // The parent is added after the permission loop, so it is included even when the session
      // could not view it through that check.
      versionsList.add(home.getParent());
    }
    // Order the list prior to traverse
    Collections.sort(versionsList,
        ComparatorUtils.getComparatorHomeByPolicy(
            AdaptationHomeSortPolicy.SORT_BY_LABEL_ASC,
            AdaptationHomeSortPolicy.SORT_BY_CREATION_DESC, aBuilder.getDisplayPolicy()));
    return versionsList;
  }

  /**
   * Returns the list of branch children of the home for the user session.
   *
   * @param aHome
   *          dataSpace.
   * @return List of dataspaces.
   */
  public List getBranchesListOfHomeForUser(final AdaptationHome aHome, final UIBuilder aBuilder) {
    return this.getBranchesListOfHomeForUser(aHome, UIHttpConstants.HOMETREE_MODE_DATASPACEONLY,
        aBuilder);
  }

  /**
   * Returns the list of relational dataspace children of the home for the user session.
   *
   * @param aHome
   *          dataSpace.
   * @return List of relational dataspaces.
   */
  public List getRelationalDataSpacesListOfHomeForUser(final AdaptationHome aHome,
      final UIBuilder aBuilder) {
    return this.getBranchesListOfHomeForUser(aHome,
        UIHttpConstants.HOMETREE_MODE_RELATIONAL_ONLY, aBuilder);
  }

  /**
   * Returns the list of branch children of the home for the user session and compliant with display-mode.
   *
   * @param aHome
   *          dataSpace.
   * @param displayMode
   *          One of UIHttpConstants mode
   * @return List of dataspaces.
   */
  @SuppressWarnings("unchecked")
  private List getBranchesListOfHomeForUser(final AdaptationHome aHome, final String displayMode,
      final UIBuilder aBuilder) {
    final List childrenList = new ArrayList();
    final List homes;
    // A version's children are branches and a branch's children are versions, so the walk
    // alternates levels.
    if (aHome.isVersion()) { // Branch case
      homes = aHome.getBranchChildren();
    } else {
      homes = aHome.getVersionChildren();
    }

    final AdaptationHome currentHome = this.managerContext.getSelectedHome();
    // Compared by reference, so only the HOMETREE_MODE_RELATIONAL_ONLY constant itself, not an
    // equal string, selects relational mode.
    final boolean displayRelationDataSpaces = (UIHttpConstants.HOMETREE_MODE_RELATIONAL_ONLY == displayMode);

    for (final Iterator iter = homes.iterator(); iter.hasNext();) {
      final AdaptationHome aChild = (AdaptationHome) iter.next();
      // Dedicated D3 slave reference branches are never listed here.
      if (D3HomeSpecForSlaveReference.isDedicatedBranch(aChild)) {
        continue;
      }
      // Display dataspace children of initial version
      if (aChild.isInitialVersion()) {
        // Initial versions are not shown themselves; their branch children are pulled up to this
        // level by recursion with the same mode.
        childrenList.addAll(this.getBranchesListOfHomeForUser(aChild, displayMode, aBuilder));
      } else if (!aChild.isVersion() && aChild.isOpen() && !aChild.isTechnicalBranch()
          && (AdaptationHomeBridge.basicGetHome(aChild).isHomeRelationalMode() == displayRelationDataSpaces)
          && this.session.getPermissionsImpl().isHomeChildrenViewAllowed(aChild)) {
        childrenList.add(aChild);
      }
    }

    // Add version of selected home if necessary. Manage version case
    if ((currentHome != null) && (currentHome.isVersion()) && !displayRelationDataSpaces) {
      // Initial version case
      if (currentHome.isInitialVersion()) {
        // For an initial version, the snapshot is attached under a non-reference branch whose
        // parent it is.
        if (!aHome.isBranchReference() && aHome.getParent().equals(currentHome)) {
          childrenList.add(currentHome);
        }
      } else {
        // simple case
        if (currentHome.getParent().equals(aHome)) {
          childrenList.add(currentHome);
        }
      }
    }

    // Order the list prior to traverse
    if (!childrenList.isEmpty()) {
      Collections.sort(childrenList, ComparatorUtils.getComparatorHomeByPolicy(
          AdaptationHomeSortPolicy.getBranchChildrenPolicy(aHome),
          AdaptationHomeSortPolicy.SORT_BY_CREATION_DESC, aBuilder.getDisplayPolicy()));
    }
    return childrenList;
  }

  /**
   * Returns the list of branch children and version children of the home for the user session.
   *
   * @param aHome
   *          dataSpace.
   * @return List of dataspaces and versions.
   */
  @SuppressWarnings("unchecked")
  public List getBranchesAndVersionChildrenListOfHomeForUser(final AdaptationHome aHome,
      final UIBuilder aBuilder) {
    final List childrenList = new ArrayList();
    // An initial version yields an empty list rather than its children.
    if (aHome.isInitialVersion()) {
      return childrenList;
    }
    final List homes;
    // Branch case
    if (aHome.isVersion()) {
      homes = aHome.getBranchChildren();
    } // Version case
    else {
      homes = aHome.getVersionChildren();
    }

    // Add parent version of a branch
    if (aHome.isBranch() && !aHome.isBranchReference()) {
      // A non-reference branch shows its parent version first among its entries.
      childrenList.add(aHome.getParent());
    }

    for (final Iterator iterator = homes.iterator(); iterator.hasNext();) {
      final AdaptationHome aChild = (AdaptationHome) iterator.next();
      if (this.session.getPermissionsImpl().isHomeViewAllowed(aChild) && aChild.isOpen()) {
        // Exclude technical branch (except D3 technical
        // branches)
        if ((aChild.isTechnicalBranch() || aChild.isTechnicalVersion())
            && !this.isD3SlaveHome(aChild)) {
          continue;
        }
        // Exclude initial version / add first version in
        // replacement
        AdaptationHome childToAdd;
        if (aChild.isInitialVersion()) {
          // An initial version is replaced by its first branch child; this assumes at least one
          // such child exists, otherwise get(0) throws.
          childToAdd = (AdaptationHome) aChild.getBranchChildren().get(0);
        } else {
          childToAdd = aChild;
        }
        // Exclude relational mode case
        if (AdaptationHomeBridge.basicGetHome(childToAdd).isHomeRelationalMode()) {
          continue;
        }
        childrenList.add(childToAdd);
      }
    }
    // Order the list prior to traverse
    if (!childrenList.isEmpty()) {
      Collections.sort(childrenList, ComparatorUtils.getComparatorHomeByPolicy(
          AdaptationHomeSortPolicy.getBranchChildrenPolicy(aHome),
          AdaptationHomeSortPolicy.SORT_BY_CREATION_DESC, aBuilder.getDisplayPolicy()));
    }
    return childrenList;
  }

  /**
   * Check that the given home is a D3 Slave home branch.
   *
   * @param aHome
   *          candidate dataSpace
   * @return true if it is a D3 slave home
   */
  private boolean isD3SlaveHome(AdaptationHome aHome) {
    // Only in D3 slave mode can a home count as a slave home; otherwise this is always false.
    final D3Repository d3Repository = D3Repository.getD3Repository();
    if (d3Repository.getMode().isSlave()) {
      final SlaveRepository slaveRepository = d3Repository.getSlaveRepository();
      // Manage public initial version
      if (aHome.isInitialVersion()) {
        // An initial version is judged by its first branch child's key.
        aHome = (AdaptationHome) aHome.getBranchChildren().get(0);
      }
      if (slaveRepository != null) {
        if (slaveRepository.isD3Home(aHome.getKey())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Return true if the home in given parameter is displayed in the branches tree according to user
   * profile (permission and hidden home).
   *
   * @param homeToDisplay
   *          the home or version to check
   * @return true if dataSpace is valid and can be displayed
   */
  public boolean isDisplayingDataSpace(final AdaptationHome homeToDisplay) {

    // Denied permission hides the home even under a selection restriction.
    if (!this.session.getPermissionsImpl().isHomeChildrenViewAllowed(homeToDisplay)) {
      return false;
    }

    // If applet is restricted on some dataspace return false
    // except on selected one.
    if (this.managerContext.isRestrictingDataSpacesSelection()) {
      final HomeKey selectedHomeKeyInitial = this.managerContext.getInitialRequestHomeKey();
      final AdaptationHome selectedHomeInitial =
          this.managerContext.getRepository().lookupHome(selectedHomeKeyInitial);
      // Check that the dataspace has not been deleted
      if (selectedHomeInitial == null) {
        return true;
      }
      if (homeToDisplay.equals(selectedHomeInitial)) {
        return true;
      }
      // Manage Relational mode scope :
      // If selected home is relational , only consider equal
      // dataset
      if (AdaptationHomeBridge.basicGetHome(selectedHomeInitial).isHomeRelationalMode()) {
        return false;
      }
      // In case of d3 mode, if the home to check is child of
      // the two d3 branch.
      // Allowed dataspaces are only D3 definition & slave
      // versioned branches
      if (homeToDisplay.isAncestorOf(selectedHomeInitial)) {
        if (this.isD3Selection(selectedHomeInitial) && !this.isD3Selection(homeToDisplay)) {
          return false;
        } else {
          return true;
        }
      }
      // Versions whose parent branch is the selected home

      else if (homeToDisplay.isVersion()
          && homeToDisplay.getParentBranch().equals(selectedHomeInitial)) {
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Return true if the given home is a D3 dataspace.
   */
  private boolean isD3Selection(final AdaptationHome selectedHomeInitial) {
    // A version is judged by its parent branch, and an initial version by its first branch child.
    AdaptationHome dataSpace = selectedHomeInitial;
    // manage public initial version
    if (selectedHomeInitial.isInitialVersion()) {
      dataSpace = (AdaptationHome) selectedHomeInitial.getBranchChildren().get(0);
    } else if (selectedHomeInitial.isVersion()) {
      dataSpace = selectedHomeInitial.getParentBranch();
    }
    if (D3HomeSpecForConfiguration.isDedicatedBranch(dataSpace)) {
      return true;
    }
    if (D3HomeSpecForSlaveReference.isDedicatedBranch(dataSpace)) {
      return true;
    }
    final D3Repository d3Repository = D3Repository.getD3Repository();
    // The slave-branch test is skipped when the input was an initial version.
    if (!selectedHomeInitial.isInitialVersion()) {
      if (d3Repository.isD3SlaveBranch(dataSpace)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Return true if the home in given parameter is selectable according to permissions and
   * dataspace selection restriction.
   *
   * @param homeToSelect
   *          the home or version to check
   * @return true if dataSpace can be selected
   */
  public boolean isDataSpaceSelectable(final AdaptationHome homeToSelect, final UIBuilder aBuilder) {

    // Under a restriction only the initially requested home is selectable; if it no longer exists,
    // lookupHome gives null and nothing matches.
    if (!this.session.getPermissionsImpl().isHomeViewAllowed(homeToSelect)) {
      return false;
    } else {
      // If applet is restricted on some dataspace return false
      // except on selected one.
      if (this.managerContext.isRestrictingDataSpacesSelection()) {
        final HomeKey selectedHomeKeyInitial = this.managerContext.getInitialRequestHomeKey();
        final AdaptationHome selectedHomeInitial =
            this.managerContext.getRepository().lookupHome(selectedHomeKeyInitial);
        if (homeToSelect.equals(selectedHomeInitial)) {
          return true;
        } else {
          return false;
        }
      } else {
        return true;
      }

    }
  }
}
