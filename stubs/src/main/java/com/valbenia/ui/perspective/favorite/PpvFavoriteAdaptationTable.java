// Stand-in for the host's PpvFavoriteAdaptationTable: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

public class PpvFavoriteAdaptationTable
{
}
