/*
 * Keeps the view state of a comparison between a previous and a new data model. It stores the
 * changes from computeChanges and two display flags per side, chosen by the isNewModel argument of
 * each accessor. Labels start hidden and only-updates starts on for both sides. The left and right
 * version appenders are set together and read back separately.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.instance.Repository;

public final class DataModelEvolutionsContext {

	/**
	 * Changes encountered between previous and new schema.
	 */
	private DataModelChanges schemaEvolutions;

	/**
	 * Is the new model displaying labels ?
	 */
	private boolean isDisplayingLabelsOnNewModel = false;

	/**
	 * Is the new model displaying only updated elements ?
	 */
	private boolean isDisplayingOnlyUpdatesOnNewModel = true;

	/**
	 * Is the previous model displaying labels ?
	 */
	private boolean isDisplayingLabelsOnPreviousModel = false;

	/**
	 * Is the previous model displaying only updated elements ?
	 */
	private boolean isDisplayingOnlyUpdatesOnPreviousModel = true;

	/**
	 * Both stay null until setVersionsLabelsOrNames is called.
	 */
	private UIRichComponentAppender leftVersionLabelOrName;
	private UIRichComponentAppender rightVersionLabelOrName;


	/**
	 * Each call replaces the previous result; getSchemaEvolutions returns null before the first
	 * call.
	 */
	public void computeChanges(final SchemaName previousSchema, final SchemaName newSchema, final Repository aRepository) {
		schemaEvolutions = DataModelChanges.computeDifferenceBetweenSchemas(previousSchema, newSchema, aRepository);
	}

	public DataModelChanges getSchemaEvolutions() {
		return schemaEvolutions;
	}

	/**
	 * True selects the new model's flag and false the previous model's; the other three flag
	 * accessors follow the same convention.
	 */
	public boolean isDisplayingLabelsOnEvolutions(final boolean isNewModel) {
		if (isNewModel) {
			return isDisplayingLabelsOnNewModel;
		} else {
			return isDisplayingLabelsOnPreviousModel;
		}
	}

	public void setDisplayingLabelsOnEvolutions(final boolean isDisplayingLabelsOnEvolutions, final boolean isNewModel) {
		if (isNewModel) {
			isDisplayingLabelsOnNewModel = isDisplayingLabelsOnEvolutions;
		} else {
			isDisplayingLabelsOnPreviousModel = isDisplayingLabelsOnEvolutions;
		}
	}

	public boolean isDisplayingOnlyUpdatesOnEvolutions(final boolean isNewModel) {
		if (isNewModel) {
			return isDisplayingOnlyUpdatesOnNewModel;
		} else {
			return isDisplayingOnlyUpdatesOnPreviousModel;
		}
	}

	public void setDisplayingOnlyUpdatesOnEvolutions(final boolean isDisplayingOnlyUpdatesOnEvolutions, final boolean isNewModel) {
		if (isNewModel) {
			isDisplayingOnlyUpdatesOnNewModel = isDisplayingOnlyUpdatesOnEvolutions;
		} else {
			isDisplayingOnlyUpdatesOnPreviousModel = isDisplayingOnlyUpdatesOnEvolutions;
		}
	}

	public void setVersionsLabelsOrNames(UIRichComponentAppender leftVersionLabelOrName, UIRichComponentAppender rightVersionLabelOrName) {
		this.leftVersionLabelOrName = leftVersionLabelOrName;
		this.rightVersionLabelOrName = rightVersionLabelOrName;
	}

	public UIRichComponentAppender getRightVersionLabelOrName() {
		return rightVersionLabelOrName;
	}

	public UIRichComponentAppender getLeftVersionLabelOrName() {
		return leftVersionLabelOrName;
	}
	
}
