/*
 * Builds the localized pagination label for a table page from three inputs: the zero-based
 * position of the first row (-1 when unknown), the number of rows on the page, and the table's
 * full size. A paged view is broken into these numbers, and a size estimation is turned into a
 * text label or null. The final overload then picks the message variant from which parts are
 * known. Numbers are formatted with the builder's display policy.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.adaptation.TablePagedView;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.TableSizeEstimation;
import com.valbenia.i18n.manager.UiMessages;

public final class UIPaginationInfo {
	
	public static UIPaginationInfo create(UIBuilder aBuilder)
	{
	  return new UIPaginationInfo(aBuilder);
	}
  
  private final UIBuilder builder ;

  private UIPaginationInfo(UIBuilder aBuilder)
  {
    this.builder=aBuilder;
  }
  
  public String displayPagePositionsAndSize(TablePagedView aPagedView)
  {
    return displayPagePositionsAndSize(aPagedView.getPositionOfFirstRowOrUnknown(),aPagedView.getRowsSize(),aPagedView.getFullSizeEstimation());
  }
  public String displayPagePositionsAndSize(long positionOfFirstRow, int pageSize, TableSizeEstimation sizeEstimation)
  {
    String fullSizeLabel = getFullSizeLabel(sizeEstimation);
    return displayPagePositionsAndSize(positionOfFirstRow,pageSize,fullSizeLabel);
  }
  private String getFullSizeLabel(TableSizeEstimation fullSize)
  {
    // Unknown or upper-bound-only sizes yield no label, so the result falls back to showing
    // positions only.
    if ( fullSize.isUnknown() || fullSize.isUpperBoundary() ) {
      return null;
    }
    long estimation = fullSize.getEstimation() ;
    // An estimate that is not accurate and synched is marked approximate; for example, 1234
    // becomes "~" followed by the formatted 1234.
    if ( fullSize.isAccurateAndSynched() ) {
      return builder.getDisplayPolicy().formatTypeLong( estimation );
    } else {
      return "~"+ builder.getDisplayPolicy().formatTypeLong( estimation ); 
    }
  }

  public String displayPagePositionsAndSize(long positionOfFirstRow, int pageSize, String fullSizePart)
  {
    // An empty page wins over every other case, even when the position and the size are unknown.
    if(pageSize==0){
      return builder.getMessageLocalized(UiMessages.get_Pagination_EmptyView());
    }else if (fullSizePart==null){
      // With neither the position nor the full size known there is nothing to show, so null is
      // returned.
      if(positionOfFirstRow ==-1){
        return null;
      }else{
        return builder.getMessageLocalized ( UiMessages.get_Pagination_PositionsOnly(getPositionOfFirstRow(positionOfFirstRow),getPositionOfLastRow(positionOfFirstRow, pageSize)));
      }
    }else{
      // With only the size known, the message shows the page's row count and the full size instead
      // of positions.
      if(positionOfFirstRow ==-1){
        //only rows size is known
        String pageSizePart = builder.getDisplayPolicy().formatTypeLong( pageSize );
        return builder.getMessageLocalized( UiMessages.get_Pagination_PositionUnknown( pageSizePart, fullSizePart) );
      }else{
        return builder.getMessageLocalized ( UiMessages.get_Pagination_PositionsAndSize(getPositionOfFirstRow(positionOfFirstRow),getPositionOfLastRow(positionOfFirstRow, pageSize), fullSizePart) );
      }
    }
  }
  /**
   * Converts the zero-based position to one-based; for example, a first row at 20 on a 10-row page
   * displays as 21 to 30.
   */
  private String getPositionOfFirstRow(long positionOfFirstRow)
  {
    return builder.getDisplayPolicy().formatTypeLong(positionOfFirstRow + 1);
  }
  private String getPositionOfLastRow(long positionOfFirstRow, int pageSize)
  {
    return builder.getDisplayPolicy().formatTypeLong(positionOfFirstRow + pageSize);
  }
}
