// Stand-in for the host's CtbUIToolbar: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public interface CtbUIToolbar
{
	boolean addToolToTheLeft(com.valbenia.ui.UIButtonSpec aButton);

	boolean addPlainHTMLToTheLeft(String aPlainHTML);

	boolean addButtonGroupStartToTheLeft();

	boolean addButtonGroupEndToTheLeft();

	boolean addHTMLChunkToTheLeft(java.util.function.Consumer<com.onwbp.core.ui.UIBuilder> aChunk);

	boolean addLeftToolsAtTheBeginning(CtbUIToolbar anotherToolbar);

	boolean addToolToTheCenter(com.valbenia.ui.UIButtonSpec aButton);

	boolean addHTMLChunkToTheCenter(java.util.function.Consumer<com.onwbp.core.ui.UIBuilder> aChunk);

	boolean addPlainHTMLToTheCenter(String aPlainHTML);

	boolean addToolToTheRight(com.valbenia.ui.UIButtonSpec aButton);

	boolean addPlainHTMLToTheRight(String aPlainHTML);

	boolean addButtonGroupStartToTheRight();

	boolean addButtonGroupEndToTheRight();

	boolean addHTMLChunkToTheRight(java.util.function.Consumer<com.onwbp.core.ui.UIBuilder> aChunk);

	boolean addRightToolsAtTheBeginning(CtbUIToolbar anotherToolbar);

	default void doResponse(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
	}
}
