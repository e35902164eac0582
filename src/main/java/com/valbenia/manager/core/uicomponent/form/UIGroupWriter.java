package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.form.UIFormGroupImpl;
import com.valbenia.ui.form.UIFormNode;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.UIFormWriter;

/**
 * Utility class to write the children of a node in a form. <br/>
 * Each child is added as a group or as a row depending on its display mode.
 */
public final class UIGroupWriter {
	
	/**
	 * Adds the children of the node at the specified Path to the specified writer.
	 * @param pathToValue
	 * @param aWriter
	 */
	public static void write(Path pathToValue, UIFormWriter aWriter) 
	{
		addChildren(pathToValue, aWriter);
	}
	
	/**
	 * The writer must be a UIAbstractFormPaneWriter, or the cast throws ClassCastException.
	 */
	private static void addChildren(final Path pathToValue,final UIFormWriter aWriter)
	{
		UIAbstractFormPaneWriter aWriterImpl = (UIAbstractFormPaneWriter) aWriter;
		final TNode tNode = aWriterImpl.getTNode(pathToValue);

		for (SchemaNode childNode : tNode.getNodeChildren()) {
			
			// Child paths are built from the parent value path plus the child's last step, keeping
			// them relative when the parent path is relative.
			Path childPathToValue = pathToValue.add(childNode.getPathInAdaptation().getLastStep());

			addChild(childPathToValue, aWriterImpl);
		}
	}
	
	private static void addChild(Path pathToValue, UIAbstractFormPaneWriter aWriter) 
	{
		UIFormNode.DisplayMode displayMode = aWriter.getDisplayModeNormalizedPath(pathToValue);
		// Expanded, collapsed and link children become groups, inline children become rows, and
		// any other mode adds nothing.
		switch (displayMode) {
			case EXPANDED:
			case COLLAPSED:
			case LINK:
				UIFormGroupImpl group = new UIFormGroupImpl(pathToValue);
				aWriter.addFormGroup(group);
				break;
			case INLINE:
				UIFormRowImpl row = new UIFormRowImpl(pathToValue);
				aWriter.addFormRow(row);
				break;
			default:
				break;
		}
		
	}
	
}
