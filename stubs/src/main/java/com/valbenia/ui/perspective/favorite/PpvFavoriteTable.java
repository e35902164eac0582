// Stand-in for the host's PpvFavoriteTable: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

public class PpvFavoriteTable
{
}
