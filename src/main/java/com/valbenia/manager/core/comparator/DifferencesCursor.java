package com.valbenia.manager.core.comparator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationValue;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.DcsReconciliationStatement;
import com.onwbp.adaptation.ValueContextOnCfContent;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.VM;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.service.comparison.ExtraSchemaNode;
import com.valbenia.service.comparison.NodeDifference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * This cursor holds differences comparison and provide methods to start iterate from a certain position to reach the last
 * difference. This could be achieved by multiple calls to {@link DifferencesCursor#getDifferencesInCurrentPage()} After the
 * creation of a {@link DifferencesCursor} object method {@link DifferencesCursor#refreshCursor()} must be called in order to
 * compute the number of differences before moving the cursor position
 * 
 */
public final class DifferencesCursor
{
  private final CompareContext compareContext;
  private int currentPosition = INITIAL_POSITION;
  private int startPosition = INITIAL_POSITION;
  private int rowsPageMaxSize = INITIAL_ROWS_PAGE_MAX_SIZE;
  private int size = INITIAL_SIZE;
  private static final int INITIAL_SIZE = 0;
  private static final int INITIAL_ROWS_PAGE_MAX_SIZE = 20;
  private static final int INITIAL_POSITION = 0;

  /**
   * Constructor for a {@link DifferencesCursor} instance
   * 
   * @param compareContext
   */
  public DifferencesCursor(CompareContext compareContext)
  {
    super();
    this.compareContext = compareContext;
  }

  /**
   * Resets the page size and recomputes the number of differences
   */
  public final void refreshCursor()
  {
    // Resetting the page size here undoes the size set by the occurrence count, which is then
    // recomputed right below.
    this.rowsPageMaxSize = INITIAL_ROWS_PAGE_MAX_SIZE;
    this.size = getDifferencesQuantity();
  }

  public final DifferenceFilter getDifferencesFilter()
  {
    return this.compareContext.getDifferencesFilter();
  }

  public final boolean hasNextPage()
  {
    // The page starting at startPosition covers indexes up to startPosition + rowsPageMaxSize - 1;
    // a next page exists only if some index lies beyond it.
    return (this.startPosition + this.rowsPageMaxSize < this.size);
  }

  private boolean isCurrentPositionInScope()
  {
    return this.currentPosition >= this.startPosition && this.currentPosition < this.startPosition + this.rowsPageMaxSize;
  }

  private int getDifferencesQuantity()
  {
    int size = INITIAL_SIZE;
    if (this.compareContext.getDifferences() == null)
    {
      return size;
    }

    // Occurrence is checked before table, table before instance, and the home comparison is the
    // fallback; a selection at a deeper level wins over the kind of comparison.
    if (this.compareContext.getSelectedOccurrence() != null || this.compareContext.isOccurrenceCompare())
      size = getDifferencesQtyForOccurrence();
    else if (this.compareContext.getSelectedTable() != null || this.compareContext.isTableCompare())
      size = getDifferencesQtyForTable();
    else if (this.compareContext.getSelectedInstance() != null || this.compareContext.isInstanceCompare())
      size = getDifferencesQtyForInstance();
    else
      size = getDifferencesQtyForHome();

    return size;
  }

  /**
   * Count all differences between instances of the homes, including content, rights and header
   * 
   * @return the number of extra instances and instance differences accepted by the filter
   */
  private int getDifferencesQtyForHome()
  {
    int qty = INITIAL_SIZE;

    DifferenceFilter differencesFilter = getDifferencesFilter();

    DifferenceBetweenHomes homeDiff = this.compareContext.getDifferenceBetweenHomes();

    List<ExtraInstanceOnLeft> extraInstancesOnLeft = homeDiff.getExtraInstancesOnLeft();
    for (ExtraInstanceOnLeft extraOnLeft : extraInstancesOnLeft)
    {
      if (differencesFilter.accept(extraOnLeft, this.compareContext))
      {
        qty++;
      }
    }

    List<ExtraInstanceOnRight> extraInstancesOnRight = homeDiff.getExtraInstancesOnRight();
    for (ExtraInstanceOnRight extraOnRight : extraInstancesOnRight)
    {
      if (differencesFilter.accept(extraOnRight, this.compareContext))
      {
        qty++;
      }
    }

    List<DifferenceBetweenInstances> deltaInstances = homeDiff.getDeltaInstances();
    for (DifferenceBetweenInstances instanceDiff : deltaInstances)
    {
      if (differencesFilter.accept(instanceDiff, CfContentType.VALUES, this.compareContext))
      {
        qty++;
      }
    }

    Iterable<DifferenceBetweenInstances> rightsDiff = DcsHelper.getDeltaInstancesForPermissions(homeDiff);
    for (DifferenceBetweenInstances instanceDiff : rightsDiff)
    {
      // Rights differences of an instance that already has a value difference are not counted
      // again. The listing walk skips them the same way, so count and list stay aligned.
      if (homeDiff.getDeltaInstance(instanceDiff.getInstanceOnRightName()) != null)
      {
        continue;
      }
      if (differencesFilter.accept(instanceDiff, CfContentType.RIGHTS, this.compareContext))
      {
        qty++;
      }
    }

    Iterable<DifferenceBetweenInstances> deltaInstancesForHeader = DcsHelper.getDeltaInstancesForHeader(homeDiff);
    for (DifferenceBetweenInstances instanceDiff : deltaInstancesForHeader)
    {
      // A header difference is counted only if the instance has neither a value difference nor a
      // rights difference, so each instance is counted at most once at home level.
      if (homeDiff.getDeltaInstance(instanceDiff.getInstanceOnRightName()) != null)
      {
        continue;
      }
      if (DcsHelper.getDeltaInstanceForPermissions(instanceDiff.getInstanceOnRightName(), homeDiff) != null)
      {
        continue;
      }
      if (differencesFilter.accept(instanceDiff, CfContentType.HEADER, this.compareContext))
      {
        qty++;
      }
    }

    return qty;
  }

  /**
   * Count all differences of an instance, including content, rights and header.
   * All fields differences and tables delta attached to this instance are counted.
   * 
   * @return the total size of differences on instance including field differences, table differences, rights and header
   *         differences, or 1 or 0 for an extra instance
   */
  private int getDifferencesQtyForInstance()
  {
    int qty = INITIAL_SIZE;

    DifferenceFilter differencesFilter = getDifferencesFilter();

    // When an extra instance is selected, it is counted as a single row, 1 or 0 depending on the
    // filter.
    if (ExtraInstance.class.isInstance(this.compareContext.getSelectedInstanceDifference()))
    {
      ExtraInstance extraInstance = (ExtraInstance) this.compareContext.getSelectedInstanceDifference();
      if (differencesFilter.accept(extraInstance, this.compareContext))
      {
        return 1;
      }
      return qty;
    }

    DifferenceBetweenInstances instanceDiff;
    DifferenceBetweenInstances instancesHeadDiff = null;
    DifferenceBetweenInstances instancesRightsDiff = null;
    if (this.compareContext.getSelectedInstance() != null)
    {
      instanceDiff = (DifferenceBetweenInstances) this.compareContext.getSelectedInstanceDifference();
      instancesRightsDiff = this.compareContext.getSelectedInstanceDifferencesForContentType(CfContentType.RIGHTS);
      instancesHeadDiff = this.compareContext.getSelectedInstanceDifferencesForContentType(CfContentType.HEADER);
    }
    else
    {
      instanceDiff = (DifferenceBetweenInstances) this.compareContext.getDifferences();
    }

    CfContent instance = AdaptationBridge.toCfContent(instanceDiff.getInstanceOnRight());
    if (differencesFilter.accept(instanceDiff, instance.getContentType(), this.compareContext))
    {

      List<NodeDifference> nodeDifferences = instanceDiff.getNodeDifferences();
      for (NodeDifference nodeDiff : nodeDifferences)
      {
        if (differencesFilter.accept(nodeDiff, instanceDiff, this.compareContext))
        {
          qty++;
        }
      }

      // Tables of the instance are counted whole, without the filter, as the listing walk adds them.
      qty += instanceDiff.getDeltaTablesSize();
    }

    if (differencesFilter.accept(instanceDiff, CfContentType.RIGHTS, this.compareContext))
    {
      // count right differences only for panel that displays both, not if the comparison is made on rights or header exclusively
      if (!differencesFilter.isFilterDelta() && instancesRightsDiff != null && !instance.getContentType().isRights()
          && !instance.getContentType().isHeader())
      {
        qty += instancesRightsDiff.getDeltaTablesSize();
      }

    }

    if (differencesFilter.accept(instanceDiff, CfContentType.HEADER, this.compareContext))
    {
      // count header differences only if the comparison is not made on header exclusively
      if (!differencesFilter.isFilterDelta() && instancesHeadDiff != null && !instance.getContentType().isHeader())
      {
        qty++;
      }

    }

    return qty;
  }

  /**
   * Count all differences on occurrences in and only in this table.
   * 
   * @return the total size of differences including extra adaptation, modified occurrence.
   */
  private int getDifferencesQtyForTable()
  {
    int qty = INITIAL_SIZE;
    DifferenceFilter differencesFilter = getDifferencesFilter();

    DifferenceBetweenTables tableDiff = this.compareContext.getSelectedTableDifferences();

    List<ExtraOccurrenceOnRight> extraOccurrencesOnRight = tableDiff.getExtraOccurrencesOnRight();
    for (ExtraOccurrenceOnRight extraOcc : extraOccurrencesOnRight)
    {
      if (differencesFilter.accept(extraOcc, this.compareContext))
      {
        qty++;
      }
    }
    List<ExtraOccurrenceOnLeft> extraOccurrencesOnLeft = tableDiff.getExtraOccurrencesOnLeft();
    for (ExtraOccurrenceOnLeft extraOcc : extraOccurrencesOnLeft)
    {
      if (differencesFilter.accept(extraOcc, this.compareContext))
      {
        qty++;
      }
    }
    List<DifferenceBetweenOccurrences> deltaOccurrences = tableDiff.getDeltaOccurrences();
    for (DifferenceBetweenOccurrences occurrenceDiff : deltaOccurrences)
    {
      if (differencesFilter.accept(occurrenceDiff, this.compareContext))
      {
        qty++;
      }
    }

    return qty;
  }
  
  private void collectTerminalNodeForRecord(SchemaNode aNode, List<Path> terminalNodes, Adaptation aRecord)
  {  
    // 1° - Checks if this terminal/complex node is not hidden for computing/inheritance/permissions...
    
    
    // nodes to be ignored for the current occurrence difference
    DifferenceBetweenOccurrences diffOcr = this.compareContext.getDifferenceBetweenOccurrences();
    // Nodes excluded for this occurrence difference, nodes whose comparison mode is ignored, and
    // nodes hidden by permissions are dropped together with their whole subtree, because the
    // recursion below is never reached.
    if(diffOcr!=null && DcsHelper.mustNodesBeIgnored((TNode)aNode, diffOcr))
    {
      return;
    }
    // Check if node comparison mode is ignored
    if(((TNode)aNode).getComparisonMode().isIgnoredMode())
    {
      return;
    }
    // hidden nodes (based on permissions)
    if (this.compareContext.getSession().getPermissionsImpl().getNodeAccessPermission(aNode, aRecord).isHidden())
    {
      return;
    }

    // Computed and inherited fields are ignored when not in resolved mode
    boolean isIgnoreComputedNode = !this.compareContext.isResolvedMode() && !aNode.isComplex() && ((TNode)aNode).isIncludingAnyFunction();
    boolean isIgnoreInheritedNode = !this.compareContext.isResolvedMode() && !aNode.isComplex() && ((TNode)aNode).isIncludingAnyInheritedField(false)
    && AdaptationValue.INHERIT_VALUE.equals(aRecord.getValueWithoutResolution(aNode.getPathInAdaptation()));
    
    if(isIgnoreComputedNode || isIgnoreInheritedNode)
    {
      return;
    }
    
    // 2° - Looks if it's terminal and add in list,
    if (aNode.isTerminalValue())
    {
      // The left and right records are collected into the same list, so a path met again is not
      // added twice.
      if (terminalNodes.contains(aNode.getPathInAdaptation()))
      {
        return;
      }
      terminalNodes.add(aNode.getPathInAdaptation());
    }
    // 3° - If complex, iterates all children nodes another time recursively.
    if (aNode.isComplex())
    {
      SchemaNode[] nodeChildren = aNode.getNodeChildren();
      for (int i = 0; i < nodeChildren.length; i++)
      {
        SchemaNode aChild = nodeChildren[i];
        collectTerminalNodeForRecord(aChild, terminalNodes, aRecord);
      }
    }
  }

  private List<Path> getTerminalNodesUnionForOccurrenceDifferences(DifferenceBetweenOccurrences occurrenceDiff)
  {
    List<Path> terminalNodesUnion = new ArrayList<Path>();

    // Collect terminal nodes on left content
    Adaptation theRecordOnLeft = occurrenceDiff.getContentOnLeft();    
    SchemaNode recordRootSchemaNodeOnLeft = theRecordOnLeft.getSchemaNode();    
    collectTerminalNodeForRecord(recordRootSchemaNodeOnLeft, terminalNodesUnion, theRecordOnLeft);
    
    // Collect terminal nodes on right content
    Adaptation theRecordOnRight = occurrenceDiff.getContentOnRight();
    SchemaNode recordRootSchemaNodeOnRight = theRecordOnRight.getSchemaNode();
    collectTerminalNodeForRecord(recordRootSchemaNodeOnRight, terminalNodesUnion, theRecordOnRight);

    return terminalNodesUnion;
  }

  /**
   * Count the terminal nodes of both occurrences. The page size is set to this count so that the whole occurrence is
   * displayed in a single page.
   * 
   * @return the number of terminal nodes in the union of both occurrences
   */
  private int getDifferencesQtyForOccurrence()
  {
    DifferenceBetweenOccurrences occurrenceDiff;
    if (this.compareContext.isOccurrenceCompare())
    {
      occurrenceDiff = (DifferenceBetweenOccurrences) this.compareContext.getDifferences();
    }
    else
    {
      occurrenceDiff = this.compareContext.getSelectedOccurrenceDifference();
    }

    // Nodes present on both sides are kept once, so the count equals the number of rows the
    // occurrence walk can list.
    List<Path> terminalNodesUnion = getTerminalNodesUnionForOccurrenceDifferences(occurrenceDiff);
    // The page size becomes the number of terminal nodes, so the whole occurrence fits on one page
    // and hasNextPage returns false. Because refreshCursor resets the page size to 20 first, the
    // count must be computed after that reset.
    this.rowsPageMaxSize = terminalNodesUnion.size();
    return this.rowsPageMaxSize;
  }

  public final int getStartPosition()
  {
    return this.startPosition;
  }

  public final int getRowsPageMaxSize()
  {
    return this.rowsPageMaxSize;
  }

  public void setRowsPageMaxSize(int rowsPageMaxSize)
  {
    this.rowsPageMaxSize = rowsPageMaxSize;
  }

  public final int getPageSize()
  {
    // Example: size 45, start 40, page 20: there is no next page, so this returns 5.
    return hasNextPage() ? getRowsPageMaxSize() : (getSize() - getStartPosition());
  }

  public final int getSize()
  {
    return this.size;
  }

  public final void positionToNextPage()
  {
    positionTo(this.startPosition + this.rowsPageMaxSize);
  }

  public final void positionToPreviousPage()
  {
    positionTo(this.startPosition - this.rowsPageMaxSize);
  }

  public final void positionToLastPage()
  {
    // Example: size 45 with pages of 20 starts the last page at 25, so it shows 20 rows rather
    // than the 5 left after 40. A size below the page size gives a negative start, which
    // positionTo clamps to 0.
    int newPos = getSize() - getRowsPageMaxSize();
    positionTo(newPos);
  }

  public final void positionToFirstPage()
  {
    positionTo(0);
  }

  public final void positionTo(int newPosition)
  {
    int newPos = newPosition;
    // The start is clamped to [0, size - 1]. With size 0 the upper bound is -1 and the start falls
    // back to 0. Example: size 45 and a request for 60 gives a start of 44.
    int maxStartIndex = getSize() - 1;
    if (newPos > maxStartIndex)
    {
      newPos = maxStartIndex;
    }
    if (newPos < 0)
    {
      newPos = 0;
    }
    this.startPosition = newPos;
    // Moving the start invalidates the running count of the previous walk.
    this.currentPosition = 0;
  }

  public final List<DifferenceWrapper> getDifferencesInCurrentPage()
  {
    // With no differences counted, the walk is skipped and an empty list is returned, so
    // refreshCursor must have run first or every page comes back empty.
    if (this.size == 0)
    {
      return new ArrayList<DifferenceWrapper>();
    }

    // The counter is reset before every walk because addInList compares it with startPosition; a
    // stale value would skip or cut short the page.
    this.currentPosition = 0;
    List<DifferenceWrapper> diff = new ArrayList<DifferenceWrapper>();

    // This branch order must match getDifferencesQuantity, otherwise the counted size and the
    // listed differences come from different levels and paging goes out of range.
    if (this.compareContext.getSelectedOccurrence() != null || this.compareContext.isOccurrenceCompare())
    {
      getDifferencesStartingFromOccurrences(diff);
    }
    else if (this.compareContext.getSelectedTable() != null || this.compareContext.isTableCompare())
    {
      getDifferencesStartingFromTables(diff);
    }
    else if (this.compareContext.getSelectedInstance() != null || this.compareContext.isInstanceCompare())
    {
      getDifferencesStartingFromInstance(diff);
    }
    else
    {
      getDifferencesStartingFromHomes(diff);
    }

    return diff;
  }

  private void getDifferencesStartingFromHomes(List<DifferenceWrapper> diff)
  {
    DifferenceBetweenHomes homeDiff = this.compareContext.getDifferenceBetweenHomes();
    if (homeDiff == null)
    {
      return;
    }

    DifferenceFilter differencesFilter = getDifferencesFilter();

    List<ExtraInstanceOnRight> extraInstanceOnRight = homeDiff.getExtraInstancesOnRight();
    // The listing order is right extras, value deltas, rights, header, then left extras. The count
    // visits left extras first, but only the total matters there; this order is the one pages are
    // cut from.
    for (ExtraInstanceOnRight createdInstace : extraInstanceOnRight)
    {

      if (differencesFilter.accept(createdInstace, this.compareContext))
      {
        DifferenceWrapper extraInstanceOnRightWrapper = new DifferenceWrapper(createdInstace);
        DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(createdInstace, this.compareContext);
        extraInstanceOnRightWrapper.setReconciliation(reconciliation);
        if (!addInList(extraInstanceOnRightWrapper, diff))
        {
          return;
        }
      }
    }

    List<DifferenceBetweenInstances> deltaExtra = homeDiff.getDeltaInstances();
    for (DifferenceBetweenInstances instanceDiff : deltaExtra)
    {
      if (differencesFilter.accept(instanceDiff, CfContentType.VALUES, this.compareContext))
      {
        DifferenceWrapper instanceDiffWrapper = new DifferenceWrapper(instanceDiff);
        DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(instanceDiff, this.compareContext);
        instanceDiffWrapper.setReconciliation(reconciliation);
        if (!addInList(instanceDiffWrapper, diff))
        {
          return;
        }
      }
    }

    Iterable<DifferenceBetweenInstances> rightsDiff = DcsHelper.getDeltaInstancesForPermissions(homeDiff);
    for (DifferenceBetweenInstances instanceDiff : rightsDiff)
    {
      if (homeDiff.getDeltaInstance(instanceDiff.getInstanceOnRightName()) != null)
      {
        continue;
      }
      if (differencesFilter.accept(instanceDiff, CfContentType.RIGHTS, this.compareContext))
      {
        DifferenceWrapper instanceDiffWrapper = new DifferenceWrapper(instanceDiff);
        DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(instanceDiff, this.compareContext);
        instanceDiffWrapper.setReconciliation(reconciliation);
        if (!addInList(instanceDiffWrapper, diff))
        {
          return;
        }
      }
    }

    Iterable<DifferenceBetweenInstances> deltaInstancesForHeader = DcsHelper.getDeltaInstancesForHeader(homeDiff);
    for (DifferenceBetweenInstances instanceDiff : deltaInstancesForHeader)
    {
      if (homeDiff.getDeltaInstance(instanceDiff.getInstanceOnRightName()) != null)
      {
        continue;
      }
      if (DcsHelper.getDeltaInstanceForPermissions(instanceDiff.getInstanceOnRightName(), homeDiff) != null)
      {
        continue;
      }
      if (differencesFilter.accept(instanceDiff, CfContentType.HEADER, this.compareContext))
      {
        DifferenceWrapper instanceDiffWrapper = new DifferenceWrapper(instanceDiff);
        DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(instanceDiff, this.compareContext);
        instanceDiffWrapper.setReconciliation(reconciliation);
        if (!addInList(instanceDiffWrapper, diff))
        {
          return;
        }
      }
    }

    List<ExtraInstanceOnLeft> extraInstanceOnLeft = homeDiff.getExtraInstancesOnLeft();
    for (ExtraInstanceOnLeft deletedInstance : extraInstanceOnLeft)
    {
      if (differencesFilter.accept(deletedInstance, this.compareContext))
      {
        DifferenceWrapper extraInstanceOnLeftWrapper = new DifferenceWrapper(deletedInstance);
        DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(deletedInstance, this.compareContext);
        extraInstanceOnLeftWrapper.setReconciliation(reconciliation);
        if (!addInList(extraInstanceOnLeftWrapper, diff))
        {
          return;
        }
      }
    }
  }

  private void getDifferencesStartingFromInstance(List<DifferenceWrapper> diff)
  {
    if (ExtraInstance.class.isInstance(this.compareContext.getSelectedInstanceDifference()))
    {
      getDifferencesStartingFromExtraInstance(diff);
      return;
    }

    DifferenceBetweenInstances instanceDiff;
    DifferenceBetweenInstances instancesHeadDiff = null;
    DifferenceBetweenInstances instancesRightsDiff = null;
    if (this.compareContext.getSelectedInstance() != null)
    {
      instanceDiff = (DifferenceBetweenInstances) this.compareContext.getSelectedInstanceDifference();
      instancesHeadDiff = this.compareContext.getSelectedInstanceDifferencesForContentType(CfContentType.HEADER);
      instancesRightsDiff = this.compareContext.getSelectedInstanceDifferencesForContentType(CfContentType.RIGHTS);
    }
    else
    {
      instanceDiff = (DifferenceBetweenInstances) this.compareContext.getDifferences();
    }

    if (instanceDiff == null)
    {
      return;
    }
    DifferenceWrapper instanceWrapper = new DifferenceWrapper(instanceDiff);
    CfContent instance = AdaptationBridge.toCfContent(instanceDiff.getInstanceOnRight());

    DifferenceFilter differencesFilter = getDifferencesFilter();

    if (differencesFilter.accept(instanceDiff, instance.getContentType(), this.compareContext))
    {

      List<NodeDifference> nodeDifferences = instanceDiff.getNodeDifferences();
      for (NodeDifference nodeDiff : nodeDifferences)
      {
        if (differencesFilter.accept(nodeDiff, instanceDiff, this.compareContext))
        {
          DifferenceWrapper nodeDiffWrapper = new DifferenceWrapper(nodeDiff, instanceWrapper, false);
          // If merge -> check node diff on the other side of merge to determine
          // if the current diff is in conflict
          NodeDifference conflictingNodeDifference =
              DifferencesUtils.retrieveConflictingNodeDifference(nodeDiff, instanceDiff, this.compareContext);
          if(conflictingNodeDifference != null)
          {
            nodeDiffWrapper.setInConflict(true);
          }
          
          if (!addInList(nodeDiffWrapper, diff))
          {
            return;
          }
        }
      }

      List<DifferenceBetweenTables> tablesDiff = instanceDiff.getDeltaTables();
      for (DifferenceBetweenTables tableDiff : tablesDiff)
      {
        if (!addInList(new DifferenceWrapper(tableDiff), diff))
        {
          return;
        }
      }
    }

    // The delta filter keeps the listing to value and table differences, so nothing after this
    // point is added.
    if (differencesFilter.isFilterDelta())
    {
      // with the delta filter, rights and header differences are not listed
      return;
    }

    if (differencesFilter.accept(instanceDiff, CfContentType.RIGHTS, this.compareContext))
    {
      // count right differences only for panel that displays both, not if the comparison is made on rights or header exclusively
      if (instancesRightsDiff != null && !instance.getContentType().isRights() && !instance.getContentType().isHeader())
      {
        List<DifferenceBetweenTables> deltaTables = instancesRightsDiff.getDeltaTables();
        for (DifferenceBetweenTables tableDiff : deltaTables)
        {
          if (!addInList(new DifferenceWrapper(tableDiff), diff))
          {
            return;
          }
        }
      }
    }

    if (differencesFilter.accept(instanceDiff, CfContentType.HEADER, this.compareContext))
    {
      // list header differences only if the comparison is not made on header exclusively
      if (!instance.getContentType().isHeader() && instancesHeadDiff != null)
      {
        DifferenceWrapper instanceHeaderDiffWrapper = new DifferenceWrapper(instancesHeadDiff);
        DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(instancesHeadDiff, this.compareContext);
        instanceHeaderDiffWrapper.setReconciliation(reconciliation);
        if (!addInList(instanceHeaderDiffWrapper, diff))
        {
          return;
        }
      }
    }

  }

  private void getDifferencesStartingFromExtraInstance(List<DifferenceWrapper> diff)
  {
    ExtraInstance selectedInstanceDifference = (ExtraInstance) this.compareContext.getSelectedInstanceDifference();

    if (getDifferencesFilter().accept(selectedInstanceDifference, this.compareContext))
    {
      DifferenceWrapper instanceDiffWrapper = new DifferenceWrapper(selectedInstanceDifference);
      DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(selectedInstanceDifference, this.compareContext);
      instanceDiffWrapper.setReconciliation(reconciliation);

      addInList(instanceDiffWrapper, diff);
    }

  }

  private void getDifferencesStartingFromTables(List<DifferenceWrapper> diff)
  {
    DifferenceBetweenTables tableDiff;

    tableDiff = this.compareContext.getSelectedTableDifferences();

    if (tableDiff == null)
    {
      return;
    }

    DifferenceFilter differencesFilter = getDifferencesFilter();

    DifferenceWrapper tableWrapper = new DifferenceWrapper(tableDiff, null, false);

    List<ExtraOccurrenceOnRight> extraOccurrencesOnRight = tableDiff.getExtraOccurrencesOnRight();
    for (ExtraOccurrenceOnRight createdOccurrence : extraOccurrencesOnRight)
    {
      if (differencesFilter.accept(createdOccurrence, this.compareContext))
      {
        DifferenceWrapper extraOccurrenceOnRightWrapper = new DifferenceWrapper(createdOccurrence, tableWrapper, false);
        DcsReconciliationStatement reconcilationForOccurrence =
            DifferencesUtils.getReconciliationForOccurrence(createdOccurrence, this.compareContext);
        extraOccurrenceOnRightWrapper.setReconciliation(reconcilationForOccurrence);
        if (!addInList(extraOccurrenceOnRightWrapper, diff))
        {
          return;
        }
      }
    }
    List<DifferenceBetweenOccurrences> deltaOccurrences = tableDiff.getDeltaOccurrences();
    for (DifferenceBetweenOccurrences occurrenceDiff : deltaOccurrences)
    {
      if (differencesFilter.accept(occurrenceDiff, this.compareContext))
      {
        DifferenceWrapper occurrenceDiffWrapper = new DifferenceWrapper(occurrenceDiff, tableWrapper, false);
        DcsReconciliationStatement reconcilationForOccurrence =
            DifferencesUtils.getReconciliationForOccurrence(occurrenceDiff, this.compareContext);
        occurrenceDiffWrapper.setReconciliation(reconcilationForOccurrence);
        if (!addInList(occurrenceDiffWrapper, diff))
        {
          return;
        }
      }
    }
    List<ExtraOccurrenceOnLeft> extraOccurrencesOnLeft = tableDiff.getExtraOccurrencesOnLeft();
    for (ExtraOccurrenceOnLeft deletedOccurrence : extraOccurrencesOnLeft)
    {
      if (differencesFilter.accept(deletedOccurrence, this.compareContext))
      {
        DifferenceWrapper extraOccurrenceOnLeftWrapper = new DifferenceWrapper(deletedOccurrence, tableWrapper, false);
        DcsReconciliationStatement reconcilationForOccurrence =
            DifferencesUtils.getReconciliationForOccurrence(deletedOccurrence, this.compareContext);
        extraOccurrenceOnLeftWrapper.setReconciliation(reconcilationForOccurrence);
        if (!addInList(extraOccurrenceOnLeftWrapper, diff))
        {
          return;
        }
      }
    }

    // Sorting runs only on the rows already cut to the page, so labels are ordered within a page
    // and not across pages. Above the configured threshold the sort is skipped.
    if (!isSortDisabled(diff))
    {
      Collections.sort(diff, new DifferenceWrapperComparator(this.compareContext.getParentContext().getSession().getLocale()));
    }
  }

  /**
   * Add the differences of the given terminal nodes of an occurrence to <code>diff</code>, within the current page
   * 
   * @param terminalNodes
   * @param recordDiff
   * @param parentDiff
   * @param conflictingOccurrence
   * @param diff
   */
  private void getDifferencesStartingFromOccurrences(List<Path> terminalNodes, DifferenceBetweenOccurrences recordDiff,
      DifferenceWrapper parentDiff, DifferenceBetweenOccurrences conflictingOccurrence, List<DifferenceWrapper> diff)
  {

    for (Path terminalNodePath : terminalNodes)
    {
      NodeDifference nodeDifference = getNodeDifferenceForSimpleOrComplexTerminalNode(terminalNodePath, recordDiff);
      boolean isDisplayValueDifferent =
          isDisplayedLabelDifferent(recordDiff.getOccurrenceOnLeft(), recordDiff.getContentOnRight(), terminalNodePath,
              nodeDifference);

      DifferenceFilter differencesFilter = getDifferencesFilter();

      // Only a real difference whose displayed labels also differ is listed as a plain difference.
      // Otherwise the node falls through to the conflict check or to the similarity rows.
      if (nodeDifference != null && isDisplayValueDifferent)
      {
        if (differencesFilter.accept(nodeDifference, recordDiff, this.compareContext))
        {
          DifferenceWrapper nodeDiffWrapper = new DifferenceWrapper(nodeDifference, parentDiff, false);
          if (conflictingOccurrence != null && conflictingOccurrence.getNodeDifference(terminalNodePath) != null)
          {
            nodeDiffWrapper.setInConflict(true);
          }
          if (!addInList(nodeDiffWrapper, diff))
          {
            return;
          }
        }
        continue;
      }

      // for a leaf node if no differences but exists a conflicting occurrence on the other
      // side of a merge for the same node, the node difference of the conflicting occurrence is listed
      if (conflictingOccurrence != null)
      {
        nodeDifference = conflictingOccurrence.getNodeDifference(terminalNodePath);
        if (nodeDifference != null)
        {
          if (differencesFilter.accept(nodeDifference, recordDiff, this.compareContext))
          {
            DifferenceWrapper nodeDiffWrapper = new DifferenceWrapper(nodeDifference, parentDiff, true);
            if (!addInList(nodeDiffWrapper, diff))
            {
              return;
            }
          }
          continue;
        }
      }
      // When similarities are filtered out, unchanged nodes and nodes present on one side only
      // produce no row.
      if (differencesFilter.isFilterSimilarities())
      {
        continue;
      }

      boolean nodeExistOnLeft = isNodeExistOnLeft(terminalNodePath, recordDiff);
      boolean nodeExistOnRight = isNodeExistOnRight(terminalNodePath, recordDiff);

      if (nodeExistOnLeft && nodeExistOnRight)
      {
        Object theValueOnRight = AdaptationBridge.toCfContent(recordDiff.getOccurrenceOnRight()).getValue(terminalNodePath);
        Object theValueOnLeft = AdaptationBridge.toCfContent(recordDiff.getOccurrenceOnLeft()).getValue(terminalNodePath);
        NodeDifference aNodeDiff = new NodeDifference(theValueOnLeft, terminalNodePath, theValueOnRight, terminalNodePath);
        DifferenceWrapper nodeDiffWrapper = new DifferenceWrapper(aNodeDiff, parentDiff, false);
        // the node is listed in any case; hasDifference tells whether its content and displayed value differ
        boolean isContentDifferent =
            !AdaptationBridge.isEqualTerminalNodeOfRecords(terminalNodePath, recordDiff.getOccurrenceOnLeft(),
                recordDiff.getOccurrenceOnRight());
        // A row shown as different needs both a different stored content and a different displayed
        // label. Resolved values that display the same are shown as similar.
        nodeDiffWrapper.setHasDifference(isContentDifferent && isDisplayValueDifferent);
        if (!addInList(nodeDiffWrapper, diff))
        {
          return;
        }
        continue;
      }
      else if (nodeExistOnLeft)
      {
        Object theValue = AdaptationBridge.toCfContent(recordDiff.getOccurrenceOnLeft()).getValue(terminalNodePath);
        ExtraSchemaNode aNodeDiff = DcsHelper.createExtraSchemaNodeOnLeft(terminalNodePath, theValue);
        // A node that exists on one side only is turned into an extra schema node so the filter
        // can accept or reject it like any other difference.
        if (differencesFilter.accept(aNodeDiff))
        {
          DifferenceWrapper nodeDiffWrapper = new DifferenceWrapper(aNodeDiff, parentDiff, true);
          nodeDiffWrapper.setHasDifference(true);
          if (!addInList(nodeDiffWrapper, diff))
          {
            return;
          }
        }
        continue;
      }
      else if (nodeExistOnRight)
      {
        Object theValue = AdaptationBridge.toCfContent(recordDiff.getOccurrenceOnRight()).getValue(terminalNodePath);
        ExtraSchemaNode aNodeDiff = DcsHelper.createExtraSchemaNodeOnRight(terminalNodePath, theValue);
        if (differencesFilter.accept(aNodeDiff))
        {
          DifferenceWrapper nodeDiffWrapper = new DifferenceWrapper(aNodeDiff, parentDiff, false);
          nodeDiffWrapper.setHasDifference(true);
          if (!addInList(nodeDiffWrapper, diff))
          {
            return;
          }
        }
      }
    }

  }

  /**
   * Return the {@link NodeDifference} for aNodePath<br>
   * 
   * If aNodePath is a terminal complex node and if a difference exists on complex contents on occurrences aRecordDiff, returns
   * a node difference built from {@link DifferenceBetweenOccurrences#getContentOnLeft() content on left} and
   * {@link DifferenceBetweenOccurrences#getContentOnRight() content on right}<br>
   * else returns aRecordDiff.getNodeDifference(aNodePath)
   * 
   * @param aNodePath
   *          Path of terminal node to get associated differences
   * @param aRecordDiff
   *          source of differences
   * @return the node difference, or null if there is none
   */
  private NodeDifference getNodeDifferenceForSimpleOrComplexTerminalNode(Path aNodePath, DifferenceBetweenOccurrences aRecordDiff)
  {
    // A complex terminal node has no node difference of its own, so one is built from the two
    // contents when their values differ. Otherwise the method returns null.
    TNode leftNode = (TNode) aRecordDiff.getContentOnLeft().getSchemaNode().getNode(aNodePath, true, true);
    if (leftNode != null && leftNode.isComplex())
    {
      // xpath aNodePath leads to complex terminal node

      // check if content of the complex node differs between both occurrences
      boolean isContentDifferent =
          !AdaptationBridge.isEqualTerminalNodeOfRecords(aNodePath, aRecordDiff.getOccurrenceOnLeft(),
              aRecordDiff.getOccurrenceOnRight());
      if (isContentDifferent)
      {
        // compute a virtual diff on complex node
        return DcsHelper.buildNodeDifference(aRecordDiff.getContentOnLeft(), aRecordDiff.getContentOnRight(), aNodePath,
            aRecordDiff.isResolvedMode());
      }
      else
      {
        // terminal records and path node without difference at all
        return null;
      }
    }
    else
    {
      return aRecordDiff.getNodeDifference(aNodePath);
    }
  }

  /**
   * Check if a node exists for the given path in the schema of the occurrence on left side of <code>recordDiff</code>
   * 
   * @param recordDiff
   *          source of comparison wrapper including occurrence on left side as {@link Adaptation} to check
   * @param aNodePath
   *          xPath to find
   * @return true if the node is found, false otherwise
   */
  private boolean isNodeExistOnLeft(Path aNodePath, DifferenceBetweenOccurrences recordDiff)
  {
    Adaptation occurrenceOnLeft = recordDiff.getOccurrenceOnLeft();
    return (occurrenceOnLeft.getSchemaNode().getNode(aNodePath, true, true) != null);

  }

  /**
   * Check if a node exists for the given path in the schema of the occurrence on right side of <code>recordDiff</code>
   * 
   * @param recordDiff
   *          source of comparison wrapper including occurrence on right side as {@link Adaptation} to check
   * @param aNodePath
   *          xPath to find
   * @return true if the node is found, false otherwise
   */
  private boolean isNodeExistOnRight(Path aNodePath, DifferenceBetweenOccurrences recordDiff)
  {
    Adaptation occurrenceOnRight = recordDiff.getOccurrenceOnRight();
    return (occurrenceOnRight.getSchemaNode().getNode(aNodePath, true, true) != null);
  }

  private void getDifferencesStartingFromOccurrences(List<DifferenceWrapper> diff)
  {
    DifferenceBetweenOccurrences occurrenceDiff;

    if (this.compareContext.isOccurrenceCompare())
    {
      occurrenceDiff = (DifferenceBetweenOccurrences) this.compareContext.getDifferences();
    }
    else
    {
      occurrenceDiff = this.compareContext.getSelectedOccurrenceDifference();
    }

    if (occurrenceDiff == null)
    {
      return;
    }
    DifferenceWrapper occurrenceWrapper = new DifferenceWrapper(occurrenceDiff, null, false);
    DifferenceBetweenOccurrences conflictingOccurrence = null;
    if (this.compareContext.isForMerge())
    {
      conflictingOccurrence =
          DifferencesUtils.retrieveConflictingOccurrenceDifference(occurrenceDiff.getOccurrenceOnRight(), this.compareContext);
    }

    List<Path> terminalNodesUnion = getTerminalNodesUnionForOccurrenceDifferences(occurrenceDiff);
    getDifferencesStartingFromOccurrences(terminalNodesUnion, occurrenceDiff, occurrenceWrapper, conflictingOccurrence, diff);

  }

  /**
   * A {@link DifferenceWrapper} is added in Difference list only if its position in display is set in range [start_pos,
   * start_pos + page_size[ <code>start_pos</code> and <code>page_size</code> are the current start position and rows page
   * max size of this cursor.
   * 
   * @param wrapper
   *          the difference wrapper to be added or discarded
   * @param theList
   *          a list of arrived Differences already added
   * @return true if caller is allowed for continuation on next differences, false if not
   */
  private boolean addInList(DifferenceWrapper wrapper, List<DifferenceWrapper> theList)
  {
    // Paging works by counting: every caller walks the differences in a fixed order and offers
    // each one here, so the page is the slice [startPosition, startPosition + rowsPageMaxSize) of
    // that order. Returning false tells the caller to stop walking, since nothing further can fall
    // on this page.
    if (isCurrentPositionInScope())
    {
      // A wrapper already in the list is neither added again nor counted, so a duplicate does not
      // use up a slot of the page.
      if (!theList.contains(wrapper))
      {
        theList.add(wrapper);
        this.currentPosition++;
      }
    }
    else
    {
      // past the current page, stop iterations
      if (this.currentPosition >= this.startPosition)
      {
        return false;
      }

      this.currentPosition++;
    }
    return true;
  }

  /**
   * Check if Display label of simple field is different between left and right
   * 
   * @return true if the displayed labels differ, otherwise whether <code>nodeDifference</code> is not null
   */

  private boolean isDisplayedLabelDifferent(Adaptation recordOnLeft, Adaptation recordOnRight, Path aNodePath,
      NodeDifference nodeDifference)
  {
    ValueContextOnCfContent context = new ValueContextOnCfContent();
    TNode nodeOnRight = (TNode) recordOnRight.getSchemaNode().getNode(aNodePath, true, true);
    TNode nodeOnLeft = (TNode) recordOnLeft.getSchemaNode().getNode(aNodePath, true, true);

    // Labels are compared only in resolved compare mode, for a simple, non-list type present on
    // both sides. In every other case the answer is simply whether a node difference exists.
    if (this.compareContext.isResolvedMode() && this.compareContext.isForCompare() && nodeOnLeft != null && nodeOnRight != null
        && nodeOnRight.getType().isSimpleType() && !nodeOnRight.getType().isListType())
    {
      Object valueOnRight = AdaptationBridge.toCfContent(recordOnRight).getValue(aNodePath);
      Object valueOnLeft = AdaptationBridge.toCfContent(recordOnLeft).getValue(aNodePath);
      context.setCurrentAdaptation(recordOnRight);
      String displayValueOnRight =
          this.compareContext.getParentContext().getDisplayPolicy().displayOccurrence(nodeOnRight, valueOnRight, true, context);
      context.setCurrentAdaptation(recordOnLeft);
      String displayValueOnLeft =
          this.compareContext.getParentContext().getDisplayPolicy().displayOccurrence(nodeOnLeft, valueOnLeft, true, context);
      return !displayValueOnRight.equals(displayValueOnLeft);
    }

    return nodeDifference != null;
  }

  final class DifferenceWrapperComparator implements Comparator<DifferenceWrapper>
  {
    private final Locale locale;

    DifferenceWrapperComparator(Locale aLocale)
    {
      super();
      this.locale = aLocale;
    }

    public int compare(DifferenceWrapper o1, DifferenceWrapper o2)
    {
      // Null wrappers are sorted first.
      if (o1 == null && o2 == null)
        return 0;
      if (o1 == null)
        return -1;
      if (o2 == null)
        return 1;

      Object difference1 = o1.getDifference();
      Object difference2 = o2.getDifference();
      Adaptation adaptation1 = getAdaptation(difference1);
      Adaptation adaptation2 = getAdaptation(difference2);
      return adaptation1.getLabel(this.locale).compareTo(adaptation2.getLabel(this.locale));
    }

    private Adaptation getAdaptation(Object difference)
    {
      if (DifferenceBetweenOccurrences.class.isInstance(difference))
      {
        return ((DifferenceBetweenOccurrences) difference).getOccurrenceOnRight();
      }

      // Anything that is neither an occurrence delta nor a right extra is cast as a left extra.
      // The comparator therefore only accepts wrappers of the three occurrence difference kinds
      // that the table walk creates.
      if (ExtraOccurrenceOnRight.class.isInstance(difference) && ((ExtraOccurrenceOnRight) difference).isOnRight())
      {
        return ((ExtraOccurrenceOnRight) difference).getExtraAdaptationOnRight();
      }

      return ((ExtraOccurrenceOnLeft) difference).getExtraAdaptationOnLeft();
    }
  }

  private static boolean isSortDisabled(List<DifferenceWrapper> diff)
  {
    int threshold = VM.getSettingsForDataViews().getSortOnLabel_disableForRecordComparisonViewIfDifferenceSizeGreaterThan();

    if(diff.size() > threshold)
    {
      return true;
    }
    
    return false;
  }

}
