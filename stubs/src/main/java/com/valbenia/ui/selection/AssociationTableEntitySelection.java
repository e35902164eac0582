// Stand-in for the host's AssociationTableEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface AssociationTableEntitySelection extends com.valbenia.ui.selection.TableEntitySelection
{
}
