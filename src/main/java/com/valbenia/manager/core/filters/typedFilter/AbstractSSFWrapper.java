package com.valbenia.manager.core.filters.typedFilter;

import java.util.TreeMap;

/**
 * This class defines the structure of Criterion & Logical blocks.
 *
 */
public abstract class AbstractSSFWrapper {

	/**
	 * The parent of this criterion / block. Always LOGICAL parent.
	 */
	private SSFLogicalBlockWrapper parent;

	/**
	 * Method to determine the instance type. True only for {@link SSFLogicalBlockWrapper}.
	 * 
	 * @return {@link Boolean}
	 */
	public abstract boolean isLogical();

	/**
	 * Get parent.
	 * 
	 * @return {@link AbstractSSFWrapper}
	 */
	public final AbstractSSFWrapper getParent() {
		// Returns null for the root or for any node not yet attached to a logical block.
		return this.parent;
	}

	/**
	 * Set parent.
	 * 
	 * @param logicalWrapper
	 */
	public final void setParent(final SSFLogicalBlockWrapper logicalWrapper) {
		this.parent = logicalWrapper;
	}

	/**
	 * Get the children.
	 *
	 * @return {@link TreeMap} of {@link String}, {@link AbstractSSFWrapper}
	 */
	public abstract TreeMap<String, AbstractSSFWrapper> getChildren();

	/**
	 * Check if has children.
	 *
	 * @return {@link Boolean}
	 */
	public final boolean hasChildren() {

		// getChildren is called twice, so an override must return the same map on both calls; a
		// null map counts as having no children, like an empty one.
		return this.getChildren() != null && !this.getChildren().isEmpty();
	}

	/**
	 * The id in the tree structure. The root has the empty string as id.
	 * <br>
	 * All root's children has a path containing a digit (0, 1, ...) followed by characters 'x'. The id of the jth criterion (or logical block) of the block of the ith criterion (or logical block) of the root is a path ith digitjx. For instance, this is the id of all criteria:
	 * <br>
	 * 0x is the first criterion.
	 * <br>
	 * 1x is the second criterion
	 * <br>
	 * 0x0x is the first criterion of the first logical block.
	 * <br>
	 * 1x0x is the first criterion of the second logical block.
	 */
	private String id;

	/**
	 * Get the id of the criterion / logic block.
	 * 
	 * @return {@link String}
	 */
	public final String getId() {
		return this.id;
	}

	/**
	 * Set id.
	 * 
	 * @param id
	 */
	public final void setId(final String id) {
		// No check on format or uniqueness is made here; callers must keep ids following the path
		// scheme described on the field.
		this.id = id;
	}
}
