/*
 * Holds one pagination choice, a page size and whether it is selected, with equality, hash code
 * and text all based on both fields.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

/**
 * Bean representing a pagination item
 */
public final class PaginationItem
{
  private final int     pageSize;
  private final boolean isSelected;
  

  public PaginationItem(int pageSize, boolean isSelected)
  {
    super();
    this.pageSize = pageSize;
    this.isSelected = isSelected;
  }

  @Override
  public final int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Uses the same 1231 and 1237 constants as Boolean.hashCode; for example, page size 20
    // selected gives 31 * (31 + 1231) + 20 = 39142.
    result = prime * result + (this.isSelected ? 1231 : 1237);
    result = prime * result + this.pageSize;
    return result;
  }

  @Override
  public final boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // The exact class check means only another PaginationItem compares equal.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    final PaginationItem other = (PaginationItem) obj;
    if (this.isSelected != other.isSelected)
    {
      return false;
    }
    if (this.pageSize != other.pageSize)
    {
      return false;
    }
    return true;
  }

  @Override
  public final String toString()
  {
    // For example, page size 20 selected prints as [PaginationItem: 20, true].
    return '[' + getClass().getSimpleName() + ": " + this.pageSize + ", " + this.isSelected + ']';
  }

  public final int getPageSize()
  {
    return this.pageSize;
  }

  public final boolean isSelected()
  {
    return this.isSelected;
  }  
  
}
